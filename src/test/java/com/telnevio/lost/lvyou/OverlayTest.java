/*
 * Robolectric tests for two marker overlays on one Baidu map, reached through the SDK's own call
 * chain. Each test passes three int arrays and checks the map's marker list. The asserted
 * positions show the first array read as longitudes and the second as latitudes. The @Before hook
 * runs ahead of each test because the map keeps its markers between tests.
 */
package com.telnevio.lost.lvyou;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.platform.comapi.walknavi.c_2;
import com.baidu.platform.comapi.wnplatform.g.a;
import com.baidu.platform.comapi.wnplatform.g.b;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BaiduMap map = c_2.a().t().a();

    @Before
    public void clear() {
        // Both overlays are single instances on one map, which outlives a test.
        a.b().c();
        b.b().removeAll();
    }

    @Test
    public void guideIconsSkipUnknownKindsAndClear() {
        // Three points give two markers: the first at latitude 39 and the second at longitude 118.
        // So the middle entry, the one with 99 in the third array, is expected to produce none.
        a.b().a(activity, new int[]{116, 117, 118}, new int[]{39, 40, 41}, new int[]{0, 99, 4});
        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        assertEquals(39, markers.get(0).getPosition().latitude, 0);
        assertEquals(118, markers.get(1).getPosition().longitude, 0);

        // A second call with one point leaves exactly one marker, so the earlier two are expected
        // to be replaced, not added to.
        a.b().a(activity, new int[]{116}, new int[]{39}, new int[]{1});
        assertEquals(1, map.getMarkers().size());
        a.b().c();
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void indexMarkersOnePerPoint() {
        // Here both points yield markers in input order, the second at longitude 117 and latitude
        // 40.
        b.b().a(activity, new int[]{116, 117}, new int[]{39, 40}, new int[]{1, 2});
        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        assertEquals(117, markers.get(1).getPosition().longitude, 0);
        assertEquals(40, markers.get(1).getPosition().latitude, 0);
    }
}
