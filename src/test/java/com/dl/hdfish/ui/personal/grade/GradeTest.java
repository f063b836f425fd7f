/*
 * Robolectric tests open the grade screen from the Me tab of a freshly signed-up user. They check
 * what the screen shows, where its tips lead, the rules screen behind the title button, and the
 * stale-token dialog. One test publishes a post through Fixture before opening the screen, so the
 * experience it reads is known to be 20. Results are read from views by id and from the screen()
 * dump, which writes each view as indented id: text lines under its row.
 */
package com.dl.hdfish.ui.personal.grade;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.personal.grade.state.ExperienceStateActivity;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grade screen, experience and level rules, more tips. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    /**
     * Reads the n-th view with this id as text, because list rows repeat the same ids.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void gradeShowsLevelBarAndTipsThatOpenTheEditors() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        // Publishes one post (status 1) in module 1 with the token the app stored at sign-up,
        // before the grade screen loads.
        Fixture.post(UserInfoUtils.getToken(app.activity()), "1", "第一帖", "1");

        app.tap("ll_personal").tap("ll_grade");
        assertEquals("钓鱼新手", text(app, "tv_experience_name", 0));
        // Current and total experience are separate views, joined here only so one assertion
        // compares both.
        assertEquals("20 / 30", text(app, "tv_current_experience", 0) + " / " + text(app, "tv_current_total_experience", 0));
        assertEquals("20", text(app, "tv_total", 0));
        // The bar fills on the main looper, so two seconds of fake time are idled before the
        // progress is read; 20 of 30 as a whole percent is 66, rounded down from 66.7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the bar fills step by step to two thirds (20 of 30), the last step included
        assertEquals(66, ((ProgressBar) app.view("ex_progress", 0)).getProgress());

        String s = app.screen();
        // The first tip row still offers 去完成, while the sign-in row runs straight into the next
        // row's tv_action, so it has no go button.
        assertTrue(s, s.contains("tv_action: 发布一条钓获\n  tv_number: +10经验\n  tv_go: 去完成")
                && s.contains("tv_action: 每日签到\n  tv_number: +3经验\n  tv_action"));
        // The first tip's button opens the catch editor.
        app.tap("tv_go", 0);
        assertEquals(FishBarActivity.class, app.activity().getClass());
        // Leaving the editor asks for confirmation with tv_sure; then the second tip's button
        // opens the normal post editor for module 2.
        app.back().tap("tv_sure").tap("tv_go", 1);
        assertEquals(NormalBarActivity.class, app.activity().getClass());
        assertEquals("2", app.activity().getIntent().getStringExtra("md_id"));
    }

    @Test
    public void rulesAndMoreTips() throws Exception {
        // tv_title_right on the grade screen opens the experience rules.
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile()).tap("ll_personal").tap("ll_grade").tap("tv_title_right");
        assertEquals(ExperienceStateActivity.class, app.activity().getClass());
        String s = app.screen();
        assertTrue(s, s.contains("tv_action: 发布帖子\n  tv_number: +10\n  tv_limit: 30"));
        // The level rows reuse the tip row's ids: the level number in tv_action, the title in
        // tv_number and the experience needed in tv_limit, from level 1 at 0 to level 6 at 2000.
        assertTrue(s, s.contains("tv_action: 1\n  tv_number: 钓鱼新手\n  tv_limit: 0")
                && s.contains("tv_action: 6\n  tv_number: 钓鱼宗师\n  tv_limit: 2000"));

        // Back on the grade screen, tv_more_miji opens the more-tips page.
        s = app.back().tap("tv_more_miji").screen();
        assertEquals(MoreMijiActivity.class, app.activity().getClass());
        assertTrue(s, s.contains("title_name: 更多秘籍"));
    }

    @Test
    public void staleTokenAsksToLogInAgain() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal");
        // The second login replaces the token the app holds, so the grade request gets the
        // remote-login message.
        Fixture.loginElsewhere(mobile);
        assertTrue(app.tap("ll_grade").screen().contains("异地登录"));
    }
}
