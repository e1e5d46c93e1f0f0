package org.jw.jwlanguage.data.manifest.manager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.manifest.Manifest;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.manifest.ManifestFileType;

/**
 * A service that manages manifest and its associated manifest versions and files.
 */
public interface ManifestManager
{
    /**
     * Creates an empty Manifest if one doesn't exist and then populates all its supporting
     * child data items from the given manifest JSON file.
     * @param manifestJsonFile The manifest JSON file.
     * @return the hydrated manifest, or null if the manifest JSON file couldn't be parsed.
     */
    Manifest createManifestFromFile( File manifestJsonFile );

    /**
     * @return true if a manifest record has been imported into the database, otherwise false.
     */
    boolean hasManifest();

    /**
     * @return the first manifest stored in the database, or null if there is none.
     */
    Manifest getManifest();

    /**
     * Retrieves a ManifestFile by its primary database key.
     * @param manifestFileID The manifest file record ID.
     * @return the ManifestFile associated with the given id.
     */
    ManifestFile getManifestFile( int manifestFileID );

    /**
     * Retrieves a ManifestFile by its download ID.
     * @param downloadID The ID used for downloading and tracking its status.
     * @return the ManifestFile associated with the given downloadID.
     */
    ManifestFile getManifestFileByDownloadID( long downloadID );

    /**
     * Searches for a ManifestFile by its encapsulated file name.
     * @param fileName the name of the file retrieved from the manifest.
     * @param versionNbr The version number to restrict the search to.
     * @return the ManifestFile associated with the given fileName.
     */
    ManifestFile getManifestFileByName( int versionNbr, String fileName );

    /**
     * Gets the status of relevant updates available for the current manifest.
     * @return true if a primary and target language are set and the current manifest
     * has relevant update bundles with the status NEW.
     */
    boolean areUpdatesAvailable();

    /**
     * Determines if any of the GSEs are installed.
     * @return true if there is at least one installed GSE in any manifest
     * version.
     */
    boolean isGseInstalled();

    /**
     * Determines if any Android file is installed.
     * @return true if there is at least one installed Android file in any
     * manifest version.
     */
    boolean isAndroidInstalled();

    /**
     * Gets the new updates for the given language from the current manifest.
     * @param languageCode a language code
     * @return the matching updates in a Map keyed by content version, empty if
     * there is no manifest.
     */
    Map<Integer, List<ManifestFile>> getNewUpdatesFor( String languageCode );

    /**
     * Saves the given manifestFile's status and/or download ID.
     * @return the saved manifest file, or null if no manifest file was given.
     */
    ManifestFile saveManifestFile( ManifestFile manifestFile );

    /**
     * Stores the download ID on one file record. The implementation does nothing for record IDs
     * below 1, but the download ID itself is not checked.
     */
    void updateManifestFileDownloadID( int manifestFileID, long downloadID );
    /**
     * Sets one file record's status. Record IDs below 1 or a null status leave the database
     * untouched.
     */
    void updateManifestFileStatus( int manifestFileID, ManifestFileStatus manifestFileStatus );
    /**
     * Sets the status of the version record with this version number in the current manifest. A
     * null status or an unknown version number does nothing, and the implementation needs a stored
     * manifest to look the version up.
     */
    void updateManifestVersionStatus( int versionNbr, ManifestFileStatus manifestFileStatus );

    /**
     * Sets the status of the language manifest file for the given version and language code.
     * @param versionNbr The content version that the language code is associated with.
     * @param languageCode The language code.
     * @param updateStatus The new status to set.
     */
    void updateLanguageStatus( int versionNbr, String languageCode, ManifestFileStatus updateStatus );

    /**
     * Makes the given number the current content version. It marks the installed languages and
     * that version INSTALLED, turns NEW update files and NEW versions at or below it into IGNORED,
     * then clears caches.
     */
    void incrementContentVersion( int contentVersion );

    /**
     * @return the distinct set of language codes whose complete language files for the current
     * content version have the status of installed.
     */
    Set<String> getInstalledLanguages();

    /**
     * Gets all manifest files that match a given fileStatus.
     * @param fileStatus One of the ManifestFileStatus values.
     * @return the matching manifest files.
     */
    Map<String, ManifestFile> getManifestFilesByStatus( ManifestFileStatus fileStatus );

    /**
     * Gets all manifest files that match a given status and versionNbr.
     * @param versionNbr the version number to restrict the search to.
     * @param fileStatus One of the ManifestFileStatus values.
     * @return the matching manifest files.
     */
    Map<String, ManifestFile> getManifestFilesByStatus( int versionNbr, ManifestFileStatus fileStatus );

    /**
     * Gets all manifest files that match a given fileType and is either complete or update.
     * @param versionNbr the version number to restrict the search to.
     * @param fileType One of the fileType values and will vary depending on the specific use case.
     * @param complete if true then restricts to just the complete list, otherwise just the update list.
     * @return the matching manifest files.
     */
    Map<String, ManifestFile> getManifestFilesByType( int versionNbr, ManifestFileType fileType, boolean complete );

    /**
     * Returns all manifest files that are of LANGUAGE type and are complete i.e. not
     * an update.
     * @param versionNbr the version number to restrict the search to.
     * @return the map of files keyed by language code, empty if the database isn't ready.
     */
    Map<String, ManifestFile> getManifestFilesByLanguageCode( int versionNbr );

    /**
     * Searches for a language manifest file record by versionNbr and languageCode.
     * @param versionNbr the version number to restrict the search to.
     * @param languageCode The language code.
     * @return the matching manifest file flagged as a LANGUAGE type.
     */
    ManifestFile getManifestFileByLanguageCode( int versionNbr, String languageCode );

    /**
     * @return a list of the manifest files that have one of the active status codes.
     */
    List<ManifestFile> getActiveManifestFiles();


    /**
     * Removes every manifest stored under the current manifest file name, together with its
     * versions and files.
     */
    void deleteAllManifests();
    /**
     * Deletes each listed manifest: its files first, then its versions, then the manifest row. A
     * null or empty list does nothing.
     */
    void deleteManifests( List<Integer> manifestIDs );

}
