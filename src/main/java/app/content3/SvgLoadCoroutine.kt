/*
 * Loads an SVG for the loader's file id. It returns null unless the stored file is SVG or SVGZ,
 * and it downloads the file on the IO dispatcher when the file isn't ready yet. It then parses the
 * local copy and returns null on any parse or read error.
 */
package app.content3

import timber.log.Timber
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FileType
import java.io.File
import java.io.IOException
import okio.buffer
import okio.source
import kotlinx.coroutines.withContext

internal suspend fun SvgFileLoader.svgLoadCoroutine(): com.caverock.androidsvg.SVG? {
    val storedFile = cmsFileRepository.getFile(fileId) ?: return null
    if (storedFile.fileType != FileType.SVG && storedFile.fileType != FileType.SVGZ) {
        return null
    }
    var fileInfo: FileInfo? = storedFile
    if (!storedFile.isReady) {
        fileInfo = withContext(dispatcherProvider.io) {
            downloadFile(storedFile)
        }
    }
    // A download that yields null or a file that is still not ready ends with null rather than a
    // read attempt.
    if (fileInfo == null || !fileInfo.isReady) {
        return null
    }
    var source: okio.BufferedSource? = null
    try {
        val path = fileStorage.getLocalPath(fileInfo)
        source = File(path).source().buffer()
        return com.caverock.androidsvg.SVG.getFromInputStream(source.inputStream())
    } catch (err: Exception) {
        Timber.e(err)
        return null
    } finally {
        try {
            source?.close()
        } catch (err: IOException) {
            Timber.e(err)
        }
    }
}
