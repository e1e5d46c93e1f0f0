/*
 * Deletes the audio files of a list of phrase pairs, then refreshes the stored content size for
 * the language pair currently held in LanguageState. With forceDelete, both files of every pair
 * are collected. Otherwise, a language's file is kept when the element is on a card or its
 * document is installed in that language. All file ids go into one set and are uninstalled in a
 * single UninstallFilesControllerTask call.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

public class UninstallPhrasesControllerTask implements ContentTask<Boolean> {

	private final List<ElementPairView> elementPairViews;
	/**
	 * When true, card use and document installation are ignored.
	 */
	private final boolean forceDelete;

	public static UninstallPhrasesControllerTask create(List<ElementPairView> elementPairViews, boolean forceDelete) {
		return new UninstallPhrasesControllerTask(elementPairViews, forceDelete);
	}

	private UninstallPhrasesControllerTask(List<ElementPairView> elementPairViews, boolean forceDelete) {
		this.elementPairViews = elementPairViews;
		this.forceDelete = forceDelete;
	}

	@Override
	public Boolean call() throws Exception{
		try {
			long startTime = System.currentTimeMillis();
			if(elementPairViews == null || elementPairViews.isEmpty()) {
				return true;
			}

			Set<Integer> fileIds = new HashSet<>();
			// This branch makes no repository lookups and does not check each file's status before
			// collecting it.
			if(forceDelete) {
				for(ElementPairView elementPairView : elementPairViews) {
					fileIds.add(elementPairView.getPrimaryAudioFileCmsFileId());
					fileIds.add(elementPairView.getTargetAudioFileCmsFileId());
				}
			} else {
				Map<String, Set<String>> languagesOfInstalledDocuments = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentLanguagesByStatus(FileStatus.INSTALLED.getNaturalKey());
				Set<ElementPairView> elementPairViewsOfCards = RepositoryFactory.INSTANCE.getCardRepository().getAllElements();
				for(ElementPairView elementPairView : elementPairViews) {
					// The lookup relies on how ElementPairView defines equality against the set
					// the card repository returns.
					boolean isOnCard = elementPairViewsOfCards.contains(elementPairView);
					Set<String> documentLanguages = languagesOfInstalledDocuments.get(elementPairView.getDocumentId());

					// Example: an element that is on no card, whose document is installed only in
					// the primary language, keeps its primary file while its target file id is
					// added.
					if(!isOnCard && (documentLanguages == null || !documentLanguages.contains(elementPairView.getPrimaryLanguageCode()))) {
						fileIds.add(elementPairView.getPrimaryAudioFileCmsFileId());
					}

					if(!isOnCard && (documentLanguages == null || !documentLanguages.contains(elementPairView.getTargetLanguageCode()))) {
						fileIds.add(elementPairView.getTargetAudioFileCmsFileId());
					}
				}
			}

			// Returning here skips the content size refresh, since nothing was removed.
			if(fileIds.isEmpty()) {
				// We have nothing to do here
				return true;
			}

			// A failure in this step is only logged; the content size is still refreshed and the
			// call returns true.
			try {
				List<CmsFile> filesToDelete = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(new ArrayList<>(fileIds));
				UninstallFilesControllerTask.Companion.create(filesToDelete).call();
			} catch (Exception e) {
				Timber.e(e);
			}

			// Get the latest content size details from the DB
			RepositoryFactory.INSTANCE.getLanguageRepository().refreshLanguageContentSize(LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());

			long stopTime = System.currentTimeMillis();
			// The count is of audio file ids, not of elements.
			Timber.i("Took " + (stopTime - startTime) + "[ms] to delete " + fileIds.size() + (fileIds.size() == 1 ? " phrase" : " phrases"));

		} catch (Exception e){
			Timber.e(e);
			return false;
		}

		return true;
	}

	@Override
	public int getTimeoutInSeconds() {
		// Allows one hour, far longer than the document and scene tasks.
		return 3600;
	}

	@Override
	public boolean requiresInternet() {
		return false;
	}
}
