/*
 * At launch, optionally samples a coarse location for about ten seconds and stores latitude and
 * longitude in app settings, then records an app-started analytics event. The event carries the
 * connection type code, the stored coordinates, the installed language count and the deck count.
 * call runs the location step and then the analytics step, and stops early if the thread is
 * interrupted. The class is its own LocationListener, so fixes that arrive during the wait and the
 * final last-known fix all go through the synchronized saveLocation. Errors in either step are
 * logged rather than thrown.
 */
package org.jw.jwlanguage.task;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.AppStartedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.permission.PermissionCode;
import org.jw.jwlanguage.util.permission.PermissionUtil;

public class AppLaunchedAnalyticsTask implements Callable<Boolean>, LocationListener {

    /**
     * Used only for the permission check; a null activity skips the location step.
     */
    private AppCompatActivity activity;

    public static AppLaunchedAnalyticsTask create(AppCompatActivity activity) {
        return new AppLaunchedAnalyticsTask(activity);
    }

    AppLaunchedAnalyticsTask(AppCompatActivity activity){
        this.activity = activity;
    }

    @Override
    public Boolean call() throws Exception {
        // Interruption is checked here and again after the location step, so an interrupt during
        // the 10-second sleep below skips recording analytics.
        if (Thread.currentThread().isInterrupted()) {
            // Don't continue if the task was cancelled
            return false;
        }

        long startTime = System.currentTimeMillis();
        requestLocation();
        if (Thread.currentThread().isInterrupted()) {
            // Don't continue if the task was cancelled
            return false;
        }
        recordAnalytics();
        JWLLogger.logInfo("Task duration for " + getClass().getSimpleName() + ": " + (System.currentTimeMillis() - startTime) + "[ms]");
        return true;
    }

    /**
     * Requests location updates from the best coarse provider, waits briefly and saves the last known location
     */
    private void requestLocation() {
        try {
            if (activity == null || !PermissionUtil.hasPermission(activity, PermissionCode.ACCESS_COARSE_LOCATION)) {
                return;
            }

            LocationManager locationManager = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                throw new RuntimeException("LocationManager could not be obtained");
            }

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            // Only enabled providers are considered; the result may be null.
            String providerName = locationManager.getBestProvider(criteria, true);
            JWLLogger.logInfo("Best location provider is: " + providerName);
            JWLLogger.logInfo("Requesting location from provider: " + providerName);
            // Registering a listener needs a Looper on this thread; a second prepare on the same
            // thread throws, and that ends in the generic catch below.
            Looper.prepare();
            locationManager.requestLocationUpdates(providerName, 0, 0, this);
            try {
                // Waits 10000 ms (10 s) for updates before unregistering.
                Thread.sleep(10000);
            } catch (Exception e) {
                // Restores the interrupt flag so the check in call() sees it and skips analytics.
                Thread.currentThread().interrupt();
            }
            locationManager.removeUpdates(this);
            // The last known fix is saved even if the listener already saved one, so it overwrites
            // the earlier values.
            Location location = locationManager.getLastKnownLocation(providerName);
            JWLLogger.logInfo("Received last known location: " + location);
            saveLocation(location);
        } catch (SecurityException e) {
            // This exception will happen if the user has not granted permission to ACCESS_COARSE_LOCATION
            JWLLogger.logException(new RuntimeException("SecurityException when attempting to get location: " + e.getMessage()));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
    }

    /**
     * Synchronized because both the listener callback and requestLocation call it.
     */
    private synchronized void saveLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Only save the location if we have a real value (values of 0.0, 0.0 are for when location has not been set)
            if (latitude != 0.0) {
                JWLLogger.logInfo("Saving latitude: " + latitude);
                App.saveSetting("LastLocationLatitude", Double.toString(latitude));
            }
            if (longitude != 0.0) {
                JWLLogger.logInfo("Saving longitude: " + longitude);
                App.saveSetting("LastLocationLongitude", Double.toString(longitude));
            }
        }
    }

    private void recordAnalytics() {
        try {
            boolean hasCellular = false;
            boolean hasWiFi = App.hasInternetWiFi();
            // Cellular counts as available if either cellular check is true.
            if (App.hasInternetCellular(true) || App.hasInternetCellularOnce(true)) {
                hasCellular = true;
            }
            // Example: WiFi and cellular both available gives "3"; cellular alone gives "4";
            // neither gives "1".
            String internet = Integer.toString(1); // 1 === No internet connection; 2 === WiFi; 3 === WiFi and Cellular; 4 === Cellular
            if (hasWiFi) {
                internet = hasCellular ? Integer.toString(3) : Integer.toString(2);
            } else if (hasCellular) {
                internet = Integer.toString(4);
            }

            // Falls back to "0" when no location has ever been saved.
            String latitude = App.getSetting("LastLocationLatitude", Integer.toString(0));
            String longitude = App.getSetting("LastLocationLongitude", Integer.toString(0));
            String nbrInstalledLanguages = Integer.toString(FileService.getInstalledLanguagesOnFileSystem().size());
            int deckCount = 0;
            // deckCount stays 0 when the database is not ready, so the deck manager is never
            // queried then.
            if (AppUtils.isDatabaseReady()) {
                deckCount = DataManagerFactory.getDeckManager().getAllDecks().size();
            }
            String nbrDecks = Integer.toString(deckCount);
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(AppStartedAnalyticsEvent.create(internet, latitude, longitude, nbrInstalledLanguages, nbrDecks));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        saveLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Do nothing
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Do nothing
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Do nothing
    }
}
