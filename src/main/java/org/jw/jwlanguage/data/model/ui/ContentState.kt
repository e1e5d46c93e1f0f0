/*
 * Exposes the installed content version and the stored content-update state as a process-wide
 * singleton. The version is read and written through the ContentInstaller resolved from Koin on
 * every access. The version checks compare a given number against it by the sign of
 * compareToVersion. The update state is kept in user preferences as a constant's name. Changing it
 * saves the name, tells content-update listeners the old and new states, and raises a notification
 * when updates become available.
 */
package org.jw.jwlanguage.data.model.ui

import android.text.format.DateFormat
import app.elbenix.ContentInstaller
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.NotificationUtil
import org.jw.mobile.android.core.compareToVersion
import timber.log.Timber

object ContentState {

    // the app's content version, the one CmsManifest and CmsManifestVersion compare the manifest's versions with
    val contentVersion: String?
        get() = KoinJavaComponent.get<ContentInstaller>(ContentInstaller::class.java).getContentVersion()

    /**
     * Falls back to IDLE and writes IDLE back when the preference is missing or names no constant,
     * so later reads find a valid value.
     */
    val currentState: ContentUpdateState
        get() {
            try {
                val newContentUpdateStateName = RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.CONTENT_UPDATE_STATE)
                if (newContentUpdateStateName != null) {
                    return ContentUpdateState.valueOf(newContentUpdateStateName)
                }
            } catch (ignore: Exception) {
                // Value isn't an Enum constant
            }

            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.CONTENT_UPDATE_STATE, ContentUpdateState.IDLE.name)
            return ContentUpdateState.IDLE
        }

    fun hasContentVersion(): Boolean {
        val contentVersion = contentVersion
        return !(contentVersion == null || contentVersion.isBlank())
    }

    fun isPastVersion(versionNbr: String): Boolean {
        val contentVersion = contentVersion
        if (contentVersion == null || contentVersion.isBlank()) return false
        return versionNbr.compareToVersion(contentVersion) < 0
    }

    fun isCurrentVersion(versionNbr: String): Boolean {
        val contentVersion = contentVersion
        if (contentVersion == null || contentVersion.isBlank()) return false
        return versionNbr.compareToVersion(contentVersion) == 0
    }

    fun isFutureVersion(versionNbr: String): Boolean {
        val contentVersion = contentVersion
        // With no content version every number counts as future, while the past and current checks
        // return false.
        if (contentVersion == null || contentVersion.isBlank()) return true
        return versionNbr.compareToVersion(contentVersion) > 0
    }

    fun setContentVersion(newContentVersion: String?) {
        // runBlocking holds the calling thread until the installer finishes storing the version.
        runBlocking { KoinJavaComponent.get<ContentInstaller>(ContentInstaller::class.java).setContentVersion(newContentVersion!!) }

        Timber.i("Content version is now " + newContentVersion)
    }

    fun setCurrentState(newContentUpdateState: ContentUpdateState) {
        // Reading currentState may itself store IDLE; an unchanged state returns before anything
        // is saved, logged or forwarded.
        val oldContentUpdateState = currentState
        if (oldContentUpdateState == newContentUpdateState) {
            return
        }

        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.CONTENT_UPDATE_STATE, newContentUpdateState.name)

        Timber.d("Content update state is now " + newContentUpdateState.name)

        // Listeners are told only after the new name is saved, so a listener reading currentState
        // sees the new state.
        val forwardMessage = MessageMediatorFactory.forContentUpdateListeners().forwardMessage()
        forwardMessage.onContentUpdateStateChanged(oldContentUpdateState, newContentUpdateState)

        // Re-reads the stored state, so the notification is raised only when the state moves into
        // UPDATES_AVAILABLE; an unchanged state has already returned.
        if (currentState === ContentUpdateState.UPDATES_AVAILABLE) {
            NotificationUtil.createNotificationForContentUpdate()
        }
    }

    fun hasState(contentUpdateState: ContentUpdateState): Boolean {
        return contentUpdateState === currentState
    }

    fun showContentUpdateIndicator(): Boolean {
        return currentState === ContentUpdateState.UPDATES_AVAILABLE
    }

    fun formatContentVersionAsLocalDate(versionNbr: String?): String? {
        if (versionNbr == null || versionNbr.isBlank()) return null

        try {
            val locale = App.deviceLocaleForFormatting
            // Version numbers are parsed as 14-digit timestamps of year, month, day, hour, minute
            // and second. Only the date part is shown, with month, day and year in the locale's
            // own order.
            val date = SimpleDateFormat("yyyyMMddHHmmss", locale).parse(versionNbr)

            if (date != null) {
                val localeFormat = DateFormat.getBestDateTimePattern(locale, "M/d/yyyy")
                return SimpleDateFormat(localeFormat, locale).format(date)
            }
        } catch (e: Exception) {
            // Unparseable version numbers yield null
        }

        return null
    }
}
