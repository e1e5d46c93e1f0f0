/*
 * Holds the data for the settings screen: global settings and hidden settings, each keyed by
 * AppSettingType, plus a flag for showing the cellular-data option. All three are set once in the
 * constructor because the setters are private. Callers fetch a single setting through
 * getAppSetting, which picks the map from the type's scope.
 */
package org.jw.jwlanguage.view.presenter.settings;

import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;

/**
 * The view model for the "Settings" view.
 */
class SettingsViewModel {

    /**
     * These empty TreeMaps are replaced by whatever the constructor receives, which may be null.
     */
    private Map<AppSettingType, AppSetting> globalSettings = new TreeMap<>();
    private Map<AppSettingType, AppSetting> hiddenSettings = new TreeMap<>();
    private boolean showCellularData = false;

    SettingsViewModel(Map<AppSettingType, AppSetting> globalSettings, Map<AppSettingType, AppSetting> hiddenSettings, boolean showCellularData) {
        setGlobalSettings(globalSettings);
        setHiddenSettings(hiddenSettings);
        setShowCellularData(showCellularData);
    }

    public Map<AppSettingType, AppSetting> getGlobalSettings() {
        return globalSettings;
    }

    private void setGlobalSettings(Map<AppSettingType, AppSetting> globalSettings) {
        this.globalSettings = globalSettings;
    }

    /**
     * A null map and an empty map both count as having no settings.
     */
    boolean hasGlobalAppSettings() {
        return globalSettings != null && !globalSettings.isEmpty();
    }

    public Map<AppSettingType, AppSetting> getHiddenSettings() {
        return hiddenSettings;
    }

    private void setHiddenSettings(Map<AppSettingType, AppSetting> hiddenSettings) {
        this.hiddenSettings = hiddenSettings;
    }

    boolean hasHiddenAppSettings() {
        return hiddenSettings != null && !hiddenSettings.isEmpty();
    }

    boolean isShowCellularData() {
        return showCellularData;
    }

    private void setShowCellularData(boolean showCellularData) {
        this.showCellularData = showCellularData;
    }

    private AppSetting getGlobalAppSetting(AppSettingType appSettingType) {
        return globalSettings.get(appSettingType);
    }

    private AppSetting getHiddenAppSetting(AppSettingType appSettingType) {
        return hiddenSettings.get(appSettingType);
    }

    AppSetting getAppSetting(AppSettingType appSettingType) {
        // Types with HIDDEN scope are looked up in the hidden map, and every other scope uses the
        // global map. A type missing from its map yields null.
        return appSettingType.getAppSettingScope() == AppSettingScope.HIDDEN ? getHiddenAppSetting(appSettingType) : getGlobalAppSetting(appSettingType);
    }
}
