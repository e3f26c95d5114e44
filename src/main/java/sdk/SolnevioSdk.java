/*
 * Static bridge between a Cocos2d-x Lua game and the PJApi SDK for login, logout, payment and the
 * user centre. init stores the handle of a Lua callback function, and onCreate builds the SDK
 * instance that every later call uses, so both must run first. Each operation is posted to the UI
 * thread to open SDK screens. Its outcome returns through callLua, which posts a comma-separated
 * string such as "pay_fail,<message>,<tradeId>" to the GL thread for that Lua function.
 */
package sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.brilelor.x6.paojiaottdjh.x6;
import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.share.Info;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SolnevioSdk{

	private static final String TAG = "SolnevioSdk";
	/**
	 * Stays 0 until init supplies the Lua function handle.
	 */
	private static int sCallback = 0;
	private static PJApi pjApi = null;
    private static String sUid = null;
    private static String sUserName = null;
    private static final int sGameId = 50;
    private static final String sPrivateKey ="YOUR_PRIVATE_KEY";  
	
	public static void onCreate(){
		((x6)Cocos2dxHelper.getContext()).pauseGame();
		// If this has not run, pjApi is null and every later SDK call throws, which the try blocks
		// only print.
		pjApi = PJApi.newInstance((Activity)Cocos2dxHelper.getContext(),sGameId,sPrivateKey,0);
	}

	public static void onDestroy(){
		//泡椒SDK 销毁
		if(null != pjApi){
			// The SDK is torn down with an empty parameter bundle.
			Bundle params = new Bundle();
			pjApi.onDestroy(params);
		}
	}

	public static int init(int callback){
		// The handle is stored unchecked and success is always reported as 1.
		sCallback = callback;
		return 1;
	}

	public static void login(){
		//泡椒SDK 登录
		((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable(){
			public void run(){
				try{
					pjApi.openLoginDialog(new CallbackListener(){

						@Override
						public void onError(Throwable mThrowable) {
							super.onError(mThrowable);
							callLua("login_error");
						}

						@Override
						public void onLoginSuccess(Bundle mBundle) {
							super.onLoginSuccess(mBundle);
							try{
								String token = mBundle.getString("com.solnevio.sdk.TOKEN");
								String uid = mBundle.getString("com.solnevio.sdk.UID");
								String userName = mBundle.getString("com.solnevio.sdk.userName");

								// Sent as "login_success,uid,userName,token", e.g. uid 1001, name
								// abc and token t give "login_success,1001,abc,t". A missing
								// bundle value is written as "null".
								callLua("login_success," + uid + "," + userName + "," + token);

								// Any failure while showing the dialog or float is printed only,
								// because Lua has already been told the login succeeded.
								pjApi.showSimpleDialog((Activity)Cocos2dxHelper.getContext(), Info.getNickName((Activity)Cocos2dxHelper.getContext()));
                                pjApi.showFloat((Activity)Cocos2dxHelper.getContext());
							}catch(Exception e){
								e.printStackTrace();
							}
						}

						@Override
						public void onLoginError(PJError mError) {
							super.onLoginError(mError);
							// The error text is shown as a toast and also sent as
							// "login_fail,<message>".
							Toast.makeText((Activity)Cocos2dxHelper.getContext(), mError.getMErrorMessage(), Toast.LENGTH_SHORT).show();
							callLua("login_fail" + "," + mError.getMErrorMessage());
						}
					});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void logout(){
		//泡椒SDK 注销
		((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable(){
			public void run(){
				try{
					pjApi.logout(new CallbackListener(){

						@Override
						public void onError(Throwable mThrowable) {
							super.onError(mThrowable);
							callLua("logout_error");
						}

						@Override
						public void onLogoutSuccess() {
							super.onLogoutSuccess();
							callLua("logout_success");
						}

						@Override
						public void onLogoutError(PJError mError) {
							super.onLogoutError(mError);
							callLua("logout_fail" + "," + mError.getMErrorMessage());
						}
					}); 
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void pay(final String sn,final String billTitle, final String serverName, final String roleName, final int price, final int amount){
		//泡椒SDK 支付
		((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable(){
			public void run(){
				try{
					Bundle bundle = new Bundle();
					bundle.putString(PJApi.PRODUCT_NAME, billTitle);
				    // The total is multiplied as int and then widened to float, e.g. price 6 and
				    // amount 3 give 18.0.
				    bundle.putFloat(PJApi.PRODUCT_PRICE, price*amount);
				    bundle.putString(PJApi.INFO, sn);
				    bundle.putString(PJApi.USER_ROLE_NAME, roleName);
				    bundle.putString(PJApi.USER_SEVER_NAME, serverName);
				    // The bill title fills both the product name and the remark, while the order
				    // number sn goes in INFO.
				    bundle.putString(PJApi.REMARK, billTitle);
				    pjApi.openPayActivity(bundle, new CallbackListener((Activity)Cocos2dxHelper.getContext()){ 

										@Override
										public void onError(Throwable mThrowable) {
											super.onError(mThrowable);
											callLua("pay_error");
										}

										@Override
										public void onPaymentSuccess(String mTradeID) {
											super.onPaymentSuccess(mTradeID);
											callLua("pay_success");
										}

										@Override
										public void onPaymentError(PJError mError,
												String mTradeID) {
											super.onPaymentError(mError, mTradeID);
											callLua("pay_fail" + "," + mError.getMErrorMessage() + "," + mTradeID);
										}

										@Override
										public void onPaymentCancel(Bundle mBundle) {
											super.onPaymentCancel(mBundle);
											callLua("pay_cancel");
										}

										@Override
										public void onOpenError(
												PJError mError) {
											super.onOpenError(mError);
											callLua("pay_open_error" + "," + mError.getMErrorMessage());
										}
					 });
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void enterUserCenter(){
		//进入用户中心
		((Activity)Cocos2dxHelper.getContext()).runOnUiThread(new Runnable(){
			public void run(){
				try{
					// User-centre results are not forwarded to Lua. Only an open error is
					// surfaced, as a toast.
					pjApi.openUcenterActivity(new CallbackListener((Activity)Cocos2dxHelper.getContext()){

						@Override
						public void onError(Throwable mThrowable) {
							super.onError(mThrowable);
						}

						@Override
						public void onLogout(String mUid, String mUserName) {
							super.onLogout(mUid, mUserName);
						}

						@Override
						public void onOpenError(PJError mError) {
							super.onOpenError(mError);
							Toast.makeText((Activity)Cocos2dxHelper.getContext(), mError.getMErrorMessage(), Toast.LENGTH_SHORT).show();
						}	
					});
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	private static void callLua(final String retStr){
		((x6)Cocos2dxHelper.getContext()).runOnGLThread(new Runnable(){
			public void run(){
				// Runs on the GL thread so the Lua function is invoked where the Lua engine runs,
				// whatever thread the SDK callback arrived on.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sCallback,retStr);
			}
		});
	}
}
