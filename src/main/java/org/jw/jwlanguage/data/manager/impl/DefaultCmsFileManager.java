/*
 * Provides a singleton CmsFileManager that sends most reads and writes of CMS file records to a
 * CmsFileDAO taken from PublicationDaoFactory. A few methods add logic of their own. They resolve
 * a record to a File at its production destination and decide installation from the record's flag
 * plus AppUtils.isFileInProd. They match a record id against a cached id set keyed by fileId,
 * build a new record from an archive's file name, and reset statuses by whether a staging copy
 * exists. The class keeps no fields, so shared state lives only in the DAO layer and in managers
 * reached through DataManagerFactory.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.manager.CmsFileManager;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.FileSystemUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * The private constructor leaves SingletonHolder as the only place in this class that creates an
 * instance.
 */
public class DefaultCmsFileManager implements CmsFileManager {
    /**
     * The holder class is initialized on first access, which the JVM does once and thread-safely,
     * so the instance is created lazily.
     */
    public static CmsFileManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultCmsFileManager() { }

    /**
     * The DAO is fetched again on every call rather than kept in a field, so each method uses
     * whatever the factory returns at that moment.
     */
    private CmsFileDAO getCmsFileDAO() {
        return PublicationDaoFactory.getCmsFileDAO( null, true );
    }

    @Override
    public File getFileForCmsFile(int cmsFileId) {
        CmsFile cmsFile = getCmsFile(cmsFileId);
        // A null record yields null. Otherwise the path comes from
        // FileSystemUtil.getProdDestination, and the File is built without checking that it exists
        // on disk.
        return cmsFile != null ? new File( FileSystemUtil.getProdDestination(cmsFile) ) : null;
    }

    @Override
    public File getFileForCmsImageFile(String fileId) {
        // Same as getFileForCmsFile, but the record is found by fileId through getImageFile
        // instead of by numeric id.
        CmsFile cmsFile = getImageFile(fileId);
        return cmsFile != null ? new File( FileSystemUtil.getProdDestination(cmsFile) ) : null;
    }

    @Override
    public CmsFile getCmsFile(int cmsFileId) {
        return getCmsFileDAO().getCmsFile(cmsFileId);
    }

    @Override
    public List<CmsFile> getCmsFiles(List<Integer> cmsFileIds) {
        return getCmsFileDAO().getCmsFiles( cmsFileIds );
    }

    @Override
    public List<CmsFile> getCmsFilesByFileIds(List<String> fileIds) {
        return getCmsFileDAO().getCmsFilesByFileIds( fileIds );
    }

    @Override
    public FileStatus getFileStatus(int cmsFileId) {
        return getCmsFileDAO().getFileStatus( cmsFileId );
    }

    @Override
    public Map<Integer, FileStatus> getFileStatuses(List<Integer> cmsFileIds) {
        return getCmsFileDAO().getFileStatuses( cmsFileIds );
    }

    @Override
    public boolean hasFileStatus(int cmsFileId, FileStatus fileStatus) {
        return getCmsFileDAO().hasFileStatus( cmsFileId, fileStatus );
    }

    @Override
    public boolean hasFileStatus(List<Integer> cmsFileIds, FileStatus fileStatus) {
        return getCmsFileDAO().hasFileStatus( cmsFileIds, fileStatus );
    }

    @Override
    public List<CmsFile> getCmsFilesByStatus(String fileStatus) {
        return getCmsFileDAO().getCmsFilesByStatus( fileStatus );
    }

    @Override
    public List<CmsFile> getCmsFilesByPurpose(FilePurpose filePurpose) {
        return getCmsFileDAO().getCmsFilesByPurpose( filePurpose );
    }

    @Override
    public List<CmsFile> getCmsFilesByPurposeAndStatus(FilePurpose filePurpose, FileStatus fileStatus, int maxResults) {
        return getCmsFileDAO().getCmsFilesByPurposeAndStatus( filePurpose, fileStatus, maxResults );
    }

    @Override
    public List<CmsFile> getCmsFilesByTypeAndVersion(FileType fileType, String versionNbr) {
        return getCmsFileDAO().getCmsFilesByTypeAndVersion( fileType, versionNbr );
    }

    @Override
    public CmsFile getCmsFileByLocalUrl(String localUrl) {
        return getCmsFileDAO().getCmsFileByLocalUrl( localUrl );
    }

    @Override
    public CmsFile getCompleteArchive(String versionNbr) {
        return getCmsFileDAO().getCompleteArchive( versionNbr );
    }

    @Override
    public CmsFile getUpdateArchive(String versionNbr) {
        return getCmsFileDAO().getUpdateArchive( versionNbr );
    }

    @Override
    public CmsFile getCommonContent(String versionNbr) {
        return getCmsFileDAO().getCommonContent( versionNbr );
    }

    @Override
    public CmsFile getLatestLanguageContent(String languageCode) {
        return getCmsFileDAO().getLatestLanguageContent( languageCode );
    }

    @Override
    public CmsFile getLanguageContent(String languageCode, String versionNbr) {
        return getCmsFileDAO().getLanguageContent( languageCode, versionNbr );
    }

    @Override
    public List<CmsFile> getAllCategoryIconFiles() {
        return getCmsFileDAO().getAllCategoryIconFiles();
    }

    @Override
    public List<CmsFile> getAllCategoryLogoFiles() {
        return getCmsFileDAO().getAllCategoryLogoFiles();
    }

    @Override
    public List<CmsFile> getAllDocumentLogoFiles() {
        return getCmsFileDAO().getAllDocumentLogoFiles();
    }

    @Override
    public List<CmsFile> getAllSceneLogoFiles() {
        return getCmsFileDAO().getAllSceneLogoFiles();
    }

    @Override
    public List<CmsFile> getAllSceneFiles() {
        return getCmsFileDAO().getAllSceneFiles();
    }

    @Override
    public List<CmsFile> getAllPictureFiles(FileStatus fileStatus) {
        return getCmsFileDAO().getAllPictureFiles( fileStatus );
    }

    @Override
    public List<CmsFile> getAllVideoLogoFiles() {
        return getCmsFileDAO().getAllVideoLogoFiles();
    }

    @Override
    public boolean matchByFileId(int cmsFileId, String fileId) {
        boolean matches = true;

        // Ids below 1 and blank fileIds fail at once without touching the cache.
        if ( cmsFileId < 1 || StringUtils.isBlank(fileId) ) {
            matches = false;
        }
        else {
            Set<Integer> cmsFileIdsByFileId = DataManagerFactory.INSTANCE.getCacheManager().getCmsFileIdCache().get( fileId );

            // For example, if the cache maps the fileId to {4, 9}, id 9 matches and id 5 does not,
            // and a null set never matches.
            if ( cmsFileIdsByFileId == null || !cmsFileIdsByFileId.contains(cmsFileId) ) {
                matches = false;
            }
        }

        return matches;
    }

    @Override
    public boolean isFileInstalled(int cmsFileId) {
        // An unknown id gives a null record, which the overload below reports as not installed.
        return isFileInstalled( getCmsFile(cmsFileId) );
    }

    @Override
    public boolean isFileInstalled(CmsFile cmsFile) {
        // All three checks must pass. The && order stops at a null record before any method is
        // called on it.
        return cmsFile != null && cmsFile.isInstalled() && AppUtils.isFileInProd(cmsFile);
    }

    @Override
    public boolean isImageFileInstalled(String fileId) {
        return isFileInstalled( getImageFile(fileId) );
    }

    @Override
    public CmsFile getImageFile(String fileId) {
        return getCmsFileDAO().getImageFile( fileId );
    }

    @Override
    public CmsFile getImageFile(String fileId, int width) {
        return getCmsFileDAO().getImageFile( fileId, width );
    }

    @Override
    public boolean areFilesDownloading() {
        return getCmsFileDAO().areFilesDownloading();
    }

    @Override
    public boolean areFilesInstalling() {
        return getCmsFileDAO().areFilesInstalling();
    }

    @Override
    public CmsFile insertCmsFile(CmsFile cmsFile) {
        // The DAO returns the new record's id. A value of 0 or less is treated as failure and
        // yields null; otherwise the record is read back so the caller gets it as stored.
        int newCmsFileId = getCmsFileDAO().insertCmsFile(cmsFile);
        return newCmsFileId > 0 ? getCmsFile(newCmsFileId) : null;
    }

    @Override
    public void insertCmsFiles(List<CmsFile> cmsFiles) {
        getCmsFileDAO().insertCmsFiles( cmsFiles );
    }

    @Override
    public void updateFileStatus(int cmsFileId, FileStatus fileStatus) {
        // Non-positive ids and null statuses are ignored silently. Valid input is wrapped in a
        // one-element list and sent through the batch overload.
        if ( cmsFileId > 0 && fileStatus != null ) {
            updateFileStatus( Collections.singletonList(cmsFileId), fileStatus );
        }
    }

    @Override
    public void updateFileStatus(List<Integer> cmsFileIds, FileStatus fileStatus) {
        if ( cmsFileIds != null && !cmsFileIds.isEmpty() && fileStatus != null ) {
            // Null or empty lists and a null status do nothing. The DAO receives the status's
            // natural key rather than the enum itself.
            getCmsFileDAO().updateFileStatus( cmsFileIds, fileStatus.getNaturalKey() );
        }
    }

    @Override
    public void updateCmsFile(CmsFile cmsFile) {
        // Wraps the single record in an immutable one-element list and reuses the batch update.
        updateCmsFiles( Collections.singletonList(cmsFile) );
    }

    @Override
    public void updateCmsFiles(List<CmsFile> cmsFiles) {
        getCmsFileDAO().updateCmsFiles( cmsFiles );
    }

    @Override
    public List<CmsFile> getInstalledLanguages() {
        return getCmsFileDAO().getInstalledLanguages();
    }

    @Override
    public Set<String> getInstalledLanguageCodes() {
        return getCmsFileDAO().getInstalledLanguageCodes();
    }

    @Override
    public boolean isLanguageInstalled(String languageCode) {
        return getCmsFileDAO().isLanguageInstalled( languageCode );
    }

    @Override
    public boolean isSceneImageInstalled(String sceneId) {
        boolean installed = false;

        // A blank scene file id, whether or not the scene exists, means the image is reported as
        // not installed.
        String sceneFileId = DataManagerFactory.INSTANCE.getPublicationManager().getSceneFileIdForScene( sceneId );

        if ( StringUtils.isNotBlank(sceneFileId) ) {
            List<CmsFile> sceneImageFiles = getCmsFileDAO().getCmsFilesByFileIds( Collections.singletonList(sceneFileId) );

            if ( sceneImageFiles != null && !sceneImageFiles.isEmpty() ) {
                // Only the first record returned for the fileId is checked, and it must pass the
                // same three-part isFileInstalled test.
                CmsFile sceneImageFile = sceneImageFiles.get(0);

                if ( sceneImageFile != null && isFileInstalled(sceneImageFile) ) {
                    installed = true;
                }
            }
        }

        return installed;
    }

    @Override
    public CmsFile createCmsFileFrom(File file, String versionNbr, boolean updateFile) {
        // The remote directory depends only on the version number and becomes the prefix of the
        // record's URL.
        final String remoteDirectory = DataManagerFactory.INSTANCE.getManifestManager().getRemoteDirectory( versionNbr );

        String archiveType;

        if ( updateFile ) {
            archiveType = "updates";
        }
        else {
            archiveType = "complete";
        }

        final String fileName = file.getName();
        final int indexOfDot = fileName.lastIndexOf(".");
        // For a name like abc.ext, languageCode is abc and fileExtension is ext. A name with no
        // dot makes lastIndexOf return -1, and substring(0, -1) throws.
        final String languageCode = fileName.substring(0, indexOfDot);

        String fileExtension = fileName.substring(indexOfDot + 1);
        FileType fileType = FileType.valueOfNaturalKey( fileExtension );

        CmsFile cmsFile;

        // An unrecognised extension is logged as an exception rather than thrown, and the method
        // returns null.
        if ( fileType == null ) {
            JWLLogger.logException(new RuntimeException("Unexpected file type: " + fileExtension));
            cmsFile = null;
        }
        else {
            // With the separator "/", this gives remoteDirectory/updates/abc.ext for an update
            // archive or remoteDirectory/complete/abc.ext otherwise. The same string is passed for
            // two arguments below.
            String remoteUrl = remoteDirectory + File.separator + archiveType + File.separator + fileName;

            // Only an exact name match counts as common content. That sets the purpose to
            // COMMON_CONTENT and passes null instead of the language code.
            boolean isCommonContent = StringUtils.equals( FileSystemUtil.COMMON_CONTENT_FILE_NAME, fileName );

            cmsFile = CmsFile.Companion.create(
                0,
                null,
                versionNbr,
                FileStatus.READY_FOR_INSTALL,
                isCommonContent ? FilePurpose.COMMON_CONTENT : FilePurpose.LANGUAGE_CONTENT,
                fileType,
                remoteUrl,
                remoteUrl,
                fileName,
                0,
                0,
                0,
                null,
                null,
                0,
                isCommonContent ? null : languageCode
            );
        }

        return cmsFile;
    }

    @Override
    public void repairCmsFiles(List<CmsFile> cmsFiles) {
        // A null list throws on iteration. Each record is updated on its own, one id per status
        // update.
        for ( CmsFile cmsFile : cmsFiles ) {
            // Check if the file is in the staging directory
            File stagingFile = new File( FileSystemUtil.getStagingDestination(cmsFile) );
            boolean stagingFileExists = stagingFile.exists();

            // If the staging file exists and the file isn't already waiting, downloading, downloaded or
            // ready for install, then set the status to "READY_FOR_INSTALL"
            if ( stagingFileExists ) {
                if ( !cmsFile.isWaitingToDownload() && !cmsFile.isDownloading() && !cmsFile.isDownloaded() && !cmsFile.isReadyForInstall() ) {
                    // This goes through the factory's manager, so the id > 0 guard in
                    // updateFileStatus applies, and a record with id 0 keeps its status.
                    DataManagerFactory.INSTANCE.getCmsFileManager().updateFileStatus( cmsFile.getCmsFileId(), FileStatus.READY_FOR_INSTALL );
                }
            }
            // Otherwise set the status to "AVAILABLE"
            else {
                DataManagerFactory.INSTANCE.getCmsFileManager().updateFileStatus( cmsFile.getCmsFileId(), FileStatus.AVAILABLE );
            }
        }
    }

    @Override
    public List<CmsFile> getDuplicateCmsFilesByPurpose(FilePurpose filePurpose) {
        return getCmsFileDAO().getDuplicateCmsFilesByPurpose( filePurpose );
    }

    private static class SingletonHolder {
        public static final CmsFileManager INSTANCE = new DefaultCmsFileManager();
    }
}
