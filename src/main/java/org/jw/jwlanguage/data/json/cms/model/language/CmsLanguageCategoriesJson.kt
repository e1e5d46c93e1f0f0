/*
 * Wraps a map from category id to localized name and stores that map as the JSON object itself
 * rather than under a key. Two instances are combined by passing their maps to mergeWith, with
 * null maps treated as empty, and the companion's merge makes its second argument the preferred
 * model. Serializing and deserializing convert the whole JSON element to and from Map<String,
 * String?>.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlin.collections.emptyMap
import kotlin.comparisons.compareValues

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith

/**
 * The map may be null, and because the property is a var it can be replaced after construction.
 */
@ExperimentalSerializationApi
@Serializable(with = CmsLanguageCategoriesJson.Companion.JsonSerializer::class)
data class CmsLanguageCategoriesJson(
    var localizedNamesByCategoryId: Map<String, String?>? = null,
) : Comparable<CmsLanguageCategoriesJson>, MergeableModel<CmsLanguageCategoriesJson> {
    /**
     * Compares only map sizes: a null map sorts before an empty one, so null against an empty map
     * gives a negative result, and two maps of equal size return 0 whatever their contents.
     */
    override fun compareTo(other: CmsLanguageCategoriesJson): Int {
        return compareValues(this.localizedNamesByCategoryId?.size, other.localizedNamesByCategoryId?.size)
    }

    /**
     * Null maps on either side are replaced by empty maps first, so mergeWith always receives two
     * maps, with this model's map as receiver and the preferred model's map as argument.
     */
    override fun mergeWithModel(preferredModel: CmsLanguageCategoriesJson): CmsLanguageCategoriesJson {
        return copy(
            localizedNamesByCategoryId = (localizedNamesByCategoryId
                ?: emptyMap()).mergeWith(preferredModel.localizedNamesByCategoryId ?: emptyMap()),
        )
    }

    companion object {
        fun merge(
            firstModel: CmsLanguageCategoriesJson?,
            secondModel: CmsLanguageCategoriesJson?
        ): CmsLanguageCategoriesJson? {
            // A single present model is copied shallowly, so the copy shares the same map object
            // with its input.
            return when {
                firstModel != null && secondModel != null -> firstModel.mergeWithModel(secondModel)
                firstModel != null -> firstModel.copy()
                secondModel != null -> secondModel.copy()
                else -> null
            }
        }

        // The whole JSON object is the map of localized names keyed by category id
        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageCategoriesJson> {
            /**
             * Declares one element of type JsonObject?, rebuilt on each access of the getter.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageCategoriesJson::class.qualifiedName!!) {
                    element("", serializer<JsonObject?>().descriptor)
                }

            override fun serialize(encoder: Encoder, value: CmsLanguageCategoriesJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = jsonEncoder.json
                // A null map is written as an empty object, not as JSON null.
                jsonEncoder.encodeJsonElement(
                    json.encodeToJsonElement(
                        json.serializersModule.serializer<Map<String, String?>?>(),
                        value.localizedNamesByCategoryId ?: emptyMap()
                    )
                )
            }

            override fun deserialize(decoder: Decoder): CmsLanguageCategoriesJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // A top-level JSON null decodes to a null map and ends in the exception below,
                // while null values inside an object are kept as null entries.
                val map = jsonDecoder.json.decodeFromJsonElement(
                    serializer<Map<String, String?>?>(),
                    jsonDecoder.decodeJsonElement()
                ) ?: throw SerializationException(
                    "Deserialization failed for " + CmsLanguageCategoriesJson::class.qualifiedName +
                        " because the JSON object type doesn't match the expected type: Map<String, String?>?"
                )
                // Because of the check above, a decoded instance always has a non-null map.
                return CmsLanguageCategoriesJson(map)
            }
        }
    }
}
