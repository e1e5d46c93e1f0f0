/*
 * Supplies a KSerializer for ContentType by forcing the Lazy held in
 * ContentType.publicationResult.
 */
package org.jw.jwlanguage.data.model

import app.downloads.ContentType
import kotlinx.serialization.KSerializer

class ContentTypeCompanion {
    fun serializer(): KSerializer<ContentType> {
        @Suppress("UNCHECKED_CAST") return (ContentType.publicationResult as Lazy<KSerializer<ContentType>>).value
    }
}
