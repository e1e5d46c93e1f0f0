/*
 * Kinds of widget a setting row can be drawn as. Each has an integer ID equal to its declaration
 * position.
 */
package org.jw.jwlanguage.data.model.user;

public enum AppSettingWidgetType
{
	HEADING(0),
	SWITCH(1),
	SPINNER(2),
	BUTTON(3),
	DIVIDER(4),
	AUDIO_SEQUENCE(5);

	private int id = 0;

	AppSettingWidgetType(int id)
	{
		this.id = id;
	}

	public int getID()
	{
		return id;
	}

	/**
	 * Linear scan by ID. For example, valueOfID(4) returns DIVIDER, and any ID outside 0..5 throws
	 * IllegalArgumentException.
	 */
	public static AppSettingWidgetType valueOfID(int id)
	{
		for (AppSettingWidgetType widgetType: values())
		{
			if (id == widgetType.getID())
			{
				return widgetType;
			}
		}

		throw new IllegalArgumentException("No AppSettingWidgetType exists for ID: " + id);
	}
}
