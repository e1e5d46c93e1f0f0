/*
 * Initializes the publication database, but only when it already exists and the thread is not
 * interrupted. It returns whether initialization ran.
 */
package org.jw.jwlanguage.service.file.task;

import java.io.File;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.publication.database.PublicationDatabase;

public class InitializePublicationDatabaseTask implements ContentTask, Callable<Boolean> {

    public static InitializePublicationDatabaseTask create() {
        return new InitializePublicationDatabaseTask();
    }

    private InitializePublicationDatabaseTask() {}

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        if ((!Thread.currentThread().isInterrupted()) && (PublicationDatabase.doesDatabaseExist())) {
            PublicationDatabase.initialize();
            return true;
        }
        return false;
    }

    /**
     * Checks for the database file by path directly; call uses PublicationDatabase's own existence
     * check instead.
     */
    public static boolean doesDatabaseExist() {
        File file = new File(PublicationDatabase.getDatabaseFileName());
        return file.exists();
    }
}
