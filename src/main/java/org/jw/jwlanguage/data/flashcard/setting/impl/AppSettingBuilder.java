/*
 * Builds AppSetting objects in a fluent style. Each with… call writes into the single
 * DefaultAppSetting made by the private constructor, and create() hands back that same object.
 * createHeading, createDivider and createZentaBex ignore that object and delegate to
 * DefaultAppSetting's package-level factories. The builder keeps its reference after create(), so
 * later with… calls still change the setting already returned.
 */
package org.jw.jwlanguage.data.flashcard.setting.impl;

import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public class AppSettingBuilder{
	
	private DefaultAppSetting defaultAppSetting = null;
	
	private AppSettingBuilder(){
		defaultAppSetting = new DefaultAppSetting();
	}
	
	public static AppSettingBuilder createAppSetting(){
		return new AppSettingBuilder();
	}
	
	/**
	 * Returns the builder's own instance, not a copy, so calling create() twice yields the same
	 * object.
	 */
	public AppSetting create()
	{
		return defaultAppSetting;
	}
	
	public AppSetting createHeading(LocalizationTableKey localizationTableKey)
	{
		return DefaultAppSetting.createHeading(localizationTableKey);
	}
	
	public AppSetting createDivider()
	{
		return DefaultAppSetting.createDivider();
	}
	
	/**
	 * The deck's audio sequence is looked up here through the deck manager, not later when the
	 * setting is read.
	 */
	public AppSetting createZentaBex(int deckID)
	{
		return DefaultAppSetting.createZentaBex(deckID);
	}
	
	public AppSettingBuilder withAppSettingID(int appSettingID) {
		defaultAppSetting.setAppSettingID(appSettingID);
		return this;
	}
	
	/**
	 * Only the type's numeric ID is stored, and type must be non-null because getID() is called on
	 * it.
	 */
	public AppSettingBuilder withType(AppSettingType type) {
		defaultAppSetting.setTypeID(type.getID());
		return this;
	}
	
	public AppSettingBuilder withScope(AppSettingScope scope) {
		defaultAppSetting.setScopeID(scope.getID());
		return this;
	}
	
	public AppSettingBuilder withValue(int value) {
		defaultAppSetting.setValue(value);
		return this;
	}
	
	public AppSettingBuilder withDeckID(int deckID) {
		defaultAppSetting.setDeckID(deckID);
		return this;
	}
}
