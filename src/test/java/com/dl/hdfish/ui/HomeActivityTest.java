package com.dl.hdfish.ui;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.ui.bar.BarFragment;
import com.dl.hdfish.ui.homepage.HomePageFragment;
import com.dl.hdfish.ui.personal.PersonalFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher with FishApplication, and each bottom tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Class<?> shown(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void startsFromLauncherAndSwitchesTabs() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof FishApplication);
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertEquals(HomePageFragment.class, shown(app));
        assertEquals(BarFragment.class, shown(app.tap("ll_bar")));
        assertEquals(PersonalFragment.class, shown(app.tap("ll_personal")));
        assertEquals(HomePageFragment.class, shown(app.tap("ll_homepage")));
    }
}
