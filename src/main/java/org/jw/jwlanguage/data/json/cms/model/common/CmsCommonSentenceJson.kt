/*
 * Holds a sentence's common CMS attributes (order, tags, gettingStarted), each of which may be
 * absent, along with a hand-written JSON serializer and a merge rule. Instances sort by order. The
 * companion's JsonSerializer writes every attribute as a key of a JSON object and reads the
 * attributes back leniently. merge combines two optional models field by field, and the second
 * model's non-null values override the first's.
 */
package org.jw.jwlanguage.data.json.cms.model.common

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import kotlin.collections.toList

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonSentenceJson.Companion.JsonSerializer::class)
data class CmsCommonSentenceJson(val order: Int? = null,
                                 val tags: List<String>? = null,
                                 val gettingStarted: Boolean? = null) : Comparable<CmsCommonSentenceJson>, MergeableModel<CmsCommonSentenceJson> {
    /**
     * Compares by order only, so two models that differ only in tags compare as equal;
     * compareValues treats null as smaller than any number, so order null sorts before order 0.
     */
    override fun compareTo(other: CmsCommonSentenceJson) =
        compareValues(
            order,
            other.order
        )

    /**
     * Each field takes preferredModel's value when it is non-null and otherwise keeps this
     * model's. For example, order 3 merged with a preferred order null stays 3, and merged with a
     * preferred order 1 becomes 1. Tags pass through toList(), so later changes to a mutable
     * source list do not show up in the result.
     */
    override fun mergeWithModel(preferredModel: CmsCommonSentenceJson) =
        copy(
            order = preferredModel.order ?: order,
            tags = preferredModel.tags?.toList() ?: tags?.toList(),
            gettingStarted = preferredModel.gettingStarted ?: gettingStarted
        )

    companion object {
        private const val AttributeNameOrder          = "order"
        private const val AttributeNameTags           = "tags"
        private const val AttributeNameGettingStarted = "gettingStarted"

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonSentenceJson> {
            /**
             * Because this is a getter, a new descriptor is built on every access.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonSentenceJson::class.qualifiedName!!) {
                    element<Int?>(AttributeNameOrder)
                    element<List<String>?>(AttributeNameTags)
                    element<Boolean?>(AttributeNameGettingStarted)
                }

            /**
             * All three keys are always written, so a null field appears as JSON null instead of
             * being left out. For example, order 2 with no other values gives
             * {"order":2,"tags":null,"gettingStarted":null}.
             */
            override fun serialize(encoder: Encoder, value: CmsCommonSentenceJson) {
                encoder.asJsonEncoder().let { jsonEncoder ->
                    jsonEncoder.encodeJsonElement(buildJsonObject {
                        put(AttributeNameOrder,          jsonEncoder.json.encodeToJsonElement(value.order))
                        put(AttributeNameTags,           jsonEncoder.json.encodeToJsonElement(value.tags))
                        put(AttributeNameGettingStarted, jsonEncoder.json.encodeToJsonElement(value.gettingStarted))
                    })
                }
            }

            /**
             * The whole JSON element is read first, and anything other than an object, including a
             * top-level null or array, ends in a SerializationException.
             */
            override fun deserialize(decoder: Decoder): CmsCommonSentenceJson {
                decoder.asJsonDecoder().let { jsonDecoder ->
                    when (val jsonElement = jsonDecoder.decodeJsonElement()) {
                        is JsonObject -> {
                            // A missing key or a JSON null gives null for that field. Tags are
                            // decoded only when the value is a JSON array, so a string or number
                            // there silently becomes null, while order and gettingStarted go
                            // straight to decodeFromJsonElement.
                            return CmsCommonSentenceJson(
                                order          = jsonElement[AttributeNameOrder]?.let          { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                                tags           = (jsonElement[AttributeNameTags] as? JsonArray)?.let { jsonDecoder.json.decodeFromJsonElement(ListSerializer(String.serializer()), it) }?.toList(),
                                gettingStarted = jsonElement[AttributeNameGettingStarted]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Boolean?>(), it) }
                            )
                        }
                        else -> throw SerializationException("Deserialization failed for ${CmsCommonSentenceJson::class.qualifiedName} because the JSON object type is not JsonObject")
                    }
                }
            }
        }

        // Returns null only when both inputs are null, and a copy of whichever one is present when
        // only one is. When both are present it returns firstModel merged with secondModel as the
        // preferred side, so secondModel's non-null fields win.
        fun merge(firstModel: CmsCommonSentenceJson?, secondModel: CmsCommonSentenceJson?): CmsCommonSentenceJson? =
            when {
                firstModel == null && secondModel == null -> null
                firstModel == null && secondModel != null -> secondModel.copy()
                firstModel != null && secondModel == null -> firstModel.copy()
                else                                      -> firstModel!!.mergeWithModel(secondModel!!)
            }
    }
}
