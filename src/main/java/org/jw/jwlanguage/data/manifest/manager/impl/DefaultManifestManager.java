/*
 * Keeps the stored manifest in step with a downloaded manifest JSON file and answers queries about
 * its versions and files. createManifestFromFile parses the JSON, finds or inserts the manifest
 * row, then per version inserts missing file rows and rewrites rows whose path changed; hydrate
 * then reads the manifest back with its versions and complete and update file maps. Most other
 * methods either delegate to the manifest, version and file DAOs or read the manifest through
 * getManifest, which rehydrates from the DAOs on each call and so sees every earlier write.
 * incrementContentVersion must set the new content version first, because the language, version
 * and update-file status changes that follow all read it back from ContentUpdatePipeline.
 */
package org.jw.jwlanguage.data.manifest.manager.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.database.UserDatabase;
import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestFileType;
import org.jw.jwlanguage.data.manifest.ManifestJson;
import org.jw.jwlanguage.data.manifest.ManifestVersion;
import org.jw.jwlanguage.data.manifest.ManifestVersionJson;
import org.jw.jwlanguage.data.manifest.dao.ManifestDAO;
import org.jw.jwlanguage.data.manifest.dao.ManifestFileDAO;
import org.jw.jwlanguage.data.manifest.dao.ManifestVersionDAO;
import org.jw.jwlanguage.data.manifest.dao.impl.DefaultManifestDAO;
import org.jw.jwlanguage.data.manifest.dao.impl.DefaultManifestFileDAO;
import org.jw.jwlanguage.data.manifest.dao.impl.DefaultManifestVersionDAO;
import org.jw.jwlanguage.data.manifest.impl.DefaultManifest;
import org.jw.jwlanguage.data.manifest.impl.DefaultManifestFile;
import org.jw.jwlanguage.data.manifest.impl.DefaultManifestVersion;
import org.jw.jwlanguage.data.manifest.manager.ManifestManager;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Concrete implementation of the manifest manager.
 */
public class DefaultManifestManager implements ManifestManager
{

    /**
     * Each call builds a new instance; the class declares no fields, so every instance behaves the
     * same and keeps no state between calls.
     */
    public static ManifestManager getInstance()
    {
        return new DefaultManifestManager();
    }

    private DefaultManifestManager()
    {
    }

    /**
     * Each helper asks its DAO class for an instance on every use instead of holding one in a
     * field.
     */
    private ManifestDAO getManifestDAO()
    {
        return DefaultManifestDAO.getInstance();
    }

    private ManifestVersionDAO getManifestVersionDAO()
    {
        return DefaultManifestVersionDAO.getInstance();
    }

    private ManifestFileDAO getManifestFileDAO()
    {
        return DefaultManifestFileDAO.getInstance();
    }

    @Override
    public Manifest createManifestFromFile( File manifestJsonFile )
    {
        // Parsing comes first so that a bad file changes nothing in the database; any exception is
        // logged and the method returns null.
        ManifestJson manifestJson;
        try
        {
            manifestJson = ManifestJson.createFromJson( manifestJsonFile );
        }
        catch ( Exception e )
        {
            JWLLogger.logException( e );
            return null;
        }

        String manifestFileName = manifestJsonFile.getName();
        // Manifests are matched by the JSON file's name, not by content, so a re-downloaded
        // manifest with the same name updates the existing record.
        List<Integer> manifestIDs = getManifestDAO().getManifestIDsByFileName( manifestFileName);
        // More than one ID is only logged, not treated as an error; the first ID is then used as
        // the manifest to update.
        if ( manifestIDs.size() > 1 )
        {
            JWLLogger.logException( new RuntimeException( "Found " + manifestIDs.size() +  " IDs for manifest name " + manifestFileName ) );
        }

        Manifest manifest;
        if ( manifestIDs.isEmpty() )
        {
            // No record yet: an empty manifest row is inserted and read back so that its ID is
            // available for the version rows below.
            int manifestID = getManifestDAO().insertManifest( manifestFileName );
            manifest = hydrate( manifestID );
        }
        else
        {
            manifest = hydrate( manifestIDs.get( 0 ) );
        }

        // Existing versions are keyed by version number, so each JSON version is matched by its
        // number, not by the JSON map key.
        Map<Integer, ManifestVersion> existingVersions = getManifestVersionDAO().getManifestVersions( manifest.getManifestID() );
        for ( Map.Entry<Integer, ManifestVersionJson> versionJsonEntry : manifestJson.getManifestVersions().entrySet() )
        {
            int versionNumber = versionJsonEntry.getValue().getVersionNumber();

            ManifestVersion versionRecord = existingVersions.get( versionNumber );
            if ( versionRecord == null )
            {
                // A version not yet stored is inserted with status NEW and then reloaded so that
                // its database ID can parent the file inserts.
                int versionID = getManifestVersionDAO().insertManifestVersion(
                    manifest.getManifestID(),
                    versionNumber,
                    ManifestFileStatus.NEW.name() );

                versionRecord = getManifestVersionDAO().getManifestVersion( versionID );
            }

            Collection<ManifestFile> manifestFileInserts = new ArrayList< ManifestFile >();
            Collection<ManifestFile> manifestFileUpdates = new ArrayList< ManifestFile >();

            // Stored complete files are keyed by file name; that key decides below whether a JSON
            // file is an insert, an update or left alone.
            Map<String, ManifestFile> completeFilesDatabase = getManifestFileDAO().getManifestFilesByVersion( true, versionNumber );

            Map<String, DefaultManifestFile> completeFilesJson = versionJsonEntry.getValue().getComplete();
            for ( DefaultManifestFile jsonManifestFile : completeFilesJson.values() )
            {
                // Null entries and iOS or Windows files are skipped, so only files for this
                // platform are stored.
                if ( jsonManifestFile == null || jsonManifestFile.isIOS() || jsonManifestFile.isWindows() )
                {
                    continue;
                }

                if ( !completeFilesDatabase.containsKey( jsonManifestFile.getFileName() ) )
                {
                    manifestFileInserts.add( jsonManifestFile );
                    continue;
                }

                ManifestFile existingManifestFile = completeFilesDatabase.get( jsonManifestFile.getFileName() );

                // A file whose name exists with the same path is left untouched, keeping its
                // status and download ID. Only a changed path produces an update.
                if ( !StringUtils.equals( existingManifestFile.getPath(), jsonManifestFile.getPath() ) )
                {
                    // Example: a stored file with status INSTALLED and path a, listed in the JSON
                    // with path b, is rewritten with path b and stays INSTALLED; any status other
                    // than INSTALLED or IGNORED is reset to NEW.
                    boolean alreadyProcessed = existingManifestFile.getFileStatus() == ManifestFileStatus.INSTALLED
                                               || existingManifestFile.getFileStatus() == ManifestFileStatus.IGNORED;
                    if ( alreadyProcessed )
                    {
                        jsonManifestFile.setFileStatus( existingManifestFile.getFileStatus() );
                    }
                    else
                    {
                        jsonManifestFile.setFileStatus( ManifestFileStatus.NEW );
                    }

                    manifestFileUpdates.add( jsonManifestFile );
                }
            }

            // Update bundles go through the same insert-or-update rules as complete files, using
            // the stored update list for this version number.
            Map<String, ManifestFile> updateFilesDatabase = getManifestFileDAO().getManifestFilesByVersion( false, versionNumber );

            Map<String, DefaultManifestFile> updateFilesJson = versionJsonEntry.getValue().getUpdates();
            for ( DefaultManifestFile jsonManifestFile : updateFilesJson.values() )
            {
                if ( jsonManifestFile == null || jsonManifestFile.isIOS() || jsonManifestFile.isWindows() )
                {
                    continue;
                }

                if ( !updateFilesDatabase.containsKey( jsonManifestFile.getFileName() ) )
                {
                    manifestFileInserts.add( jsonManifestFile );
                    continue;
                }

                ManifestFile existingManifestFile = updateFilesDatabase.get( jsonManifestFile.getFileName() );
                if ( !StringUtils.equals( existingManifestFile.getPath(), jsonManifestFile.getPath() ) )
                {
                    boolean alreadyProcessed = existingManifestFile.getFileStatus() == ManifestFileStatus.INSTALLED
                                               || existingManifestFile.getFileStatus() == ManifestFileStatus.IGNORED;
                    if ( alreadyProcessed )
                    {
                        jsonManifestFile.setFileStatus( existingManifestFile.getFileStatus() );
                    }
                    else
                    {
                        jsonManifestFile.setFileStatus( ManifestFileStatus.NEW );
                    }

                    manifestFileUpdates.add( jsonManifestFile );
                }
            }

            if ( !manifestFileInserts.isEmpty() )
            {
                // All inserts for this version, complete and update alike, are attached to the
                // version record found or created above.
                getManifestFileDAO().insertManifestFiles( versionRecord.getManifestVersionID(), manifestFileInserts );
            }

            if ( !manifestFileUpdates.isEmpty() )
            {
                getManifestFileDAO().updateManifestFiles( manifestFileUpdates );
            }

            // A manifest without changes is only a warning; the method still goes on to ensure
            // directories and return the manifest.
            if ( manifestFileInserts.isEmpty() && manifestFileUpdates.isEmpty() )
            {
                JWLLogger.logWarning( "Didn't find any new or updated files in the latest downloaded manifest!" );
            }

            try
            {
                // Directory creation runs for every version in the JSON, whether or not its files
                // changed; a failure is logged and does not stop the remaining versions.
                FileService.ensureDirectoriesExistForContentVersion( versionNumber );
            }
            catch ( Exception e )
            {
                JWLLogger.logException( new RuntimeException( "Couldn't create file download directories for version record " + versionNumber + ": " + e.getMessage() ) );
            }
        }

        // The manifest is hydrated again because the one loaded earlier was read before this
        // call's inserts and updates.
        Manifest hydratedManifest = hydrate( manifest.getManifestID() );
        return hydratedManifest;
    }

    protected Manifest hydrate( int manifestID )
    {
        // IDs below 1 are refused before any query, so an unsaved or failed insert surfaces as an
        // exception here.
        if ( manifestID < 1 )
        {
            throw new IllegalArgumentException( "manifestID is invalid: " + manifestID );
        }

        // The casts rely on the DAOs returning the Default implementations, whose setters are
        // needed to attach versions and files.
        DefaultManifest manifest = ( DefaultManifest )getManifestDAO().getManifest( manifestID );

        Map<Integer, ManifestVersion> versions = getManifestVersionDAO().getManifestVersions( manifestID );
        manifest.setManifestVersions( versions );

        for ( ManifestVersion versionRecord : versions.values() )
        {
            DefaultManifestVersion version = ( DefaultManifestVersion )versionRecord;
            // Each version gets two maps, complete files and update files, both looked up by
            // version number.
            version.setCompleteManifestFiles( getManifestFileDAO().getManifestFilesByVersion( true, version.getVersionNumber() ) );
            version.setUpdateManifestFiles( getManifestFileDAO().getManifestFilesByVersion( false, version.getVersionNumber() ) );
        }

        return manifest;
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#hasManifest()
     */
    @Override
    public boolean hasManifest()
    {
        return getManifest() != null;
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifest()
     */
    @Override
    public Manifest getManifest()
    {
        // Each call rebuilds the manifest list from the database, so results always reflect the
        // latest writes but cost several queries.
        LinkedList<Manifest> manifests = getManifests();
        return manifests.isEmpty() ? null : manifests.getFirst();
    }

    /**
     * Gets all manifests stored for the manifest file name.
     */
    private LinkedList<Manifest> getManifests()
    {
        LinkedList<Manifest> manifests = new LinkedList<Manifest>();
        // Either database instance being null means the data cannot be read yet, and callers then
        // see no manifest.
        if ( PublicationDatabase.getInstance() == null || UserDatabase.getInstance() == null )
        {
            // The publication database or user database does not exist yet.
            return manifests;
        }

        // Only manifests stored under the app's current manifest file name are listed, in the
        // order the DAO returns their IDs.
        String manifestFileName = FileService.getManifestName();
        List<Integer> manifestIDs = getManifestDAO().getManifestIDsByFileName( manifestFileName );
        for ( Integer manifestID : manifestIDs )
        {
            manifests.add( hydrate( manifestID ) );
        }

        return manifests;
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifestFile(int)
     */
    @Override
    public ManifestFile getManifestFile( int manifestFileID )
    {
        // IDs below 1 return null without touching the database.
        return manifestFileID < 1 ? null : getManifestFileDAO().getManifestFileByID( manifestFileID );
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifestFileByDownloadID(long)
     */
    @Override
    public ManifestFile getManifestFileByDownloadID( long downloadID )
    {
        // Download IDs below 1 return null without a lookup.
        return downloadID < 1 ? null : getManifestFileDAO().getManifestFileByDownloadID( downloadID );
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifestFileByName( int, java.lang.String )
     */
    @Override
    public ManifestFile getManifestFileByName( int versionNbr, String fileName )
    {
        // A null or empty name returns null without a lookup.
        return StringUtils.isEmpty( fileName ) ? null : getManifestFileDAO().getManifestFileByName( versionNbr, fileName );
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#areUpdatesAvailable()
     */
    @Override
    public boolean areUpdatesAvailable()
    {
        boolean updatesAvailable = false;
        // With no primary and target language set, the answer is false without loading the
        // manifest.
        if ( App.getLanguageState().hasPrimaryAndTargetLanguage() )
        {
            Manifest manifest = getManifest();
            if ( manifest != null )
            {
                // Only update bundles the manifest judges relevant and still NEW count; any one of
                // them makes the result true.
                updatesAvailable = !manifest.getRelevantUpdateBundlesByStatus( ManifestFileStatus.NEW ).isEmpty();
            }
        }

        return updatesAvailable;
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#isGseInstalled()
     */
    @Override
    public boolean isGseInstalled()
    {
        return isFileTypeInstalledForAnyVersion( ManifestFileType.GSE, true );
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#isAndroidInstalled()
     */
    @Override
    public boolean isAndroidInstalled()
    {
        return isFileTypeInstalledForAnyVersion( ManifestFileType.ANDROID, true );
    }

    /**
     * Versions are scanned from the current manifest, and the search stops at the first file of
     * the type whose status is INSTALLED; with no manifest the result is false.
     */
    protected boolean isFileTypeInstalledForAnyVersion( ManifestFileType fileType, boolean complete )
    {
        Manifest manifest = getManifest();
        if ( manifest != null )
        {
            // Check every version for an installed file of the given type.
            for ( int version : manifest.getManifestVersions().keySet() )
            {
                Map<String, ManifestFile> gseFiles = getManifestFilesByType( version, fileType, complete );
                for ( ManifestFile manifestFile : gseFiles.values() )
                {
                    if ( manifestFile.getFileStatus() == ManifestFileStatus.INSTALLED )
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getNewUpdatesFor( java.lang.String )
     */
    @Override
    public Map<Integer, List<ManifestFile>> getNewUpdatesFor( String languageCode )
    {
        Manifest manifest = getManifest();
        // A missing manifest yields a new empty map rather than null, so callers can iterate the
        // result directly.
        return manifest == null ? new TreeMap<Integer, List<ManifestFile>>() : manifest.getNewUpdatesFor( languageCode );
    }

    /**
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getActiveManifestFiles()
     */
    @Override
    public List<ManifestFile> getActiveManifestFiles()
    {
        // Files are gathered status by status in the order getActiveStatuses returns them, so the
        // list is grouped by status.
        List<ManifestFile> activeFiles = new ArrayList<ManifestFile>();

        List<ManifestFileStatus> activeStatuses = ManifestFileStatus.getActiveStatuses();
        for ( ManifestFileStatus activeStatus : activeStatuses )
        {
            activeFiles.addAll( getManifestFilesByStatus( activeStatus ).values() );
        }

        return activeFiles;
    }

    /**
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifestFilesByStatus(org.jw.jwlanguage.data.manifest.ManifestFileStatus)
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByStatus( ManifestFileStatus fileStatus )
    {
        // The status is passed to the DAO by its enum name, so a null status fails here.
        return getManifestFileDAO().getManifestFilesByStatus( fileStatus.name() );
    }

    /**
     * @see org.jw.jwlanguage.data.manifest.manager.ManifestManager#getManifestFilesByStatus(int, org.jw.jwlanguage.data.manifest.ManifestFileStatus)
     */
    @Override
    public Map<String, ManifestFile> getManifestFilesByStatus( int versionNbr, ManifestFileStatus fileStatus )
    {
        return getManifestFileDAO().getManifestFilesByStatus( versionNbr, fileStatus.name() );
    }

    @Override
    public Map<String, ManifestFile> getManifestFilesByType( int versionNbr, ManifestFileType fileType, boolean complete )
    {
        // The file type is passed by its enum name; complete picks the complete list when true and
        // the update list when false.
        return getManifestFileDAO().getManifestFilesByType( versionNbr, fileType.name(), complete );
    }

    @Override
    public Map<String, ManifestFile> getManifestFilesByLanguageCode( int versionNbr )
    {
        // A TreeMap keeps the result ordered by language code; it stays empty when the database is
        // not ready.
        Map<String, ManifestFile> filesByLanguageCode = new TreeMap<>();
        if ( AppUtils.isDatabaseReady() )
        {
            Map< String, ManifestFile > filesByType = getManifestFileDAO().getManifestFilesByType( versionNbr, ManifestFileType.LANGUAGE.name(), true );
            for ( Map.Entry<String, ManifestFile> mapEntry : filesByType.entrySet() )
            {
                // Entries are re-keyed from file name to language code; if two complete language
                // files share a code, the one iterated last replaces the earlier one.
                filesByLanguageCode.put( mapEntry.getValue().getLanguageCode(), mapEntry.getValue() );
            }

        }

        return filesByLanguageCode;
    }

    @Override
    public ManifestFile getManifestFileByLanguageCode( int versionNbr, String languageCode )
    {
        // The language code is first turned into its language zip file name, and the record is
        // then found by that name within the version.
        return !AppUtils.isDatabaseReady() ? null :
                getManifestFileDAO().getManifestFileByName( versionNbr, FileService.getLanguageZipFileNameFor( languageCode ) );
    }

    @Override
    public Set<String> getInstalledLanguages()
    {
        Set<String> installedLanguageCodes = new TreeSet<>();
        if ( AppUtils.isDatabaseReady() )
        {
            // Only complete language files of the content version currently set in
            // ContentUpdatePipeline are checked, not those of other versions.
            Map< String, ManifestFile > languageFiles = getManifestFileDAO().getManifestFilesByType(
                ContentUpdatePipeline.getContentVersion(),
                ManifestFileType.LANGUAGE.name(),
                true );

            for ( Map.Entry<String, ManifestFile> mapEntry : languageFiles.entrySet() )
            {
                // A file counts only when its status is exactly INSTALLED; the TreeSet drops
                // duplicate codes and keeps the codes sorted.
                boolean isInstalled = ManifestFileStatus.INSTALLED == mapEntry.getValue().getFileStatus();
                if ( isInstalled )
                {
                    installedLanguageCodes.add( mapEntry.getValue().getLanguageCode() );
                }
            }
        }

        return installedLanguageCodes;
    }

    @Override
    public ManifestFile saveManifestFile( ManifestFile manifestFile )
    {
        // Null input returns null; otherwise the DAO writes the file and its result is returned.
        return manifestFile == null ? null : getManifestFileDAO().updateManifestFile( manifestFile );
    }

    @Override
    public void updateManifestFileDownloadID( int manifestFileID, long downloadID )
    {
        // IDs of 0 or less are ignored; the download ID itself is written without any range check.
        if ( manifestFileID > 0 )
        {
            getManifestFileDAO().updateManifestFileDownloadID( manifestFileID, downloadID );
        }
    }

    @Override
    public void updateManifestFileStatus( int manifestFileID, ManifestFileStatus manifestFileStatus )
    {
        // The write happens only for a positive ID and a non-null status; otherwise the call does
        // nothing.
        if ( manifestFileID > 0 && manifestFileStatus != null )
        {
            getManifestFileDAO().updateManifestFileStatus( manifestFileID, manifestFileStatus.name() );
        }
    }

    @Override
    public void updateManifestVersionStatus( int versionNbr, ManifestFileStatus manifestFileStatus )
    {
        if ( manifestFileStatus != null )
        {
            // The version number is mapped to its database ID through the current manifest; an
            // unknown version number leaves everything unchanged.
            ManifestVersion version = getManifest().getManifestVersions().get( versionNbr );
            if ( version != null )
            {
                getManifestVersionDAO().updateManifestVersionStatus( version.getManifestVersionID(), manifestFileStatus.name() );
            }
        }
    }

    @Override
    public void updateLanguageStatus( int versionNbr, String languageCode, ManifestFileStatus manifestFileStatus )
    {
        if ( manifestFileStatus != null )
        {
            // The manifest finds the language file for this version and code; if there is none,
            // nothing is written or logged.
            ManifestFile languageFile = getManifest().getLanguageManifestFile( versionNbr, languageCode );
            if ( languageFile != null )
            {
                getManifestFileDAO().updateManifestFileStatus( languageFile.getManifestFileID(), manifestFileStatus.name() );
                JWLLogger.logInfo( "Set status to " + manifestFileStatus.name() + " for " + languageFile.getFileNameForLogging() );
            }
        }
    }

    @Override
    public void incrementContentVersion( int newContentVersion )
    {
        // The new version is stored before anything else because every later step reads
        // ContentUpdatePipeline.getContentVersion() back.
        int previousContentVersion = ContentUpdatePipeline.getContentVersion();
        ContentUpdatePipeline.setContentVersion( newContentVersion );
        JWLLogger.logInfo( "Incremented content version from " + previousContentVersion + " to " + newContentVersion );

        // Languages found on the file system and those reported by getInstalledLanguages are
        // merged, so a language known to either source is marked INSTALLED for the new version.
        Set<String> installedLanguageCodes = FileService.getInstalledLanguagesOnFileSystem();
        installedLanguageCodes.addAll( FileService.getInstalledLanguages() );
        for ( String languageCode : installedLanguageCodes )
        {
            updateLanguageStatus( ContentUpdatePipeline.getContentVersion(), languageCode, ManifestFileStatus.INSTALLED );
        }

        // This goes through the factory's manifest manager rather than this instance, and marks
        // the new content version itself as INSTALLED.
        DataManagerFactory.INSTANCE.getManifestManager().updateManifestVersionStatus( ContentUpdatePipeline.getContentVersion(), ManifestFileStatus.INSTALLED );
        // The version status write must precede this step: ignoreUnprocessedUpdateFiles reloads
        // the manifest, so the current version is then normally no longer NEW and is not turned
        // into IGNORED.
        ignoreUnprocessedUpdateFiles();
        // Caches are cleared last, after all status writes of this method.
        AppUtils.getCacheManager().clearCaches();
     }

    private void ignoreUnprocessedUpdateFiles()
    {
        // Works on a freshly hydrated manifest and does nothing when there is none.
        Manifest manifest = getManifest();
        if ( manifest != null )
        {
            int contentVersion = ContentUpdatePipeline.getContentVersion();
            for ( Map.Entry<Integer, ManifestVersion> versionEntry : manifest.getManifestVersions().entrySet() )
            {
                Integer version = versionEntry.getKey();
                ManifestVersion manifestVersion = versionEntry.getValue();
                // Example: with content version 5 and stored versions 4, 5 and 6, update files of
                // versions 4 and 5 are examined while version 6 is skipped.
                if ( version > contentVersion )
                {
                    // Versions newer than the current content version keep their NEW update bundles.
                    continue;
                }

                Map<String, ManifestFile> updateFiles = manifestVersion.getUpdateManifestFiles();
                if ( updateFiles != null && !updateFiles.isEmpty() )
                {
                    List<ManifestFile> ignoredFiles = new ArrayList<>();
                    for ( ManifestFile updateFile : updateFiles.values() )
                    {
                        // Only NEW update files change; INSTALLED, IGNORED or other statuses are
                        // kept. The in-memory files are changed first and then saved in one batch
                        // per version.
                        if ( ManifestFileStatus.NEW == updateFile.getFileStatus() )
                        {
                            updateFile.setFileStatus( ManifestFileStatus.IGNORED );
                            ignoredFiles.add( updateFile );
                        }
                    }

                    if ( !ignoredFiles.isEmpty() )
                    {
                        getManifestFileDAO().updateManifestFiles( ignoredFiles );
                    }
                }

                // A version at or below the content version that is still NEW is marked IGNORED
                // through the factory's manifest manager.
                if ( manifestVersion.getVersionStatus() == ManifestFileStatus.NEW )
                {
                    DataManagerFactory.INSTANCE.getManifestManager().updateManifestVersionStatus( version, ManifestFileStatus.IGNORED );
                }
            }
        }
    }

    @Override
    public void deleteAllManifests()
    {
        // Only manifests stored under the current manifest file name are removed.
        deleteManifests( getManifestDAO().getManifestIDsByFileName( FileService.getManifestName() ) );
    }

    @Override
    public void deleteManifests( List<Integer> manifestIDs )
    {
        // A null or empty list does nothing.
        if ( manifestIDs != null && !manifestIDs.isEmpty() )
        {
            for ( Integer manifestID : manifestIDs )
            {
                List<Integer> manifestVersionIDs = new ArrayList<Integer>();
                List<Integer> manifestFileIDs = new ArrayList<Integer>();

                Map<Integer, ManifestVersion> versions = getManifestVersionDAO().getManifestVersions( manifestID );
                for ( ManifestVersion version : versions.values() )
                {
                    manifestVersionIDs.add( version.getManifestVersionID() );

                    // File rows are gathered by version number, from both the complete and the
                    // update lists, so that every file of each version is included.
                    Map<String, ManifestFile> completeFiles = getManifestFileDAO().getManifestFilesByVersion( true, version.getVersionNumber() );
                    for ( ManifestFile manifestFile : completeFiles.values() )
                    {
                        manifestFileIDs.add( manifestFile.getManifestFileID() );
                    }

                    Map<String, ManifestFile> updateFiles = getManifestFileDAO().getManifestFilesByVersion( false, version.getVersionNumber() );
                    for ( ManifestFile manifestFile : updateFiles.values() )
                    {
                        manifestFileIDs.add( manifestFile.getManifestFileID() );
                    }
                }

                if ( !manifestFileIDs.isEmpty() )
                {
                    // Files are deleted first, then versions, then the manifest row, so children
                    // are removed before the records they belong to.
                    getManifestFileDAO().deleteManifestFiles( manifestFileIDs );
                }

                if ( !manifestVersionIDs.isEmpty() )
                {
                    getManifestVersionDAO().deleteManifestVersions( manifestVersionIDs );
                }

                // Each manifest is deleted on its own, right after its versions and files, before
                // the next ID in the list is processed.
                getManifestDAO().deleteManifests( Collections.singletonList( manifestID ) );
            }
        }
    }
}
