/*
 * Manages user app settings as a lazily created singleton that sends reads and writes of stored
 * settings to an AppSettingDAO. Most public methods first check AppUtils.isAppInstalled; when it
 * is false they return -1, an empty collection, null or 0, or they do nothing. Scoped reads go
 * through getAppSettingsByType, which drops the cellular settings when they are hidden. Typed
 * saves in saveAppSetting(AppSettingType, int) also have side effects: a new cellular threshold
 * notifies connectivity listeners, and a grammar audio speed is applied to the text-to-speech
 * service.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.user.AppSettingDAO;
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory;
import org.jw.jwlanguage.data.manager.AppSettingManager;
import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThreshold;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;

public class DefaultAppSettingManager implements AppSettingManager
{
    /**
     * The holder class is loaded, and the single instance built, only on the first call here, so
     * JVM class initialization gives lazy, thread-safe creation.
     */
    public static AppSettingManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder
    {
        public static final AppSettingManager INSTANCE =
                new DefaultAppSettingManager();
    }

    private DefaultAppSettingManager()
    {
        // private ctor
    }

    /**
     * A DAO is requested from the factory on each call rather than kept in a field.
     */
    private AppSettingDAO getAppSettingDAO()
    {
        return UserDaoFactory.getAppSettingDAO(null, true);
    }

    @Override
    public int createAppSetting(AppSettingType type,
            AppSettingScope scope, int value)
    {
        // Before installation no row is inserted, and -1 signals that no ID was created.
        if (!AppUtils.isAppInstalled())
        {
            return -1;
        }
        return getAppSettingDAO().insertAppSetting(type, scope, value);
    }

    @Override
    public List<Integer> createAppSettings(List<AppSetting> appSettings)
    {
        if (!AppUtils.isAppInstalled())
        {
            return Collections.emptyList();
        }
        return getAppSettingDAO().insertAppSettings(appSettings);
    }

    @Override
    public Map<AppSettingType, AppSetting> getGlobalAppSettingsByType()
    {
        return getAppSettingsByType(AppSettingScope.GLOBAL);
    }

    @Override
    public Map<AppSettingType, AppSetting> getHiddenAppSettingsByType()
    {
        return getAppSettingsByType(AppSettingScope.HIDDEN);
    }

    /**
     * Builds a map from type to setting for one scope. TreeMap orders the keys by the enum's
     * declaration order, and if two settings share a type, the later one in the DAO's list
     * replaces the earlier one.
     */
    private Map<AppSettingType, AppSetting> getAppSettingsByType(AppSettingScope appSettingScope)
    {
        if (!AppUtils.isAppInstalled())
        {
            // Collections.emptyMap is immutable, unlike the TreeMap built below, so callers must
            // not write into the result.
            return Collections.emptyMap();
        }

        Map<AppSettingType, AppSetting> appSettingsByType =
                new TreeMap<>();

        for (AppSetting appSetting: getAppSettings(appSettingScope))
        {
            // Both cellular settings are left out of the map whenever
            // AppUtils.showCellularSettings is false.
            if ((appSetting.getType() == AppSettingType.DOWNLOAD_OVER_CELLULAR
                    || appSetting.getType() == AppSettingType.CELLULAR_DATA_THRESHOLD)
                    && !AppUtils.showCellularSettings())
            {
                continue;
            }
            appSettingsByType.put(appSetting.getType(), appSetting);
        }

        return appSettingsByType;
    }

    @Override
    public List<AppSetting> getAppSettings(AppSettingScope scope)
    {
        if (!AppUtils.isAppInstalled())
        {
            return Collections.emptyList();
        }
        return getAppSettingDAO().getAppSettings(scope);
    }

    @Override
    public AppSetting getAppSetting(int appSettingID)
    {
        if (!AppUtils.isAppInstalled())
        {
            return null;
        }
        return getAppSettingDAO().getAppSetting(appSettingID);
    }

    @Override
    public AppSetting getAppSetting(AppSettingType type)
    {
        if (!AppUtils.isAppInstalled())
        {
            return null;
        }
        return getAppSettingDAO().getAppSetting(type);
    }

    @Override
    public int getAppSettingValue(AppSettingType type)
    {
        // 0 is the fallback both before installation and when no row of this type exists, so
        // callers cannot tell a missing setting from a stored 0.
        int value = 0;
        if (AppUtils.isAppInstalled())
        {
            AppSetting appSetting = getAppSettingDAO().getAppSetting(type);
            if (appSetting != null)
            {
                value = appSetting.getValue();
            }
        }
        return value;
    }

    @Override
    public List<AppSetting> getAppSettings(AppSettingType type)
    {
        if (!AppUtils.isAppInstalled())
        {
            return Collections.emptyList();
        }
        return getAppSettingDAO().getAppSettings(type);
    }

    @Override
    public boolean isRomanizationVisible()
    {
        // Only a stored 1 counts as visible, so a missing setting, which yields 0, hides
        // romanization.
        return getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1;
    }

    @Override
    public CellularDataThresholdLookup getCellularDataThreshold()
    {
        // The stored value is a lookup ID, not a size. It is matched by linear search against
        // every threshold lookup, and null is returned when none has that ID, for example when the
        // setting is absent, its value falls back to 0 and no lookup has ID 0.
        int selectedLookupID = getAppSettingValue(AppSettingType.CELLULAR_DATA_THRESHOLD);
        for (CellularDataThresholdLookup cellularDataThresholdLookup : DataManagerFactory.INSTANCE.getLookupManager().getAllCellularDataThresholds())
        {
            if (cellularDataThresholdLookup.getId() == selectedLookupID)
            {
                return cellularDataThresholdLookup;
            }
        }
        return null;
    }

    @Override
    public void updateCellularDataThresholdToAccommodate(int downloadSizeMBs)
    {
        // Nothing changes when no threshold value is returned for this size, or when no current
        // threshold lookup is selected. Otherwise the first lookup whose threshold equals the new
        // value has its ID saved, and that save also runs the connectivity notification in
        // saveAppSetting(AppSettingType, int).
        CellularDataThreshold newValue = CellularDataThreshold.Companion.getValueToAccommodate(downloadSizeMBs);
        if (newValue != null)
        {
            // The current selection is read through DataManagerFactory's manager. It only gates
            // the update; its value is never compared with the new one.
            CellularDataThresholdLookup cellularDataThresholdLookup = DataManagerFactory.INSTANCE.getAppSettingManager().getCellularDataThreshold();
            if (cellularDataThresholdLookup != null)
            {
                for (CellularDataThresholdLookup newCellularDataThresholdLookup : DataManagerFactory.INSTANCE.getLookupManager().getAllCellularDataThresholds())
                {
                    if (newCellularDataThresholdLookup.getCellularDataThreshold() == newValue)
                    {
                        saveAppSetting(AppSettingType.CELLULAR_DATA_THRESHOLD, newCellularDataThresholdLookup.getId());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void saveAppSetting(AppSetting appSetting)
    {
        if (AppUtils.isAppInstalled())
        {
            getAppSettingDAO().updateAppSetting(appSetting);
        }
    }

    @Override
    public void saveAppSettings(List<AppSetting> appSettings)
    {
        if (AppUtils.isAppInstalled())
        {
            getAppSettingDAO().updateAppSettings(appSettings);
        }
    }

    @Override
    public void saveAppSetting(AppSettingType type, int value)
    {
        if (AppUtils.isAppInstalled())
        {
            // The stored row is fetched, its value is replaced and the row is written back. When
            // no row of this type exists nothing is saved, yet the side effects below still run.
            AppSetting appSetting = getAppSetting(type);
            if (appSetting != null)
            {
                appSetting.setValue(value);
                saveAppSetting(appSetting);
            }

            if (type == AppSettingType.CELLULAR_DATA_THRESHOLD)
            {
                // After a threshold change, connectivity listeners are sent onInternetConnected,
                // but only while the app reports an internet connection.
                if (App.hasInternet())
                {
                    MessageMediatorFactory.forInternetConnectivityListeners().forwardMessage().onInternetConnected();
                }
            }
            else if (type == AppSettingType.AUDIO_SPEED_GRAMMAR && App.getTextToSpeechService() != null)
            {
                // For grammar audio speed the value is used as an audio speed lookup ID. An ID
                // with no lookup leaves the speech rate unchanged.
                AudioSpeedLookup audioSpeedLookup =
                        DataManagerFactory.INSTANCE.getLookupManager().getAllAudioSpeedsByID().get(value);
                if (audioSpeedLookup != null)
                {
                    App.getTextToSpeechService().setSpeechRate(audioSpeedLookup.getSpeedValue());
                }
            }
        }
    }

    @Override
    public void deleteAppSetting(int appSettingID)
    {
        if (AppUtils.isAppInstalled())
        {
            getAppSettingDAO().deleteAppSetting(appSettingID);
        }
    }

    @Override
    public void deleteAppSettings(List<Integer> appSettingIDs)
    {
        if (AppUtils.isAppInstalled())
        {
            getAppSettingDAO().deleteAppSettings(appSettingIDs);
        }
    }
}
