/*
 * Robolectric tests for MainActivity's home tab against the local travel API. Most tests launch
 * the activity, wait until the travel list has rows, then drive clicks, key presses, drags and
 * editor actions. Api.waitFor pumps the main looper until server replies land, and Api.after moves
 * the looper clock past posted delays. shown() takes the first fragment that is not hidden, which
 * relies on the tab adapter hiding every other one.
 */
package com.telnevio.lost.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnevio.lost.lvyou.activity.MainActivity;
import com.telnevio.lost.lvyou.activity.SearchActivity;
import com.telnevio.lost.lvyou.activity.TravelInfoActivity;
import com.telnevio.lost.lvyou.fragment.FailedFragment;
import com.telnevio.lost.lvyou.fragment.HomeFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Calling the empty start() forces Api's static block to run, so lvyou.url is set before
        // HttpUtil loads. HttpUtil.URL is static final and is read only once.
        Api.start();
    }

    private static MainActivity start(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView_travel);
        // The list starts empty; as soon as it has any row, the first page's reply has arrived.
        Api.waitFor(() -> list.getCount() > 0);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // With FragmentTabAdapter showing only the selected index and hiding the rest, the
            // first unhidden fragment is the current tab.
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndBackAsksBeforeLeaving() throws Exception {
        MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.rb2).performClick();
        // Fragment commits are asynchronous; after(0) runs the posted transaction without moving
        // the clock.
        Api.after(0);
        assertTrue(shown(activity) instanceof FailedFragment);

        // Back must only open a confirm dialog, so the activity is checked to be still running
        // until the positive button is pressed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted, so isFinishing reflects the button's handler.
        Api.after(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabExtraOpensSecondTab() throws Exception {
        Intent intent = new Intent().putExtra("tab", 1);
        // No wait for list rows here, because the assertion only needs the fragment state set
        // during setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof FailedFragment);
    }

    private static void drag(View layout, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // A down, one move and an up at x=10 form a single straight drag of toY minus fromY
        // pixels: 300 to 100 pulls up by 200, and 100 to 300 pulls down by 200.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Pulls up at the bottom of the list, and lets the load-more's delay pass.
     */
    private static void loadMore(View scroll, View refresh) {
        // A very large offset makes the pull-up start at the bottom of the content, whatever its
        // height.
        scroll.scrollTo(0, 100000);
        drag(refresh, 300, 100);
        Api.after(1500);
    }

    @Test
    public void travelListLoadsMorePagesUntilEmptyAndRefreshes() throws Exception {
        MainActivity activity = start(new Intent());
        ListView list = activity.findViewById(R.id.listView_travel);
        View refresh = activity.findViewById(R.id.refresh_home_fragment);
        View scroll = ((android.view.ViewGroup) refresh).getChildAt(0);
        // The server's first page holds five travels.
        assertEquals(5, list.getCount());

        // A load-more that fails hides its footer, and the next one asks for the same page.
        View footer = activity.findViewById(R.id.ll_refresh_home);
        // While the server is down the request cannot connect. up() sits in finally so the port
        // serves again even if the wait times out, and later steps and tests still reach it.
        Api.down();
        try {
            loadMore(scroll, refresh);
            Api.waitFor(() -> footer.getVisibility() == View.GONE);
        } finally {
            Api.up();
        }

        // This request asks for the page the failed one wanted. The list grows from 5 to 8, so
        // that page holds three more travels.
        loadMore(scroll, refresh);
        Api.waitFor(() -> list.getCount() == 8);

        loadMore(scroll, refresh);
        TextView noMore = activity.findViewById(R.id.tv_noMore);
        // Each poll also moves the looper clock 500 ms, so anything the reply posts with a delay
        // gets to run.
        Api.waitFor(() -> {
            Api.after(500);
            return noMore.getVisibility() == View.VISIBLE;
        });
        // A page with no travels adds no rows, so the count stays at 8.
        assertEquals(8, list.getCount());

        // Back at the top, a pull down refreshes: the list drops back to the first page's 5 rows
        // and the no-more text is hidden again.
        scroll.scrollTo(0, 0);
        drag(refresh, 100, 300);
        Api.waitFor(() -> list.getCount() == 5);
        assertEquals(View.GONE, noMore.getVisibility());
    }

    @Test
    public void bannerShowsTheServersImages() throws Exception {
        MainActivity activity = start(new Intent());
        Banner banner = activity.findViewById(R.id.banner);
        // Images arrive asynchronously, hence a second wait for the first child's drawable after
        // the three children exist.
        Api.waitFor(() -> banner.getChildCount() == 3);
        android.widget.ImageView first = (android.widget.ImageView) banner.getChildAt(0);
        Api.waitFor(() -> first.getDrawable() != null);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
    }

    @Test
    public void searchOpensResultsForAKeywordOnly() throws Exception {
        MainActivity activity = start(new Intent());
        EditText search = activity.findViewById(R.id.et_search_home);
        shadowOf(activity).setCurrentFocus(search);
        // A keyword of whitespace only counts as none, so no activity may start.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());

        search.setText("北京");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The results screen is built from the captured intent, so the keyword the home screen put
        // in it drives the search; 北京 matches two travels.
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView list = results.findViewById(R.id.listView_search);
        Api.waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, results.findViewById(R.id.tv_failed_search).getVisibility());

        // Reuses the same intent with the keyword extra replaced; a keyword that matches nothing
        // must show the failure text.
        intent.putExtra("keyword", "火星");
        SearchActivity none = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View failed = none.findViewById(R.id.tv_failed_search);
        Api.waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void travelItemOpensItsPageAndShares() throws Exception {
        MainActivity activity = start(new Intent());
        ListView list = activity.findViewById(R.id.listView_travel);
        // Clicks the row at position 1, and the page expected below is /travel/2.html.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TravelInfoActivity info = Robolectric.buildActivity(TravelInfoActivity.class, intent).setup().get();

        WebView webView = info.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(System.getProperty("lvyou.url") + "/travel/2.html", url);
        // Robolectric's WebView loads nothing, so the page is fetched directly over HTTP to check
        // its content.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("长城徒步"));
        // onPageFinished is called by hand for the same reason; the activity's client hides the
        // loading view in it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, info.findViewById(R.id.ll_loading_travel).getVisibility());

        // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent. Its text is
        // the title, a space, then the page URL with ?share=1 appended.
        info.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("游行程", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("长城徒步 " + url + "?share=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
