/*
 * Schema versions of the user database. The last declared constant is the current version, so a
 * new constant added at the end raises the version UserDatabase creates and upgrades to.
 */
package org.jw.jwlanguage.data.flashcard.database;

import java.util.Arrays;
import java.util.LinkedList;

public enum UserDatabaseVersion {
	_0(0),
	_1(1),
	_2(2);
	
	private int version;
	
	private UserDatabaseVersion(int version) {
		this.version = version;
	}
	
	public int getVersion() {
		return this.version;
	}
	
	private static LinkedList<UserDatabaseVersion> getValuesAsList() {
		return new LinkedList<UserDatabaseVersion>(Arrays.asList(UserDatabaseVersion.values()));
	}
	
	public static int getCurrentVersion() {
		// Uses declaration order, not the largest number. With _0, _1 and _2 it returns 2.
		return getValuesAsList().getLast().getVersion();
	}
}
