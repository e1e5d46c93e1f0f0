/*
 * Holds the one shared handle to the publication SQLite file in the database directory. All static
 * methods synchronize on the class. getInstance creates the handle on first use, while initialize
 * always builds a fresh one, versioned by PublicationDatabaseVersion, and replaces the stored
 * handle.
 */
package org.jw.jwlanguage.data.publication.database;

import java.io.File;

import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.service.file.FileService;

public class PublicationDatabase extends AbstractDatabase {

    private PublicationDatabase(String databaseFileName, int version) {
        super(databaseFileName, version);
    }

    private static PublicationDatabase singletonInstance = null;

    public static synchronized String getDatabaseFileName() {
        return FileService.getDatabaseDirectory() + File.separator + "JwlData.sqlite";
    }

    public static synchronized boolean doesDatabaseExist() {
        return (new File(getDatabaseFileName())).exists();
    }

    /**
     * Calling this again drops the reference to the previous instance.
     */
    public static synchronized PublicationDatabase initialize() {
        singletonInstance = new PublicationDatabase(getDatabaseFileName(),
                PublicationDatabaseVersion.getCurrentVersion());
        return singletonInstance;
    }

    public static synchronized PublicationDatabase getInstance() {
        if (singletonInstance == null) {
            initialize();
        }
        return singletonInstance;
    }

}
