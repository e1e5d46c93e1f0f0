package org.jw.jwlanguage.task.content

import java.io.File
import java.math.RoundingMode
import java.util.concurrent.Callable

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import org.jw.jwlanguage.getPathAfterAppPackageName
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.compareToVersion
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.jsonSerializerStrict
import org.jw.mobile.android.core.readFrom
import org.jw.mobile.android.core.writeContents

import timber.log.Timber

/**
 * A [Callable] (background task) that loads, deserializes, merges, and re-serializes the JSON files
 * with the same name for a [Collection] of [CmsFile] instances, leaving a single merged JSON file that contains all the
 * data in the original JSON files.
 * @param fileName            The name of the JSON file type to be merged (e.g. 'pub-all_LP_VIDEOS.json')
 * @param lastVersionStagingDirectory  The directory where the merged file will be stored.
 *                     In order to prevent collisions, ".merged" is added to the name (e.g. 'pub-all_LP_VIDEOS.json.merged').
 * @param jsonFileOccurrences The [CmsFile] instances that contain the files to be merged (e.g. all of the 'pub-all_LP_VIDEOS.json' files
 *                     from all CMS versions). The file purpose of the first one is used for all of them.
 */
@ExperimentalSerializationApi
class MergeJsonFilesTask(
    // Constructor params
    private val fileName: String,
    lastVersionStagingDirectory: String,
    private val jsonFileOccurrences: List<CmsFile>
) : Callable<Pair<String, Boolean>> {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    private val mergedJsonFileName: String
    /**
     * Set by whichever merge function runs. It stays 0 for other purposes and is only used in the
     * log.
     */
    private var elapsedTimeToDeserializeAndMerge: Long = 0
    private val filePurpose: FilePurpose?
    // </editor-fold>

    init {
        // first() throws on an empty list, so the constructor needs at least one occurrence; only
        // its purpose decides how every file is parsed.
        this.filePurpose = jsonFileOccurrences.first().filePurpose
        // The ".merged" suffix keeps the output from colliding with a staged source file of the
        // same name.
        this.mergedJsonFileName = "$lastVersionStagingDirectory${File.separator}$fileName.merged"
    }

    /**
     * Merges all JSON files in the input Collection into a single JSON file.
     * @return The file name paired with whether the task succeeded.
     */
    override fun call(): Pair<String, Boolean> {
        try {
            val start = System.currentTimeMillis()

            val payloadFileByCmsFileSnapshot = mutableMapOf<CmsFile, File>()
            // Entries without a versionNbr are dropped here, so the versionNbr!! sort in both
            // merge functions cannot throw. Entries whose staged file is missing are dropped too.
            jsonFileOccurrences
                .filter { cmsFile -> !cmsFile.versionNbr.isNullOrBlank() }
                .map { cmsFile ->
                    val filePath = FileSystemUtil.getStagingDestination(cmsFile)
                    val file = File(filePath)
                    if (filePath.isNotBlank() && file.exists()) {
                        Pair(cmsFile, file)
                    } else {
                        Pair(cmsFile, null)
                    }
                }
                .filter { it.second != null }
                .forEach { payloadFileByCmsFileSnapshot[it.first] = it.second!! }

            // Having no staged files is not a failure, and no merged file is created.
            if (payloadFileByCmsFileSnapshot.isEmpty()) {
                // Nothing to merge
                return Pair(fileName, true)
            } else if (payloadFileByCmsFileSnapshot.size == 1) {
                // We will copy if there's only 1 local file of the input file name
                val cmsFile = payloadFileByCmsFileSnapshot.keys.first()
                val fileToCopy = payloadFileByCmsFileSnapshot[cmsFile] ?: return Pair(fileName, true)

                val destinationFile = File(mergedJsonFileName)
                // copyTo with overwrite deletes an existing target before copying, so copying a
                // file onto its own path would destroy the source.
                if (fileToCopy.exists() && fileToCopy.absolutePath != destinationFile.absolutePath) {
                    try {
                        // Overwriting replaces a merged file left by an earlier run.
                        fileToCopy.copyTo(target = destinationFile, overwrite = true)
                    } catch (e: Exception) {
                        Timber.e(Exception("Exception when attempting to copy JSON file '${fileToCopy.getPathAfterAppPackageName()}' (exists=${fileToCopy.exists()}) to '${destinationFile.getPathAfterAppPackageName()}'", e))
                        return Pair(fileName, false)
                    }

                    Timber.d("Nothing to merge for $fileName")
                    return Pair(fileName, true)
                }

                Timber.d("Nothing to merge or copy for '${fileToCopy.getPathAfterAppPackageName()}'")
                return Pair(fileName, true)
            }

            // Disk reading, merging and serialization are timed separately for the summary log.
            val loadAllJsonFilesStart = System.currentTimeMillis()
            val payloadJsonByCmsFileSnapshot: Map<CmsFile, String> =
                payloadFileByCmsFileSnapshot
                    .map { entry ->
                        val readContents = entry.value.readFrom()
                        // Blank files are logged and left out of the merge entirely. If every file
                        // is blank, the common branch writes an empty model and the language
                        // branch fails.
                        if (readContents.isNotBlank()) {
                            Pair(entry.key, readContents)
                        } else {
                            Timber.w("JSON file contents were blank at: '${entry.value.absolutePath}'")
                            Pair(entry.key, "")
                        }
                    }
                    .filterNot { it.second.isBlank() }
                    .associate { it.first to it.second }

            val readFromDiskElapsedTime = System.currentTimeMillis() - loadAllJsonFilesStart
            val fileCount = payloadJsonByCmsFileSnapshot.size

            var mergedJsonElapsedTime: Long = 0

            val mergedJsonFile = File(mergedJsonFileName)
            // For a null or any other purpose nothing is written, yet the task still reports
            // success. The logged size is then "0.0", because length() is 0 for a missing file.
            when (filePurpose) {
                FilePurpose.COMMON_CONTENT -> {
                    val mergedCommonJson = mergeAllCommonJsonFiles(payloadJsonByCmsFileSnapshot)

                    // Delete the previous merged file, if it exists
                    mergedJsonFile.deleteQuietly()

                    val newMergedJsonFileElapsedTimeStart = System.currentTimeMillis()
                    // The previous merged file is already deleted at this point, so a failed
                    // encode or write leaves no stale output.
                    mergedCommonJson.let {
                        val serialized = jsonSerializerStrict.encodeToString(mergedCommonJson)
                        mergedJsonFile.writeContents(serialized)
                    }
                    val newMergedJsonFileElapsedTime = System.currentTimeMillis()
                    mergedJsonElapsedTime = newMergedJsonFileElapsedTime - newMergedJsonFileElapsedTimeStart
                }
                FilePurpose.LANGUAGE_CONTENT -> {
                    // Merge into a single CmsLanguageFileJson
                    val mergedLanguageJson = mergeAllLanguageJsonFiles(payloadJsonByCmsFileSnapshot)

                    // Delete the previous merged file, if it exists
                    mergedJsonFile.deleteQuietly()

                    // Save the new, merged JSON file
                    val newMergedJsonFileElapsedTimeStart = System.currentTimeMillis()
                    if (mergedLanguageJson != null) {
                        val serialized = jsonSerializerStrict.encodeToString(mergedLanguageJson)
                        mergedJsonFile.writeContents(serialized)
                    }
                    val newMergedJsonFileElapsedTime = System.currentTimeMillis()
                    mergedJsonElapsedTime = newMergedJsonFileElapsedTime - newMergedJsonFileElapsedTimeStart
                }
                else -> Unit
            }

            val stop = System.currentTimeMillis()
            val elapsedTime = stop - start
            // Rounds to one decimal place, e.g. 1.25 MB is logged as "1.3".
            val mbs = AppUtils.convertBytesToMBs(mergedJsonFile.length()).setScale(1, RoundingMode.HALF_UP).toString()
            Timber.i(
                "Merged ${jsonFileOccurrences.size} instances of $fileName:" +
                        "\n\t$readFromDiskElapsedTime[ms] to read $fileCount JSON files into memory" +
                        "\n\t$elapsedTimeToDeserializeAndMerge[ms] to deserialize and merge $fileCount models" +
                        "\n\t$mergedJsonElapsedTime[ms] to serialize a $mbs MB merged JSON file to disk: ${mergedJsonFile.getPathAfterAppPackageName()}" +
                        "\n\t$elapsedTime[ms] total time for $fileName"
            )

            return Pair(fileName, true)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Something went wrong; report the task as failed
        return Pair(fileName, false)
    }

    /**
     * Merges all instances of a JSON file represented by the [CmsCommonJson].
     * @param jsonPayloadsByCmsFile A [Map] from [CmsFile] to the JSON [String] read for it; each is deserialized into a [CmsCommonJson]
     * and merged with the rest, generating only a single [CmsCommonJson].
     * @return A [CmsCommonJson] that has merged all the content from a set of instances of the same JSON file
     */
    private fun mergeAllCommonJsonFiles(jsonPayloadsByCmsFile: Map<CmsFile, String>): CmsCommonJson {
        val start = System.currentTimeMillis()

        // Payloads are merged in ascending versionNbr order. The sort compares versions by number,
        // so "9" comes before "10".
        val sortedKeys = jsonPayloadsByCmsFile.keys.sortedWith { a, b -> a.versionNbr!!.compareToVersion(b.versionNbr!!) }
        var mergedCommonJson = CmsCommonJson()
        for (cmsFile in sortedKeys) {
            val jsonText = jsonPayloadsByCmsFile[cmsFile]
            try {
                if (jsonText.isNullOrBlank()) {
                    mergedCommonJson = CmsCommonJson.merge(mergedCommonJson, null)
                } else {
                    val payloadJson = jsonSerializerStrict.decodeFromString<CmsCommonJson>(jsonText)
                    mergedCommonJson = CmsCommonJson.merge(mergedCommonJson, payloadJson)
                }
            } catch (e: Exception) {
                // A payload that fails to decode or merge is logged and skipped, and the rest are
                // still merged.
                Timber.e(e, "Exception when de-serializing JSON for $cmsFile:\n$jsonText")
            }
        }

        val stop = System.currentTimeMillis()
        elapsedTimeToDeserializeAndMerge = stop - start
        return mergedCommonJson
    }

    /**
     * Merges all instances of a language JSON file represented by the [CmsLanguageFileJson].
     * @param jsonPayloadsByCmsFile  A [Map] from [CmsFile] to the JSON [String] read for it; each is deserialized into a
     * [CmsLanguageFileJson] and merged with the rest, generating only a single [CmsLanguageFileJson].
     * @return A [CmsLanguageFileJson] that has merged all the content from a set of instances of the same JSON file
     */
    private fun mergeAllLanguageJsonFiles(jsonPayloadsByCmsFile: Map<CmsFile, String>): CmsLanguageFileJson {
        val start = System.currentTimeMillis()

        var mergedLanguageFileJson: CmsLanguageFileJson? = null
        // Payloads are merged in ascending versionNbr order, compared by number.
        val sortedKeys = jsonPayloadsByCmsFile.keys.sortedWith { a, b -> a.versionNbr!!.compareToVersion(b.versionNbr!!) }
        for (cmsFile in sortedKeys) {
            val jsonText = jsonPayloadsByCmsFile[cmsFile]

            try {
                val languageFileJson: CmsLanguageFileJson? = if (jsonText.isNullOrBlank()) {
                    null
                } else {
                    jsonSerializerStrict.decodeFromString<CmsLanguageFileJson>(jsonText)
                }
                // The first decoded payload becomes the base, and later ones are merged into it. A
                // null payload is merged in once a base exists.
                mergedLanguageFileJson = if (mergedLanguageFileJson == null) {
                    languageFileJson
                } else {
                    CmsLanguageFileJson.merge(mergedLanguageFileJson, languageFileJson)!!
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception when de-serializing JSON for $cmsFile:\n$jsonText")
            }
        }

        val stop = System.currentTimeMillis()
        elapsedTimeToDeserializeAndMerge = stop - start
        // If no payload decoded, this throws. call() catches it and reports the task as failed.
        return mergedLanguageFileJson!!
    }
}
