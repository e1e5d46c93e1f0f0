/*
 * Holds one setting as plain ints, with type and scope kept as IDs and turned back into enums
 * through valueOfID on each read. Besides plain settings, static factories build headings,
 * dividers and entries backed by a deck's audio sequence. Equality, hashing and ordering all rest
 * on appSettingID alone, so settings with the same ID but different values are equal. The
 * factories never set an ID, so headings, dividers and audio entries built by them share the
 * default of 0 and compare equal to one another. getWidgetType reports heading first, then
 * divider, and otherwise asks the setting's type.
 */
package org.jw.jwlanguage.data.flashcard.setting.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingWidgetType;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.util.DataUtils;

public class DefaultAppSetting implements AppSetting, Comparable<AppSetting> {

	/**
	 * Sole key for equals, hashCode and compareTo, and 0 unless set through setAppSettingID.
	 */
	private int appSettingID;
	private int deckID;
	/**
	 * ID of an AppSettingType, resolved with AppSettingType.valueOfID in getType, getWidgetType
	 * and toString.
	 */
	private int typeID;
	private int scopeID;
	private int value;
	
	private boolean heading = false;
	private boolean divider = false;
	/**
	 * Set only by createHeading, and returned by getHeadingLocalizationTableKey.
	 */
	private LocalizationTableKey localizationTableKey;
	/**
	 * Non-null only when createZentaBex found a sequence for the deck, and isZentaBex tests
	 * exactly that.
	 */
	private ZentaBex zentaBex = null;
	
	static DefaultAppSetting createHeading(LocalizationTableKey localizationTableKey){
		DefaultAppSetting appSetting = new DefaultAppSetting();
		appSetting.heading = true;
		appSetting.localizationTableKey = localizationTableKey;
		return appSetting;
	}
	
	static DefaultAppSetting createDivider(){
		DefaultAppSetting appSetting = new DefaultAppSetting();
		appSetting.divider = true;
		return appSetting;
	}
	
	static DefaultAppSetting createZentaBex(int deckID){
		DefaultAppSetting appSetting = new DefaultAppSetting();
		appSetting.deckID = deckID;
		// The audio sequence is looked up once, when the setting is built. If the lookup yields
		// null, isZentaBex() reports false and the setting is handled as a plain one.
		appSetting.zentaBex = DataManagerFactory.getDeckManager().getZentaBexForDeck(deckID);
		return appSetting;
	}
	
	//Default Constructor is package private to ensure creation through factory method
	DefaultAppSetting() {
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AppSetting)) {
			return false;
		}

		AppSetting that = (AppSetting) obj;
		// Type, scope, value and deck are ignored, so any AppSetting with the same ID counts as
		// equal.
		return DataUtils.equals(this.getAppSettingID(), that.getAppSettingID());
	}

	@Override
	public int hashCode() {
		// Hashes only the ID, which keeps it in step with equals.
		return DataUtils.hash(this.getAppSettingID());
	}
	
	@Override
	public String toString() {
	    
	    if(this.isZentaBex()){
		return zentaBex.toString();
	    }
	    else{
	    // For a plain setting with scope GLOBAL, value 1 and deck 0, the result reads "<type
	    // name>, GLOBAL, 1, 0".
	    AppSettingType type = AppSettingType.valueOfID( typeID );
	    AppSettingScope scope = AppSettingScope.valueOfID( scopeID );
	    
	    return StringUtils.join(new Object[]{type.name(), scope.name(), value, deckID}, ", ");
	    }
	}

	/*
	 * Implement Comparable interface
	 */
	@Override
	public int compareTo(AppSetting obj) {
		if (this == obj) {
			return 0;
		}
		// Orders by ascending ID: IDs 3 and 7 give a negative result, and equal IDs give 0,
		// matching equals.
		return ((Integer) this.getAppSettingID()).compareTo(obj.getAppSettingID());
	}

	@Override
	public int getAppSettingID() {
		return appSettingID;
	}

	public void setAppSettingID(int appSettingID) {
		this.appSettingID = appSettingID;
	}

	public int getTypeID(){
		return this.typeID;
	}
	
	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}
	
	@Override
	public AppSettingType getType(){
		return AppSettingType.valueOfID(typeID);
	}
	
	public int getScopeID() {
		return scopeID;
	}
	
	public void setScopeID(int scopeID) {
		this.scopeID = scopeID;
	}
	
	@Override
	public AppSettingScope getScope(){
		return AppSettingScope.valueOfID(scopeID);
	}
	
	@Override
	public AppSettingWidgetType getWidgetType() {
		// Heading is checked before divider, so a setting flagged as both reports HEADING.
		if (isHeading()) {
			return AppSettingWidgetType.HEADING;
		}
		else if (isDivider()) {
			return AppSettingWidgetType.DIVIDER;
		}
		// Plain settings take their widget type from whatever enum typeID resolves to.
		AppSettingType type = getType();
		return type.getWidgetType();
	}
	
	@Override
	public int getValue() {
		return value;
	}
	
	@Override
	public void setValue(int value) {
		this.value = value;
	}
	
	@Override
	public int getDeckID() {
		return deckID;
	}
	
	public void setDeckID( int deckID ){
		this.deckID = deckID;
	}
	
	@Override
	public boolean isHeading() {
		return heading;
	}

	@Override
	public LocalizationTableKey getHeadingLocalizationTableKey() {
		return localizationTableKey;
	}

	@Override
	public ZentaBex getZentaBex()
	{
		return zentaBex;
	}

	@Override
	public boolean isDivider() {
		return divider;
	}
	
	@Override
	public boolean isZentaBex()
	{
		return zentaBex != null;
	}
}
