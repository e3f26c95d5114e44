/*
 * Shows a user-center dialog that loads account data and links out to web pages. The constructor
 * inflates the layout, binds its widgets into static fields and adds one menu entry per configured
 * floating-menu item, then fires four independent asynchronous requests: auto-login status,
 * sign-in streak, profile, and hotspot news. Each success handler writes straight into those
 * static widgets, so the dialog constructed last is the one updated, and MyCallback reruns the
 * same requests while it is attached. Clicks go through onClick or the list listener to
 * startActivity, which opens WebActivity. When the dialog leaves the window, the PJApi instance
 * shows its floating view again.
 */
package com.solnevio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.R;
import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.adapter.NewsMsgAdapter;
import com.solnevio.sdk.api.GetInfoApi;
import com.solnevio.sdk.config.Route;
import com.solnevio.sdk.listener.UserCenterCallback;
import com.solnevio.sdk.model.FMenu;
import com.solnevio.sdk.model.Hotspot;
import com.solnevio.sdk.model.NewsMsgData;
import com.solnevio.sdk.model.service.AutoLoginData;
import com.solnevio.sdk.model.service.HostData;
import com.solnevio.sdk.model.service.SignDaysData;
import com.solnevio.sdk.model.service.UserInfoData;
import com.solnevio.sdk.net.AsyncHttpResponseHandler;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.Prints;
import com.solnevio.sdk.utils.ResourceUtil;
import com.solnevio.sdk.widget.MenuView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Every widget and account field below is static, so constructing a second dialog rebinds them all
 * and any pending callbacks from the first then update the second one's views.
 */
public class UserCenterDialog extends Dialog implements View.OnClickListener  {
	static String TAG = "dialog-tag";
	static GetInfoApi userInfoApi;
	private static ImageView pjAvatarIv;

	private  static	TextView pjSilversTv,pjNickNameTv,pjPointsTv;

	private static  LinearLayout vipTipsLayout;
	private static ListView lv;
	private static Activity actContext;

	static String userId;
	static String token;
	
	private static Bitmap avatarBitmap;
	private static boolean isAutoLogin;
	private static ToggleButton autoLoginToggle;
	private LinearLayout menuLine;
	static TextView tvSignTips;
	static Context mContext;
	static ImageView signInIv;
	/**
	 * Holds the circular avatar built by showRoundAvatar, the bitmap currently shown in
	 * pjAvatarIv.
	 */
	static Bitmap lastMap;
	private static ArrayList<NewsMsgData> hotspotList;
	private PJApi pjApi;
	/**
	 * The order matters here: mContext must be set before findView, which uses it for resource
	 * lookups, and userInfoApi, token and userId must be set before initUserData, whose requests
	 * read them. The cast means the context has to be an Activity.
	 */
	public UserCenterDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		actContext = (Activity) mContext;
		setCanceledOnTouchOutside(true);
		// This instance is only used in onDetachedFromWindow to bring the floating view back.
		pjApi=PJApi.newInstance(actContext, PJApi.getCpGameId(), PJApi.getCpPrivateKey(), 1);
		View view = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "pj_layout_user_center_dialog"), null);
		findView(view);
		userInfoApi=GetInfoApi.getInstance();
		token = Info.getCurrentToken(mContext);
		userId=Info.getUid(mContext);
		initUserData();
	}
	/**
	 * Public and static so MyCallback can re-run it. The four requests run independently and may
	 * finish in any order, because each handler touches only its own widgets. Auto-login and
	 * sign-days are skipped when userId is null, but the profile and hotspot requests are always
	 * sent.
	 */
	public static void initUserData() {
		initAutoLogin();
        getSignDays();
		getUserSimpleInfo();
		getHotspots();
	}

	private static void showVipTips() {
       vipTipsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills the streak text on success. When the server reports todaySign as 0, the icon switches
	 * to the signed image and stops taking clicks; otherwise it keeps the sign-in image set in
	 * findView.
	 */
	private static void getSignDays() {

		if(userId!=null){
			userInfoApi.pjPostSignedDays(mContext, userId, token, new AsyncHttpResponseHandler(){
				@Override
				protected void
				handleFailureMessage(Throwable e, String responseBody) {
					super.handleFailureMessage(e, responseBody);
					if(e!=null){
						Prints.e(TAG, "GetSignDays--Fai"+ e.toString());
					}
				}

				@Override
				protected void
				handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
					super.handleSuccessMessage(statusCode, headers, responseBody);
					SignDaysData signData=JSON.parseObject(responseBody, SignDaysData.class);
					int signDays=signData.getData().getSignTimes();
					int todaySign=signData.getData().getTodaySign();
					Prints.i(TAG, "signDays:--"+signDays+"todaySign:--"+todaySign);
					String signStr="连续签到"+signDays+"天";
					SpannableString spStr=new SpannableString(signStr);
					// The span covers the digits between the four-character prefix and the closing '天'.
					// With signDays 12 the text is "连续签到12天" and '12' is coloured.
					spStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red)),  4, signStr.length() - 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvSignTips.setText(spStr);
					 if(todaySign==0){
						 signInIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pj_icon_signed));
						 signInIv.setClickable(false);
					 }
				}

			});
		}
	}

	/**
	 * On success, fills the name, silver and points text. A vipLevel of 1 reveals the VIP tips.
	 * The avatar is downloaded on a background task when a URL is given; otherwise the bundled
	 * default image is rounded at once.
	 */
	private static void getUserSimpleInfo() {
		userInfoApi.pjPostGetAllInfo(mContext, userId, token, new AsyncHttpResponseHandler(){

			@Override
			protected void
			handleFailureMessage(Throwable e, String responseBody) {
				super.handleFailureMessage(e, responseBody);
				if(e!=null){
					Prints.e(TAG, "GetAllInfo--Fai"+ e.toString());
				}
			}

			@Override
			protected void handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
				super.handleSuccessMessage(statusCode, headers, responseBody);
				Prints.i(TAG, "GetAllInfo----success"+responseBody);
			UserInfoData  uData = JSON.parseObject(responseBody, UserInfoData.class);
				String niceName=uData.getData().getNiceName();
				String pjPointStr=uData.getData().getPjPoint();
				String silver=uData.getData().getPjSilver();
				String avatarUrl=uData.getData().getAvatar();
				int vipLevel=uData.getData().getVipLevel();
				if(vipLevel==1){
					showVipTips();
				}
				pjNickNameTv.setText(niceName);
				pjSilversTv.setText(silver);
				pjPointsTv.setText(pjPointStr);
//				取头像
				if(avatarUrl!=null){
					// The URL reaches doInBackground through execute; the constructor argument is
					// not stored.
					new LoadAsyncTask(avatarUrl).execute(avatarUrl);
				}else {
					Bitmap defBitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.pj_default_avatar_icon);
					showRoundAvatar(defBitmap);
				}
			}
		});
	}

	private static void getHotspots() {
		getHotspotNews();
	}
     /**
      * The decoded image is passed through the static avatarBitmap rather than the task result:
      * doInBackground returns null and onPostExecute reads the field. A malformed URL, an I/O
      * error, or an undecodable stream all leave the field null, which selects the default avatar.
      */
     static  class LoadAsyncTask extends AsyncTask<String,Integer,Bitmap>{
		 public LoadAsyncTask(String avatarUrl) {
		 }

		 @Override
		  protected Bitmap doInBackground(String... params) {
			  try {
				  URL picUrl=new URL(params[0]);
				  // The try-with-resources block closes the stream even when decoding throws.
				  try (InputStream in=picUrl.openStream()) {
					  avatarBitmap=BitmapFactory.decodeStream(in);
				  } catch (IOException e) {
					  e.printStackTrace();
				  }
			  } catch (MalformedURLException e) {
				  e.printStackTrace();
			  }
			  return null;
		  }

		  @Override
		  protected void onPostExecute(Bitmap result) {
			  super.onPostExecute(result);
			  // fall back to the default avatar when the download failed
			  if(avatarBitmap==null){
				  avatarBitmap=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.pj_default_avatar_icon);
			  }
			  showRoundAvatar(avatarBitmap);
		  }
	  }
	  /**
	   * Crops the largest centred square into a circle on a transparent bitmap of the original
	   * size. For a 200x100 image, r is 50 and rect is (50,0,150,100), so a 100x100 round-rect
	   * with radius 50 is a full circle. For 101x100, integer division gives rect (0,0,100,100).
	   */
	  private static void showRoundAvatar(Bitmap originalMap) {
		 lastMap=Bitmap.createBitmap(originalMap.getWidth(),originalMap.getHeight(), Bitmap.Config.ARGB_8888);
		  Canvas canvas=new Canvas(lastMap);
		  int w=originalMap.getWidth();
		  int h=originalMap.getHeight();
		  int r = 0;
		  Paint  paint=new Paint();
		  Rect	rect;
		  RectF rectF;
			if(w>h){
				r=h/2;
				rect=new Rect((w-h)/2,0,(w+h)/2,h);
				 rectF=new RectF(rect);
			}else{
				r=w/2;
				rect=new Rect(0,(h-w)/2,w,(w+h)/2);
				 rectF=new RectF(rect);
			}
		  paint.setAntiAlias(true);
		  canvas.drawARGB(0,0,0,0);
		  paint.setColor(0xFFFF4242);
		  // The red fill only serves as a mask; with SRC_IN set next, source pixels are kept only
		  // where this circle is opaque, so the colour never appears.
		  canvas.drawRoundRect(rectF, r, r, paint);
		  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		  // Using the same rect as source and destination copies just the central square in place;
		  // pixels outside it are never drawn and stay transparent.
		  canvas.drawBitmap(originalMap, rect, rect, paint);
		  pjAvatarIv.setImageBitmap(lastMap);
	}

	/**
	 * The fetched status is applied in the success handler. If that handler runs after the
	 * listener below is attached and the value differs from the toggle's state, setChecked fires
	 * the listener and posts the value back. Each call replaces the previous listener rather than
	 * adding one.
	 */
	private static void initAutoLogin() {
		if(userId!=null){
			userInfoApi.pjPostGetLogStatus(mContext, userId, token, new AsyncHttpResponseHandler(){
				@Override
				protected void
				handleFailureMessage(Throwable e, String responseBody) {
					super.handleFailureMessage(e, responseBody);
					if(e!=null){
						Prints.e(TAG, "getLoginStatus--fai"+ e.toString());
					}
				}

				@Override
				protected void
				handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
					super.handleSuccessMessage(statusCode, headers, responseBody);
					Prints.i(TAG, "getLoginStatus--suc"+responseBody);
					AutoLoginData  rsp = JSON.parseObject(responseBody, AutoLoginData .class);
					isAutoLogin=rsp.isData();
					autoLoginToggle.setChecked(isAutoLogin);
				}
			});
			autoLoginToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The new state is sent as the text "true" or "false". The uid is re-read from
					// Info at toggle time instead of using the cached userId.
					String status=String.valueOf(isChecked);
					userInfoApi.pjPostChangeLogStatus(mContext, Info.getUid(mContext), token, status, new AsyncHttpResponseHandler(){
						@Override
						protected void
						handleFailureMessage(Throwable e, String responseBody) {
							super.handleFailureMessage(e, responseBody);
							if(e!=null){
								Prints.e(TAG, "ChangeLogStatus--fail"+ e.toString());
							}
						}

						@Override
						protected void
						handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
							super.handleSuccessMessage(statusCode, headers, responseBody);
							Prints.i(TAG, "ChangeLogStatus--suc"+responseBody);
						}

					});
				}
			});

		}
	 }
	/**
	 * Queries by the game id instead of the user, so it runs even when no user id is stored.
	 */
	private static void getHotspotNews() {
	userInfoApi.hotspotsPost(mContext, PJApi.getCpGameId(), token, new AsyncHttpResponseHandler() {
		@Override
		protected void
		handleFailureMessage(Throwable e, String responseBody) {
			super.handleFailureMessage(e, responseBody);
			if(e!=null){
				Prints.e(TAG, "GetHotsPots--Fai"+ e.toString());
			}
		}
		@Override
		protected void
		handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
			super.handleSuccessMessage(statusCode, headers, responseBody);
			HostData hotsData=JSON.parseObject(responseBody,HostData.class);
			Prints.i(TAG, "GetHotsPots--success"+hotsData.toString());
			initViewData(hotsData.getData(), 10);
		}
	}

	);
}
	/**
	 * Rebuilds the list model, adapter and click listener on every load. A null or empty response
	 * fills three identical rows from the SDK-configured hotspot; otherwise each response item
	 * becomes one row, in order.
	 */
	private static void initViewData(ArrayList<HostData.Data> hotsData, int count) {
		Hotspot hotspot=PJApi.getHotspot();
		hotspotList = new ArrayList<NewsMsgData>();
		if (hotsData == null || hotsData.size() == 0) {
			for (int i = 0; i < 3; i++) {
				NewsMsgData data = new NewsMsgData();
				data.setMsgContent(hotspot.getTitle());
				data.setMsgUrl(hotspot.getUrl());
				hotspotList.add(data);
			}
		} else {
			for (int i = 0; i < hotsData.size(); i++) {
				NewsMsgData data = new NewsMsgData();
				data.setMsgContent(hotsData.get(i).getTitle());
				data.setMsgUrl(hotsData.get(i).getUrl());
				hotspotList.add(data);
			}
		}
		NewsMsgAdapter adapter = new NewsMsgAdapter(hotspotList,
				mContext);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes hotspotList, which is rebuilt together with the adapter on
				// every load.
				startActivity(WebActivity.class,0,hotspotList.get(position).getMsgUrl(),null,1);
			}
		});
	}


	/**
	 * setContentView runs first so the dialog-level findViewById calls further down resolve
	 * against this layout.
	 */
	private void findView(View view) {
		setContentView(view);
		pjAvatarIv=(ImageView) view.findViewById(R.id.pj_avatar_icon_iv);
		pjSilversTv=(TextView) view.findViewById(R.id.pj_sliver_tv);
		pjNickNameTv=(TextView) view.findViewById(R.id.pj_user_name_tv);
		pjPointsTv=(TextView) view.findViewById(R.id.pj_points_tv);
		vipTipsLayout=(LinearLayout) findViewById(R.id.pj_vip_layout);
		pjAvatarIv.setOnClickListener(this);
		autoLoginToggle=(ToggleButton)view.findViewById(R.id.pj_toggle_login);
		menuLine=(LinearLayout) view.findViewById(ResourceUtil.getId(mContext, "pj_float_view_menu_cus"));

		// The sign-in icon starts as the unsigned image with a click handler; getSignDays may
		// later swap the image and disable clicks.
		tvSignTips=(TextView) findViewById(R.id.pj_sign_in_tips_tv);
		signInIv=(ImageView) findViewById(R.id.pj_sign_in_iv);
		signInIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pj_icon_sign_in));
		signInIv.setOnClickListener(this);
		lv = (ListView) findViewById(ResourceUtil.getId(mContext, "pj_msg_listview"));
		//加载悬浮窗菜单
		ArrayList<FMenu> fMenuList=PJApi.getfMenu();
		// Each MenuView gets this dialog as its click target, which is how menu taps reach
		// onClick.
		for (FMenu fmenu : fMenuList) {
			MenuView fmenuView = new MenuView(mContext, null);

			fmenuView.setMenu(fmenu,this);

			menuLine.addView(fmenuView);
		}
		menuLine.setVisibility(View.VISIBLE);
		viewConfig();
	}

	private void viewConfig() {
	}

	/**
	 * Refreshes the dialog constructed last, since every view it touches is static, and only while
	 * it is on screen: with none built, or one gone, there is nothing to refresh.
	 */
	public static class MyCallback implements UserCenterCallback{
		@Override
		public void refreshViews(int value) {
			if (pjAvatarIv != null && pjAvatarIv.getWindowToken() != null) {
				initUserData();
			}
		}
	}

	/**
	 * Menu entries open in mode 0, carrying the menu's sort value as the tab flag and the route
	 * params. The avatar opens in mode 1 with the token appended to the query string. The sign-in
	 * icon posts a sign-in and, on success, reloads the streak and profile so the icon and
	 * counters reflect the new state.
	 */
	@Override
	public void onClick(View view) {
		Bundle params= Route.createUrlParams(mContext);
		if(view instanceof MenuView){
			startActivity(WebActivity.class,((MenuView) view).getFmenu().getSort(), ((MenuView) view).getFmenu().getNavUrl(),params,0);
		}else if(view instanceof  ImageView){
			if(view==pjAvatarIv){
				startActivity(WebActivity.class,0,"https://uc.vendor.example/wap/index.do?"+token,null,1);
			}else if(view==signInIv){
				userInfoApi.pjPostSign(mContext, userId, token, new AsyncHttpResponseHandler(){
					@Override
					protected void
					handleSuccessMessage(int statusCode, Header[] headers, String responseBody) {
						super.handleSuccessMessage(statusCode, headers, responseBody);
						Prints.i(TAG, "Sign--suc:"+responseBody);
						getSignDays();
						getUserSimpleInfo();
					}
					@Override
					protected void
					handleFailureMessage(Throwable e, String responseBody) {
						super.handleFailureMessage(e, responseBody);
						if(e!=null){
							Prints.e(TAG, "Sign--fai:"+e.toString());
						}
					}

				});
			}
		}
	}
	/**
	 * Mode 0 adds the SHOW_TAB extra; mode 1 sends only the URL and params; any other mode starts
	 * nothing. Launching from the Activity stored in mContext needs no new-task flag.
	 */
	public static void startActivity(Class<? extends Activity> cls,int show, String url,Bundle params,int mode) {
		if(mode==0){
			Intent intent = new Intent(mContext, cls);
			intent.putExtra("pj_sdk_web_url.URL", url);
			intent.putExtra("pj_sdk_web_url.SHOW_TAB", show);
			intent.putExtra("pj_sdk_web_url.PARAMS",params);
			mContext.startActivity(intent);
		}else if(mode==1){
			Intent intent = new Intent(mContext, cls);
			intent.putExtra("pj_sdk_web_url.URL",url);
			intent.putExtra("pj_sdk_web_url.PARAMS",params);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	/**
	 * Runs whenever the dialog's window goes away, whether by dismissal or an outside touch, since
	 * setCanceledOnTouchOutside is on.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pjApi.showFloat(actContext);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}



}
