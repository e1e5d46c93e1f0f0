/*
 * Checks that every given CmsFile exists remotely by sending one HEAD request per file in list
 * order and stopping at the first file that fails. A file passes only when its response code is
 * exactly 200. A blank URL, any other response code, an IOException or any other exception makes
 * the whole result false. The client is built with a fixed 5 for both of its timeout arguments.
 * timeoutSecondsPerFile only scales the overall task timeout reported by getTimeoutInSeconds.
 */
package org.jw.jwlanguage.task.content

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import timber.log.Timber

class CheckRemoteFilesTask private constructor(
    private val cmsFiles: List<CmsFile>,
    private val timeoutSecondsPerFile: Int
) : ContentTask<Boolean> {

    companion object {
        /**
         * Primary factory method.
         */
        fun create(cmsFile: CmsFile, timeoutSecondsPerFile: Int = 10): CheckRemoteFilesTask {
            return CheckRemoteFilesTask(listOf(cmsFile), timeoutSecondsPerFile)
        }

        fun create(cmsFiles: List<CmsFile>, timeoutSecondsPerFile: Int = 10): CheckRemoteFilesTask {
            return CheckRemoteFilesTask(cmsFiles, timeoutSecondsPerFile)
        }
    }

    override fun call(): Boolean {
        try {
            // An empty list counts as success without building a client or touching the network.
            if (cmsFiles.isNullOrEmpty()) {
                return true
            }

            val timeoutInSeconds = 5

            val client = AppUtils.buildOkHttpClient(timeoutInSeconds, timeoutInSeconds)

            // Send a HEAD request for each CmsFile and expect a 200 response
            for (cmsFile in cmsFiles) {
                val url = FileSystemUtil.getRemoteUrlFor(cmsFile)
                // A blank or null URL returns false at once, so the files after it are never
                // checked.
                if (StringUtils.isBlank(url)) {
                    Timber.e(RuntimeException("Remote URL is invalid: $cmsFile"))
                    return false
                }

                var response: Response? = null
                try {
                    val request = Request.Builder()
                        .url(url!!)
                        .head()
                        .build()

                    response = client.newCall(request).execute()
                    // Any code other than 200 fails the check, including other 2xx codes.
                    if (response.code != 200) {
                        return false
                    }
                } catch (e: IOException) {
                    // An IOException is logged and fails the whole check. If execute threw,
                    // response is still null here.
                    Timber.e(e, "Response code was ${response?.code} for CmsFile: $cmsFile")
                    return false
                }

            }
        } catch (e: Exception) {
            // Catches failures outside the IOException handler, such as an exception while
            // building the request, and turns them into false.
            Timber.e(e)
            return false
        }

        return true
    }

    override fun requiresInternet(): Boolean {
        return true
    }

    override fun getTimeoutInSeconds(): Int {
        // Scales with the list size, so 3 files at the default 10 seconds give 30 seconds, and an
        // empty list gives 0.
        return timeoutSecondsPerFile * cmsFiles.size
    }
}
