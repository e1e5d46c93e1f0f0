/*
 * Holds a map from relative URL to content version and reads or writes it as a bare JSON object,
 * so the map's entries form the whole JSON value instead of a nested field. Both directions work
 * through JSON-specific decoder and encoder wrappers. A JSON null or a value that is not an object
 * cannot be read back into a manifest.
 */
package org.jw.jwlanguage.data.model.user

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import kotlin.reflect.typeOf

@ExperimentalSerializationApi
@Serializable(with = CmsManifestFile.Companion.JsonSerializer::class)
data class CmsManifestFile(
    val contentVersionsByRelativeUrl: Map<String, String>? = null
) {
    companion object {
        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsManifestFile> {
            /**
             * Built again on each access: a class descriptor with one unnamed element described as
             * a nullable JsonObject.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsManifestFile::class.qualifiedName!!) {
                    element(
                        elementName = "",
                        descriptor = serializer<JsonObject?>().descriptor,
                        annotations = listOf(),
                        isOptional = false
                    )
                }

            /**
             * For example, {"a/b.json":"3"} decodes to a manifest whose map holds a/b.json mapped
             * to 3. JSON null decodes to a null map, which the elvis turns into a
             * SerializationException instead of a manifest with a null map.
             */
            override fun deserialize(decoder: Decoder): CmsManifestFile {
                val jsonObject = decoder.asJsonDecoder()
                val dataType = typeOf<Map<String, String>?>()
                @Suppress("UNCHECKED_CAST") val data = jsonObject.json.decodeFromJsonElement(
                    serializer(dataType),
                    jsonObject.decodeJsonElement()
                ) as Map<String, String>?
                return data?.let(::CmsManifestFile)
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsManifestFile::class.qualifiedName} because the JSON object type doesn't match the expected type: Map<String, String>?"
                    )
            }

            /**
             * Writes the map itself, or JSON null when it is null, as the whole value, in the same
             * shape that deserialize reads.
             */
            override fun serialize(encoder: Encoder, value: CmsManifestFile) {
                val jsonObject = encoder.asJsonEncoder()
                jsonObject.encodeJsonElement(
                    element = jsonObject.json.encodeToJsonElement(
                        serializer = jsonObject.json.serializersModule.serializer<Map<String, String>?>(),
                        value = value.contentVersionsByRelativeUrl,
                    )
                )
            }
        }
    }
}
