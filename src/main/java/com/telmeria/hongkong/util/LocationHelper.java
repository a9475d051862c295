package com.telmeria.hongkong.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Sends the device's position to the handler once, as message 1001 with {latitude, longitude}.
 */
public class LocationHelper implements LocationListener {
    public static final int MSG_LOCATION = 1001;

    private final Context context;
    private final Handler handler;

    private LocationHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public static LocationHelper getInstance(Context context, Handler handler) {
        return new LocationHelper(context, handler);
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
                return;
            }
        }
        if (!providers.isEmpty()) {
            manager.requestSingleUpdate(providers.get(0), this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Message.obtain(handler, MSG_LOCATION, new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())}).sendToTarget();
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
}
