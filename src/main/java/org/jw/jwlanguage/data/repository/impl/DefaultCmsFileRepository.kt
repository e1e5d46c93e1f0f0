/*
 * Serves CMS file records as a singleton repository that mostly forwards queries and updates to a
 * CmsFileDAO, checking for nulls and bad ids before it calls the DAO. It keeps one in-memory LRU
 * cache that maps a fileId string to the set of cmsFileIds sharing it, and matchByFileId reads
 * that cache. The cache is emptied when the language pair changes or when content updates finish
 * installing. Document and scene methods gather file ids from element pair views that other
 * repositories supply, then turn them into CmsFile records filtered by install state or status. It
 * also builds new records from files on disk and resets statuses by whether staging files exist.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.CmsFileRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.JwOptional

import timber.log.Timber

object DefaultCmsFileRepository : CmsFileRepository, ContentUpdateListener {

  /**
   * Holds the language-pair subscription created in init.
   */
  private val disposables = CompositeDisposable()
  private val cmsFileIdCache = InternalCmsFileIdCache

  /**
   * The getter runs on every access, so each repository call asks the factory for a DAO instead of
   * keeping one.
   */
  private val cmsFileDAO: CmsFileDAO
    get() = PublicationDaoFactory.getCmsFileDAO(null, true)

  /**
   * Runs on first use of the object and registers it for content-update callbacks. The
   * language-pair subscription runs on the io scheduler, so clearAllCaches may run off the calling
   * thread.
   */
  init {
    MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
    disposables.add(LanguageState.observeLanguagePairChanges().subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe { clearAllCaches() })
  }

  /**
   * Returns none when the fileId is blank, no image record is found, or the prod destination path
   * is blank. The returned File is not checked for existence on disk.
   */
  override fun getFileForCmsImageFile(fileId: String?): JwOptional<File> {
    var file: JwOptional<File>? = null

    if (!fileId.isNullOrBlank()) {
      val cmsFile = getImageFile(fileId)
      if (cmsFile != null) {
        val path = FileSystemUtil.getProdDestination(cmsFile)

        if (!path.isBlank()) {
          file = JwOptional.create(File(path))
        }
      }
    }

    return file ?: JwOptional.none
  }

  override fun getCmsFile(cmsFileId: Int?): CmsFile? {
    // Ids of zero or less count as invalid and return null without querying the DAO.
    return if (cmsFileId != null && cmsFileId > 0) {
      cmsFileDAO.getCmsFile(cmsFileId)
    } else {
      null
    }
  }

  override fun getCmsFiles(cmsFileIds: List<Int>?): List<CmsFile> {
    return cmsFileDAO.getCmsFiles(cmsFileIds)
  }

  override fun getCmsFilesByFileIds(fileIds: List<String>?): List<CmsFile> {
    return cmsFileDAO.getCmsFilesByFileIds(fileIds)
  }

  override fun getFileStatus(cmsFileId: Int?): FileStatus? {
    // Same guard as getCmsFile: a null or non-positive id returns null without a query.
    return if (cmsFileId != null && cmsFileId > 0) {
      cmsFileDAO.getFileStatus(cmsFileId)
    } else {
      null
    }
  }

  override fun getFileStatuses(cmsFileIds: List<Int>?): Map<Int, FileStatus> {
    return cmsFileDAO.getFileStatuses(cmsFileIds)
  }

  override fun hasFileStatus(cmsFileId: Int?, fileStatus: FileStatus?): Boolean {
    // Unlike getFileStatus, a zero or negative id still reaches the DAO; only nulls short-circuit
    // to false.
    return if (cmsFileId != null && fileStatus != null) {
      cmsFileDAO.hasFileStatus(cmsFileId, fileStatus)
    } else {
      false
    }
  }

  /**
   * The list overload passes nulls straight through, so the DAO decides what null or empty input
   * means.
   */
  override fun hasFileStatus(cmsFileIds: List<Int>?, fileStatus: FileStatus?): Boolean {
    return cmsFileDAO.hasFileStatus(cmsFileIds, fileStatus)
  }

  override fun getCmsFilesByPurpose(filePurpose: FilePurpose?): List<CmsFile> {
    return cmsFileDAO.getCmsFilesByPurpose(filePurpose)
  }

  override fun getCmsFilesByTypeAndVersion(fileType: FileType?, versionNbr: String?): List<CmsFile> {
    return cmsFileDAO.getCmsFilesByTypeAndVersion(fileType, versionNbr)
  }

  override fun getCmsFileByLocalUrl(localUrl: String?): CmsFile? {
    return cmsFileDAO.getCmsFileByLocalUrl(localUrl)
  }

  override fun getUpdateArchive(versionNbr: String?): CmsFile? {
    return cmsFileDAO.getUpdateArchive(versionNbr)
  }

  override fun getCommonContent(versionNbr: String?): CmsFile? {
    return cmsFileDAO.getCommonContent(versionNbr)
  }

  override fun getLatestLanguageContent(languageCode: String?): CmsFile? {
    return cmsFileDAO.getLatestLanguageContent(languageCode)
  }

  override fun getLanguageContent(languageCode: String?, versionNbr: String?): CmsFile? {
    return cmsFileDAO.getLanguageContent(languageCode, versionNbr)
  }

  override fun getAllCategoryIconFiles(): List<CmsFile> {
    return cmsFileDAO.getAllCategoryIconFiles()
  }

  override fun getAllCategoryLogoFiles(): List<CmsFile> {
    return cmsFileDAO.getAllCategoryLogoFiles()
  }

  override fun getAllDocumentLogoFiles(): List<CmsFile> {
    return cmsFileDAO.getAllDocumentLogoFiles()
  }

  override fun getAllSceneLogoFiles(): List<CmsFile> {
    return cmsFileDAO.getAllSceneLogoFiles()
  }

  override fun getAllSceneFiles(): List<CmsFile> {
    return cmsFileDAO.getAllSceneFiles()
  }

  override fun getAllPictureFiles(fileStatus: FileStatus?): List<CmsFile> {
    return cmsFileDAO.getAllPictureFiles(fileStatus)
  }

  override fun getAllVideoLogoFiles(): List<CmsFile> {
    return cmsFileDAO.getAllVideoLogoFiles()
  }

  override fun matchByFileId(cmsFileId: Int?, fileId: String?): Boolean {
    // Requires a positive id and a non-blank fileId. The lookup yields true only when the cached
    // set contains the id; a null set gives false through == true. Example: if "x" maps to {4, 9},
    // then (9, "x") is true and (5, "x") is false.
    return if (cmsFileId != null && cmsFileId >= 1 && !fileId.isNullOrBlank()) {
      // the fileId to cmsFileId mapping is kept in memory
      cmsFileIdCache.lazyGet(fileId)?.contains(cmsFileId) == true
    } else {
      false
    }
  }

  /**
   * Goes through getCmsFile, so a null or non-positive id gives false.
   */
  override fun isFileInstalled(cmsFileId: Int?): Boolean {
    val cmsFile = getCmsFile(cmsFileId)
    return cmsFile != null && cmsFile.isInstalledInProd()
  }

  override fun isImageFileInstalled(fileId: String?): Boolean {
    val cmsFile = getImageFile(fileId)
    return cmsFile != null && cmsFile.isInstalledInProd()
  }

  override fun getImageFile(fileId: String?): CmsFile? {
    return cmsFileDAO.getImageFile(fileId)
  }

  override fun insertCmsFiles(cmsFiles: List<CmsFile>?) {
    cmsFileDAO.insertCmsFiles(cmsFiles)
  }

  override fun updateFileStatus(cmsFileId: Int?, fileStatus: FileStatus?) {
    // Funnels into the list overload so both overloads share one DAO call path; invalid ids or a
    // null status do nothing.
    if (cmsFileId != null && cmsFileId > 0 && fileStatus != null) {
      updateFileStatus(listOf(cmsFileId), fileStatus)
    }
  }

  override fun updateFileStatus(cmsFileIds: List<Int>?, fileStatus: FileStatus?) {
    if (!cmsFileIds.isNullOrEmpty() && fileStatus != null) {
      // The DAO receives the status's naturalKey, not the enum value.
      cmsFileDAO.updateFileStatus(cmsFileIds, fileStatus.naturalKey)
    }
  }

  override fun updateCmsFiles(cmsFiles: List<CmsFile>?) {
    cmsFileDAO.updateCmsFiles(cmsFiles)
  }

  override val installedLanguageCodes: Set<String> get() {
    return cmsFileDAO.installedLanguageCodes
  }

  override fun isLanguageInstalled(languageCode: String?): Boolean {
    return cmsFileDAO.isLanguageInstalled(languageCode)
  }

  /**
   * The scene's image fileId comes from the scene repository. The result is true when any matching
   * record reports both isInstalled and isFileInProd.
   */
  override fun isSceneImageInstalled(sceneId: String?): Boolean {
    var imageInstalled = false

    if (!sceneId.isNullOrBlank()) {
      val sceneFileId = RepositoryFactory.sceneRepository.getSceneFileIdForScene(sceneId)
      if (!sceneFileId.isBlank()) {
        val cmsFiles = cmsFileDAO.getCmsFilesByFileIds(listOf(sceneFileId))
        imageInstalled = cmsFiles.filterNotNull().any { it.isInstalled() && it.isFileInProd() }
      }
    }
    return imageInstalled
  }

  /**
   * Returns null when the file is missing, the version is blank, or the extension is not a known
   * FileType. The uid is the name up to the first dot and the extension is everything after it.
   * For example, "abc.x.y" gives uid "abc" and extension "x.y". A name with no dot uses the whole
   * name for both.
   */
  override fun createCmsFileFrom(file: File?, versionNbr: String?, updateFile: Boolean): CmsFile? {
    var cmsFile: CmsFile? = null

    if (file != null && file.exists() && !versionNbr.isNullOrBlank()) {
      val remoteDirectory = DataManagerFactory.manifestManager.getRemoteDirectory(versionNbr)
      val subDirectory = if (updateFile) "updates" else "complete"
      val url = file.name
      val uid = url.substringBefore(".")
      val extension = url.substringAfter(".")
      val fileType = FileType.valueOfNaturalKey(extension)
      // The subdirectory depends on updateFile: with the version's remote directory D, the path is
      // D/updates/name or D/complete/name. The same path fills two constructor fields.
      val fileLocation = remoteDirectory + File.separator + subDirectory + File.separator + url

      if (fileType != FileType.UNKNOWN) {
        val isCommonContentFile = FileSystemUtil.COMMON_CONTENT_FILE_NAME == url

        // The new record has id 0, status READY_FOR_INSTALL and the size from file.length(). The
        // common content file gets COMMON_CONTENT and a null uid field; every other file gets
        // LANGUAGE_CONTENT and its uid.
        cmsFile = CmsFile(
          0,
          null,
          versionNbr,
          FileStatus.READY_FOR_INSTALL,
          if (isCommonContentFile) FilePurpose.COMMON_CONTENT else FilePurpose.LANGUAGE_CONTENT,
          fileType,
          fileLocation,
          fileLocation,
          url,
          file.length(),
          0,
          0,
          null,
          null,
          0,
          if (isCommonContentFile) null else uid,
          null
        )
      } else {
        // An unknown type is only logged and the method returns null.
        Timber.e(RuntimeException("Unrecognized file type for file extension '$extension'"))
      }
    }
    return cmsFile
  }

  /**
   * For each record, an existing staging file moves the record to READY_FOR_INSTALL unless it is
   * already waiting, downloading, downloaded or ready. A blank staging path or missing file resets
   * the record to AVAILABLE whatever its current status.
   */
  override fun repairCmsFiles(cmsFiles: List<CmsFile>?) {
    if (!cmsFiles.isNullOrEmpty()) {
      for (cmsFile in cmsFiles) {
        val stagingDestination = FileSystemUtil.getStagingDestination(cmsFile)
        if (!stagingDestination.isBlank() && File(stagingDestination).exists()) {
          if (!cmsFile.isWaitingToDownload() && !cmsFile.isDownloading() &&
              !cmsFile.isDownloaded() && !cmsFile.isReadyForInstall()
          ) {
            // Goes through updateFileStatus, which ignores non-positive ids.
            updateFileStatus(cmsFile.cmsFileId, FileStatus.READY_FOR_INSTALL)
          }
        } else {
          updateFileStatus(cmsFile.cmsFileId, FileStatus.AVAILABLE)
        }
      }
    }
  }

  override fun getDuplicateCmsFilesByPurpose(filePurpose: FilePurpose?): List<CmsFile> {
    return cmsFileDAO.getDuplicateCmsFilesByPurpose(filePurpose)
  }

  /**
   * Passes the same language code as primary and target. Only pairs whose primary audio status
   * equals AVAILABLE's natural key contribute their primary audio cmsFileId, and the set drops
   * repeats.
   */
  override fun getAvailableAudioFileCmsFileIdsForDocument(
    documentId: String?,
    languageCode: String?
  ): Set<Int> {
    val cmsFileIds = mutableSetOf<Int>()

    if (!documentId.isNullOrBlank() && !languageCode.isNullOrBlank()) {
      val availableStatus = FileStatus.AVAILABLE.naturalKey
      RepositoryFactory.elementRepository.getElementPairs(documentId, languageCode, languageCode)
        .filter { view -> availableStatus == view.primaryAudioFileStatus }
        .mapTo(cmsFileIds) { view -> view.primaryAudioFileCmsFileId }
    }
    return cmsFileIds
  }

  /**
   * Collects audio fileIds from the document's element pairs, resolves them to records, and keeps
   * those whose isInstalled matches installedFiles. Blank arguments give an empty list.
   */
  override fun getAudioFilesForDocument(
    documentId: String?,
    primaryLanguageCode: String?,
    targetLanguageCode: String?,
    installedFiles: Boolean
  ): List<CmsFile> {
    var cmsFiles = mutableListOf<CmsFile>()

    if (!documentId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
      // determine all of the audio fileIds used on this document
      val fileIds = mutableSetOf<String>()
      val elementPairViews = RepositoryFactory.elementRepository.getElementPairs(
        documentId, primaryLanguageCode, targetLanguageCode
      )
      for (elementPairView in elementPairViews) {
        // When only the target language is downloaded, primary audio ids are skipped and only
        // target audio is returned.
        if (!App.isDocumentDownloadTargetLanguageOnly) {
          elementPairView.primaryAudioFileId?.let { fileIds.add(it) }
        }
        elementPairView.targetAudioFileId?.let { fileIds.add(it) }
      }

      // With installedFiles true, only installed records remain; with false, only records not
      // installed remain.
      cmsFiles =
        getCmsFilesByFileIds(fileIds.toList()).filter { cmsFile -> installedFiles == cmsFile.isInstalled() }
          .toMutableList()
    }

    return cmsFiles
  }

  override fun getPictureFilesForDocument(
    documentId: String?,
    primaryLanguageCode: String?,
    targetLanguageCode: String?,
    fileStatus: FileStatus?
  ): List<CmsFile> {
    var pictureFiles = emptyList<CmsFile>()

    if (!documentId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
      // Keeps pairs with a positive picture cmsFileId whose picture status matches fileStatus,
      // where a null fileStatus matches every status. Their ids are then resolved through
      // getCmsFiles.
      pictureFiles = getCmsFiles(RepositoryFactory.elementRepository.getElementPairs(
        documentId, primaryLanguageCode, targetLanguageCode
      ).filter { ePair ->
        ePair.pictureFileCmsFileId > 0 && (fileStatus == null || fileStatus == ePair.pictureFileStatus)
      }.map { obj -> obj.pictureFileCmsFileId })
    }
    return pictureFiles
  }

  /**
   * Works like getAudioFilesForDocument but reads the element pairs wrapped in the scene's pairs.
   */
  override fun getAudioFilesForScene(
    sceneId: String?,
    primaryLanguageCode: String?,
    targetLanguageCode: String?,
    installedFiles: Boolean
  ): List<CmsFile> {
    var cmsFiles = mutableListOf<CmsFile>()
    val fileIds = mutableSetOf<String>()

    if (!sceneId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
      val scenePairs = RepositoryFactory.sceneRepository.getSceneElementPairs(
        sceneId, primaryLanguageCode, targetLanguageCode
      )

      for (scenePair in scenePairs) {
        // The same target-language-only rule as the document variant applies here.
        if (!App.isDocumentDownloadTargetLanguageOnly) {
          scenePair.elementPairView.primaryAudioFileId?.let { fileIds.add(it) }
        }
        scenePair.elementPairView.targetAudioFileId?.let { fileIds.add(it) }
      }

      cmsFiles = getCmsFilesByFileIds(fileIds.toList()).filter { installedFiles == it.isInstalled() }
        .toMutableList()
    }
    return cmsFiles
  }

  override fun onContentUpdateStateChanged(
    oldState: ContentUpdateState?,
    newState: ContentUpdateState?
  ) {
    // Only a move into UPDATES_INSTALLED clears the caches, and oldState is ignored.
    if (newState === ContentUpdateState.UPDATES_INSTALLED) {
      clearAllCaches()
    }
  }

  /**
   * Empties only the fileId cache, so later matchByFileId calls reload from the DAO.
   */
  private fun clearAllCaches() {
    cmsFileIdCache.evictAll()

    Timber.d("Cleared caches")
  }

  override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
    // no-op
  }

  /**
   * An LRUCache of fileId => cmsFileIds.  A single fileId may map to more than one cmsFileId.
   */
  private object InternalCmsFileIdCache :
    AbstractLruCache<String, Set<Int>>(200) {
    /**
     * Fills a cache miss by querying the DAO for the one fileId, dropping null entries and
     * collecting the cmsFileIds. An unknown fileId yields an empty set, so matchByFileId returns
     * false for it.
     */
    override fun loadValue(key: String): Set<Int> {
      val cmsFiles = DefaultCmsFileRepository.cmsFileDAO.getCmsFilesByFileIds(listOf(key))
      return cmsFiles.filterNotNull().map(CmsFile::cmsFileId).toSet()
    }

  }
}
