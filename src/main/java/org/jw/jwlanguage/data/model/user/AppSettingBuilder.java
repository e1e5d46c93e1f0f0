/*
 * Fluent builder around one AppSetting that is created in the private constructor. Each with*
 * method sets a field on that instance and returns the builder, so calls chain. create() hands
 * back the same instance each time, and later with* calls still change it. createHeading and
 * createDivider ignore that instance and return settings made by AppSetting.Companion.
 */
package org.jw.jwlanguage.data.model.user;

import org.jw.jwlanguage.data.model.AppStringKey;

public class AppSettingBuilder
{
	/**
	 * The single setting that every with* call mutates and create() returns; it is shared rather
	 * than copied.
	 */
	private AppSetting defaultAppSetting = null;

	private AppSettingBuilder()
	{
		defaultAppSetting = new AppSetting();
	}

	public static AppSettingBuilder createAppSetting()
	{
		return new AppSettingBuilder();
	}

	public AppSetting create()
	{
		return defaultAppSetting;
	}

	public AppSetting createHeading(AppStringKey appStringKey)
	{
		return AppSetting.Companion.createHeading(appStringKey);
	}

	public AppSetting createDivider()
	{
		return AppSetting.Companion.createDivider();
	}

	public AppSettingBuilder withAppSettingID(int appSettingID)
	{
		defaultAppSetting.setAppSettingID(appSettingID);
		return this;
	}

	/**
	 * Only the type's numeric ID is stored. The scope the type declares is not applied here, so
	 * withScope must be called separately.
	 */
	public AppSettingBuilder withType(AppSettingType appSettingType)
	{
		defaultAppSetting.setTypeID(appSettingType.getID());
		return this;
	}

	public AppSettingBuilder withScope(AppSettingScope appSettingScope)
	{
		defaultAppSetting.setScopeID(appSettingScope.getID());
		return this;
	}

	public AppSettingBuilder withValue(int value)
	{
		defaultAppSetting.setValue(value);
		return this;
	}
}
