// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): it answers from the
// device's last fix (android.location.LocationManager) turned into an address by Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public class TencentLocationManager {
    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context.getApplicationContext());
    }

    /**
     * The last fix of the GPS, network or passive provider, in that order, with its address.
     *
     * @throws IOException when there is no fix or no address for it
     * @throws SecurityException without location permission
     */
    public TencentLocation getLastLocation() throws IOException {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            fix = locationManager.getLastKnownLocation(provider);
            if (fix != null) {
                break;
            }
        }
        if (fix == null) {
            throw new IOException("no location fix");
        }
        List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
            throw new IOException("no address for the location");
        }
        Address address = addresses.get(0);
        return new TencentLocation(address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getThoroughfare());
    }
}
