/*
 * Reads app settings either as a list filtered by scope or singly by type, and writes changed
 * settings back one at a time or as a list.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;

import org.jw.jwlanguage.data.model.user.AppSetting;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import org.jw.jwlanguage.data.model.user.AppSettingType;

public interface AppSettingDAO {
    List<AppSetting> getAppSettings(AppSettingScope scope);
    AppSetting getAppSetting(AppSettingType type);

    void updateAppSettings(List<AppSetting> appSettings);

    void updateAppSetting(AppSetting appSetting);
}
