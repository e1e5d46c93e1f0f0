/*
 * Downloads the app's dynamic configuration JSON, copies its values into stored user preferences,
 * then refreshes blacklisted content. call drives the sequence and returns false only when an
 * exception reaches its catch. downloadDynamicConfig turns a null, blank or failed download into
 * null, which call treats as nothing to update and reports as success. Both updateUserPreference
 * overloads write a value only when it differs from the stored one. A changed latest production
 * version also starts a background check for a newer app version.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import kotlinx.serialization.decodeFromString
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.content.UpdateBlacklistedContentTask
import org.jw.jwlanguage.util.DynamicConfig
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber

class UpdateDynamicConfigurationTask() : Callable<Boolean> {
    override fun call(): Boolean {
        return try {
            Timber.i("Updating dynamic configuration...")
            val startTime = System.currentTimeMillis()
            // A download or parse failure also arrives here as null, so it is logged as unmodified
            // and call returns true.
            val dynamicConfig = downloadDynamicConfig()
            if (dynamicConfig == null) {
                Timber.i("Dynamic configuration file hasn't been modified on the server; nothing to update")
                return true
            }

            // Update user preferences
            updateUserPreference(UserPreference.LATEST_PROD_VERSION, dynamicConfig.prodVersion)
            updateUserPreference(UserPreference.CMS_PROD, dynamicConfig.cmsProd)
            updateUserPreference(UserPreference.CMS_QA, dynamicConfig.cmsQa)
            updateUserPreference(UserPreference.INTENT_TASK_MGR_POOL_SIZE, dynamicConfig.intentTaskManagerPoolSize)
            updateUserPreference(UserPreference.INTENT_TASK_POOL_SIZE, dynamicConfig.intentTaskPoolSize)
            updateUserPreference(UserPreference.BLACKLISTED_DOCUMENTS, dynamicConfig.blacklistedDocuments)
            updateUserPreference(UserPreference.FEATURED_CONTENT_DOCUMENTS, dynamicConfig.featuredContentDocuments)
            updateUserPreference(UserPreference.FEATURED_CONTENT_SCENES, dynamicConfig.featuredContentScenes)
            updateUserPreference(UserPreference.FEATURED_CONTENT_ELEMENTS, dynamicConfig.featuredContentElements)
            updateUserPreference(UserPreference.FEATURED_CONTENT_LANGUAGES, dynamicConfig.featuredContentLanguages)

            // Update blacklisted content
            UpdateBlacklistedContentTask.create().call()
            val endTime = System.currentTimeMillis()
            // For example, a start of 1000 and an end of 1250 logs 250 ms.
            val executionTime = endTime - startTime
            Timber.d("Took $executionTime[ms] to execute ${javaClass.simpleName}")
            true
        } catch (e: Exception) {
            Timber.e(e, "Exception when updating dynamic configuration")
            false
        }
    }

    private fun downloadDynamicConfig(): DynamicConfig? {
        try {
            val json = DownloadDynamicConfigurationFileTask.create(FileSystemUtil.androidConfigUrl).call()
            if (json != null && !json.isBlank()) {
                // A decode exception is caught below and logged, and the method then returns null.
                return if (json.isBlank()) null else jsonSerializerStrict.decodeFromString<DynamicConfig>(json)
            }
        } catch (e: Exception) {
            Timber.e(e, "Couldn't update dynamic configuration")
        }
        return null
    }

    private fun updateUserPreference(userPreference: UserPreference, newValue: String?) {
        // A null new value differs from any non-null stored value, so it is saved over it.
        if (RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(userPreference) != newValue) {
            RepositoryFactory.userPreferenceRepository.saveUserPreference(userPreference, newValue)
            Timber.i("Updated ${userPreference.preferenceName} to $newValue")
            if (userPreference == UserPreference.LATEST_PROD_VERSION) {
                // The version check is scheduled on the io scheduler and not awaited, so call can
                // return before the check finishes.
                Schedulers.io().scheduleDirect { CheckForNewerAppVersionTask().call() }
            }
        }
    }

    private fun updateUserPreference(userPreference: UserPreference, newValue: Int) {
        if (RepositoryFactory.userPreferenceRepository.getUserPreferenceAsInteger(userPreference) != newValue) {
            RepositoryFactory.userPreferenceRepository.saveUserPreference(userPreference, newValue)
            Timber.i("Updated ${userPreference.preferenceName} to $newValue")
        }
    }
}
