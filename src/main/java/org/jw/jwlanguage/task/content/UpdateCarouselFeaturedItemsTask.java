/*
 * Refreshes the carousel's featured items for the current language pair, first refreshing
 * blacklisted content through UpdateBlacklistedContentTask. When a primary and a target language
 * are not both set, it does nothing and returns true.
 */
package org.jw.jwlanguage.task.content;

import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class UpdateCarouselFeaturedItemsTask implements ContentTask<Boolean> {

	public static UpdateCarouselFeaturedItemsTask create() {
		return new UpdateCarouselFeaturedItemsTask();
	}

	private UpdateCarouselFeaturedItemsTask() {
	}

	@Override
	public Boolean call() throws Exception {
		try{
			if(!LanguageState.INSTANCE.getHasPrimaryAndTargetLanguage()) {
				return true;
			}

			long startTime = System.currentTimeMillis();

			// A failed blacklist refresh is only logged, so the featured items still refresh
			// against whatever blacklist is stored.
			try {
				UpdateBlacklistedContentTask.create().call();
			} catch (Exception e) {
				Timber.e(e);
			}

			RepositoryFactory.INSTANCE.getFeaturedItemRepository().refreshFeaturedItems();

			long endTime = System.currentTimeMillis();
			Timber.i("Took " + (endTime - startTime) + "[ms] to refresh the featured items");
		} catch (Exception e){
			Timber.e(e);
			return false;
		}

		return true;
	}

	@Override
	public int getTimeoutInSeconds() {
		return 120;
	}


	@Override
	public boolean requiresInternet() {
		return false;
	}
}
