/*
 * Compares the running app version with the latest production version stored in user preferences,
 * and posts an upgrade notification when the stored one is newer. call returns true only when that
 * notification was created.
 */
package org.jw.jwlanguage.task.ui

import java.util.concurrent.Callable

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.NotificationUtil
import org.jw.mobile.android.core.compareToVersion

import timber.log.Timber

class CheckForNewerAppVersionTask() : Callable<Boolean> {

    override fun call(): Boolean {
        try {
            getNewerAppVersion()?.let { latestProdVersion ->
                NotificationUtil.createNotificationForAppUpgrade(latestProdVersion)
                return true
            }
        } catch(e: Exception) {
            Timber.e(e)
        }

        return false
    }

    private fun getNewerAppVersion(): String? {
        val currentAppVersion = App.versionNumberWithoutBuildNumber
        // A blank version string cannot be compared, so no upgrade is offered.
        if (currentAppVersion.isBlank()) {
            return null
        }

        val latestProdVersion =
                RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.LATEST_PROD_VERSION) ?: return null
        // A negative compareToVersion result is treated as the running version being older than
        // the stored production version.
        if (currentAppVersion.compareToVersion(latestProdVersion) < 0) {
            Timber.d("App upgrade is available: current version is '$currentAppVersion' and the latest version is '$latestProdVersion'; current content version: ${ContentState.formatContentVersionAsLocalDate(ContentState.contentVersion)}")

            return latestProdVersion
        }
        return null
    }
}
