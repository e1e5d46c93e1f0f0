package org.jw.jwlanguage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.math.BigDecimal;

import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.feature.LaunchActivity;
import org.jw.mobile.android.core.network.DownloadRequestStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The older screens' download check on a cellular connection reads the user's cellular data threshold, an app
 * setting kept in the user database that the app creates from its SQL scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class CellularDownloadThresholdTest {

    @Test
    public void aSavedThresholdDecidesWhichDownloadsGoOverCellular() {
        try (ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup()) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            Shadows.shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), cellular);

            // the user's choice "10 MB" (CellularDataThresholdLookup id 2 of the user database's scripts)
            RepositoryFactory.INSTANCE.getAppSettingRepository().saveAppSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, 2);

            assertEquals(DownloadRequestStatus.CanDownload, App.canDownload(new BigDecimal(5)));
            assertEquals(DownloadRequestStatus.PromptUser, App.canDownload(new BigDecimal(50)));
        }
    }
}
