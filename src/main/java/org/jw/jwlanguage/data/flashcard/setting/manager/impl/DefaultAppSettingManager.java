/*
 * Singleton that checks AppUtils.isDatabaseReady() before each operation and then forwards to the
 * DefaultAppSettingDAO singleton. When the database is not ready, methods return a neutral result:
 * -1 for a created ID, an empty list or map, null for a single setting, 0 for a value, and no
 * action for writes. getGlobalAppSettingsByType filters and keys the global settings, and
 * saveAppSetting(type, value) reads a setting, changes it and writes it back. The other methods
 * pass their arguments straight to the DAO.
 */
package org.jw.jwlanguage.data.flashcard.setting.manager.impl;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.data.flashcard.setting.AppSetting;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.flashcard.setting.dao.AppSettingDAO;
import org.jw.jwlanguage.data.flashcard.setting.dao.impl.DefaultAppSettingDAO;
import org.jw.jwlanguage.data.flashcard.setting.manager.AppSettingManager;
import org.jw.jwlanguage.util.AppUtils;

public class DefaultAppSettingManager implements AppSettingManager{

	public static AppSettingManager getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM runs
	 * that class initialisation only once, even across threads.
	 */
	private static class SingletonHolder {
		public static final  AppSettingManager INSTANCE = new DefaultAppSettingManager();
	}
	
	private DefaultAppSettingManager(){
		
	}
	
	/**
	 * The DAO is fetched on each call rather than kept in a field.
	 */
	private AppSettingDAO getAppSettingDAO(){
		return DefaultAppSettingDAO.getInstance();
	}
	
	
	/*
	 * CREATE
	 */
	@Override
	public int createAppSetting(AppSettingType type, AppSettingScope scope, int value) {
		// -1 tells the caller no row was inserted, since nothing was written.
		if( !AppUtils.isDatabaseReady() ){
			return -1;
		}
		else{
			return getAppSettingDAO().insertAppSetting(type, scope, value);
		}
	}
	
	@Override
	public int createAppSetting(AppSettingType type, AppSettingScope scope, int value, int deckID)
	{
		if( !AppUtils.isDatabaseReady() ){
			return -1;
		}
		else{
			return getAppSettingDAO().insertAppSetting(type, scope, value, deckID);
		}
	}
	
	@Override
	public List<Integer> createAppSettings(List<AppSetting> appSettings) {
		// The empty list is immutable, so callers must not add to it.
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyList();
		}
		else{
			return getAppSettingDAO().insertAppSettings(appSettings);
		}
	}
	
	/*
	 * READ
	 */
	@Override
	public Map<AppSettingType, AppSetting> getGlobalAppSettingsByType() {
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyMap();
		}
		else{
			// TreeMap keeps entries in the enum's declared order, and if two global settings share
			// a type the later one replaces the earlier.
			Map<AppSettingType, AppSetting> appSettingsByType = new TreeMap<AppSettingType, AppSetting>();
			for(AppSetting appSetting: getAppSettings(AppSettingScope.GLOBAL)){
				// DOWNLOAD_OVER_CELLULAR is left out on devices without cellular internet, so it
				// never appears in the map there.
				if(appSetting.getType() == AppSettingType.DOWNLOAD_OVER_CELLULAR &&
						!AppUtils.hasInternetCellularCapability()){
					continue;
				}
				appSettingsByType.put(appSetting.getType(), appSetting);
			}
			return appSettingsByType;
		}
	}
	
	@Override
	public List<AppSetting> getAppSettings(AppSettingScope scope) {
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyList();
		}
		else{
			return getAppSettingDAO().getAppSettings(scope);
		}
	}

	@Override
	public AppSetting getAppSetting(int appSettingID) {
		if( !AppUtils.isDatabaseReady() ){
			// Callers must handle null, which here only means the database was not ready.
			return null;
		}
		else{
			return getAppSettingDAO().getAppSetting(appSettingID);
		}
	}

	@Override
	public AppSetting getAppSetting(AppSettingType type) {
		if( !AppUtils.isDatabaseReady() ){
			return null;
		}
		else{
			return getAppSettingDAO().getAppSetting(type);
		}
	}

	@Override
	public int getAppSettingValue(AppSettingType appSettingType) {
		if( !AppUtils.isDatabaseReady() ){
			// A 0 here cannot be told apart from a stored value of 0.
			return 0;
		}
		else{
			AppSetting appSetting = getAppSettingDAO().getAppSetting(appSettingType);
			return appSetting.getValue();
		}
	}

	@Override
	public List<AppSetting> getAppSettings(AppSettingType type) {
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyList();
		}
		else{
			return getAppSettingDAO().getAppSettings(type);
		}
	}
	
	@Override
	public Map<AppSettingType, AppSetting> getFlashcardSettingsForDeck(int flashcardDeckID) {		
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyMap();
		}
		else{
			// The returned map comes straight from the DAO.
			return getAppSettingDAO().getFlashcardSettingsForDeck(flashcardDeckID);
		}
	}
	
	@Override
	public Map<AppSettingType, AppSetting> getAudioSettingsForDeck(int deckID)
	{
		if( !AppUtils.isDatabaseReady() ){
			return Collections.emptyMap();
		}
		else{
			return getAppSettingDAO().getAudioSettingsForDeck(deckID);
		}
	}
	
	/*
	 * UPDATE
	 */
	@Override
	public void saveAppSetting(AppSetting appSetting) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			getAppSettingDAO().updateAppSetting(appSetting);
		}
	}
	
	@Override
	public void saveAppSettings(List<AppSetting> appSettings) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			getAppSettingDAO().updateAppSettings(appSettings);
		}
	}
	
	@Override
	public void saveAppSetting(AppSettingType appSettingType, int value) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			// Goes through getAppSetting, so the readiness check runs again, and an unknown type
			// saves nothing.
			AppSetting appSetting = getAppSetting(appSettingType);
			if (appSetting != null) {
				// The fetched object is changed in place and then written back through
				// saveAppSetting.
				appSetting.setValue(value);
				saveAppSetting(appSetting);
			}
		}
	}
	
	/*
	 * DELETE
	 */
	@Override
	public void deleteAppSetting(int appSettingID) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			getAppSettingDAO().deleteAppSetting(appSettingID);
		}
	}
	
	@Override
	public void deleteAppSettings(List<Integer> appSettingIDs) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			// The whole list goes to the DAO in one call.
			getAppSettingDAO().deleteAppSettings(appSettingIDs);
		}
	}

	@Override
	public void deleteAppSettingsForDecks(List<Integer> deckIDs) {
		if( !AppUtils.isDatabaseReady() ){
			return;
		}
		else{
			// All settings tied to the listed decks are deleted in one DAO call.
			getAppSettingDAO().deleteAppSettingsForDecks(deckIDs);
		}
	}
}
