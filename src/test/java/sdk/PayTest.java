/*
 * Payment tests. Lua's pay call starts WebActivity, and the test builds that activity from the
 * started intent to reach its WebView and the pjsdk JavaScript bridge. One test checks the pay
 * URL's parameters and MD5 signature, then reports a success and a failure through the bridge, and
 * checks each is told once with no cancel. The other checks that the back key and the bridge's
 * back2Game each report one cancel when nothing was paid.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.fragment.PJWebFragment;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PayTest extends GameTestCase {

    /**
     * Holds the latest pay page so a test can end its lifecycle; each call to pay() replaces it.
     */
    private ActivityController<WebActivity> payPage;

    /** Lua pays; the pay page opens as the SDK asked. */
    private WebView pay(String sn) {
        // With 6 and 10 as the last two arguments, the page is later expected to show price 60.0.
        SolnevioSdk.pay(sn, "金币", "s1", "小王", 6, 10);
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Robolectric does not launch started activities, so the page is built from the recorded
        // intent.
        payPage = Robolectric.buildActivity(WebActivity.class, intent).setup();
        return (WebView) payPage.get().findViewById(id("pj_web_main_webView"));
    }

    private static PJWebFragment.JavascriptInterface bridge(WebView webView) {
        // The bridge registered as pjsdk is taken from the WebView's shadow and called directly,
        // the way page script would call it.
        return (PJWebFragment.JavascriptInterface) shadowOf(webView).getJavascriptInterface("pjsdk");
    }

    @Test
    public void paymentFromTheBridgeIsReportedOnceEachTime() throws Exception {
        SolnevioSdk.pay("sn0", "金币", "s1", "小王", 6, 10);
        assertEquals("pay_open_error,未登录", awaitLua("pay_open_error"));
        login("player1", "pass1234");
        WebView webView = pay("sn1");

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://ng.sdk.vendor.example/pay/payGame.do?"));
        Uri uri = Uri.parse(url);
        assertEquals("60.0", uri.getQueryParameter("price"));
        assertEquals("sn1", uri.getQueryParameter("ext"));
        assertEquals("official", uri.getQueryParameter("channel"));
        assertEquals(server.tokenOf("player1"), uri.getQueryParameter("token"));
        // Everything between the question mark and &sign= is the signed text, since
        // MySecurityUrlBuilder appends sign last.
        String query = url.substring(url.indexOf('?') + 1, url.indexOf("&sign="));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((query + "YOUR_PRIVATE_KEY").getBytes("UTF-8"));
        // %032x over the positive BigInteger rebuilds 32 lowercase hex digits with leading zeros,
        // the same form the SDK's md5 produces.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), uri.getQueryParameter("sign"));

        bridge(webView).onPaymentSuccess("order1");
        assertEquals("pay_success", awaitLua("pay_success"));
        // The back-to-game button finishes the page; its lifecycle is ended before the next pay
        // opens a new one.
        payPage.get().findViewById(id("pj_web_to_game_button")).performClick();
        assertTrue(payPage.get().isFinishing());
        payPage.pause().stop().destroy();

        bridge(pay("sn2")).onPaymentError(3, "余额不足", "sn2");
        // After a reported error, the back key yields pay_fail with the message and the sn, not a
        // cancel.
        payPage.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("pay_fail,余额不足,sn2", awaitLua("pay_fail"));
        assertTrue(payPage.get().isFinishing());
        String told = lua();
        // Equal first and last positions mean pay_success occurs exactly once; the wait above
        // proved it occurs at all.
        assertEquals(told, told.indexOf("pay_success"), told.lastIndexOf("pay_success"));
        assertFalse(told, told.contains("pay_cancel"));
    }

    @Test
    public void leavingThePayPageUnpaidIsACancel() throws Exception {
        login("player1", "pass1234");
        pay("sn1");

        // Leaving by the back key with no bridge report gives pay_cancel.
        payPage.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals("pay_cancel", awaitLua("pay_cancel"));
        assertTrue(payPage.get().isFinishing());
        payPage.pause().stop().destroy();

        bridge(pay("sn2")).back2Game();
        assertTrue(payPage.get().isFinishing());
        String told = lua();
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // cancels: exactly two, one per page.
        assertEquals(told, 2, told.split("pay_cancel", -1).length - 1);
    }
}
