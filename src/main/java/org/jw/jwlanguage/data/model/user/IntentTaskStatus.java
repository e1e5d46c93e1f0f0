/*
 * Lifecycle statuses of an intent task. Each status pairs a stored string key with a flag that
 * marks it as active. The natural keys equal the constant names, so the stored text and the enum
 * name line up. Lookup by key returns null for unknown text, and getActiveStatuses filters on the
 * active flag.
 */
package org.jw.jwlanguage.data.model.user;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum IntentTaskStatus
{
	NEW("NEW", false),
	/**
	 * Only this status and RUNNING are active. NEW and the three end states are not.
	 */
	WAITING_FOR_INTERNET("WAITING_FOR_INTERNET", true),
	RUNNING("RUNNING", true),
	COMPLETED("COMPLETED", false),
	TIMED_OUT("TIMED_OUT", false),
	ERROR("ERROR", false);

	private String naturalKey;
	private boolean active;

	IntentTaskStatus(String naturalKey, boolean active)
	{
		this.naturalKey = naturalKey;
		this.active = active;
	}

	public String getNaturalKey()
	{
		return naturalKey;
	}

	public boolean isActive()
	{
		return active;
	}

	/**
	 * Case-sensitive, null-accepting match. valueOfNaturalKey("RUNNING") returns RUNNING, while
	 * "running" or null returns null.
	 */
	public static IntentTaskStatus valueOfNaturalKey(String naturalKey)
	{
		for (IntentTaskStatus contentOperationStatus : values())
		{
			if (StringUtils.equals(naturalKey, contentOperationStatus.getNaturalKey()))
			{
				return contentOperationStatus;
			}
		}

		return null;
	}

	/**
	 * Builds a new list in declaration order on each call, which currently gives
	 * [WAITING_FOR_INTERNET, RUNNING].
	 */
	public static List<IntentTaskStatus> getActiveStatuses()
	{
		List<IntentTaskStatus> activeTypes = new ArrayList<>();
		for (IntentTaskStatus intentTaskStatus: IntentTaskStatus.values())
		{
			if (intentTaskStatus.isActive())
			{
				activeTypes.add(intentTaskStatus);
			}
		}

		return activeTypes;
	}
}
