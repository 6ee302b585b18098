/*
 * Drives MainActivity under Robolectric through its empty-keyword, keyword and two link taps. It
 * checks each outcome against the queue of started intents that the activity's shadow keeps, and
 * against the latest toast.
 */
package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void keywordStartsSearchAndLinksOpenNoticeAndPolicy() {
        // Confirms the running application is MyApplication before the activity is set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.search).performClick();
        // With an empty keyword no intent is queued; only the toast appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.keyword)).setText(" 星际 ");
        activity.findViewById(R.id.search).performClick();
        // The padded keyword " 星际 " must arrive in the intent trimmed, as "星际".
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("星际", search.getStringExtra("q"));

        activity.findViewById(R.id.xieyi).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent from the click just made.
        assertEquals(XieYiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.yinsi).performClick();
        assertEquals(YinSiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
