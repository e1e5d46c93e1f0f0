/*
 * Scopes a setting can belong to, each with a fixed integer ID used for storage and lookup.
 */
package org.jw.jwlanguage.data.model.user;

public enum AppSettingScope
{
	GLOBAL(0),
	HIDDEN(1),
	GLOBAL_DECK(2);

	private int id = 0;

	AppSettingScope(int id)
	{
		this.id = id;
	}

	public int getID()
	{
		return id;
	}

	/**
	 * Linear scan by ID. An unknown ID, such as 3, throws IllegalArgumentException instead of
	 * returning null.
	 */
	public static AppSettingScope valueOfID(int id)
	{
		for (AppSettingScope appSettingScope: values())
		{
			if (id == appSettingScope.getID())
			{
				return appSettingScope;
			}
		}

		throw new IllegalArgumentException("No SettingScope exists for ID: " + id);
	}
}
