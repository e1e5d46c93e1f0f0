package org.jw.jwlanguage.data.manager;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.lookup.CellularDataThresholdLookup;

/**
 * Reads and writes app settings. A setting is found by integer id or by AppSettingType, grouped by
 * AppSettingScope, and holds an int value.
 */
public interface AppSettingManager {

    /**
     * Gets the currently selected cellular data threshold.
     *
     * @return the selected CellularDataThresholdLookup
     */
    CellularDataThresholdLookup getCellularDataThreshold();

    /**
     * Updates the cellular data threshold to accommodate the provided threshold.  If the current
     * threshold already meets or exceeds the specified threshold, then no change is made.  Otherwise,
     * the current threshold is updated to match the provided threshold value.
     *
     * @param threshold the threshold value to accommodate
     */
    void updateCellularDataThresholdToAccommodate(int threshold);

    List<AppSetting> getAppSettings(AppSettingScope scope);

    AppSetting getAppSetting(int appSettingId);

    AppSetting getAppSetting(AppSettingType appSettingType);

    int getAppSettingValue(AppSettingType appSettingType);

    /**
     * Returns a list, unlike getAppSetting(AppSettingType), so one type may have several settings.
     */
    List<AppSetting> getAppSettings(AppSettingType appSettingType);

    int createAppSetting(AppSettingType appSettingType, AppSettingScope appSettingScope, int value);

    void saveAppSetting(AppSetting appSetting);

    void saveAppSetting(AppSettingType appSettingType, int value);

    List<Integer> createAppSettings(List<AppSetting> appSettings);

    void saveAppSettings(List<AppSetting> appSettings);

    void deleteAppSetting(int appSettingId);

    void deleteAppSettings(List<Integer> ids);

    /**
     * Keyed by type, so each of these maps holds at most one setting per type.
     */
    Map<AppSettingType, AppSetting> getGlobalAppSettingsByType();

    Map<AppSettingType, AppSetting> getHiddenAppSettingsByType();

    boolean isRomanizationVisible();
}
