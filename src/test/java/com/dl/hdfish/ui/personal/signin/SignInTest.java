/*
 * Robolectric tests cover the gold and sign-in screen opened from the Me tab: the gold count, the
 * month calendar and its paging, one sign-in per day, and the rules and shop pages of view_pager.
 * A second test builds SignInActivity directly, saves and parcels its state, and rebuilds it from
 * the restored bundle to check that the pager's tabs still lay out. The third test signs in twice,
 * then makes the token stale with Fixture.loginElsewhere and reopens the screen.
 */
package com.dl.hdfish.ui.personal.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.model.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gold screen, the sign-in calendar, the gold rules, the gold shop tab, and the tabs after a state restore. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Reads the first view with this id as text.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id, 0)).getText().toString();
    }

    /**
     * Builds the calendar header for the month add months from now; Calendar.MONTH counts from 0,
     * hence the + 1, and add -1 in January rolls back to December, which is why the year is read
     * after the add.
     */
    private static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, add);
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月\t";
    }

    @Test
    public void signsInOnceADayAndShowsRulesAndShop() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile()).tap("ll_personal").tap("ll_sign_in");
        String s = app.screen();
        assertTrue(s, s.contains("每日签到") && s.contains("金币规则") && s.contains("金币商城"));
        // A fresh user shows 50 gold; the sign-in below adds 5 for 55, matching the +5 on the
        // rules page.
        assertEquals("50", text(app, "tv_gold_num"));
        assertEquals(month(0), text(app, "tv_current"));
        // The calendar holds one tv_day cell per day of this month; the trailing newline stops a
        // prefix match, so for a 30-day month "tv_day: 30\n" must appear and "tv_day: 31\n" must
        // not.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue(s, s.contains("tv_day: " + days + "\n") && !s.contains("tv_day: " + (days + 1) + "\n"));

        // If the header never changes, the ternary yields an empty string and the assertion fails
        // showing it; one step back from the current month gives month(-1).
        assertEquals(month(-1), app.tap("rl_previous").screen().contains(month(-1)) ? text(app, "tv_current") : "");
        // Two steps forward from last month land on next month; the rl_previous after it returns
        // to the current month before the sign-in.
        assertEquals(month(1), app.tap("rl_next").tap("rl_next").screen().contains(month(1)) ? text(app, "tv_current") : "");
        app.tap("rl_previous");

        s = app.tap("tv_sign_in").screen();
        assertTrue(s, s.contains("签到成功"));
        assertEquals("55", text(app, "tv_gold_num"));
        assertEquals("已签到", text(app, "tv_sign_in"));
        // After going back, the Me page shows the same state in its own view, tv_sigin_in.
        assertEquals("已签到", text(app.back(), "tv_sigin_in"));
        app.tap("ll_sign_in");
        assertEquals("已签到", text(app, "tv_sign_in"));
        // Reopening reloads the state: the button stays disabled and no gold is added again.
        assertFalse(app.view("tv_sign_in", 0).isEnabled());
        assertEquals("55", text(app, "tv_gold_num"));

        // step takes a text command; page view_pager 1 turns the pager to its second tab, the gold
        // rules.
        app.step("page view_pager 1");
        s = app.screen();
        assertTrue(s, s.contains("tv_action: 每日签到\n  tv_number: +5\n  tv_limit: 5"));
        // The third tab is the gold shop, which shows only a notice.
        app.step("page view_pager 2");
        assertEquals("金币商城暂未开放，敬请期待", text(app, "tv_hint"));
    }

    /** The tabs get their pager through a ViewBundle in their arguments; after the state is parcelled and restored they still show. */
    @Test
    public void tabsShowAfterTheSavedStateIsRestored() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        // The activity is built directly and runs as the user the driver signed up.
        ActivityController<SignInActivity> first = Robolectric.buildActivity(SignInActivity.class).setup();
        // Lets the screen's requests finish before its state is saved.
        app.settle();
        Bundle state = new Bundle();
        // The state is saved before teardown, in the order the system uses; the destroyed activity
        // is not used again.
        first.saveInstanceState(state).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back sends every saved value through real
        // parceling, which an in-memory Bundle would skip.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The app's class loader lets the app's own Parcelable types in the bundle be recreated.
        Bundle restored = parcel.readBundle(SignInActivity.class.getClassLoader());
        parcel.recycle();

        // setup(restored) hands the bundle to the new activity as its saved state, so its tabs
        // come back from the restored arguments.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup(restored).get();
        app.settle();
        View root = again.getWindow().getDecorView();
        // a small screen: the pager must take its page's height, not just what is left of the screen
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 480 by 400 gives the views real sizes to compare.
        root.layout(0, 0, 480, 400);
        View pager = again.findViewById(R.id.view_pager);
        View signIn = again.findViewById(R.id.tv_sign_in);
        // The button must have a height and end inside the pager, so the page is not cut off by
        // the pager.
        assertTrue(signIn.getHeight() > 0 && signIn.getBottom() <= pager.getHeight());
        assertEquals("签到", ((TextView) signIn).getText().toString());
    }

    /** A second tap on the sign-in button the same day is refused with the server's message; 4440 asks to log in again. */
    @Test
    public void secondSignInAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("ll_sign_in");
        // Both taps come before screen(), so the dump holds the refusal of the second, and the
        // gold stays 55 rather than 60.
        String s = app.tap("tv_sign_in").tap("tv_sign_in").screen();
        assertTrue(s, s.contains("今天已经签到过了"));
        assertEquals("55", text(app, "tv_gold_num"));

        Fixture.loginElsewhere(mobile);
        // Going back and reopening sends a new request with the stale token, which brings up the
        // remote-login message.
        assertTrue(app.back().tap("ll_sign_in").screen().contains("异地登录"));
    }
}
