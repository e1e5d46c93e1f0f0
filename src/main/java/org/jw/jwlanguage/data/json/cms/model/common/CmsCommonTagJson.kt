/*
 * Holds a tag's common CMS attributes, of which there is only the optional order, along with a
 * hand-written JSON serializer and a merge rule that follow the same pattern as the sentence
 * model. Tags sort by order, with null first. The serializer writes order as a key of a JSON
 * object, using JSON null when it is absent, and accepts only an object when reading. merge lets
 * the second model's non-null order override the first's.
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
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonTagJson.Companion.JsonSerializer::class)
data class CmsCommonTagJson(val order: Int? = null) : Comparable<CmsCommonTagJson>, MergeableModel<CmsCommonTagJson> {
    /**
     * compareValues treats null as smaller than any number, so order null sorts before order -5,
     * and two nulls compare as equal.
     */
    override fun compareTo(other: CmsCommonTagJson) =
        compareValues(
            order,
            other.order
        )

    /**
     * The preferred order wins unless it is null: 4 merged with a preferred 7 gives 7, and merged
     * with a preferred null stays 4.
     */
    override fun mergeWithModel(preferredModel: CmsCommonTagJson) =
        copy(
            order = preferredModel.order ?: order
        )

    companion object {
        private const val AttributeNameOrder = "order"

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonTagJson> {
            /**
             * Because this is a getter, a new descriptor naming the single nullable order element
             * is built on every access.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonTagJson::class.qualifiedName!!) {
                    element<Int?>(AttributeNameOrder)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonTagJson) {
                encoder.asJsonEncoder().let { jsonEncoder ->
                    jsonEncoder.encodeJsonElement(buildJsonObject {
                        // The key is always written, so a null order comes out as {"order":null}
                        // rather than {}.
                        put(AttributeNameOrder, jsonEncoder.json.encodeToJsonElement(value.order))
                    })
                }
            }

            /**
             * Reads one whole JSON element before checking its type, so a top-level null or array
             * reaches the else branch and throws.
             */
            override fun deserialize(decoder: Decoder): CmsCommonTagJson {
                decoder.asJsonDecoder().let { jsonDecoder ->
                    when (val jsonElement = jsonDecoder.decodeJsonElement()) {
                        is JsonObject -> {
                            // A missing key and a JSON null both decode to order null. Any other
                            // value must decode as an Int through decodeFromJsonElement.
                            return CmsCommonTagJson(
                                order = jsonElement[AttributeNameOrder]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) }
                            )
                        }
                        else -> throw SerializationException("Deserialization failed for ${CmsCommonTagJson::class.qualifiedName} because the JSON object type is not JsonObject")
                    }
                }
            }
        }

        // Both inputs null gives null, and one null gives a copy of the other. Two models give
        // secondModel's order when it is non-null and firstModel's otherwise.
        fun merge(firstModel: CmsCommonTagJson?, secondModel: CmsCommonTagJson?): CmsCommonTagJson? =
            when {
                firstModel == null && secondModel == null -> null
                firstModel == null && secondModel != null -> secondModel.copy()
                firstModel != null && secondModel == null -> firstModel.copy()
                else                                      -> firstModel!!.mergeWithModel(secondModel!!)
            }
    }
}
