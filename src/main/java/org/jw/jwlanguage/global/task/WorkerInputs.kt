package org.jw.jwlanguage.global.task

import androidx.work.Data
import androidx.work.WorkerParameters
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

// The input data the install and download workers are enqueued with (DocumentInstaller,
// SceneInstaller, InstallVideoHelper, UninstalledPicturesDownloader write these keys).

/** The content key of the input ("contentKeySerialized"); null when missing, blank or unreadable. */
fun Data.toContentKey(): ContentKey? {
    val json = getString("contentKeySerialized")
    if (json.isNullOrBlank()) return null
    return try {
        jsonSerializerStrict.decodeFromString(ContentKey.serializer(), json)
    } catch (e: Exception) {
        Timber.e(e, "Failed to deserialize ContentKey JSON: $json")
        null
    }
}

/** The timeout of the input ("timeoutSeconds"), or [default] when it names none. */
fun Data.toTimeout(default: Duration): Duration = getLong("timeoutSeconds", default.inWholeSeconds).seconds

fun WorkerParameters.contentKey(): ContentKey? = inputData.toContentKey()

fun WorkerParameters.timeout(default: Duration): Duration = inputData.toTimeout(default)

/** The language InstallLanguageWorker installs ("languageCode"). */
fun WorkerParameters.languageCode(): String = inputData.getString("languageCode")!!

/** Whether the language is installed as the target language ("isTargetLanguage", true when missing). */
fun WorkerParameters.isTarget(): Boolean = inputData.keyValueMap["isTargetLanguage"] as? Boolean ?: true

/** The CMS file of the language to install ("cmsFileId", 0 when missing). */
fun WorkerParameters.installOptions(): Long = inputData.getLong("cmsFileId", 0L)
