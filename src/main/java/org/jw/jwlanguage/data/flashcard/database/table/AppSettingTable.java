/*
 * Builds the create-table script for AppSetting and six insert statements that seed default
 * settings. A row holds an auto-increment ID, a type ID, a scope ID, an integer value and a deck
 * ID. Column names come from AppSettingTableAttribute, and the type and scope numbers come from
 * the IDs of AppSettingType and AppSettingScope.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.flashcard.setting.AppSettingScope;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;

public class AppSettingTable extends AbstractUserDatabaseTable {

	@Override
	public String getTableName() {
		return AppSettingTableAttribute.TABLE.getAttributeValue();
	}

	@Override
	public String getTableScript() {
		
		final StringBuilder sqlScript = new StringBuilder();
						
		// Names are wrapped in single quotes here. The insert statements below use the same names
		// without quotes.
		sqlScript.append("create table '").append(getTableName()).append("' (");
		sqlScript.append("'").append(AppSettingTableAttribute.COLUMN_APP_SETTING_ID.getAttributeValue()).append("' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		sqlScript.append("'").append(AppSettingTableAttribute.COLUMN_TYPE_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		// A row inserted without a scope gets the ID of AppSettingScope.GLOBAL.
		sqlScript.append("'").append(AppSettingTableAttribute.COLUMN_SCOPE_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(AppSettingScope.GLOBAL.getID())).append(",");
		sqlScript.append("'").append(AppSettingTableAttribute.COLUMN_INT_VALUE.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0)).append(",");
		// Last column, so there is no trailing comma. A setting with no deck keeps deck ID 0.
		sqlScript.append("'").append(AppSettingTableAttribute.COLUMN_DECK_ID.getAttributeValue()).append("' INTEGER NOT NULL DEFAULT ").append(Integer.toString(0));
		sqlScript.append(")");
		
		return sqlScript.toString();
	}
	
	@Override
	public List<String> getDataScripts() {
		// Seed rows set only type, scope and value. The ID comes from AUTOINCREMENT and the deck
		// ID defaults to 0.
		List<String> sqlStatements = new ArrayList<String>();
				
		sqlStatements.add(createInsertStatement(AppSettingType.AUTO_UPDATE_CONTENT, AppSettingScope.HIDDEN, 0));
		sqlStatements.add(createInsertStatement(AppSettingType.DOWNLOAD_OVER_CELLULAR, AppSettingScope.GLOBAL, 0));
		sqlStatements.add(createInsertStatement(AppSettingType.AUDIO_SPEED_PUBLICATION, AppSettingScope.GLOBAL, 0));
		sqlStatements.add(createInsertStatement(AppSettingType.SHOW_ROMANIZATION, AppSettingScope.GLOBAL, 1));
		sqlStatements.add(createInsertStatement(AppSettingType.AUDIO_AUTO_PLAY, AppSettingScope.GLOBAL_DECK, 1));
		sqlStatements.add(createInsertStatement(AppSettingType.AUDIO_SPEED, AppSettingScope.GLOBAL_DECK, 0));		
		
		return sqlStatements;
	}
	
	private static String createInsertStatement(AppSettingType appSettingType, AppSettingScope appSettingScope, int initialValue) {
		// For example, SHOW_ROMANIZATION with GLOBAL and 1 gives "insert into
		// AppSetting(typeID,scopeID,intValue) values (" followed by the type's ID, the scope's ID
		// and 1, then ");".
		return "insert into " + AppSettingTableAttribute.TABLE.getAttributeValue() + "(" + 
			AppSettingTableAttribute.COLUMN_TYPE_ID.getAttributeValue() + "," +
			AppSettingTableAttribute.COLUMN_SCOPE_ID.getAttributeValue() + "," + 
			AppSettingTableAttribute.COLUMN_INT_VALUE.getAttributeValue() + ") values (" +
			appSettingType.getID() + "," +
			appSettingScope.getID() + "," +
			initialValue + ");";
	}
}
