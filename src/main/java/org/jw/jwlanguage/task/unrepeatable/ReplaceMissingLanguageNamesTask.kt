/*
 * Runs an SQL script bundled in the app assets against the publication database as an unrepeatable
 * task, tracked by its own user preference. It needs neither internet access nor a manifest.
 * doWork reads the whole script from assets and hands it to the database manager, which returns
 * the number of statements executed. It then logs that count with the elapsed time.
 */
package org.jw.jwlanguage.task.unrepeatable

import java.io.File
import java.util.concurrent.locks.ReentrantLock

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.task.lock.LockFactory
import org.jw.mobile.android.core.readAndClose

import timber.log.Timber

/**
 * Runs a script that replaces missing language names in the database with the right ones.
 */
@ExperimentalSerializationApi
class ReplaceMissingLanguageNamesTask private constructor(): AbstractUnrepeatableTask() {

    override fun requiresInternet(): Boolean {
        return false
    }

    override fun requiresManifest(): Boolean {
        return false
    }

    override val userPreference: UserPreference
        get() = UserPreference.URT_REPLACE_MISSING_LANGUAGE_NAMES

    override val reentrantLock: ReentrantLock
        get() = LockFactory.getLockForDeleteObsoleteDeckProperties()

    /**
     * readAndClose reads the stream fully before execution. Any failure, whether opening the
     * asset, reading it or running the SQL, is logged and returns false instead of throwing.
     */
    override fun doWork(): Boolean {
        val start = System.currentTimeMillis()

        try {
            val scriptStream = App.appContext.assets
                .open("databaseScripts${File.separator}pubDb-replace-german.sql")
            val script = scriptStream.readAndClose()

            val statementsExecuted =
                DataManagerFactory.databaseManager.executeSqlScript(DataManagerFactory.databaseManager.getPublicationDatabase(), script, true)

            val stop = System.currentTimeMillis()
            Timber.i("Took ${stop - start}[ms] to execute $statementsExecuted statements")
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    companion object {

        fun create() = ReplaceMissingLanguageNamesTask()

    }
}
