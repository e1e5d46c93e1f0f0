/*
 * Initializes the flashcard user database when it exists and the thread is not interrupted,
 * returning true only when initialize was called.
 */
package org.jw.jwlanguage.service.file.task;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.flashcard.database.UserDatabase;

public class InitializeUserDatabaseTask implements ContentTask, Callable<Boolean> {

    public static InitializeUserDatabaseTask create() {
        return new InitializeUserDatabaseTask();
    }

    private InitializeUserDatabaseTask() {}

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        // A missing database returns false, and this code does not create one.
        if ((!Thread.currentThread().isInterrupted()) && (UserDatabase.doesDatabaseExist())) {
            UserDatabase.initialize();
            return true;
        }
        return false;
    }
}
