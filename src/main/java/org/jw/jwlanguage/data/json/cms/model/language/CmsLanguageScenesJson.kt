/*
 * Holds a JSON object mapping scene ids to localized names, which may be null, as one nullable
 * map. The custom serializer writes that map directly as the JSON object and reads it back, with
 * no wrapping field. Merging treats a missing map as empty and combines both maps with mergeWith,
 * while ordering compares only map sizes.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith

@ExperimentalSerializationApi
@Serializable(with = CmsLanguageScenesJson.Companion.JsonSerializer::class)
data class CmsLanguageScenesJson(
    var localizedNamesBySceneId: Map<String, String?>? = null
) : Comparable<CmsLanguageScenesJson>, MergeableModel<CmsLanguageScenesJson> {
    companion object {
        fun merge(
            firstModel: CmsLanguageScenesJson?,
            secondModel: CmsLanguageScenesJson?,
        ): CmsLanguageScenesJson? {
            // With both models present they are merged; with only one, a copy of it is returned;
            // with neither, null. copy() is shallow, so the copy shares its map with the source
            // model.
            return if (firstModel != null) {
                secondModel?.let { firstModel.mergeWithModel(it) } ?: firstModel.copy()
            } else {
                secondModel?.copy()
            }
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageScenesJson> {
            @OptIn(ExperimentalSerializationApi::class)
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(
                    CmsLanguageScenesJson::class.qualifiedName!!
                ) {
                    // One element with an empty name describes the whole content as a single
                    // nullable JSON object instead of named fields.
                    this.element<JsonObject?>(elementName = "")
                }

            override fun serialize(
                encoder: Encoder,
                value: CmsLanguageScenesJson
            ) {
                val jsonEncoder = encoder.asJsonEncoder()

                // A null map is written as JSON null, which deserialize below rejects.
                jsonEncoder.encodeJsonElement(
                    jsonEncoder.json.encodeToJsonElement(
                        serializer = jsonEncoder.json.serializersModule.serializer(),
                        value = value.localizedNamesBySceneId,
                    )
                )
            }

            override fun deserialize(decoder: Decoder): CmsLanguageScenesJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // A JSON null decodes to a null map, which the elvis turns into a
                // SerializationException.
                val typedObject = jsonDecoder.json.decodeFromJsonElement(
                    deserializer = serializer<Map<String, String?>?>(),
                    element = jsonDecoder.decodeJsonElement()
                ) ?: throw SerializationException("Deserialization failed for ${CmsLanguageScenesJson::class.qualifiedName} because the JSON object type doesn't match the expected type: Map<String, String?>?")

                return CmsLanguageScenesJson(
                    localizedNamesBySceneId = typedObject,
                )
            }
        }
    }

    override fun compareTo(other: CmsLanguageScenesJson): Int {
        // compareValues puts a null map before any non-null one, and two null maps compare equal;
        // sizes 3 and 2 give a positive result, and two different maps of equal size compare as 0.
        return compareValues(localizedNamesBySceneId?.size, other.localizedNamesBySceneId?.size)
    }

    override fun mergeWithModel(preferredModel: CmsLanguageScenesJson): CmsLanguageScenesJson {
        // Both sides fall back to an empty map, so mergeWith always receives two non-null maps,
        // even when both models hold null.
        return this.copy(
            localizedNamesBySceneId = (this.localizedNamesBySceneId ?: mapOf())
                .mergeWith(preferredModel.localizedNamesBySceneId ?: mapOf())
        )
    }
}
