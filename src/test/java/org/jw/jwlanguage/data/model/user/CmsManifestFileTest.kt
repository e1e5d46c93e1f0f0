/*
 * Checks that CmsManifestFile serializes as a plain JSON object mapping each relative URL to its
 * version string, with no wrapping field, so decoding and then encoding gives back the same text.
 * It also checks that a JSON null is rejected with a SerializationException rather than decoded.
 */
package org.jw.jwlanguage.data.model.user

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalSerializationApi::class)
class CmsManifestFileTest {

    @Test
    fun readsAndWritesTheManifestAsABareObjectOfVersions() {
        val manifest = Json.decodeFromString(CmsManifestFile.serializer(), """{"cms/common.json":"3","cms/en.json":"7"}""")
        assertEquals(mapOf("cms/common.json" to "3", "cms/en.json" to "7"), manifest.contentVersionsByRelativeUrl)
        assertEquals("""{"cms/common.json":"3","cms/en.json":"7"}""", Json.encodeToString(CmsManifestFile.serializer(), manifest))
    }

    @Test(expected = SerializationException::class)
    fun rejectsANullManifest() {
        Json.decodeFromString(CmsManifestFile.serializer(), "null")
    }
}
