/*
 * Base for the Robolectric tests. Before each test it resets x6's static SDK flag and the recorded
 * bridge calls, starts the local server, creates and resumes the x6 activity, and registers handle
 * 7 through SolnevioSdk.init. Helpers drive the UI as a player would and read what Lua was told.
 * The bridge records each message as the handle, a colon and the text, and awaitLua polls for one
 * by prefix. After each test the activity is destroyed unless the test already did so, and the
 * server is stopped.
 */
package sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.brilelor.x6.paojiaottdjh.x6;
import com.solnevio.sdk.utils.ResourceUtil;

import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.GameStart;
import stubs.server.VendorServer;

/** x6 started as the host starts it, with the server stand-in up and Lua's handle 7. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    /**
     * Every expected bridge message starts with this handle, for example 7:login_success,....
     */
    protected static final int HANDLE = 7;
    protected VendorServer server;
    protected ActivityController<x6> controller;
    protected x6 game;

    @Before
    public void startGame() {
        // isSdkInit is static, so a value left by an earlier test would otherwise carry into this
        // one.
        x6.isSdkInit = false;
        Cocos2dxLuaJavaBridge.clearCalls();
        // Started before the activity is built, so requests from start-up find it listening.
        server = VendorServer.start();
        // setup() runs create, start, post-create, resume and visible, leaving the activity in the
        // foreground.
        controller = Robolectric.buildActivity(x6.class).setup();
        game = controller.get();
        SolnevioSdk.init(HANDLE);
    }

    @After
    public void endGame() {
        // Tests that exit the game destroy it themselves, so it is not destroyed a second time.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int id(String name) {
        return ResourceUtil.getId(game, name);
    }

    /** What Lua was told through HANDLE, oldest first. */
    protected static String lua() {
        // Idling first runs posted main-thread work, so recent messages are already recorded.
        idle();
        List<String> calls = Cocos2dxLuaJavaBridge.getCalls();
        return calls.toString();
    }

    /** Waits for Lua to be told something that starts with prefix, and answers it. */
    protected static String awaitLua(final String prefix) throws Exception {
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches anywhere in the joined list text; requiring the handle and the prefix
                // ignores messages for other handles.
                return lua().contains(HANDLE + ":" + prefix);
            }
        });
        // The oldest matching call wins, and the text after its first colon is returned, so
        // 7:pay_success gives pay_success.
        for (String call : Cocos2dxLuaJavaBridge.getCalls()) {
            if (call.startsWith(HANDLE + ":" + prefix)) {
                return call.substring(call.indexOf(':') + 1);
            }
        }
        // Reached only if the match found in the joined text was not at the start of any single
        // call.
        throw new AssertionError(prefix);
    }

    /** Lua calls login(); the player types into the login dialog and taps log in. */
    protected Dialog typeLogin(String userName, String password) {
        // The dialog is returned even after the click, so tests can check whether it stayed open.
        SolnevioSdk.login();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(id("pj_login_username_textview"))).setText(userName);
        ((TextView) dialog.findViewById(id("pj_login_password_editText"))).setText(password);
        dialog.findViewById(id("pj_login_do_button")).performClick();
        return dialog;
    }

    protected String login(String userName, String password) throws Exception {
        typeLogin(userName, password);
        // Only a success message ends the wait; after a failed login awaitLua keeps waiting.
        return awaitLua("login_success");
    }
}
