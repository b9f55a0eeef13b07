/*
 * Finds places near the device: getGeoCoderResult stores the listener, then takes the newest
 * last-known fix among enabled providers or, when none exists, registers for live updates. Both
 * paths set location and call reverseGeoCode, which queries Geocoder on a worker thread and posts
 * the list to the main thread. getLatLng reads the shared location, and onDestroy unregisters
 * updates and clears the listener.
 */
package com.fenrimex.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.fenrimex.inter.IGetGeoCoderResultListener;
import com.fenrimex.question.model.SelectPositionModel;
import com.vc.android.base.BaseApplication;
import com.vc.android.util.ULog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位（系统的 LocationManager）和逆地理编码（系统的 Geocoder）：
 * 取设备位置（没有最近位置时等下一次定位），再查出附近的地点交给监听（主线程，列表不为 null）
 */
public class LocationUtil {
    private static final int MAX_RESULTS = 10;
    private static LocationUtil instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geoCoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IGetGeoCoderResultListener listener;
    private Location location;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            // removeUpdates drops every registration of this listener, so the first fix from any
            // provider stops all of them and each lookup reports only once.
            locationManager.removeUpdates(this);
            location = newLocation;
            reverseGeoCode(newLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtil(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geoCoder = new Geocoder(context, Locale.CHINA);
    }

    /**
     * 应用对象变了（重新创建了应用）时重建
     */
    public static synchronized LocationUtil getInstance() {
        // Compares against the current application object, so an instance built for an earlier
        // application object is replaced instead of keeping its old context.
        if (instance == null || instance.context != BaseApplication.getInstance()) {
            instance = new LocationUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 定位后查附近的地点；没有定位权限或定位服务时不回调
     */
    public void getGeoCoderResult(IGetGeoCoderResultListener listener) {
        this.listener = listener;
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest timestamp; for example, a network fix at 5000 ms
                // is chosen over a gps fix at 1000 ms.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                location = last;
                reverseGeoCode(last);
            } else {
                for (String provider : locationManager.getProviders(true)) {
                    // Zero minimum time and distance ask for a fix as soon as one is available,
                    // delivered on the main looper. With no enabled provider, this loop does
                    // nothing and no callback follows.
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // A missing location permission ends here with a log line and no callback.
            ULog.error("LocationUtil: " + e.toString());
        }
    }

    /**
     * 最近一次定位的经纬度，还没有定位时为 null
     */
    public LatLng getLatLng() {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    private void reverseGeoCode(final Location l) {
        // Geocoder lookups can block on the network, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SelectPositionModel> result = new ArrayList<SelectPositionModel>();
                try {
                    List<Address> addresses = geoCoder.getFromLocation(l.getLatitude(), l.getLongitude(), MAX_RESULTS);
                    for (Address address : addresses) {
                        SelectPositionModel model = new SelectPositionModel();
                        model.uid = address.getFeatureName() + "@" + address.getLatitude() + "," + address.getLongitude();
                        model.name = address.getFeatureName();
                        model.address = address.getAddressLine(0);
                        result.add(model);
                    }
                } catch (Exception e) {
                    // Any failure, including one partway through the loop, still delivers the
                    // entries added so far, which may be none.
                    ULog.error("LocationUtil: " + e.toString());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, so after onDestroy the
                        // result is dropped.
                        if (listener != null) {
                            listener.onGetReversePositionList(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 停止定位，不再回调
     */
    public void onDestroy() {
        locationManager.removeUpdates(locationListener);
        listener = null;
    }
}
