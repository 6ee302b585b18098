package com.jalsaren.qiye.sear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** SearchActivity against the stand-in sites of stubs/, its fixed addresses pointed at this machine. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Each listed hash is this 38-digit prefix plus two hex digits, 40 digits in all, such as HASH
     * + "0A".
     */
    private static final String HASH = "A1B2C3D4E5F60718293A4B5C6D7E8F90010203";

    /**
     * Kept so a test can change one setting and commit again, as the unreadable-settings test does
     * with menu.
     */
    private SharedPreferences.Editor settings;

    @Before
    public void pointSettingsAtStandIn() throws Exception {
        StubServer.start();
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("iphttp", "127.0.0.1")
                .putString("cdnip", "127.0.0.1")
                .putString("s1url", "https://127.0.0.1/")
                .putString("menu", "[\"打开\",\"复制链接\",\"高速下载\",\"取消\"]")
                .putString("jsxzname1", "高速下载")
                .putString("jsxzbm1", "com.example.fastdl")
                .putString("jsxzbmm1", "com.example.fastdl.MagnetActivity")
                .putString("jsxzdurl1", "https://download.example/fastdl");
        // commit writes synchronously, so the values are stored before the test builds the
        // activity.
        settings.commit();
    }

    @Test
    public void searchListsEverySourceOnceWithItsInfo() throws Exception {
        SearchActivity activity = searchUntil(19, null);
        // After 19 rows arrive, a second's wait and another looper run would let late or duplicate
        // answers show up before the counts are checked.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> info = new HashMap<>();
        // Keyed by hash, so a hash listed twice would leave info smaller than listems; 19 for both
        // means none was.
        for (Map<String, Object> row : activity.listems) {
            info.put((String) row.get("hash"), (String) row.get("info"));
        }
        assertEquals(19, activity.listems.size());
        assertEquals(19, info.size());
        assertEquals(19, ((ListView) activity.findViewById(R.id.downinfolist)).getAdapter().getCount());
        assertFalse(info.containsKey(HASH + "13"));
        // Each source formats its row its own way: the label after 来自, 数据来自 or 来源 names the
        // source, and size and heat appear only where the page supplies them.
        assertEquals("星际穿越 Interstellar 1080p\n 大小:未知  来自：ciphttp-S", info.get(HASH + "01"));
        assertEquals("星际迷航 奇异新世界 S01\n 大小:未知  来自：zm1dkip", info.get(HASH + "06"));
        assertEquals("星际旅行 原初系列\n 大小:未知  来自：zm1", info.get(HASH + "07"));
        assertEquals("星际宝贝 Lilo and Stitch\n 大小:未知  来自：mz2", info.get(HASH + "08"));
        assertEquals("星际争霸 原声音乐\n 大小:未知  来自：bjssD", info.get(HASH + "09"));
        assertEquals("星际牛仔 Cowboy Bebop 全集\n大小8.4 GB  数据来自:xccl94", info.get(HASH + "0A"));
        assertEquals("星际之门 SG-1 S01\n大小9.7 GB  数据来自:sokk", info.get(HASH + "0B"));
        assertEquals("星际传奇 导演剪辑版\n大小：2.9 GB  热度：120   来源:691047", info.get(HASH + "14"));
        assertEquals("星际特工 千星之城\n大小:NULL 来源:xz900", info.get(HASH + "0F"));
        assertEquals("星际探险家 纪录片\n大小:700 MB 来源:btsow", info.get(HASH + "10"));
        assertFalse(activity.PDloading.isShowing());
    }

    @Test
    public void unreadableSettingsGiveLocalDefaultsWithAddressesKept() throws Exception {
        // A menu value that is not a JSON list makes the activity fall back to local defaults.
        settings.putString("menu", "{not a list").commit();
        // Waits for hash 01, the ciphttp-S row, showing the stored address still applies while the
        // other settings fall back.
        SearchActivity activity = searchUntil(1, HASH + "01");

        assertEquals("读不到配置，使用本地配置，请截图发给客服", ShadowToast.getTextOfLatestToast());
        // The default menu has a different order from the stored one, which is why choose indexes
        // through activity.menu.
        assertArrayEquals(new String[]{"打开链接.", "高速下载", "复制链接", "取消"}, activity.menu);
        assertEquals("https://download.example/?from=1", activity.jsxzdurl1);
        assertTrue(activity.hashList.contains(HASH + "01"));
    }

    @Test
    public void resultActionsCopyOpenAndOfferTheDownloadApp() throws Exception {
        SearchActivity activity = searchUntil(1, null);
        String link = "magnet:?xt=urn:btih:" + activity.listems.get(0).get("hash");

        // Copy puts the magnet link built from row 0's hash on the clipboard.
        choose(activity, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        choose(activity, "打开");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());

        // With checkActivities(true), Robolectric throws for intents that no known activity
        // handles, so the same Open tap now gives the no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(activity, "打开");
        assertEquals("手机内没有打开磁力链接的软件", ShadowToast.getTextOfLatestToast());

        choose(activity, "高速下载");
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        // The download app's activity can't be resolved, so the activity shows a dialog and starts
        // nothing yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The positive button opens jsxzdurl1 in a browser with from=7 appended.
        assertEquals("https://download.example/fastdl?from=7", browser.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(activity, "高速下载");
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the same dialog instead finishes SearchActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomNavigationOpensAboutAndGoesHome() {
        // Set up without waiting for results, since only the navigation is checked.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("q", "星际")).setup().get();
        activity.findViewById(R.id.navigation_dashboard).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.navigation_home).performClick();
        // Home finishes SearchActivity instead of starting a new screen.
        assertTrue(activity.isFinishing());
    }

    /** Starts a search as MainActivity does and waits for the rows (or for one hash) to be listed. */
    private static SearchActivity searchUntil(int rows, String hash) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("q", "星际")).setup().get();
        // Polls at most 300 times at 100 ms, about 30 s. It stops once rows are listed and, if
        // hash is given, once that hash is in hashList (&& binds before ||). On timeout it returns
        // anyway, and the caller's assertions fail.
        for (int i = 0; i < 300 && (activity.listems.size() < rows || hash != null && !activity.hashList.contains(hash)); i++) {
            Thread.sleep(100);
            // Runs tasks posted to the main thread, so results reach listems between sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Taps the first result, then the given item of its menu dialog. */
    private static void choose(SearchActivity activity, String item) {
        ListView list = activity.findViewById(R.id.downinfolist);
        // Taps row 0, which opens the menu dialog read back on the next line.
        list.performItemClick(null, 0, 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The index follows whichever menu, stored or default, the activity loaded; it is -1 if
        // the item is absent.
        int which = Arrays.asList(activity.menu).indexOf(item);
        items.performItemClick(null, which, which);
        // Runs the work the chosen action posted, so its toast, intent or dialog is visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
