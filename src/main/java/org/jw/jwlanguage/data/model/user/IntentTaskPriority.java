/*
 * Priority levels for intent tasks, each with an integer value from 0 (BLOCKING) to 3 (LOW).
 */
package org.jw.jwlanguage.data.model.user;

public enum IntentTaskPriority
{
	BLOCKING(0),
	HIGH(1),
	MEDIUM(2),
	LOW(3);

	private int priority;

	IntentTaskPriority(int priority)
	{
		this.priority = priority;
	}

	public int getPriority()
	{
		return priority;
	}

	/**
	 * The default is MEDIUM, whose value is 2.
	 */
	public static IntentTaskPriority getDefaultValue()
	{
		return MEDIUM;
	}

	/**
	 * Returns null instead of throwing when no level matches. For example, valueOfPriority(4)
	 * returns null.
	 */
	public static IntentTaskPriority valueOfPriority(int priority)
	{
		for (IntentTaskPriority intentTaskPriority: values())
		{
			if (priority == intentTaskPriority.getPriority())
			{
				return intentTaskPriority;
			}
		}

		return null;
	}
}
