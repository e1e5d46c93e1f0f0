/*
 * Holds one app string as a map from language code to localized text. It reads and writes JSON as
 * a bare object keyed by language code, with no wrapping field. The companion merge and
 * mergeWithModel combine two instances, treating the second as preferred. compareTo orders
 * instances by how many languages they hold.
 */
package org.jw.jwlanguage.data.json.cms.model.common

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
@Serializable(with = CmsCommonAppStringJson.Companion.JsonSerializer::class)
data class CmsCommonAppStringJson(
    val localizedStringsByLanguageCode: Map<String, String?>? = null,
) : Comparable<CmsCommonAppStringJson>, MergeableModel<CmsCommonAppStringJson> {

    companion object {
        /**
         * Either argument may be null. With both present, secondModel is passed to mergeWithModel
         * as the preferred one. With only one present, a copy of it is returned. With neither, the
         * result is null.
         */
        fun merge(
            firstModel: CmsCommonAppStringJson?,
            secondModel: CmsCommonAppStringJson?
        ): CmsCommonAppStringJson? {
            return when {
                firstModel != null && secondModel != null -> {
                    firstModel.mergeWithModel(secondModel)
                }
                firstModel != null -> {
                    firstModel.copy()
                }
                secondModel != null -> {
                    secondModel.copy()
                }
                else -> {
                    null
                }
            }
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonAppStringJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonAppStringJson::class.qualifiedName!!) {
                    // One element with an empty name stands for the whole map, because serialize
                    // and deserialize handle the JSON element directly rather than field by field.
                    element<JsonObject?>("")
                }

            override fun serialize(encoder: Encoder, value: CmsCommonAppStringJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = jsonEncoder.json

                jsonEncoder.encodeJsonElement(json.encodeToJsonElement(
                    json.serializersModule.serializer(),
                    value.localizedStringsByLanguageCode
                ))
            }

            override fun deserialize(decoder: Decoder): CmsCommonAppStringJson {
                val jsonDecoder = decoder.asJsonDecoder()

                // JSON null decodes to a null map, which is rejected with SerializationException.
                // A value such as {"en":"Hi","fr":null} gives a map of two entries, one of them
                // null.
                return CmsCommonAppStringJson(
                    localizedStringsByLanguageCode = jsonDecoder.json.decodeFromJsonElement(
                        deserializer = serializer<Map<String, String?>?>(),
                        element = jsonDecoder.decodeJsonElement()
                    ) ?: throw SerializationException("Deserialization failed for ${CmsCommonAppStringJson::class.qualifiedName} because the JSON object type doesn't match the expected type: Map<String, String?>?")
                )
            }
        }
    }

    /**
     * Only entry counts are compared, so different texts in the same number of languages compare
     * as 0. A null map sorts before any other, so comparing null with an empty map gives a
     * negative result.
     */
    override fun compareTo(other: CmsCommonAppStringJson): Int {
        return compareValues(localizedStringsByLanguageCode?.size, other.localizedStringsByLanguageCode?.size)
    }

    /**
     * Both maps fall back to empty ones when null, so the merged model always holds a non-null
     * map. Keys present in both maps are resolved by mergeWith.
     */
    override fun mergeWithModel(preferredModel: CmsCommonAppStringJson): CmsCommonAppStringJson {
        return this.copy(
                localizedStringsByLanguageCode = this.localizedStringsByLanguageCode.orEmpty()
                    .mergeWith(preferredModel.localizedStringsByLanguageCode.orEmpty())
        )
    }
}
