/*
 * Tests the position picker with location and geocoding supplied through Robolectric shadows
 * instead of real services. The first test grants fine location, enables GPS with a last known
 * fix, and loads two addresses into the Geocoder held by LocationUtil's singleton. It then waits
 * for three list items, the no-position entry passed in followed by the two geocoded places, and
 * taps one to check the returned result. The second test starts without any extra and checks that
 * the no-position entry still comes first.
 */
package com.fenrimex.question;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.fenrimex.Backend;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.util.LocationUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import static com.fenrimex.Screens.find;
import static com.fenrimex.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPositionTest {

    private static Address place(String name, String line, double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    // J21: "不显示位置" first, then the places the geocoder finds at the device's location (both given through
    // Robolectric's shadows); a tap returns that place as POIINFO.
    @Test
    public void placesNearTheDeviceAndPickReturnsPoiInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, an enabled GPS provider and a last known fix are all set so the screen can
        // read a location without a device.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.3189);
        here.setLongitude(120.6720);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The Geocoder is taken from LocationUtil's private field geoCoder by reflection, so
        // renaming that field breaks this test at run time.
        Geocoder geocoder = ReflectionHelpers.getField(LocationUtil.getInstance(), "geoCoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(
                place("苏州中心", "苏州工业园区苏州大道东", 31.3192, 120.6713),
                place("金鸡湖景区", "苏州工业园区星港街", 31.3170, 120.6740)));

        // The entry passed in as POIINFO has uid -1 and the name 不显示位置.
        SelectPositionModel none = new SelectPositionModel();
        none.uid = "-1";
        none.name = "不显示位置";
        Intent intent = new Intent(app, SelectPositionActivity.class).putExtra("POIINFO", none);
        Activity activity = Robolectric.buildActivity(SelectPositionActivity.class, intent).setup().get();
        final ListView list = find(root(activity), PullToRefreshListView.class).getRefreshableView();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count includes header and footer views, so 3 is what must remain
                // once they are subtracted: the passed-in entry plus two places.
                return list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 3;
            }
        });
        // The first data item comes after any header views, so every index below is offset by the
        // header count.
        int first = list.getHeaderViewsCount();
        assertEquals("不显示位置", ((SelectPositionModel) list.getAdapter().getItem(first)).name);
        assertEquals("苏州中心", ((SelectPositionModel) list.getAdapter().getItem(first + 1)).name);

        // Clicks the first geocoded place, using first+1 for both position and id because list
        // positions include the headers.
        list.performItemClick(null, first + 1, first + 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SelectPositionModel picked = (SelectPositionModel) shadowOf(activity).getResultIntent().getSerializableExtra("POIINFO");
        // The returned address is the address line given for that place in the geocoder setup.
        assertEquals("苏州工业园区苏州大道东", picked.address);
    }

    // Started without POIINFO, the list still shows "不显示位置" first.
    @Test
    public void withoutPoiInfoTheListStillShows() {
        // No extras and no location setup are given, yet the no-position entry must still be the
        // first data item.
        Activity activity = Robolectric.buildActivity(SelectPositionActivity.class).setup().get();
        ListView list = find(root(activity), PullToRefreshListView.class).getRefreshableView();
        assertEquals("不显示位置", ((SelectPositionModel) list.getAdapter().getItem(list.getHeaderViewsCount())).name);
    }
}
