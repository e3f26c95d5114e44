/*
 * Logout tests. Logging out while nobody is logged in fails with a message to Lua. After a real
 * logout, the stored token falls back to unknown, PJApi reports no login, a float-view tap only
 * hides the icon, and pay is refused. The second test keeps the token from before the logout and
 * sends a LogoutApi request with it again, expecting the server to refuse it with code 1003 and
 * its message.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnevio.sdk.CallbackListener;
import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.api.LogoutApi;
import com.solnevio.sdk.dialog.UserCenterDialog;
import com.solnevio.sdk.listener.PJLogoutAsyncHttpResponseHandler;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.widget.PJFloatView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.GameStart;

public class LogoutTest extends GameTestCase {

    @Test
    public void logoutEndsTheLoginAndPayIsRefusedAfter() throws Exception {
        SolnevioSdk.logout();
        assertEquals("logout_fail,未登录", awaitLua("logout_fail"));
        login("player1", "pass1234");

        SolnevioSdk.logout();

        awaitLua("logout_success");
        // getCurrentToken gives unknown only when no current login is stored, so this shows the
        // logout cleared it.
        assertEquals("unknown", Info.getCurrentToken(game));
        assertFalse(PJApi.newInstance().isLogged());
        PJFloatView floatView = ReflectionHelpers.getStaticField(PJApi.class, "floatView");
        floatView.getContentView().findViewById(id("pj_float_view_icon_imageView")).performClick();
        // With nobody logged in, the tap still dismisses the icon but opens no user-centre dialog.
        assertFalse(floatView.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserCenterDialog);
        SolnevioSdk.pay("sn1", "金币", "s1", "role", 6, 1);
        // After logout, pay is refused before any page opens, with the same message as the first
        // logout failure.
        assertEquals("pay_open_error,未登录", awaitLua("pay_open_error"));
    }

    @Test
    public void anEndedTokenIsRefusedByTheServer() throws Exception {
        login("player1", "pass1234");
        // The token is read before logout, because afterwards Info only answers unknown.
        String token = Info.getCurrentToken(game);
        SolnevioSdk.logout();
        awaitLua("logout_success");
        final PJError[] refused = new PJError[1];

        // Calling LogoutApi directly sends the request even with no login in the SDK, which
        // SolnevioSdk.logout refuses, as the first test shows. Only onLogoutError is overridden,
        // and it stores the refusal.
        new LogoutApi().pjPost(game, token, new PJLogoutAsyncHttpResponseHandler(game, new CallbackListener() {
            @Override
            public void onLogoutError(PJError mError) {
                refused[0] = mError;
            }
        }));

        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refused[0] != null;
            }
        });
        assertEquals(1003, refused[0].getMErrorCode());
        assertEquals("登录已失效", refused[0].getMErrorMessage());
    }
}
