/*
 * Shows a web page in a WebView inside WebActivity. The URL and an optional parameter Bundle come
 * from the fragment arguments and are joined into one query before loading. Links to the allowed
 * host stay in the WebView, where the pjsdk JavaScript bridge lets the page set the title, toggle
 * buttons and tabs, show dialogs and report payment results. Every other link goes to an external
 * viewer. Results leave as local broadcasts, and the isPaid flag set by the bridge decides whether
 * leaving also reports a cancel. onCreateView must find the views before onActivityCreated wires
 * them, since initData and setListener use them without null checks.
 */
package com.solnevio.sdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.activity.TabChangeListener;
import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.dialog.SimpleDialog;
import com.solnevio.sdk.dialog.UserCenterDialog;
import com.solnevio.sdk.share.Info;
import android.support.v4.content.LocalBroadcastManager;
import com.solnevio.sdk.utils.ResourceUtil;

/**
 * JavaScript is switched on in initData so loaded pages can call the bridge; the annotation only
 * silences the lint warning about that.
 */
@SuppressLint("SetJavaScriptEnabled")
public class PJWebFragment extends Fragment implements View.OnClickListener {

	/**
	 * Extra keys the payment-error broadcast uses for the message text and the numeric code.
	 */
	public static final String MESSAGE = "message";
	public static final String CODE = "code";

	/**
	 * Name under which page scripts see the bridge object, so a page calls for example
	 * pjsdk.back2Game().
	 */
	private static final String NAME_SPACE = "pjsdk";

	private WebView webView;
	private Button backButton;
	private Button back2GameButton;
	private TextView titleTextView;
	private ProgressBar progressBar;
	/**
	 * Second load indicator; it is hidden when any page finishes, and nothing in this class shows
	 * it again.
	 */
	private ProgressBar statusBar;
	private String url;
	/**
	 * Optional string parameters appended to url as a query, and also sent unchanged as the
	 * payload of the cancel broadcast.
	 */
	private Bundle params;
	private LocalBroadcastManager lbm;
	private TabChangeListener tabChangeListener;
	/**
	 * Created in onCreate and used by myFinish to request a refresh with the value 1.
	 */
	private UserCenterDialog.MyCallback callback;
	/**
	 * Set only by the bridge on payment success and read by checkPayment; reset to false each time
	 * the activity is created.
	 */
	private boolean isPaid;

	public static PJWebFragment newInstance(Bundle args) {
		final PJWebFragment pjWebFragment = new PJWebFragment();
		pjWebFragment.setArguments(args);
		return pjWebFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callback = new UserCenterDialog.MyCallback();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPaid = false;
		// url must be present, because startLoad and checkPayment call methods on it and would
		// throw on null.
		url = getArguments().getString("pj_sdk_web_url.URL");
		params = getArguments().getBundle("pj_sdk_web_url.PARAMS");
		lbm = LocalBroadcastManager.getInstance(getActivity());
		initData();
		setListener();
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		webView.getSettings().setJavaScriptEnabled(true);
		// Bridge methods are called on a WebView background thread, so the bridge keeps the
		// activity to post its work with runOnUiThread.
		webView.addJavascriptInterface(new JavascriptInterface(getActivity()),
				NAME_SPACE);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A URL with no host, such as a tel: or mailto: link, gives null and takes the
				// external branch. Both branches return true, so the WebView never follows a link
				// by itself; allowed links go back through loadUrl.
				String host = Uri.parse(url).getHost();
				// Only the vendor's own pages load here, where the bridge is attached; other
				// sites open in the browser
				if (url.startsWith("tel:") || host == null
						|| !(host.equals("vendor.example") || host.endsWith(".vendor.example"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} else {
					loadUrl(view, url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Any finished page resets the bar to 0 and removes the status indicator.
				hideProgress();
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				changeProgress(newProgress);
			}

		});

		// The hosting activity must be a WebActivity, or this cast throws ClassCastException;
		// setTabChangeListener can replace the listener later.
		tabChangeListener = (WebActivity) getActivity();
		startLoad();
	}

	/**
	 * Appends "?", or "&" if url already has a query, then key=value& for each parameter, encoding
	 * only the values. For example, url a/b?x=1 with {k: "v w"} loads a/b?x=1&k=v%20w& with a
	 * trailing ampersand. An empty Bundle adds just the separator.
	 */
	public void startLoad() {
		StringBuffer query = new StringBuffer();
		if (params != null) {
			if (url.contains("?")) {
				query.append("&");
			} else {
				query.append("?");
			}
			for (String key : params.keySet()) {
				query.append(key);
				query.append("=");
				query.append(Uri.encode(params.getString(key)));
				query.append("&");
			}
		}
		loadUrl(webView, url + query.toString());
	}

	private void hideProgress() {
		if (progressBar != null) {
			progressBar.setProgress(0);
		}
		if (statusBar != null) {
			statusBar.setVisibility(View.GONE);
		}
	}

	/**
	 * At 100 the bar snaps straight back to 0, so a fully loaded page shows an empty bar rather
	 * than a full one.
	 */
	private void changeProgress(int newProgress) {
		if (progressBar != null) {
			progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				progressBar.setProgress(0);
			}
		}
	}

	/**
	 * Both buttons share this fragment's onClick, which tells them apart by resource id.
	 */
	private void setListener() {
		backButton.setOnClickListener(this);
		back2GameButton.setOnClickListener(this);
	}

	public void setTabChangeListener(TabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}

	public void loadUrl(WebView view, String url) {
		view.loadUrl(url);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = View.inflate(getActivity(),
				ResourceUtil.getLayoutId(getActivity(), "pj_layout_frag_web"),
				null);
		webView = (WebView) view.findViewById(ResourceUtil.getId(getActivity(),
				"pj_web_main_webView"));
		titleTextView = (TextView) view.findViewById(ResourceUtil.getId(
				getActivity(), "pj_web_title_textView"));
		backButton = (Button) view.findViewById(ResourceUtil.getId(getActivity(),
				"pj_web_back_button"));
		back2GameButton = (Button) view.findViewById(ResourceUtil.getId(
				getActivity(), "pj_web_to_game_button"));
		progressBar = (ProgressBar) view.findViewById(ResourceUtil.getId(
				getActivity(), "pj_web_load_progressBar"));
		statusBar = (ProgressBar) view.findViewById(ResourceUtil.getId(
				getActivity(), "pj_web_load_status_progressBar"));
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(getActivity(), "pj_web_back_button")) {
			backNavi();
		}
		// The back-to-game button runs the payment check before finishing, so the cancel broadcast
		// is sent while the activity and its params are still there.
		if (v.getId() == ResourceUtil.getId(getActivity(),
				"pj_web_to_game_button")) {
			checkPayment();
			myFinish();
		}
	}

	/**
	 * Steps back through WebView history when there is any. Otherwise it leaves the same way as
	 * the back-to-game button, including the cancel check.
	 */
	public void backNavi() {
		if (webView != null) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				checkPayment();
				myFinish();
			}
		} else {
			checkPayment();
			myFinish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * When PJApi.REFRESH_DATA is set, the callback refreshes with 1. The flag is then set to true
	 * in every case, so a caller that cleared it skips exactly one refresh.
	 */
	private void myFinish() {
		if (PJApi.REFRESH_DATA) {
			callback.refreshViews(1);
		}
		PJApi.REFRESH_DATA = true;
		getActivity().finish();
	}

	// Leaving the payment page without a successful payment reports a cancel
	private void checkPayment() {
		// The test uses the URL the fragment started with, not the page now showing. A flow that
		// began on the payment page therefore reports a cancel on exit, from whatever page it ends
		// on, unless onPaymentSuccess ran first.
		if (!isPaid && url.contains("https://ng.sdk.vendor.example/pay/payGame.do")) {
			Intent cancelIntent = new Intent(CallbackListener.ACTION_PAY_CANCEL);
			cancelIntent.putExtra("info", params);
			lbm.sendBroadcast(cancelIntent);
		}

	}

	/**
	 * Annotated methods are callable from page scripts. Each one posts its work to the UI thread
	 * because it touches views, fragment state or broadcasts, and each does nothing when the
	 * activity reference is null.
	 */
	public class JavascriptInterface {

		private Activity context;

		public JavascriptInterface(Activity context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void back2Game() {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Same exit path as the back-to-game button.
						checkPayment();
						myFinish();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void setTitle(final boolean show, final String title) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Passing false hides the title, but its text is still replaced.
						titleTextView.setVisibility(show ? View.VISIBLE
								: View.GONE);
						titleTextView.setText(title);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showBackNavi(final boolean show) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						backButton.setVisibility(show ? View.VISIBLE
								: View.GONE);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showBack2Game(final boolean show) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						back2GameButton.setVisibility(show ? View.VISIBLE
								: View.GONE);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void logout(final String uid, final String username) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Removes the stored info for username, then broadcasts ACTION_PAY_ERROR
						// carrying uid and username. It finishes the activity directly, skipping
						// myFinish, so no refresh runs and REFRESH_DATA is left as it is.
						Info.deleteInfo(context, username);
						Intent intent = new Intent(CallbackListener.ACTION_PAY_ERROR);
						intent.putExtra("uid", uid);
						intent.putExtra("username", username);
						lbm.sendBroadcast(intent);
						context.finish();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void onPaymentSuccess(final String orderNo) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Setting the flag first keeps any later exit from also reporting a
						// cancel; the order number travels in the info extra.
						isPaid = true;
						Intent intent = new Intent(CallbackListener.ACTION_PAY_SUCCESS);
						intent.putExtra("info", orderNo);
						lbm.sendBroadcast(intent);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void onPaymentError(final int code, final String msg,
				final String info) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An error leaves isPaid false, so leaving afterwards still sends a cancel
						// when the flow began on the payment page.
						Intent intent = new Intent(CallbackListener.ACTION_PAY_ERROR);
						intent.putExtra("info", info);
						intent.putExtra(CODE, code);
						intent.putExtra(MESSAGE, msg);
						lbm.sendBroadcast(intent);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showTabs(final boolean show, final int unReadAcc,
				final int unReadPacks, final int unReadGuide,
				final int unReadBbs) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Forwards to the listener set in initData or setTabChangeListener, with
						// the four unread counts passed through unchanged.
						tabChangeListener.showTabs(show, unReadAcc, unReadPacks,
								unReadGuide, unReadBbs);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showDialog(final String message) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// One-button dialog. Confirming calls the page function
						// pjskd_DialogConfirm, so the page must define it to react.
						final SimpleDialog simpleDialog = new SimpleDialog(
								context, null);
						simpleDialog.setMessage(message);
						simpleDialog.setPositiveButton(
								ResourceUtil.getStringId(context,
										"pj_strings_i_get_it"),
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											webView.loadUrl("javascript:pjskd_DialogConfirm()");
										} catch (Exception e) {
											e.printStackTrace();
										}
										simpleDialog.dismiss();
									}
								});
						simpleDialog.show();
					}
				});
			}
		}

		/**
		 * listener is a script snippet that runs as a javascript: URL when the button is pressed;
		 * a null listener skips that step.
		 */
		@android.webkit.JavascriptInterface
		public void showDialog(final String title, final String message,
				final String listener, final String extraContent,
				final String buttonText) {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final SimpleDialog simpleDialog = new SimpleDialog(
								context, null);
						simpleDialog.setTitle(title);
						simpleDialog.setTips(extraContent);
						simpleDialog.setMessage(message);
						simpleDialog.setNegativeButton(buttonText,
								new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// When the button text contains the marker, the message
										// with its fixed prefix removed goes to the clipboard. For
										// example, the prefix followed by ABC123 copies ABC123.
										// This uses the older android.text ClipboardManager, whose
										// setText takes plain text.
										if (buttonText.contains("复制")) {
											ClipboardManager cm = (ClipboardManager) context
													.getSystemService(Context.CLIPBOARD_SERVICE);
											String text = message.replace(
													"激活码：", "");
											cm.setText(text);
										}
										try {
											if (listener != null) {
												webView.loadUrl("javascript:"
														+ listener);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										simpleDialog.dismiss();
									}
								});
						simpleDialog.show();
					}
				});
			}
		}
	}
}
