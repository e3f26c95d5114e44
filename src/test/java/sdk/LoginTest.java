/*
 * Tests of the login dialog, typed into as a player would. A valid account without a bound mobile
 * number reports success to Lua, closes the dialog, shows a notice and the message popup, and the
 * notice's button opens the bind page. A wrong password reports a failure and a toast but keeps
 * the dialog open. An empty password is stopped in the dialog before any request is sent.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.widget.PJMessageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestCase {

    @Test
    public void loginWithoutMobileToldToLuaThenBindNoticeAndFloatView() throws Exception {
        Dialog loginDialog = typeLogin("player2", "secret22");
        String told = awaitLua("login_success");

        // The success message is login_success, then uid, user name and the token the server
        // issued, separated by commas.
        assertEquals("login_success,10002,player2," + server.tokenOf("player2"), told);
        assertFalse(loginDialog.isShowing());
        assertTrue(PJApi.newInstance().isLogged());
        // The latest dialog is now the notice, not the login dialog. Its text starts with x6 and
        // contains the account's nickname.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        String message = ((android.widget.TextView) notice.findViewById(id("pj_simple_dialog_message_textView")))
                .getText().toString();
        assertTrue(message, message.startsWith("x6") && message.contains("小红"));
        // The popup is found through the application's shadow and must be a PJMessageView.
        PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PJMessageView && popup.isShowing());

        notice.findViewById(id("pj_simple_dialog_positive_button")).performClick();
        assertFalse(notice.isShowing());
        // Confirming the notice starts WebActivity with the bind page address in the
        // pj_sdk_web_url.URL extra.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://uc.vendor.example/wap/user/preBindMobile.do", intent.getStringExtra("pj_sdk_web_url.URL"));
    }

    @Test
    public void wrongPasswordIsRefusedWithToast() throws Exception {
        Dialog loginDialog = typeLogin("player1", "nope");

        // The server's failure text goes both to Lua and to a toast.
        assertEquals("login_fail,密码错误", awaitLua("login_fail"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(loginDialog.isShowing());
        assertFalse(PJApi.newInstance().isLogged());
    }

    @Test
    public void emptyFieldIsRefusedInTheDialogAndNothingIsSent() throws Exception {
        Dialog loginDialog = typeLogin("player1", "");
        // Idling runs the click's posted work before the field's error is read.
        idle();

        EditText password = (EditText) loginDialog.findViewById(id("pj_login_password_editText"));
        assertEquals("此项不能为空", String.valueOf(password.getError()));
        assertTrue(loginDialog.isShowing());
        // The sleep and idle give a request, had one been started, time to reach the server; no
        // login.do line may appear.
        Thread.sleep(200);
        idle();
        for (String line : server.received()) {
            assertFalse(line, line.startsWith("/api/user/login.do"));
        }
    }
}
