/*
 * Tests of tapping the PJFloatView after a login, which must hide the icon and open
 * UserCenterDialog, and then of that dialog's contents. One test checks the profile fields,
 * sign-in streak, hotspot list and avatar, signs in, and proves a second tap changes nothing on
 * screen. The other flips the auto-login switch and checks that a reopened dialog reads the new
 * state back. Network answers arrive asynchronously, so the assertions wait through
 * GameStart.await before reading views.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnevio.sdk.PJApi;
import com.solnevio.sdk.R;
import com.solnevio.sdk.dialog.UserCenterDialog;
import com.solnevio.sdk.widget.PJFloatView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.GameStart;

public class FloatViewTest extends GameTestCase {

    /** The player taps the float view; the user-centre dialog opens in its place. */
    private Dialog tapFloatView() {
        // Read reflectively from PJApi's private static field.
        PJFloatView floatView = ReflectionHelpers.getStaticField(PJApi.class, "floatView");
        assertTrue(floatView.isShowing());
        // The click runs PJFloatView.onClick, which dismisses the popup before it shows the
        // dialog.
        floatView.getContentView().findViewById(id("pj_float_view_icon_imageView")).performClick();
        assertFalse(floatView.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserCenterDialog && dialog.isShowing());
        return dialog;
    }

    /**
     * Polls until the view's text equals the expected text exactly, reading it fresh on each poll.
     */
    private static void awaitText(final TextView view, final String text) throws Exception {
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void dialogShowsTheProfileAndStreakAndSignsInOncePerDay() throws Exception {
        login("player1", "pass1234");
        final Dialog dialog = tapFloatView();

        awaitText((TextView) dialog.findViewById(R.id.pj_user_name_tv), "小明");
        // Silver, points and VIP visibility are read without waiting, so they must be filled no
        // later than the name.
        assertEquals("40", ((TextView) dialog.findViewById(R.id.pj_sliver_tv)).getText().toString());
        assertEquals("120", ((TextView) dialog.findViewById(R.id.pj_points_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pj_vip_layout).getVisibility());
        TextView streak = (TextView) dialog.findViewById(R.id.pj_sign_in_tips_tv);
        awaitText(streak, "连续签到3天");
        final ListView hotspots = (ListView) dialog.findViewById(id("pj_msg_listview"));
        // Waits until both the hotspot adapter and the avatar drawable are set.
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hotspots.getAdapter() != null && ((ImageView) dialog.findViewById(R.id.pj_avatar_icon_iv)).getDrawable() != null;
            }
        });
        assertEquals(2, hotspots.getAdapter().getCount());
        ImageView signIn = (ImageView) dialog.findViewById(R.id.pj_sign_in_iv);
        // The sign-in icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.pj_icon_sign_in, shadowOf(signIn.getDrawable()).getCreatedFromResId());

        signIn.performClick();

        // After signing in, the streak shows 1 and points rise by 10, from 120 to 130.
        awaitText(streak, "连续签到1天");
        awaitText((TextView) dialog.findViewById(R.id.pj_points_tv), "130");
        assertEquals(R.drawable.pj_icon_signed, shadowOf(signIn.getDrawable()).getCreatedFromResId());
        // The view is made unclickable, but performClick still runs its listener, so a request can
        // still go out.
        assertFalse(signIn.isClickable());
        signIn.performClick();
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Splitting on the path and subtracting one counts its occurrences: three requests
                // give four pieces.
                return server.received().toString().split("/api/service/signDays.do").length - 1 == 3;
            }
        });
        // The sleep and idle let any late answer post its update before the unchanged streak and
        // points are checked.
        Thread.sleep(100);
        idle();
        assertEquals("连续签到1天", streak.getText().toString());
        assertEquals("130", ((TextView) dialog.findViewById(R.id.pj_points_tv)).getText().toString());
    }

    @Test
    public void autoLoginSwitchShowsAndKeepsTheServersState() throws Exception {
        login("player1", "pass1234");
        Dialog dialog = tapFloatView();
        final ToggleButton toggle = (ToggleButton) dialog.findViewById(R.id.pj_toggle_login);
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The switch must come up checked, showing the state read from the server.
                return toggle.isChecked();
            }
        });

        // Unchecking sends the new state; the wait ends once a request with status=false has
        // arrived.
        toggle.performClick();
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received().toString().contains("status=false");
            }
        });
        // tapFloatView asserts the float view is showing, so closing the dialog must bring the
        // icon back.
        dialog.dismiss();
        idle();

        ToggleButton reopened = (ToggleButton) tapFloatView().findViewById(R.id.pj_toggle_login);
        GameStart.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three pieces mean getLoginStatus was requested twice, once per opening of the
                // dialog. The sleep and idle then let the second answer reach the switch.
                return server.received().toString().split("getLoginStatus").length == 3;
            }
        });
        Thread.sleep(300);
        idle();
        assertFalse(reopened.isChecked());
    }
}
