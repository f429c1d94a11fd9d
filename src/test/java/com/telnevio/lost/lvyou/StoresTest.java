/*
 * Robolectric tests for the store screens reached from the home menu: the WeChat page, the stores
 * map and the store details. fromHome builds MainActivity, clicks a menu button and returns the
 * intent that click started; each test then launches that intent itself. The map test waits for
 * four markers, tells them apart by z-index and reads the fragment's private location client by
 * reflection. The details test checks a two-column grid's 8dp spacing and the dial intent.
 */
package com.telnevio.lost.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.telnevio.lost.lvyou.activity.AroundActivity;
import com.telnevio.lost.lvyou.activity.FindActivity;
import com.telnevio.lost.lvyou.activity.MainActivity;
import com.telnevio.lost.lvyou.activity.StoreInfoActivity;
import com.telnevio.lost.lvyou.fragment.AroundFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.xutils.common.util.DensityUtil;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        Api.start();
    }

    private static Intent fromHome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // Robolectric records started intents instead of launching them, so the next started one
        // is what the button asked for.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Installs a WeChat with the signature the SDK checks for, so that openWXApp can open it. */
    private static void installWeChat() throws Exception {
        // Reads the signature string the SDK itself compares against, so the installed package
        // passes that check without the value being written here.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) field.get(null))};
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(weChat);
        // A launcher activity with MAIN and LAUNCHER lets the package manager resolve a launch
        // intent for com.tencent.mm.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void weChatPageCopiesTheAccountAndOpensWeChat() throws Exception {
        installWeChat();
        Intent intent = fromHome(R.id.rb4_home);
        assertEquals(AroundActivity.class.getName(), intent.getComponent().getClassName());
        AroundActivity activity = Robolectric.buildActivity(AroundActivity.class, intent).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the page already puts the account name on the clipboard, before any click.
        assertEquals("示例公众号", clipboard.getText().toString());

        activity.findViewById(R.id.iv_openWx).performClick();
        // Nothing starts from the activity at the click itself. WeChat opens one second later
        // through the application context, hence the later check on the application.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Api.after(1000);
        Intent weChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
    }

    @Test
    public void storesMapShowsMeAndTheStoresAndTheirPopup() throws Exception {
        Intent intent = fromHome(R.id.rb1_home);
        assertEquals(FindActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FindActivity> controller = Robolectric.buildActivity(FindActivity.class, intent).setup();
        FindActivity activity = controller.get();
        // The fragment's root view, the map, takes the fragment's id.
        MapView mapView = activity.findViewById(R.id.fragment_around);
        BaiduMap map = mapView.getMap();
        // The loop below tells the markers apart only by z-index: -1 for the one titled 在这里呀, 1
        // for a store. If several have 1, store ends up as the last of them.
        Api.waitFor(() -> map.getMarkers().size() == 4);

        Marker me = null;
        Marker store = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getZIndex() == -1) {
                me = marker;
            } else if (marker.getZIndex() == 1) {
                store = marker;
            }
        }
        assertEquals("在这里呀", me.getTitle());
        assertEquals(39.9087, me.getPosition().latitude, 1e-9);
        map.performMarkerClick(me);
        // Tapping that marker is expected to centre the map on it.
        assertEquals(me.getPosition(), map.getMapStatus().target);

        map.performMarkerClick(store);
        // Each store added a popup; the last one added is the one that moves to the tapped marker.
        View pop = mapView.getChildAt(mapView.getChildCount() - 1);
        TextView title = pop.findViewById(R.id.title_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals("西单门店", title.getText().toString());
        pop.findViewById(R.id.iv_close_pop).performClick();
        // The title captured earlier still works after the popup reopens, so closing only hides
        // the same view rather than replacing it.
        assertEquals(View.GONE, pop.getVisibility());

        map.performMarkerClick(store);
        title.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), info.getComponent().getClassName());
        // The details intent carries id, phone and logo as strings, and the logo stays the
        // relative path the server sent.
        assertEquals("2", info.getStringExtra("id"));
        assertEquals("010-66020002", info.getStringExtra("tel"));
        assertEquals("/img/logo.png", info.getStringExtra("logo"));

        // Leaving the map stops the fragment's location client.
        Field field = AroundFragment.class.getDeclaredField("mClient");
        field.setAccessible(true);
        LocationClient location = (LocationClient) field.get(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_around));
        // The client runs while the screen is up; the full pause, stop, destroy sequence follows,
        // so whichever step stops it has run before the check.
        assertTrue(location.isStarted());
        controller.pause().stop().destroy();
        assertFalse(location.isStarted());
    }

    @Test
    public void storeInfoShowsTheStoreAndJourneysAndDials() throws Exception {
        // No id extra is passed here, yet the grid is still expected to hold nine items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreInfoActivity.class)
                .putExtra("name", "西单门店").putExtra("tel", "010-66020002")
                .putExtra("address", "北京市西城区西单北大街2号").putExtra("logo", "/img/logo.png");
        StoreInfoActivity activity = Robolectric.buildActivity(StoreInfoActivity.class, intent).setup().get();
        assertEquals("西单门店", ((TextView) activity.findViewById(R.id.tv_name_store)).getText().toString());
        assertEquals("北京市西城区西单北大街2号", ((TextView) activity.findViewById(R.id.tv_address_store)).getText().toString());
        ImageView logo = activity.findViewById(R.id.iv_logo_store);
        // The logo loads asynchronously from its relative path, so the test waits for a drawable.
        Api.waitFor(() -> logo.getDrawable() != null);

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid is measured and laid out by hand at 480x1600 px, since no window draws it, so
        // its children and decorations exist to check.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        int gap = DensityUtil.dip2px(8);
        RecyclerView.LayoutManager cells = grid.getLayoutManager();
        // With two columns, the first cell gets one gap to its right and one below. The second
        // cell, at the right edge, gets none to its right, and the third starts one gap below the
        // first.
        assertEquals(gap, cells.getRightDecorationWidth(grid.getChildAt(0)));
        assertEquals(gap, cells.getBottomDecorationHeight(grid.getChildAt(0)));
        assertEquals(0, cells.getRightDecorationWidth(grid.getChildAt(1)));
        assertEquals(grid.getChildAt(0).getBottom() + gap, grid.getChildAt(2).getTop());

        activity.findViewById(R.id.btn_call_store).performClick();
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in, so no call
        // permission is involved.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-66020002", dial.getDataString());
    }
}
