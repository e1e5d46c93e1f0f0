/*
 * States a manifest file passes through, each flagged active or not; DOWNLOADING, DOWNLOADED,
 * READY_FOR_INSTALL and INSTALLING are the active ones.
 */
package org.jw.jwlanguage.data.manifest;

import java.util.ArrayList;
import java.util.List;

public enum ManifestFileStatus
{
	NEW(false),
	DOWNLOADING(true),
	DOWNLOADED(true),
	READY_FOR_INSTALL(true),
	INSTALLING(true),
	INSTALLED(false),
	IGNORED(false),
	ERROR(false);

	private boolean active;
	
	private ManifestFileStatus(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return this.active;
	}

	public static List<ManifestFileStatus> getActiveStatuses()
	{
		// Builds a new list on each call, in declaration order, from the flag given to each
		// constant.
		List<ManifestFileStatus> activeStatuses = new ArrayList<>();
		
		for(ManifestFileStatus status : ManifestFileStatus.values())
			if(status.isActive())
				activeStatuses.add(status);
		
		return activeStatuses;
	}
}
