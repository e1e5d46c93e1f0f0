/*
 * Uninstalls the audio of one or more documents for a primary and target language pair, then marks
 * those documents available again. call() reads two maps once up front: the installed languages of
 * each document and the card languages of each element. For each document it collects the
 * installed audio file ids that no card keeps and passes them to UninstallFilesControllerTask. It
 * then writes the new statuses to the repository and the view and notifies ProgressMonitor. The
 * primary side stays installed when the document is installed in more than two languages.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;

import timber.log.Timber;

public class UninstallDocumentControllerTask implements ContentTask<Boolean> {
	/**
	 * The language codes of the first entry are used for every entry in the list.
	 */
	private final List<DocumentPairView> documentPairViews;

	public static UninstallDocumentControllerTask create(DocumentPairView documentPairView) {
		return new UninstallDocumentControllerTask(Collections.singletonList(documentPairView));
	}

	public static UninstallDocumentControllerTask create(List<DocumentPairView> documentPairViews) {
		return new UninstallDocumentControllerTask(documentPairViews);
	}

	private UninstallDocumentControllerTask(List<DocumentPairView> documentPairViews) {
		this.documentPairViews = documentPairViews;
	}

	@Override
	public Boolean call() throws Exception {
		try{
			// A null or empty list counts as success, and nothing is read or changed.
			if(documentPairViews == null || documentPairViews.isEmpty()) {
				return true;
			}

			long startTime = System.currentTimeMillis();
			// The same set is reused for each document and cleared at the start of each pass;
			// being a set, a file id shared by two elements is passed only once.
			Set<Integer> fileList = new HashSet<>();
			// Later views are processed with these codes even if their own codes differ.
			String primaryLanguageCode = documentPairViews.get(0).getPrimaryLanguageCode();
			String targetLanguageCode = documentPairViews.get(0).getTargetLanguageCode();

			Map<String, Set<String>> languagesOfInstalledDocuments = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentLanguagesByStatus(FileStatus.INSTALLED.getNaturalKey());
			Map<String, Set<String>> languagesOfAllCards = RepositoryFactory.INSTANCE.getCardRepository().getLanguagesOfAllCards();

			for(DocumentPairView documentPairView : documentPairViews) {
				fileList.clear();
				String documentId = documentPairView.getDocumentId();
				Set<String> installedDocumentLanguages = languagesOfInstalledDocuments.get(documentId);
				// Example: a document installed in primary, target and one other language has 3
				// entries, so its primary audio and status stay; with exactly 2 entries, both
				// sides are removed.
				boolean moreThanTwoDocLanguagesInstalled = installedDocumentLanguages != null && installedDocumentLanguages.size() > 2;
				List<ElementPairView> elementPairViews = RepositoryFactory.INSTANCE.getElementRepository().getElementPairs(documentId, primaryLanguageCode, targetLanguageCode);
				for(ElementPairView elementPairView : elementPairViews) {
					// The value is null when no card uses the element, and in that case both of
					// its files may be removed.
					Set<String> cardLanguages = languagesOfAllCards.get(elementPairView.getElementId());

					// Remove the primary language, if not used on a card and the document is not installed in more than two languages
					if(!moreThanTwoDocLanguagesInstalled && FileStatus.Companion.valueOfNaturalKey(elementPairView.getPrimaryAudioFileStatus()) == FileStatus.INSTALLED) {
						if(cardLanguages != null && cardLanguages.contains(primaryLanguageCode)) {
							Timber.d("Leaving phrase installed '" + elementPairView.getPrimaryTextContent() + "' for " + primaryLanguageCode);
						} else {
							fileList.add(elementPairView.getPrimaryAudioFileCmsFileId());
						}
					}

					// Unlike the primary side, the target audio is removed however many languages
					// the document is installed in.
					if(FileStatus.Companion.valueOfNaturalKey(elementPairView.getTargetAudioFileStatus()) == FileStatus.INSTALLED) {
						if(cardLanguages != null && cardLanguages.contains(targetLanguageCode)) {
							Timber.d("Leaving phrase installed '" + elementPairView.getTargetTextContent() + "' for " + targetLanguageCode);
						} else {
							fileList.add(elementPairView.getTargetAudioFileCmsFileId());
						}
					}
				}

				if(!fileList.isEmpty()) {
					List<Integer> cmsFileIds = new ArrayList<>(fileList);
					List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(cmsFileIds);
					// This runs before the status updates below; if it throws, the outer catch
					// ends the whole batch and leaves later documents unchanged.
					UninstallFilesControllerTask.Companion.create(cmsFiles).call();
				}

				// Set the primary file status to available unless the document is installed in more than two languages
				if(!moreThanTwoDocLanguagesInstalled) {
					documentPairView.setPrimaryFileStatus(FileStatus.AVAILABLE);
					RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(documentPairView.getDocumentId(), primaryLanguageCode, FileStatus.AVAILABLE);
				}

				documentPairView.setTargetFileStatus(FileStatus.AVAILABLE);
				RepositoryFactory.INSTANCE.getDocumentRepository().updateDocumentFileStatus(documentPairView.getDocumentId(), targetLanguageCode, FileStatus.AVAILABLE);

				// Listeners are told only after both statuses are stored.
				ProgressMonitor.getInstance().onDocumentUninstalled(documentPairView.getDocumentId(), primaryLanguageCode, targetLanguageCode);
			}

			long endTime = System.currentTimeMillis();
			Timber.i("Took " + (endTime - startTime) + "[ms] to uninstall " + documentPairViews.size() + (documentPairViews.size() == 1 ? " document" : " documents"));
		} catch (Exception e){
			Timber.e(e);
			return false;
		}

		return true;
	}

	@Override
	public int getTimeoutInSeconds() {
		// Allows five minutes for the whole batch.
		return 300;
	}

	@Override
	public boolean requiresInternet() {
		return false;
	}
}
