package org.jw.jwlanguage.util

import android.os.Handler
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import org.jw.jwlanguage.listener.progress.CmsFileMessage

/**
 * Reports how much of a CMS file's download has arrived. The response body is wrapped so that each
 * read sends FILE_INSTALLATION_PROGRESS (arg1 the CMS file id, arg2 the percentage) to [callback],
 * the progress monitor's background task handler, whenever the whole percentage changes. Nothing
 * is reported when the server gives no content length or when there is no handler.
 */
class OkHttpDownloadProgressInterceptor(
    private val cmsFileId: Int,
    private val callback: Handler?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body)).build()
    }

    private inner class ProgressResponseBody(private val body: ResponseBody) : ResponseBody() {
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                private var bytesRead = 0L
                private var lastPercent = -1

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read > 0) bytesRead += read
                    val total = body.contentLength()
                    if (total > 0 && callback != null) {
                        val percent = (if (read == -1L) 100L else bytesRead * 100 / total).toInt().coerceIn(0, 100)
                        if (percent != lastPercent) {
                            lastPercent = percent
                            callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_PROGRESS.ordinal, cmsFileId, percent).sendToTarget()
                        }
                    }
                    return read
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
