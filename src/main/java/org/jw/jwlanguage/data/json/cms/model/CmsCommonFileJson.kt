/*
 * Holds the metadata of one common CMS file (type, purpose, width, height, size, label, modified
 * date-time), with every field optional. Instances sort by width alone, and two instances can be
 * combined field by field, with the preferred side's non-null values winning. The companion's
 * merge also accepts null on either side. A hand-written serializer reads and writes the seven
 * fields as a flat JSON object, using the same key constants in both directions.
 */
package org.jw.jwlanguage.data.json.cms.model

import kotlin.comparisons.compareValues
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonFileJson.Companion.JsonSerializer::class)
data class CmsCommonFileJson(
    val type: String? = null,
    val purpose: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val size: Int? = null,
    val label: String? = null,
    val modifiedDatetime: String? = null
) : Comparable<CmsCommonFileJson>, MergeableModel<CmsCommonFileJson> {
    /**
     * Orders by width only, so files that differ only in other fields compare as equal.
     * compareValues puts a null width before any number: a null width sorts before a width of 320,
     * and 320 sorts before 640.
     */
    override fun compareTo(other: CmsCommonFileJson): Int {
        return compareValues(this.width, other.width)
    }

    /**
     * Each field takes the preferred model's value when it is non-null, and otherwise keeps this
     * model's value. A null in the preferred model therefore never clears a field. For example,
     * this (width 640, label "a") merged with preferred (width null, label "b") gives width 640
     * and label "b".
     */
    override fun mergeWithModel(preferredModel: CmsCommonFileJson): CmsCommonFileJson {
        return copy(
            preferredModel.type ?: this.type,
            preferredModel.purpose ?: this.purpose,
            preferredModel.width ?: this.width,
            preferredModel.height ?: this.height,
            preferredModel.size ?: this.size,
            preferredModel.label ?: this.label,
            preferredModel.modifiedDatetime ?: this.modifiedDatetime,
        )
    }

    companion object {
        private const val AttributeNameType = "type"
        private const val AttributeNamePurpose = "purpose"
        private const val AttributeNameWidth = "width"
        private const val AttributeNameHeight = "height"
        private const val AttributeNameSize = "size"
        private const val AttributeNameLabel = "label"
        private const val AttributeNameModifiedDatetime = "modifiedDatetime"


        /**
         * The result is null only when both inputs are null. With one input, it returns a copy of
         * that input. With both inputs, it returns firstModel merged with secondModel, so
         * secondModel's non-null fields take priority.
         */
        @Suppress("SENSELESS_COMPARISON")
        fun merge(firstModel: CmsCommonFileJson?, secondModel: CmsCommonFileJson?): CmsCommonFileJson? {
            firstModel?.let {
                return if (secondModel != null) {
                    it.mergeWithModel(secondModel)
                } else {
                    it.copy()
                }
            } ?: secondModel?.let {
                return it.copy()
            } ?: return null
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonFileJson> {
            /**
             * A new descriptor is built on every access. The seven nullable elements use the same
             * key constants that serialize and deserialize use.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonFileJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameType)
                    element<String?>(AttributeNamePurpose)
                    element<Int?>(AttributeNameWidth)
                    element<Int?>(AttributeNameHeight)
                    element<Int?>(AttributeNameSize)
                    element<String?>(AttributeNameLabel)
                    element<String?>(AttributeNameModifiedDatetime)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonFileJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                // All seven keys are always written, even when a value is null, so null fields
                // appear as JSON null rather than being left out.
                val element = buildJsonObject {
                    put(AttributeNameType, jsonEncoder.json.encodeToJsonElement(value.type))
                    put(AttributeNamePurpose, jsonEncoder.json.encodeToJsonElement(value.purpose))
                    put(AttributeNameWidth, jsonEncoder.json.encodeToJsonElement(value.width))
                    put(AttributeNameHeight, jsonEncoder.json.encodeToJsonElement(value.height))
                    put(AttributeNameSize, jsonEncoder.json.encodeToJsonElement(value.size))
                    put(AttributeNameLabel, jsonEncoder.json.encodeToJsonElement(value.label))
                    put(AttributeNameModifiedDatetime, jsonEncoder.json.encodeToJsonElement(value.modifiedDatetime))
                }
                jsonEncoder.encodeJsonElement(element)
            }

            override fun deserialize(decoder: Decoder): CmsCommonFileJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Any top-level JSON value other than an object, such as an array or a primitive,
                // is rejected here.
                val element = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsCommonFileJson::class.qualifiedName} because the JSON object type is not JsonObject"
                    )
                // Only these seven keys are read, and any other keys are ignored. A missing key or
                // an explicit JSON null both give null. A value of the wrong kind, such as a
                // string for width, makes decodeFromJsonElement throw.
                return CmsCommonFileJson(
                    element[AttributeNameType]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    element[AttributeNamePurpose]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    element[AttributeNameWidth]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    element[AttributeNameHeight]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    element[AttributeNameSize]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                    element[AttributeNameLabel]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    element[AttributeNameModifiedDatetime]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                )
            }
        }
    }
}
