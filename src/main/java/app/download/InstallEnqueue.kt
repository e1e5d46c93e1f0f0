package app.download

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import org.jw.mobile.android.core.jsonSerializerStrict
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import kotlin.time.Duration

// Single installs that ContentInstaller starts and does not wait for: one request per key, with
// the input the install workers read (the serialized key and the timeout in seconds).

fun InstallDocumentWorker.Companion.enqueueDocumentInstall(key: ContentKey) =
    enqueueInstall(InstallDocumentWorker::class.java, "InstallDocumentWork", key, TIMEOUT)

fun InstallSceneWorker.Companion.enqueueSceneInstall(key: ContentKey) =
    enqueueInstall(InstallSceneWorker::class.java, "InstallSceneWork", key, TIMEOUT)

fun InstallVideoWorker.Companion.enqueueVideoInstall(key: ContentKey) =
    enqueueInstall(InstallVideoWorker::class.java, "InstallVideoWork", key, TIMEOUT)

/** Enqueues the request unless the key cannot be serialized (then it is only logged). */
private fun enqueueInstall(workerClass: Class<out ListenableWorker>, tag: String, key: ContentKey, timeout: Duration) {
    val serialized = try {
        jsonSerializerStrict.encodeToString(ContentKey.serializer(), key)
    } catch (e: Exception) {
        Timber.e(e)
        return
    }
    val request = OneTimeWorkRequest.Builder(workerClass)
        .addTag(tag)
        .setInputData(workDataOf("contentKeySerialized" to serialized, "timeoutSeconds" to timeout.inWholeSeconds))
        .build()
    KoinJavaComponent.get<WorkManager>(WorkManager::class.java).enqueue(request)
}
