/*
 * Sets up UserActivity, XieYiActivity and YinSiActivity one at a time and checks the text each one
 * shows. For UserActivity it also checks the bottom navigation: the dashboard item is checked, and
 * tapping home closes the screen.
 */
package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertTrue;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void userScreenShowsAboutWithDashboardCheckedAndHomeGoesBack() {
        UserActivity activity = Robolectric.setupActivity(UserActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.textView1)).getText().toString().startsWith("About："));
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The dashboard item, not home, must be the checked one on this screen.
        assertTrue(nav.getMenu().findItem(R.id.navigation_dashboard).isChecked());

        activity.findViewById(R.id.navigation_home).performClick();
        // Tapping home finishes UserActivity instead of starting another screen, which isFinishing
        // shows.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void usageNoticeShowsScrollable() {
        TextView text = Robolectric.setupActivity(XieYiActivity.class).findViewById(R.id.textView4);
        assertTrue(text.getText().toString().startsWith("用户使用须知"));
        // The notice is long, so it must scroll inside its TextView through a
        // ScrollingMovementMethod.
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void privacyPolicyShows() {
        TextView text = Robolectric.setupActivity(YinSiActivity.class).findViewById(R.id.textView3);
        // Matches a fragment of the policy text, not its start.
        assertTrue(text.getText().toString().contains("本APP仅需要网络权限：android.permission.INTERNET"));
    }
}
