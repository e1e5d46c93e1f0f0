/*
 * Models one content element as seven optional fields and converts it to and from JSON with a
 * hand-written serializer. The serializer always writes all seven keys, but it reads only the keys
 * that are present. Elements sort by their order value. The companion merge and the instance
 * mergeWithModel combine two partial elements field by field, and the second or preferred model's
 * non-null values win.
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
@Serializable(with = CmsCommonElementJson.Companion.JsonSerializer::class)
data class CmsCommonElementJson(
    val documentId: String? = null,
    val order: Int? = null,
    val type: Int? = null,
    val pictureId: String? = null,
    val wordCount: Int? = null,
    val caps: String? = null,
    val punctuation: String? = null
) : Comparable<CmsCommonElementJson>, MergeableModel<CmsCommonElementJson> {

    companion object {
        @ExperimentalSerializationApi
        object JsonSerializer: KSerializer<CmsCommonElementJson> {
            /**
             * The descriptor uses the same attribute-name constants as serialize and deserialize,
             * so its declared elements match the JSON keys.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonElementJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameDocumentId)
                    element<Int?>(AttributeNameOrder)
                    element<Int?>(AttributeNameType)
                    element<String?>(AttributeNamePictureId)
                    element<Int?>(AttributeNameWordCount)
                    element<String?>(AttributeNameCaps)
                    element<String?>(AttributeNamePunctuation)
                }

            // Every attribute is written, null values as JSON null
            override fun serialize(encoder: Encoder, value: CmsCommonElementJson) {
                // The whole value is emitted as one JsonObject rather than element by element, so
                // the key names come only from the constants below.
                val jsonEncoder = encoder.asJsonEncoder()
                jsonEncoder.encodeJsonElement(buildJsonObject {
                    put(AttributeNameDocumentId, jsonEncoder.json.encodeToJsonElement(value.documentId))
                    put(AttributeNameOrder, jsonEncoder.json.encodeToJsonElement(value.order))
                    put(AttributeNameType, jsonEncoder.json.encodeToJsonElement(value.type))
                    put(AttributeNamePictureId, jsonEncoder.json.encodeToJsonElement(value.pictureId))
                    put(AttributeNameWordCount, jsonEncoder.json.encodeToJsonElement(value.wordCount))
                    put(AttributeNameCaps, jsonEncoder.json.encodeToJsonElement(value.caps))
                    put(AttributeNamePunctuation, jsonEncoder.json.encodeToJsonElement(value.punctuation))
                })
            }

            override fun deserialize(decoder: Decoder): CmsCommonElementJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Any JSON value that is not an object, such as an array, a primitive or JSON
                // null, stops decoding here with a SerializationException.
                val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsCommonElementJson::class.qualifiedName} because the JSON object type is not JsonObject"
                    )
                // A missing key leaves its field null through ?.let, and an explicit JSON null
                // also decodes to null through the nullable serializer. Keys not listed here are
                // ignored. A value of the wrong kind, such as "order": "x", fails inside
                // decodeFromJsonElement. For example, {"order":3} gives order = 3 and leaves the
                // other fields null.
                return CmsCommonElementJson(
                    documentId = jsonObject[AttributeNameDocumentId]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    order = jsonObject[AttributeNameOrder]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    type = jsonObject[AttributeNameType]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    pictureId = jsonObject[AttributeNamePictureId]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    wordCount = jsonObject[AttributeNameWordCount]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    caps = jsonObject[AttributeNameCaps]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    punctuation = jsonObject[AttributeNamePunctuation]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                )
            }
        }

        // static

        private const val AttributeNameDocumentId = "documentId"
        private const val AttributeNameOrder = "order"
        private const val AttributeNameType = "type"
        private const val AttributeNamePictureId = "pictureId"
        private const val AttributeNameWordCount = "wordCount"
        private const val AttributeNameCaps = "caps"
        private const val AttributeNamePunctuation = "punctuation"

        /**
         * This is the null-tolerant form of mergeWithModel. If both models are null, the result is
         * null. If only one is null, the result is a copy of the other. If neither is null, the
         * second model's non-null fields win.
         */
        fun merge(firstModel: CmsCommonElementJson?, secondModel: CmsCommonElementJson?): CmsCommonElementJson? {
            return if (firstModel == null && secondModel == null) {
                null

            } else if (firstModel == null) {
                // secondModel cannot be null at this point, because the first branch already
                // handled the case where both are null.
                secondModel!!.copy()

            } else if (secondModel == null) {
                firstModel.copy()

            } else {
                firstModel.mergeWithModel(secondModel)
            }
        }
    }

    // Comparable<CmsCommonElementJson>

    override fun compareTo(other: CmsCommonElementJson): Int {
        // compareValues treats null as smaller than any value, so elements without an order sort
        // first. Two elements with the same order compare as 0, even when their other fields
        // differ.
        return compareValues(order, other.order)
    }

    // MergeableModel
    
    override fun mergeWithModel(preferredModel: CmsCommonElementJson): CmsCommonElementJson {
        // Each field takes the preferred value unless that value is null, so the preferred model
        // can add or replace values but never clear them. For example, this with order = 1 and
        // caps = "a", merged with a preferred model that has order = null and caps = "b", gives
        // order = 1 and caps = "b".
        return copy(
            documentId = preferredModel.documentId ?: documentId,
            order = preferredModel.order ?: order,
            type = preferredModel.type ?: type,
            pictureId = preferredModel.pictureId ?: pictureId,
            wordCount = preferredModel.wordCount ?: wordCount,
            caps = preferredModel.caps ?: caps,
            punctuation = preferredModel.punctuation ?: punctuation,
        )
    }
}
