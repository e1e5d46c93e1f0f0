package org.jw.jwlanguage.data.model

import app.downloads.ContentType
import kotlinx.serialization.KSerializer

/**
 * Returns the generated ContentType serializer unchanged.
 */
class ContentTypeCompanion {
    fun serializer(): KSerializer<ContentType> {
        return ContentType.serializer()
    }
}
