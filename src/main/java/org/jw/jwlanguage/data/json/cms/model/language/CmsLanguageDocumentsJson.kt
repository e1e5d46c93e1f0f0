/*
 * Holds one language's map from document ID to localized document name, which is read and written
 * as a bare JSON object instead of a wrapped class. The custom serializer turns the map directly
 * into the JSON element, and reading it back requires a non-null object. Instances can be ordered
 * by map size and combined with another instance, and `merge` also accepts null on either side.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlin.reflect.typeOf
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith

@ExperimentalSerializationApi
@Serializable(with = CmsLanguageDocumentsJson.Companion.JsonSerializer::class)
data class CmsLanguageDocumentsJson(
    var localizedNamesByDocumentId : Map<String, String>? = null
) : Comparable<CmsLanguageDocumentsJson>, MergeableModel<CmsLanguageDocumentsJson> {

    /**
     * compareValues treats null as smaller than any number, so a model with a null map sorts
     * before one with an empty map.
     */
    override fun compareTo(other: CmsLanguageDocumentsJson): Int =
        compareValues(localizedNamesByDocumentId?.size, other.localizedNamesByDocumentId?.size)

    /**
     * Null maps on either side are turned into empty maps first, so the merged copy always has a
     * non-null map; the argument's map is passed to mergeWith as its parameter.
     */
    override fun mergeWithModel(preferredModel: CmsLanguageDocumentsJson): CmsLanguageDocumentsJson = copy(
        localizedNamesByDocumentId = localizedNamesByDocumentId.orEmpty().mergeWith(preferredModel.localizedNamesByDocumentId.orEmpty())
    )

    companion object {
        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageDocumentsJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageDocumentsJson::class.qualifiedName!!) {
                    element<JsonObject?>("")
                }

            override fun serialize(encoder: Encoder, value: CmsLanguageDocumentsJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = jsonEncoder.json
                jsonEncoder.encodeJsonElement(
                    json.encodeToJsonElement(
                        json.serializersModule.serializer(typeOf<Map<String, String?>?>()),
                        value.localizedNamesByDocumentId
                    )
                )
            }

            /**
             * A JSON null decodes to a null map, which the elvis branch rejects with a
             * SerializationException, so deserialization never yields a model with a null map.
             */
            override fun deserialize(decoder: Decoder): CmsLanguageDocumentsJson {
                val jsonDecoder = decoder.asJsonDecoder()
                @Suppress("UNCHECKED_CAST")
                val localizedNamesByDocumentId = jsonDecoder.json.decodeFromJsonElement(
                    serializer(typeOf<Map<String, String?>?>()),
                    jsonDecoder.decodeJsonElement()
                ) as Map<String, String>?
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsLanguageDocumentsJson::class.qualifiedName}" +
                            " because the JSON object type doesn't match the expected type: Map<String, String?>?"
                    )
                return CmsLanguageDocumentsJson(localizedNamesByDocumentId)
            }
        }

        // Example: (null, null) gives null; (null, b) gives a copy of b; (a, b) gives a merged
        // with b as the preferred model.
        fun merge(
            firstModel: CmsLanguageDocumentsJson?,
            secondModel: CmsLanguageDocumentsJson?
        ): CmsLanguageDocumentsJson? = if (firstModel != null) {
            if (secondModel != null) {
                firstModel.mergeWithModel(secondModel)
            } else {
                // copy() is a shallow data-class copy, so the result shares the same map instance
                // as firstModel.
                firstModel.copy()
            }
        } else {
            secondModel?.copy()
        }
    }
}
