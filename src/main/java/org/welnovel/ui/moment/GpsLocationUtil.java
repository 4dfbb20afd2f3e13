/*
 * Fetches one device location for a caller through the platform LocationManager. setOnLocationBack
 * stores the callback, picks an enabled provider, and then either hands back the last known fix at
 * once or registers the shared locationListener, which reports the first non-null update and then
 * unregisters itself. The single instance from getInstance keeps the manager and the current
 * callback, so a later call replaces the earlier callback.
 */
package org.welnovel.ui.moment;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import org.welnovel.messenger.ApplicationLoader;

public class GpsLocationUtil{
    private static GpsLocationUtil instance;

    public static GpsLocationUtil getInstance(){
        if(instance==null){
            // The holder class is initialised on first access, which is when the one instance is
            // created.
            instance=GpsLocationUtil.SINGLEHOLDER.INSTANCE;
        }
        return instance;
    }

    private static final String TAG = "GpsLocationUtil";
    private LocationManager locationManager;
    private LocationBackListener locationBackListener;
    private LocationListener locationListener=new LocationListener(){
        @Override
        public void onLocationChanged(Location location){
            Log.d(TAG,"onLocationChanged: ");
            if(location!=null && locationBackListener!=null){
                locationBackListener.onLocationBack(location);
                // Unregistering right after delivery makes the listener report only one fix per
                // request.
                locationManager.removeUpdates(locationListener);
            }
        }

        @Override
        public void onStatusChanged(String provider,int status,Bundle extras){
        }

        @Override
        public void onProviderEnabled(String provider){
        }

        @Override
        public void onProviderDisabled(String provider){
        }
    };

    public void setOnLocationBack(LocationBackListener listener){
        this.locationBackListener=listener;
        // The manager is fetched once from the application context and reused on later calls.
        if(locationManager == null)locationManager=(LocationManager)ApplicationLoader.applicationContext.getSystemService(Context.LOCATION_SERVICE);
        String provider=null;
        // GPS is picked first; if neither provider is enabled, provider stays null and the
        // callback is never invoked.
        boolean gpsProvider=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(gpsProvider){
            provider=LocationManager.GPS_PROVIDER;
        }
        // the network provider takes precedence when both are enabled
        boolean netProvider=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(netProvider){
            provider=LocationManager.NETWORK_PROVIDER;
        }
        Log.d(TAG,"setOnLocationBack: "+provider);
        if(provider!=null){
            // A cached fix is delivered synchronously, before this method returns, and no updates
            // are registered.
            Location loc= locationManager.getLastKnownLocation(provider);
            if(loc!=null && locationBackListener!=null){
                locationBackListener.onLocationBack(loc);
            }else{
                // Asks for updates at most every 1000 ms and 1 m of movement, until the first fix
                // arrives.
                locationManager.requestLocationUpdates(provider,1L * 1000,1,
                    locationListener);
            }
        }
    }

    public interface LocationBackListener{
        void onLocationBack(Location location);
    }

    private static class SINGLEHOLDER{
        public static final GpsLocationUtil INSTANCE=new GpsLocationUtil();
    }
}
