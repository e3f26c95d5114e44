/*
 * The game's start under Robolectric, which stands in for the Android host: it brings the vendor
 * server stand-in up, then does the host's part only (create, resume and focus x6, let time pass)
 * and prints what it saw. Run it with the README's start command; tests reuse its await().
 */
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.brilelor.x6.paojiaottdjh.x6;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sdk.SolnevioSdk;
import stubs.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /** Runs the main looper until the condition holds, letting background requests finish. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Robolectric's main looper runs nothing by itself, so queued tasks and posted replies
            // run only here; the sleep gives background request threads real time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        final VendorServer server = VendorServer.start();
        try {
            ActivityController<x6> controller = Robolectric.buildActivity(x6.class).setup();
            x6 game = controller.get();
            System.out.println("start: x6 created, game paused: " + game.isPaused());
            Dialog splash = ShadowDialog.getLatestDialog();
            System.out.println("start: screen shown: " + splash.getClass().getSimpleName()
                    + ", showing: " + splash.isShowing());
            controller.windowFocusChanged(true);
            System.out.println("start: focus, game paused: " + game.isPaused()
                    + ", resumes: " + game.getResumeCount());
            System.out.println("start: Lua calls SolnevioSdk.init(1) -> " + SolnevioSdk.init(1));
            // idleFor moves Robolectric's simulated clock and runs what falls due, so delayed
            // posts fire without a real second passing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !server.received().isEmpty();
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("start: after 3 s, splash showing: " + splash.isShowing());
            for (String line : server.received()) {
                System.out.println("start: server received: " + line);
            }
            System.out.println("start: Lua was told: " + Cocos2dxLuaJavaBridge.getCalls());
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
