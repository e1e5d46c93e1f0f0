/*
 * Collects shared string literals and two MIME types. The MIME types are looked up once, on first
 * read, from the platform extension map.
 */
package org.jw.mobile.android.core

import android.webkit.MimeTypeMap

object JwCoreConstants {
    const val Dot = "."
    const val Colon = ":"
    const val Space = " "
    const val EmptyString = ""
    const val EmptyJson = "{}"
    const val HttpMediaTypeApplicationJson = "application/json"
    const val HttpHeaderNameContentType = "content-type"

    /**
     * The !! throws if the platform map has no entry for the extension.
     */
    val mimeTypePlainText: String by lazy { MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")!! }
    val mimeTypePngImage: String by lazy { MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")!! }
}
