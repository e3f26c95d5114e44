/*
 * User-centre tests. Entering without a login only shows a toast. After login, Lua's call starts
 * WebActivity with no URL extra; its tab group holds three radio buttons, and the first page loads
 * with the token, uid and gameId in its query. Switching tabs loads another page, an outside link
 * leaves through an ACTION_VIEW intent while a user-centre link loads in place, and the bridge can
 * hide the tabs. The second test calls the bridge's logout on a page opened through
 * openUcenterActivity.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.fragment.PJWebFragment;
import com.solnevio.sdk.share.Info;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserCenterTest extends GameTestCase {

    private WebActivity openUserCenter() {
        SolnevioSdk.enterUserCenter();
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Unlike the bind page, the user centre is started without a pj_sdk_web_url.URL extra.
        assertEquals(null, intent.getStringExtra("pj_sdk_web_url.URL"));
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private WebView page(WebActivity centre) {
        return (WebView) centre.findViewById(id("pj_web_main_webView"));
    }

    @Test
    public void userCentreShowsOneTabPerMenuItemAndSwitchesPages() throws Exception {
        SolnevioSdk.enterUserCenter();
        idle();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        login("player1", "pass1234");

        WebActivity centre = openUserCenter();

        RadioGroup tabs = (RadioGroup) centre.findViewById(id("pj_web_tabs"));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Three tabs are expected, and the second is labelled 礼包.
        assertEquals(3, tabs.getChildCount());
        assertEquals("礼包", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        // Checked ids equal tab positions here: tab 0 is checked at first, and tab 2 after its
        // click.
        assertEquals(0, tabs.getCheckedRadioButtonId());
        Uri first = Uri.parse(shadowOf(page(centre)).getLastLoadedUrl());
        assertEquals("/wap/index.do", first.getPath());
        assertEquals(server.tokenOf("player1"), first.getQueryParameter("token"));
        assertEquals("10001", first.getQueryParameter("uid"));
        // The first page is /wap/index.do, with player1's token, uid 10001 and gameId 50 in its
        // query.
        assertEquals("50", first.getQueryParameter("gameId"));

        tabs.getChildAt(2).performClick();
        idle();

        assertEquals(2, tabs.getCheckedRadioButtonId());
        assertEquals("/wap/raider.do", Uri.parse(shadowOf(page(centre)).getLastLoadedUrl()).getPath());
        // An outside address is not loaded into the page, which stays on raider.do; it goes out as
        // an ACTION_VIEW intent instead.
        shadowOf(page(centre)).getWebViewClient().shouldOverrideUrlLoading(page(centre), "http://outside.example/x");
        assertEquals("/wap/raider.do", Uri.parse(shadowOf(page(centre)).getLastLoadedUrl()).getPath());
        Intent outside = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://outside.example/x", outside.getDataString());
        // A link on the user-centre host is loaded in the WebView itself.
        shadowOf(page(centre)).getWebViewClient().shouldOverrideUrlLoading(page(centre), "http://uc.vendor.example/wap/gift.do");
        assertEquals("http://uc.vendor.example/wap/gift.do", shadowOf(page(centre)).getLastLoadedUrl());
        PJWebFragment.JavascriptInterface bridge =
                (PJWebFragment.JavascriptInterface) shadowOf(page(centre)).getJavascriptInterface("pjsdk");
        // With false as the first argument, showTabs hides the whole tab group as GONE.
        bridge.showTabs(false, 0, 0, 0, 0);
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void thePagesLogoutForgetsTheAccountAndIsNoPaymentError() throws Exception {
        login("player1", "pass1234");
        final String[] heard = new String[1];
        // The listener records both logout and payment-error callbacks, so a stray payment error
        // would overwrite heard and fail the check.
        PJApi.newInstance().openUcenterActivity(new CallbackListener(game) {
            @Override
            public void onLogout(String mUid, String mUserName) {
                heard[0] = mUid + "/" + mUserName;
            }

            @Override
            public void onPaymentError(com.solnevio.sdk.PJError error, String tradeId) {
                heard[0] = "payment error";
            }
        });
        // Robolectric does not launch the started activity, so it is built from the recorded
        // intent.
        WebActivity centre = Robolectric.buildActivity(WebActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();

        ((PJWebFragment.JavascriptInterface) shadowOf(page(centre)).getJavascriptInterface("pjsdk"))
                .logout("10001", "player1");
        // Lets posted main-thread work run before the results of the bridge's logout are checked.
        idle();

        // The listener hears uid and user name as 10001/player1; the stored login is cleared,
        // PJApi reports no login, and the page finishes.
        assertEquals("10001/player1", heard[0]);
        assertEquals("unknown", Info.getCurrentToken(game));
        assertFalse(PJApi.newInstance().isLogged());
        assertTrue(centre.isFinishing());
    }
}
