/*
 * Does the same job for one language's content JSON in one manifest version. It parses the staged
 * language file, then adds a PendingFileUpdate to the shared cache for each CmsFile with a
 * CrudType, marking downloads as PENDING_DOWNLOAD. Download rules differ from the common-content
 * task in three ways. An INSERT that replaces an installed file, found through replacements
 * already recorded in the pending-file-update cache, is downloaded. An UPDATE is downloaded when
 * its own id is installed. An audio INSERT is downloaded when an element of this language uses it
 * and that element's document is not AVAILABLE. Lookup maps are loaded once per task and reused.
 */
package org.jw.jwlanguage.task.content;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.dao.publication.DocumentLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.ElementDAO;
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.json.publication.transformer.LanguageJsonTransformer;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.PendingFileUpdate;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Creates a {@link PendingFileUpdate} object for each {@link CmsFile} object processed by the
 * Language Packaging JSON.
 */
class BuildPendingFileUpdatesLanguageContentTask extends AbstractContentUpdatePipelineTask {

	/**
	 * Throws IllegalArgumentException for a null version or a null or empty language code.
	 */
	public static BuildPendingFileUpdatesLanguageContentTask create(CmsManifestVersion cmsManifestVersion, String languageCode) {
		return new BuildPendingFileUpdatesLanguageContentTask(cmsManifestVersion, languageCode);
	}

	private final CmsManifestVersion cmsManifestVersion;

	/**
	 * Scopes both the content lookup and the audio maps to one language.
	 */
	private final String languageCode;

	private LanguageJsonTransformer jsonTransformer;

	// Used for a cache
	private Map<String, String> elementIdsByAudioFileId;

	// Used for a cache
	private Map<String, String> documentIdsByElementId;

	/**
	 * Filled one purpose at a time by isFileInstalled and never reloaded for the rest of the task.
	 */
	private Map<FilePurpose, Set<Integer>> installedFilesByPurpose = new ConcurrentSkipListMap<FilePurpose, Set<Integer>>();

	private BuildPendingFileUpdatesLanguageContentTask(CmsManifestVersion cmsManifestVersion, String languageCode) {
		super(null);

		if (cmsManifestVersion == null) {
			throw new IllegalArgumentException("cmsManifestVersion cannot be null");
		} else if (StringUtils.isEmpty(languageCode)) {
			throw new IllegalArgumentException("languageCode cannot be null");
		}

		this.cmsManifestVersion = cmsManifestVersion;
		this.languageCode = languageCode;
	}

	@Override
	public ContentUpdateState getStartingState() {
		return null;
	}

	@Override
	boolean doWork() throws Exception {
		boolean successful = true;

		// An already-interrupted thread does no work and reports failure.
		if (!Thread.currentThread().isInterrupted()) {
			try {
				long startTime = System.currentTimeMillis();

				// Nothing to hydrate still counts as success.
				if (hydrateJson()) {
					createPendingFileUpdates();

					JWLLogger.logInfo("Task duration: " + ((System.currentTimeMillis() - startTime)) + "[ms]");
				}
			} catch (Exception e) {
				JWLExceptionUtils.handle(e);

				// Handle the interrupt the next time THIS thread calls Thread.currentThread().isInterrupted().
				Thread.currentThread().interrupt();
				// The interrupt flag set above lets later pipeline steps see that this build
				// failed.
				successful = false;
			}
		} else {
			successful = false;
		}

		return successful;
	}

	/**
	 * Same outcomes as in the common-content task, keyed by language as well as version: false
	 * when no record exists, an exception for a missing or empty file or no model, true once
	 * jsonTransformer is set.
	 */
	private boolean hydrateJson() throws Exception {
		boolean hydrationOK = false;

		String versionNbr = this.cmsManifestVersion.getVersionNumber();

		CmsFile languageContentCmsFile = DataManagerFactory.INSTANCE.getCmsFileManager().getLanguageContent(this.languageCode, versionNbr);
		if (languageContentCmsFile == null) {
			// This is not an exception, it's probably a situation where we're up to date.
		} else {
			File languageContentFile = new File(FileSystemUtil.getStagingDestination(languageContentCmsFile));
			if (languageContentFile.exists()) {
				String jsonPayload = AppUtils.readFile(languageContentFile);

				if (StringUtils.isEmpty(jsonPayload)) {
					RuntimeException rtex = new RuntimeException("Empty JSON payload for file: '" + languageContentFile.getAbsolutePath() + "' for CmsFile: " + languageContentCmsFile);
					JWLLogger.logException(rtex);
					throw rtex;
				}

				this.jsonTransformer = LanguageJsonTransformer.createForContentUpdates(DataManagerFactory.INSTANCE.getDatabaseManager().getPublicationDatabase(), versionNbr, jsonPayload);
				if ((this.jsonTransformer == null) || (this.jsonTransformer.getLanguageJson() == null)) {
					throw new RuntimeException("Could not acquire a LanguageJson model from the transformer");
				} else {
					hydrationOK = true;
				}
			} else {
				RuntimeException rtex = new RuntimeException("No language content file exists at: '" + languageContentFile.getAbsolutePath() + "' for CmsFile: " + languageContentCmsFile);
				JWLLogger.logException(rtex);
				throw rtex;
			}
		}

		return hydrationOK;
	}

	/**
	 * Records with a null CrudType are logged and get no PendingFileUpdate. All others are cached,
	 * marked PENDING_DOWNLOAD first when a download is needed.
	 */
	private void createPendingFileUpdates() {
		List<CmsFile> allCmsFiles = this.jsonTransformer.getCmsFiles();

		for (CmsFile cmsFile: allCmsFiles) {
			CrudType crudType = cmsFile.getCrudType();
			if (crudType == null) {
				JWLLogger.logException(new RuntimeException("CrudType is null for CmsFile: " + cmsFile));
			} else {
				boolean downloadRequired = isDownloadRequired(cmsFile);
				if (downloadRequired) {
					cmsFile.setFileStatus(FileStatus.PENDING_DOWNLOAD);
				}

				PendingFileUpdate pendingFileUpdate = PendingFileUpdate.Companion.create(cmsFile, downloadRequired);

				DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(pendingFileUpdate);
			}
		}
	}

	/**
	 * An UPDATE returns early with its installed check and never reaches the purpose switch. An
	 * INSERT returns true early only when a recorded replacement's old id is installed; otherwise
	 * it goes on to the switch. For example, an audio INSERT replacing installed old id 57 gives
	 * true without the audio check. If old id 57 is not installed, the audio rules decide.
	 */
	private boolean isDownloadRequired(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile != null) {
			CrudType crudType = cmsFile.getCrudType();
			if ((crudType != null) && (crudType != CrudType.DELETE)) {
				FilePurpose filePurpose = cmsFile.getFilePurpose();
				if (filePurpose == FilePurpose.UNKNOWN) {
					JWLLogger.logException(new RuntimeException("FilePurpose was null for CmsFile: " + cmsFile));
				} else {
					if (cmsFile.getCrudType() == CrudType.INSERT) {
						// A new file that replaces an installed old file must be downloaded
						PendingFileReplacement pendingFileReplacement =
								DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().getPendingFileReplacementsByNewFileId().get(cmsFile.getFileId());
						if (pendingFileReplacement != null) {
							int oldCmsFileId = pendingFileReplacement.getOldCmsFileId();
							if ((oldCmsFileId > 0) &&
									(isFileInstalled(oldCmsFileId, filePurpose))) {
								return true;
							}
						}
					} else if (cmsFile.getCrudType() == CrudType.UPDATE) {
						if (cmsFile.getCmsFileId() < 1) {
							JWLLogger.logException(new RuntimeException("Can't determine if a file download is required, because the crud type is UPDATE but the record doesn't have a primary key: " + cmsFile));
							return downloadRequired;
						} else {
							return isFileInstalled(cmsFile.getCmsFileId(), filePurpose);
						}
					}

					// Reached only by an INSERT with no installed replacement, or by a CrudType
					// other than INSERT, UPDATE or DELETE. Only AUDIO can give true here.
					switch (filePurpose) {
					case AUDIO:
						downloadRequired = isDownloadRequiredForAudio(cmsFile);
						break;
					default:
						break;
					}
				}
			}
		}

		return downloadRequired;
	}

	/**
	 * Same check as in the common-content task: one DAO query per purpose with AVAILABLE as the
	 * excluded status, and false for ids below 1 or a null purpose.
	 */
	private boolean isFileInstalled(int cmsFileId, FilePurpose filePurpose) {
		boolean installed = false;

		if ((cmsFileId >= 1) && (filePurpose != null)) {
			// Get the list of installed cmsFileIds for the purpose.
			Set<Integer> installedCmsFileIds = installedFilesByPurpose.get(filePurpose);
			if (installedCmsFileIds == null) {
				installedCmsFileIds = new ConcurrentSkipListSet<Integer>();
				installedCmsFileIds.addAll(getCmsFileDAO().getCmsFileIdsByPurposeAndExcludedStatus(filePurpose, FileStatus.AVAILABLE, -1));
				installedFilesByPurpose.put(filePurpose, installedCmsFileIds);
			}

			installed = installedCmsFileIds.contains(cmsFileId);
		}

		return installed;
	}

	/**
	 * Only an INSERT can give true. The file must be the audio of some element in this language,
	 * and that element's document must have a non-null status other than AVAILABLE. For example, a
	 * status of AVAILABLE gives false, and any other status gives true.
	 */
	private boolean isDownloadRequiredForAudio(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile.getCrudType() == CrudType.INSERT) {
			// Look up the element that references this audio file.
			// If none, there is no reason to download the file.
			if (elementIdsByAudioFileId == null) {
				// Loaded on the first audio INSERT and reused for every later one, so it holds
				// this task's language only.
				elementIdsByAudioFileId = getElementLanguageDAO().getElementIdsByAudioFileId(this.languageCode);
			}

			String elementId = elementIdsByAudioFileId.get(cmsFile.getFileId());
			if (StringUtils.isNotEmpty(elementId)) {
				// Only download this if the parent document is NOT AVAILABLE.
				if (documentIdsByElementId == null) {
					// Loaded only once some audio file maps to an element; it covers all elements,
					// not just this language's.
					documentIdsByElementId = getElementDAO().getDocumentIdsByElementId();
				}

				String documentId = documentIdsByElementId.get(elementId);
				FileStatus documentFileStatus = getDocumentLanguageDAO().getDocumentLanguageStatus(documentId, this.languageCode);
				downloadRequired = ((documentFileStatus != null) &&
						(documentFileStatus != FileStatus.AVAILABLE));
			}
		}

		return downloadRequired;
	}

	/**
	 * Each of these getters fetches a DAO from the factory on every call; the task holds none.
	 */
	private CmsFileDAO getCmsFileDAO() {
		return PublicationDaoFactory.getCmsFileDAO(null, true);
	}

	private DocumentLanguageDAO getDocumentLanguageDAO() {
		return PublicationDaoFactory.getDocumentLanguageDAO(null, true);
	}

	private ElementDAO getElementDAO() {
		return PublicationDaoFactory.getElementDAO(null, true);
	}

	private ElementLanguageDAO getElementLanguageDAO() {
		return PublicationDaoFactory.getElementLanguageDAO(null, true);
	}

}
