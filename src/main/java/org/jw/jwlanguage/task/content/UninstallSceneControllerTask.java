/*
 * Uninstalls the audio of one or more scenes for a primary and target language pair, then marks
 * the scenes available again. It reads installed scene languages and card languages once. For each
 * scene it walks the element pairs wrapped in its SceneElementPairViews and collects installed
 * audio file ids that no card keeps. It uninstalls those files, stores the new statuses and
 * notifies ProgressMonitor. The primary side stays installed when the scene is installed in more
 * than two languages. Unlike the document task, a false result from the file uninstall stops the
 * batch with false.
 */
package org.jw.jwlanguage.task.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.SceneElementPairView;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;

import timber.log.Timber;

public class UninstallSceneControllerTask implements ContentTask<Boolean> {
	/**
	 * Every scene is processed with the language codes of the first entry.
	 */
	private final List<ScenePairView> scenePairViews;

	public static UninstallSceneControllerTask create(ScenePairView scenePairView) {
		return new UninstallSceneControllerTask(Collections.singletonList(scenePairView));
	}

	public static UninstallSceneControllerTask create(List<ScenePairView> scenePairViews) {
		return new UninstallSceneControllerTask(scenePairViews);
	}

	private UninstallSceneControllerTask(List<ScenePairView> scenePairViews) {
		this.scenePairViews = scenePairViews;
	}

	@Override
	public Boolean call() throws Exception {
		try{
			// A null or empty list counts as success.
			if(scenePairViews == null || scenePairViews.isEmpty()) {
				return true;
			}

			long startTime = System.currentTimeMillis();
			// The set is cleared for each scene, so each scene's uninstall call covers only its
			// own files, with duplicates merged.
			Set<Integer> fileList = new HashSet<>();
			String primaryLanguageCode = scenePairViews.get(0).getPrimaryLanguageCode();
			String targetLanguageCode = scenePairViews.get(0).getTargetLanguageCode();

			// The map holds scene languages from the scene repository, keyed by the scene id used
			// in the lookup below.
			Map<String, Set<String>> languagesOfInstalledDocuments = RepositoryFactory.INSTANCE.getSceneRepository().getSceneLanguagesByStatus(FileStatus.INSTALLED.getNaturalKey());
			Map<String, Set<String>> languagesOfAllCards = RepositoryFactory.INSTANCE.getCardRepository().getLanguagesOfAllCards();

			for(ScenePairView scenePairView : scenePairViews) {
				fileList.clear();
				// Despite its name, this holds the scene id, which is used both for the language
				// lookup and to fetch the scene's element pairs.
				String documentId = scenePairView.getSceneId();
				Set<String> installedSceneLanguages = languagesOfInstalledDocuments.get(documentId);
				// Example: a scene installed in 3 languages keeps its primary audio and primary
				// status; with 2 or fewer, both sides are removed.
				boolean moreThanTwoSceneLanguagesInstalled = installedSceneLanguages != null && installedSceneLanguages.size() > 2;
				List<SceneElementPairView> sceneElementPairViews = RepositoryFactory.INSTANCE.getSceneRepository().getSceneElementPairs(documentId, primaryLanguageCode, targetLanguageCode);
				for(SceneElementPairView sceneElementPairView : sceneElementPairViews) {
					// Card languages are looked up by the id of the wrapped element; a null value
					// means no card uses it.
					Set<String> cardLanguages = languagesOfAllCards.get(sceneElementPairView.getElementPairView().getElementId());

					// Remove the primary language, if not used on a card and the scene is not installed in more than two languages
					if(!moreThanTwoSceneLanguagesInstalled && FileStatus.Companion.valueOfNaturalKey(sceneElementPairView.getElementPairView().getPrimaryAudioFileStatus()) == FileStatus.INSTALLED) {
						if(cardLanguages != null && cardLanguages.contains(primaryLanguageCode)) {
							Timber.d("Leaving phrase installed '" + sceneElementPairView.getElementPairView().getPrimaryTextContent() + "' for " + primaryLanguageCode);
						} else {
							fileList.add(sceneElementPairView.getElementPairView().getPrimaryAudioFileCmsFileId());
						}
					}

					// The target audio is removed whatever the number of installed languages,
					// unless a card uses it in the target language.
					if(FileStatus.Companion.valueOfNaturalKey(sceneElementPairView.getElementPairView().getTargetAudioFileStatus()) == FileStatus.INSTALLED) {
						if(cardLanguages != null && cardLanguages.contains(targetLanguageCode)) {
							Timber.d("Leaving phrase installed '" + sceneElementPairView.getElementPairView().getTargetTextContent() + "' for " + targetLanguageCode);
						} else {
							fileList.add(sceneElementPairView.getElementPairView().getTargetAudioFileCmsFileId());
						}
					}
				}

				if(!fileList.isEmpty()) {
					List<Integer> cmsFileIds = new ArrayList<>(fileList);
					List<CmsFile> cmsFiles = RepositoryFactory.INSTANCE.getCmsFileRepository().getCmsFiles(cmsFileIds);
					// A false result ends the batch before the statuses below change, leaving the
					// remaining scenes untouched. A thrown exception ends the whole batch in the outer catch.
					if(!UninstallFilesControllerTask.Companion.create(cmsFiles).call()) {
						Timber.e("Failed to uninstall the audio files of scene " + documentId);
						return false;
					}
				}

				// Set the primary file status to available unless the scene is installed in more than two languages
				if(!moreThanTwoSceneLanguagesInstalled) {
					scenePairView.setPrimaryFileStatus(FileStatus.AVAILABLE);
					RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(scenePairView.getSceneId(), primaryLanguageCode, FileStatus.AVAILABLE);
				}

				// The target status is always reset to available, even when the primary side is
				// kept.
				scenePairView.setTargetFileStatus(FileStatus.AVAILABLE);
				RepositoryFactory.INSTANCE.getSceneRepository().updateSceneFileStatus(scenePairView.getSceneId(), targetLanguageCode, FileStatus.AVAILABLE);

				// Listeners are told only after the statuses are stored.
				ProgressMonitor.getInstance().onSceneUninstalled(scenePairView.getSceneId(), primaryLanguageCode, targetLanguageCode);
			}

			long endTime = System.currentTimeMillis();
			Timber.i("Took " + (endTime - startTime) + "[ms] to uninstall " + scenePairViews.size() + (scenePairViews.size() == 1 ? " scene" : " scenes"));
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
