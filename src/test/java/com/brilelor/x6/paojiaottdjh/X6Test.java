/*
 * Robolectric tests of the x6 activity's own lifecycle, on top of GameTestCase's setup. They
 * follow start-up from pausing and the splash dialog, through the first window focus, to a delayed
 * start report. They also follow exit from destroy to the service start and SDK teardown, and an
 * alarm broadcast passed on to the engine's receiver. Time is moved by idling the main looper for
 * exact durations, so delays can be checked to the millisecond.
 */
package com.brilelor.x6.paojiaottdjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.PJError;
import com.solnevio.sdk.dialog.SplashDialog;
import com.solnevio.sdk.service.OpenUDID_service;
import com.solnevio.sdk.widget.PJFloatView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.AlarmReceiver;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sdk.GameTestCase;
import sdk.SolnevioSdk;
import stubs.host.GameStart;

public class X6Test extends GameTestCase {

    @Test
    public void startPausesShowsTheSplashReportsTheStartAndResumesOnFirstFocus() throws Exception {
        // setup() has already run up to resume, yet the game stays paused while the splash shows.
        assertTrue(game.isPaused());
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashDialog && splash.isShowing());
        // A second init with the same handle, after the one in startGame, still returns 1.
        assertEquals(1, SolnevioSdk.init(HANDLE));

        // Focus goes on, off, then on again, but the resume count stays at 1, so only the first
        // gain resumes the game.
        controller.windowFocusChanged(true);
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertFalse(game.isPaused());
        assertEquals(1, game.getResumeCount());

        // The start report waits on a main-looper delay. After 999 ms nothing has reached the
        // server; one more millisecond releases it, and GameStart.await then polls because the
        // request may land later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(server.received().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.received().isEmpty();
            }
        });
        String stat = server.received().get(0);
        // The first line the server received is the start path, and it carries gameId=50.
        assertTrue(stat, stat.startsWith("/api/stat/start.do ") && stat.contains("gameId=50"));
        assertTrue(splash.isShowing());
        // The splash is still up after the report and closes within two more seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isShowing());
    }

    @Test
    public void exitStartsTheDeviceIdServiceAndClearsTheSdk() throws Exception {
        login("player1", "pass1234");
        // floatView is a private static field of PJApi, so it is read reflectively. A login leaves
        // it showing.
        PJFloatView floatView = ReflectionHelpers.getStaticField(PJApi.class, "floatView");
        assertTrue(floatView.isShowing());

        // Driving the activity to destroyed is the exit. It must hide the float view, start
        // OpenUDID_service and clear PJApi, so that newInstance then throws with code 258.
        controller.pause().stop().destroy();

        assertFalse(floatView.isShowing());
        Intent service = shadowOf(game).getNextStartedService();
        assertEquals(OpenUDID_service.class.getName(), service.getComponent().getClassName());
        try {
            PJApi.newInstance();
            fail();
        } catch (PJError e) {
            assertEquals(258, e.getMErrorCode());
        }
    }

    @Test
    public void alarmBroadcastReachesTheEngine() {
        // The intent targets AlarmReceiver2, and AlarmReceiver's last intent must carry the same
        // extra, for example alarm 3.
        game.sendBroadcast(new Intent(game, AlarmReceiver2.class).putExtra("alarm", 3));
        idle();
        assertNotNull(AlarmReceiver.getLastIntent());
        assertEquals(3, AlarmReceiver.getLastIntent().getIntExtra("alarm", 0));
    }
}
