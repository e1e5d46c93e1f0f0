/*
 * Reads the staged common-content JSON for one manifest version, turns it into CmsFile records,
 * and adds one PendingFileUpdate per record to the shared pending-file-update cache, marking
 * records that need a download as PENDING_DOWNLOAD. doWork runs hydrateJson first, and
 * createPendingFileUpdates runs only when hydration left a parsed transformer in jsonTransformer.
 * Download decisions read the database through lazy per-instance caches: installed ids per purpose
 * and one sample installed logo per logo purpose. Each cache is filled on first need and reused
 * for the rest of the task. Any exception is handled, the thread's interrupt flag is set, and
 * doWork returns false.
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
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.json.publication.transformer.CommonJsonTransformer;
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
 * common content JSON.
 */
class BuildPendingFileUpdatesCommonContentTask extends AbstractContentUpdatePipelineTask {

	/**
	 * The only way to build the task; a null version makes the constructor throw
	 * IllegalArgumentException.
	 */
	public static BuildPendingFileUpdatesCommonContentTask create(CmsManifestVersion cmsManifestVersion) {
		return new BuildPendingFileUpdatesCommonContentTask(cmsManifestVersion);
	}

	/**
	 * Stays null until hydrateJson succeeds; createPendingFileUpdates depends on it being set.
	 */
	private CommonJsonTransformer jsonTransformer;

	private final CmsManifestVersion cmsManifestVersion;

	/**
	 * Filled one purpose at a time by isFileInstalled and never reloaded, so database changes
	 * after a purpose's first lookup are not seen by this task.
	 */
	private Map<FilePurpose, Set<Integer>> installedFilesByPurpose = new ConcurrentSkipListMap<FilePurpose, Set<Integer>>();

	private CmsFile sampleFileCategoryIcon = null;

	private CmsFile sampleFileCategoryLogo = null;

	/**
	 * Holds the first installed document logo as the size reference. It stays null while none is
	 * installed, so every later INSERT queries again.
	 */
	private CmsFile sampleFileDocumentLogo = null;

	private CmsFile sampleFileSceneLogo = null;

	private CmsFile sampleFileVideoLogo = null;

	private CmsFile sampleFileWebLinkIcon = null;

	private BuildPendingFileUpdatesCommonContentTask(CmsManifestVersion cmsManifestVersion) {
		super(null);

		if (cmsManifestVersion == null) {
			throw new IllegalArgumentException("cmsManifestVersion cannot be null");
		}

		this.cmsManifestVersion = cmsManifestVersion;
	}

	@Override
	public ContentUpdateState getStartingState() {
		return null;
	}

	@Override
	boolean doWork() throws Exception {
		boolean successful = true;

		// A thread that is already interrupted skips all work and reports failure.
		if (!Thread.currentThread().isInterrupted()) {
			try {
				long startTime = System.currentTimeMillis();

				// Nothing to hydrate still counts as success.
				if (hydrateJson()) {
					createPendingFileUpdates();

					// The duration is logged only when hydration found content; the up-to-date
					// case logs nothing and still returns true.
					JWLLogger.logInfo("Task duration: " + ((System.currentTimeMillis() - startTime)) + "[ms]");
				}
			} catch (Exception e) {
				JWLExceptionUtils.handle(e);

				// Handle the interrupt the next time THIS thread calls Thread.currentThread().isInterrupted().
				Thread.currentThread().interrupt();
				// Together with the interrupt flag set above, this stops the pipeline from
				// treating a failed build as complete.
				successful = false;
			}
		} else {
			successful = false;
		}

		return successful;
	}

	/**
	 * Returns false with no side effects when the version has no common-content record. Throws if
	 * the staged file is missing or empty, or if the transformer yields no model. Returns true
	 * only once jsonTransformer holds a parsed model.
	 */
	private boolean hydrateJson() throws Exception {
		boolean hydrationOK = false;

		String versionNbr = this.cmsManifestVersion.getVersionNumber();

		CmsFile commonContentCmsFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCommonContent(versionNbr);
		if (commonContentCmsFile == null) {
			// This is not an exception, it's probably a situation where we're up to date.
		} else {
			// The staged copy of the common-content record is read from disk, not fetched again.
			File commonContentFile = new File(FileSystemUtil.getStagingDestination(commonContentCmsFile));
			if (commonContentFile.exists()) {
				String jsonPayload = AppUtils.readFile(commonContentFile);

				if (StringUtils.isEmpty(jsonPayload)) {
					RuntimeException rtex = new RuntimeException("Empty JSON payload for file: '" + commonContentFile.getAbsolutePath() + "' for CmsFile: " + commonContentCmsFile);
					JWLLogger.logException(rtex);
					throw rtex;
				}

				this.jsonTransformer = CommonJsonTransformer.createForContentUpdates(DataManagerFactory.INSTANCE.getDatabaseManager().getPublicationDatabase(), versionNbr, jsonPayload);
				if ((this.jsonTransformer == null) || (this.jsonTransformer.getCommonJson() == null)) {
					throw new RuntimeException("Could not acquire a CommonJson model from the transformer");
				} else {
					hydrationOK = true;
				}
			} else {
				RuntimeException rtex = new RuntimeException("No common content file exists at: '" + commonContentFile.getAbsolutePath() + "' for CmsFile: " + commonContentCmsFile);
				JWLLogger.logException(rtex);
				throw rtex;
			}
		}

		return hydrationOK;
	}

	/**
	 * Records with a null CrudType are logged and skipped, so they get no PendingFileUpdate. Every
	 * other record is added to the cache, whether or not it needs a download.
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
					// The record's status changes before it is wrapped, so the cached update
					// carries PENDING_DOWNLOAD.
					cmsFile.setFileStatus(FileStatus.PENDING_DOWNLOAD);
				}

				PendingFileUpdate pendingFileUpdate = PendingFileUpdate.Companion.create(cmsFile, downloadRequired);

				DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(pendingFileUpdate);
			}
		}
	}

	/**
	 * Returns false for a null record, a null CrudType, DELETE, or UNKNOWN purpose (logged). For
	 * UPDATE, returns whether the id is in the installed set; an id below 1 is logged and gives
	 * false. Any other CrudType is decided by purpose. For example, an INSERT with purpose SCENE
	 * gives true, CATEGORY_LOGO gives false, and an unlisted purpose falls to default and gives
	 * false.
	 */
	private boolean isDownloadRequired(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile != null) {
			CrudType crudType = cmsFile.getCrudType();
			if ((crudType != null) && (crudType != CrudType.DELETE)) {
				FilePurpose filePurpose = cmsFile.getFilePurpose();

				if (filePurpose == FilePurpose.UNKNOWN) {
					JWLLogger.logException(new RuntimeException("Invalid FilePurpose '" + cmsFile.getFilePurpose() + "' for CmsFile: " + cmsFile));
				} else if (cmsFile.getCrudType() == CrudType.UPDATE) {
					if (cmsFile.getCmsFileId() < 1) {
						JWLLogger.logException(new RuntimeException("Can't determine if a file download is required, because the crud type is UPDATE but the record doesn't have a primary key: " + cmsFile));
					} else {
						downloadRequired = isFileInstalled(cmsFile.getCmsFileId(), filePurpose);
					}
				} else {
					switch (filePurpose) {
					case SCENE:
						downloadRequired = true;
						break;
					case CATEGORY_LOGO:
						downloadRequired = isDownloadRequiredForCategoryLogo(cmsFile);
						break;
					case CATEGORY_ICON:
						downloadRequired = isDownloadRequiredForCategoryIcon(cmsFile);
						break;
					case DOCUMENT_LOGO:
						downloadRequired = isDownloadRequiredForDocumentLogo(cmsFile);
						break;
					case SCENE_LOGO:
						downloadRequired = isDownloadRequiredForSceneLogo(cmsFile);
						break;
					case PICTURE:
						downloadRequired = isDownloadRequiredForElementPicture(cmsFile);
						break;
					case VIDEO_LOGO:
						downloadRequired = isDownloadRequiredForVideoLogo(cmsFile);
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
	 * The set for a purpose comes from one DAO query that passes the purpose, AVAILABLE as the
	 * excluded status and -1. Ids below 1 or a null purpose return false without querying.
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
	 * Category icons are never downloaded here.
	 */
	private boolean isDownloadRequiredForCategoryIcon(CmsFile cmsFile) {
		return false;
	}

	/**
	 * Category logos are never downloaded here.
	 */
	private boolean isDownloadRequiredForCategoryLogo(CmsFile cmsFile) {
		return false;
	}

	/**
	 * An INSERT is downloaded only if an installed document logo exists and matches it in width
	 * and height. Any other CrudType gives false.
	 */
	private boolean isDownloadRequiredForDocumentLogo(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile.getCrudType() == CrudType.INSERT) {
			if (sampleFileDocumentLogo == null) {
				// Only one installed record is requested, since one is enough as the size
				// reference.
				List<CmsFile> documentLogoFiles = getCmsFileDAO().getCmsFilesByPurposeAndStatus(FilePurpose.DOCUMENT_LOGO, FileStatus.INSTALLED, 1);
				if (!documentLogoFiles.isEmpty()) {
					sampleFileDocumentLogo = documentLogoFiles.get(0);
				}
			}

			downloadRequired = (sampleFileDocumentLogo != null) &&
					sampleFileDocumentLogo.hasSameWidth(cmsFile) &&
					sampleFileDocumentLogo.hasSameHeight(cmsFile);
		}

		return downloadRequired;
	}

	/**
	 * Works like the document-logo check, but the sample may come from an installed document logo
	 * when no scene logo is installed. Once found, the sample is kept for every later scene logo
	 * in this task.
	 */
	private boolean isDownloadRequiredForSceneLogo(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile.getCrudType() == CrudType.INSERT) {
			if (sampleFileSceneLogo == null) {
				List<CmsFile> sceneLogoFiles = getCmsFileDAO().getCmsFilesByPurposeAndStatus(FilePurpose.SCENE_LOGO, FileStatus.INSTALLED, 1);
				if (sceneLogoFiles.isEmpty()) {
					// Fall back to an installed document logo as the sample.
					sceneLogoFiles = getCmsFileDAO().getCmsFilesByPurposeAndStatus(FilePurpose.DOCUMENT_LOGO, FileStatus.INSTALLED, 1);
				}

				if (!sceneLogoFiles.isEmpty()) {
					sampleFileSceneLogo = sceneLogoFiles.get(0);
				}
			}

			// Download only if a sample file exists and the dimensions match it
			downloadRequired = (sampleFileSceneLogo != null) &&
					sampleFileSceneLogo.hasSameWidth(cmsFile) &&
					sampleFileSceneLogo.hasSameHeight(cmsFile);
		}

		return downloadRequired;
	}

	/**
	 * Element pictures are downloaded for INSERT and for nothing else.
	 */
	private boolean isDownloadRequiredForElementPicture(CmsFile cmsFile) {
		boolean downloadRequired = (cmsFile.getCrudType() == CrudType.INSERT);

		return downloadRequired;
	}

	/**
	 * Works like the document-logo check, using an installed video logo as the sample, with no
	 * fallback purpose.
	 */
	private boolean isDownloadRequiredForVideoLogo(CmsFile cmsFile) {
		boolean downloadRequired = false;

		if (cmsFile.getCrudType() == CrudType.INSERT) {
			if (sampleFileVideoLogo == null) {
				List<CmsFile> videoLogoFiles = getCmsFileDAO().getCmsFilesByPurposeAndStatus(FilePurpose.VIDEO_LOGO, FileStatus.INSTALLED, 1);
				if (!videoLogoFiles.isEmpty()) {
					sampleFileVideoLogo = videoLogoFiles.get(0);
				}
			}

			// Download only if a sample file exists and the dimensions match it
			downloadRequired = (sampleFileVideoLogo != null) &&
					sampleFileVideoLogo.hasSameWidth(cmsFile) &&
					sampleFileVideoLogo.hasSameHeight(cmsFile);
		}

		return downloadRequired;
	}

	/**
	 * A DAO is fetched from the factory on every call; none is held by the task.
	 */
	private CmsFileDAO getCmsFileDAO() {
		return PublicationDaoFactory.getCmsFileDAO(null, true);
	}

}
