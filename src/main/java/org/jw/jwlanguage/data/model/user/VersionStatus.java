/*
 * Maps each version status to a text key and marks which statuses allow an update;
 * valueOfNaturalKey looks a status up from its stored key text.
 */
package org.jw.jwlanguage.data.model.user;

import org.apache.commons.lang3.StringUtils;

public enum VersionStatus {
	AVAILABLE("AVAILABLE", true),
	PREPARING("PREPARING", true),
	READY_TO_MERGE("READY_TO_MERGE", true),
	MERGED_FORWARD("MERGED_FORWARD", false),
	MERGED("MERGED", true),
	INSTALLED("INSTALLED", false),
	PREVIOUSLY_INSTALLED("PREVIOUSLY_INSTALLED", false),
	IGNORED("IGNORED", false),
	ERROR("ERROR", false)
	;
	
	private String naturalKey;
	private boolean eligibleForUpdate;
	
	private VersionStatus(String naturalKey, boolean eligibleForUpdate) {
		this.naturalKey = naturalKey;
		this.eligibleForUpdate = eligibleForUpdate;
	}

	public String getNaturalKey() {
		return naturalKey;
	}

	public boolean isEligibleForUpdate() {
		return eligibleForUpdate;
	}

	/**
	 * A linear, null-safe scan: an unknown or null key returns null instead of throwing, as
	 * valueOf would.
	 */
	public static VersionStatus valueOfNaturalKey(String naturalKey) {
		for ( VersionStatus value : values() ) {
			if ( StringUtils.equals(naturalKey, value.getNaturalKey()) ) {
				return value;
			}
		}
		return null;
	}
}
