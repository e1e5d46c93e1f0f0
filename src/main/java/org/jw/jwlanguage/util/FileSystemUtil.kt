/*
 * Resolves and creates the app's on-disk directory tree and builds the download URLs and local
 * paths for CMS files. The storage root is chosen once; the app, staging and prod directories and
 * the shipped-asset folders are derived from it, and each is created on first access through
 * `ensureDirectoryExists`, which throws if creation fails. CMS files map to a remote URL under
 * `downloadHost` and to a local path under staging or prod. Local paths are accepted only if they
 * resolve inside their base directory. The remaining helpers check file presence and free space,
 * and locate zip extraction targets.
 */
package org.jw.jwlanguage.util

import android.os.Build
import android.os.Environment
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.mobile.android.core.convertBytesToKBs
import org.jw.mobile.android.core.convertKBsToMBs
import timber.log.Timber

object FileSystemUtil {

    /**
     * External files dir is preferred; internal `filesDir` is the fallback. A blank result posts a
     * toast on the main thread and then throws, so every directory derived from this one fails
     * with it.
     */
    val fileStorageDirectory: String by lazy {
        val container: String = listOfNotNull(
            App.appContext.getExternalFilesDir(null)?.absolutePath,
            App.appContext.filesDir.absolutePath
        ).firstOrNull() ?: ""

        if (container.isBlank()) {
            AndroidSchedulers.mainThread().scheduleDirect {
                App.toast("Could not find a file storage directory; please restart your device.", Toast.LENGTH_LONG)
            }

            val exception = RuntimeException("No file storage directory could be established; the app cannot continue!")
            Timber.e(exception)
            throw exception
        }

        Timber.i("Bootstrapped fileStorageDirectory: '$container'")
        container
    }

    @JvmStatic
    val databaseDirectory: String by lazy {
        ensureDirectoryExists(
            "databaseDirectory",
            App.currentContext.getDatabasePath("JwlData.sqlite").parentFile!!.absolutePath
        )
    }

    /**
     * Drops the `/files` segment so staging and prod sit beside it, e.g. `/x/pkg/files` becomes
     * `/x/pkg`; `replace` removes every such occurrence, not only the last.
     */
    private val appDirectory: String by lazy {
        ensureDirectoryExists(
            "appDirectory",
            fileStorageDirectory.replace("${File.separator}files", "")
        )
    }

    @JvmStatic
    val stagingDirectory: String by lazy {
        ensureDirectoryExists(
            "stagingDirectory",
            "$appDirectory${File.separator}$DIRECTORY_NAME_STAGING"
        )
    }

    @JvmStatic
    val prodDirectory: String by lazy {
        ensureDirectoryExists(
            "prodDirectory",
            "$appDirectory${File.separator}$DIRECTORY_NAME_PROD"
        )
    }

    @JvmStatic
    val shippedVideosDirectory: String by lazy {
        ensureDirectoryExists(
            "shippedVideosDirectory",
            "$prodDirectory${File.separator}$DIRECTORY_NAME_SHIPPED_VIDEOS"
        )
    }

    @JvmStatic
    val shippedWebAssetsDirectory: String by lazy {
        ensureDirectoryExists(
            "shippedWebAssetsDirectory",
            "$prodDirectory${File.separator}$DIRECTORY_NAME_SHIPPED_WEB_ASSETS"
        )
    }

    /**
     * Evaluated eagerly when the object initializes, so the user preference repository must
     * already be usable by then.
     */
    val downloadHost: String =
        "$DOWNLOAD_BASE_URL${RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.CMS_PROD)}"

    private val MANIFEST_NAME = "manifest_$MANIFEST_VERSION.${FileType.JSON.naturalKey.lowercase(Locale.ENGLISH)}"
    private val MANIFEST_NAME_BETA =
        "manifest_${MANIFEST_VERSION}b.${FileType.JSON.naturalKey.lowercase(Locale.ENGLISH)}"
    private const val ANDROID_CONFIG_FILE_NAME = "android.json"
    private const val ANDROID_CONFIG_FILE_NAME_BETA = "android_b.json"
    val COMMON_CONTENT_FILE_NAME = "common.${FileType.JSON.naturalKey}"

    const val MANIFEST_VERSION = "2_6"
    const val DOWNLOAD_HOST = "download-a.akamaihd.net"

    /**
     * Any non-prod flavor gets the beta manifest and, below, the beta config file.
     */
    val manifestName = if (!BuildConfigUtil.isFlavorProd) MANIFEST_NAME_BETA else MANIFEST_NAME
    val manifestUrl = "$downloadHost/$manifestName"
    val androidConfigUrl = "$downloadHost/${if (BuildConfigUtil.isFlavorProd) ANDROID_CONFIG_FILE_NAME else ANDROID_CONFIG_FILE_NAME_BETA}"

    /**
     * Reading each lazy property forces it to be created; a directory that cannot be created
     * throws here, at startup, instead of later.
     */
    fun ensureDirectoryStructure() {
        fileStorageDirectory
        databaseDirectory
        appDirectory
        stagingDirectory
        prodDirectory
        shippedVideosDirectory
        shippedWebAssetsDirectory

        // Warns when the configured download host ends with the QA host preference.
        if (RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.CMS_QA)
                ?.let { downloadHost.endsWith(it) } == true) {
            Timber.w("\n\n\tWARNING! ==========> USING CMS QA HOST\n\n")
        }
    }

    /**
     * Relative URLs gain a leading separator and the host prefix, e.g. `a/b.zip` becomes
     * `$downloadHost/a/b.zip`; values starting with `http` pass through unchanged. A null or blank
     * value gives null.
     */
    fun getRemoteUrlFor(cmsFile: CmsFile): String? {
        var remoteUrl = cmsFile.remoteUrl

        if (remoteUrl.isNullOrBlank()) {
            return null
        } else if (!remoteUrl.startsWith("http")) {
            if (!remoteUrl.startsWith(File.separator)) {
                remoteUrl = "/$remoteUrl"
            }

            remoteUrl = "$downloadHost$remoteUrl"
        }

        return remoteUrl
    }

    /**
     * Gives the path after the staging or prod directory, e.g. `/x/jwlstaging/a/b.json` gives
     * `/a/b.json`. Staging is tested first. A missing file or one under neither directory gives
     * null.
     */
    fun getLocalUrlFor(file: File?): String? {
        var localUrl: String? = null

        if (file?.exists() == true) {
            if (file.absolutePath.contains(stagingDirectory)) {
                localUrl = file.absolutePath.substringAfter(stagingDirectory)
            } else if (file.absolutePath.contains(prodDirectory)) {
                localUrl = file.absolutePath.substringAfter(prodDirectory)
            } else {
                Timber.e(RuntimeException("Could not determine localUrl for file: ${file.absolutePath}"))
            }
        }

        return localUrl
    }

    @JvmStatic
    fun isCmsFileInStaging(cmsFile: CmsFile?): Boolean {
        cmsFile?.let {
            val destination = getStagingDestination(cmsFile)
            if (destination.isNotBlank()) {
                val file = File(destination)
                return file.exists() && file.length() > 0
            }
        }

        return false
    }

    fun isCmsFileInProd(cmsFile: CmsFile?): Boolean {
        cmsFile?.let {
            val destination = getProdDestination(cmsFile)
            if (destination.isNotBlank()) {
                val file = File(destination)
                return file.exists() && file.length() > 0
            }
        }

        return false
    }

    @JvmStatic
    fun getStagingDestination(cmsFile: CmsFile): String {
        return resolveInsideDirectory(stagingDirectory, cmsFile.localUrl)
    }

    @JvmStatic
    fun getProdDestination(cmsFile: CmsFile): String {
        return resolveInsideDirectory(prodDirectory, cmsFile.localUrl)
    }

    /**
     * Canonical paths collapse `..` segments, so `/d/jwlprod` plus `/../x` resolves to `/d/x` and
     * is rejected with an empty string. The appended separator keeps `/d/jwlprod2` from passing as
     * inside `/d/jwlprod`. The returned path is the uncanonicalized concatenation.
     */
    private fun resolveInsideDirectory(baseDirectory: String, relativePath: String?): String {
        val destination = "$baseDirectory$relativePath"
        val basePath = File(baseDirectory).canonicalPath
        val targetPath = File(destination).canonicalPath
        if (targetPath == basePath || targetPath.startsWith(basePath + File.separator)) {
            return destination
        }

        Timber.e(RuntimeException("Path '$relativePath' resolves outside of directory: $baseDirectory"))
        return ""
    }

    @ExperimentalSerializationApi
    fun getZipTargetDirectory(cmsFile: CmsFile): String? {
        return cmsFile.versionNbr?.let {
            var fileType = ZIP_NAME_UPDATES

            if (cmsFile.isCompleteArchive()) {
                fileType = ZIP_NAME_COMPLETE
            }

            "$stagingDirectory${DataManagerFactory.manifestManager.getRemoteDirectory(it)}${File.separator}${fileType.replace(
                ZIP_SUFFIX,
                ""
            )}"
        }
    }

    /**
     * `mkdirs` returns false when the directory already exists, so the `isDirectory` check keeps
     * existing directories from being treated as failures. On real failure it logs the parent's
     * state and the storage state, then throws.
     */
    private fun ensureDirectoryExists(name: String, directoryPath: String): String {
        val dir = File(directoryPath)
        if (!dir.mkdirs() && !dir.isDirectory) {
            val parentExists = File(directoryPath.substringBeforeLast(File.separator)).isDirectory
            Timber.w("Parent directory '${directoryPath.substringBeforeLast(File.separator)}' for '${dir.path}' ${if (parentExists) "does" else "does not"} exist")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.i("Storage state for '${dir.path}' is ${Environment.getExternalStorageState(dir)}")
            }
            val exception = RuntimeException("Directory '${name}' could not be created: ${dir.path}")
            Timber.e(exception)
            throw exception
        }

        return directoryPath
    }

    @JvmStatic
    fun isEnoughFreeSpaceFor(spaceNeededMBs: Long): Boolean {
        return if (spaceNeededMBs > 0) {
            val availableSpaceInMBs = getAvailableSpaceInAppDirectory()

            !(availableSpaceInMBs in 0..spaceNeededMBs)
        } else {
            true
        }
    }

    /**
     * Returns -1 when the directory is missing or reports under 1 KB usable; otherwise the KB
     * count converted to whole MB.
     */
    private fun getAvailableSpaceInAppDirectory(): Long {
        var availableSpaceInMBs = -1L

        val appDirectoryPath = appDirectory
        if (appDirectoryPath.isNotBlank()) {
            val dir = File(appDirectoryPath)

            val availableInKBs = if (dir.isDirectory) dir.usableSpace.convertBytesToKBs() else -1L

            if (availableInKBs >= 1) {
                availableSpaceInMBs = availableInKBs.convertKBsToMBs().toLong()
            }

            Timber.i("Available space in app directory '$appDirectoryPath' is $availableSpaceInMBs MB")
        }

        return availableSpaceInMBs
    }

    private const val DIRECTORY_NAME_PROD = "jwlprod"
    private const val DIRECTORY_NAME_STAGING = "jwlstaging"
    private const val DIRECTORY_NAME_SHIPPED_VIDEOS = "shippedVideos"
    private const val DIRECTORY_NAME_SHIPPED_WEB_ASSETS = "shippedWebAssets"
    const val ASSETS_CMS_DIRECTORY = "cms"
    const val ASSETS_DB_SCRIPTS_DIRECTORY = "databaseScripts"
    const val ASSETS_SVG_DIRECTORY = "svg"
    const val ASSETS_WEB_DIRECTORY = "web"
    private const val DOWNLOAD_BASE_URL = "http://download-a.akamaihd.net/jwl"
    const val COMPLETE = "complete"
    const val UPDATES = "updates"
    const val ZIP_SUFFIX = ".zip"
    const val ZIP_NAME_COMPLETE = "$COMPLETE$ZIP_SUFFIX"
    const val ZIP_NAME_UPDATES = "$UPDATES$ZIP_SUFFIX"
}
