/*
 * Refreshes the blacklisted content repository and returns true; unlike the other tasks, it does
 * not catch exceptions from the refresh, so they reach the caller.
 */
package org.jw.jwlanguage.task.content;

import org.jw.jwlanguage.data.repository.RepositoryFactory;

public class UpdateBlacklistedContentTask implements ContentTask<Boolean> {

	public static UpdateBlacklistedContentTask create() {
		return new UpdateBlacklistedContentTask();
	}

	private UpdateBlacklistedContentTask() {
	}

	@Override
	public Boolean call() throws Exception {
		RepositoryFactory.INSTANCE.getBlacklistedContentRepository().refresh();
		return true;
	}

	@Override
	public int getTimeoutInSeconds() {
		return 30;
	}


	@Override
	public boolean requiresInternet() {
		return false;
	}
}
