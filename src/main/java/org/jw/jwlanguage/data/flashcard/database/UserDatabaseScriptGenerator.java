/*
 * Command-line tool that writes the create-table scripts of every table in UserDatabaseTables, in
 * list order, to the file named by the first argument. Each script sits on its own line and ends
 * with a semicolon. An existing file at that path is deleted first. Seed rows from getDataScripts
 * are not written.
 */
package org.jw.jwlanguage.data.flashcard.database;

import java.io.File;
import java.io.IOException;

import org.jw.jwlanguage.data.flashcard.database.table.UserDatabaseTable;
import org.jw.jwlanguage.util.AppUtils;

public class UserDatabaseScriptGenerator {

	public static void main(String[] args) {
		final String fileName = args[0];
		
		if (fileName == null || fileName.trim().length() < 1) {
			System.out.println("Aborting because the file name is invalid: " + fileName);
			return;
		}
				
		File file = new File(fileName);
		if (file.exists() && !file.delete()) {
			System.out.println("Could not delete existing file: " + fileName);
			return;
		}
		
		try {
			if (!file.createNewFile()) {
				System.out.println("Could not create new file: " + fileName);
			}
		} catch (IOException ex) {
			System.out.println("Could not create new file: " + ex);
			return;
		}
		
		StringBuilder sqlScriptBuilder = new StringBuilder();
		
		for (UserDatabaseTable userDatabaseTable : UserDatabaseTables.USER_DATABASE_TABLES) {
			final String tableScript = userDatabaseTable.getTableScript();
			
			sqlScriptBuilder.append(tableScript);
			
			// Adds a semicolon only when one is missing. The scripts shown end with ")", so each
			// of them gets one.
			if (!tableScript.endsWith(";")) {
				sqlScriptBuilder.append(";");
			}
			
			sqlScriptBuilder.append("\n");
		}
		
		String sqlScript = sqlScriptBuilder.toString();
		// Cuts off the last newline so the file ends on the final statement.
		sqlScript = sqlScript.substring(0, sqlScript.lastIndexOf("\n"));
		
		try {
			AppUtils.writeFile(sqlScript, fileName);
			System.out.println("Created file: " + fileName);
		} catch (IOException ex) {
			System.out.println("Could not write to the file: " + ex);
		}
	}

}
