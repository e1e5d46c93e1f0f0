/*
 * Holds one language element's optional texts and audio id, merges two such elements field by
 * field, and converts it to and from a flat JSON object. The companion merge sorts out the null
 * cases, then defers to mergeWithModel, where the second model's non-null fields win. The custom
 * serializer always writes all six keys and reads each one only if it is present. So on reading, a
 * missing key and an explicit JSON null both end up as a null property.
 */
package org.jw.jwlanguage.data.json.cms.model.language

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
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsLanguageElementJson.Companion.JsonSerializer::class)
data class CmsLanguageElementJson constructor(
    val textContent: String? = null,
    val secondaryTextContent: String? = null,
    val romanizedTextContent: String? = null,
    val audioId: String? = null,
    val auxiliaryTextContent: String? = null,
    val romanizedAuxiliaryTextContent: String? = null
) : Comparable<CmsLanguageElementJson>, MergeableModel<CmsLanguageElementJson> {

    /**
     * Ordering looks only at textContent, and compareValues puts a null before any non-null value.
     * Two elements with equal textContent therefore sort as ties, even when their other fields
     * differ and equals returns false.
     */
    override fun compareTo(other: CmsLanguageElementJson): Int =
        compareValues(textContent, other.textContent)

    /**
     * Each field takes the preferred model's value and falls back to this one's only when that
     * value is null, so a null in the preferred model can never clear a value. Example: this has
     * textContent "a" and audioId "x", and the preferred model has textContent "b" and audioId
     * null. The result then has textContent "b" and audioId "x".
     */
    override fun mergeWithModel(preferredModel: CmsLanguageElementJson): CmsLanguageElementJson {
        return copy(
            textContent = preferredModel.textContent ?: textContent,
            secondaryTextContent = preferredModel.secondaryTextContent ?: secondaryTextContent,
            romanizedTextContent = preferredModel.romanizedTextContent ?: romanizedTextContent,
            audioId = preferredModel.audioId ?: audioId,
            auxiliaryTextContent = preferredModel.auxiliaryTextContent ?: auxiliaryTextContent,
            romanizedAuxiliaryTextContent = preferredModel.romanizedAuxiliaryTextContent
                ?: romanizedAuxiliaryTextContent
        )
    }

    companion object {
        fun merge(
            firstModel: CmsLanguageElementJson?,
            secondModel: CmsLanguageElementJson?
        ): CmsLanguageElementJson? {
            // Both null gives null, and exactly one null gives a copy of the other. With both
            // present, secondModel acts as the preferred model, so its non-null fields override
            // firstModel's. Every non-null result is a new instance, never one of the arguments.
            return when (firstModel) {
                null -> secondModel?.copy()
                else -> when (secondModel) {
                    null -> firstModel.copy()
                    else -> firstModel.mergeWithModel(secondModel)
                }
            }
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageElementJson> {
            /**
             * A new descriptor is built on each access. It lists the same six nullable string
             * elements, under the same key constants that serialize and deserialize use.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageElementJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameTextContent)
                    element<String?>(AttributeNameSecondaryTextContent)
                    element<String?>(AttributeNameRomanizedTextContent)
                    element<String?>(AttributeNameAudioId)
                    element<String?>(AttributeNameAuxiliaryTextContent)
                    element<String?>(AttributeNameRomanizedAuxiliaryTextContent)
                }

            override fun serialize(encoder: Encoder, value: CmsLanguageElementJson) {
                val jsonEncoder: JsonEncoder = encoder.asJsonEncoder()
                // Every key is put even when its field is null, so the output holds explicit JSON
                // nulls rather than leaving keys out. This comes from building the object by hand,
                // not from the Json instance's own null-handling settings.
                val jsonElement = buildJsonObject {
                    put(
                        key = AttributeNameTextContent,
                        element = jsonEncoder.json.encodeToJsonElement(value.textContent)
                    )
                    put(
                        key = AttributeNameSecondaryTextContent,
                        element = jsonEncoder.json.encodeToJsonElement(value.secondaryTextContent)
                    )
                    put(
                        key = AttributeNameRomanizedTextContent,
                        element = jsonEncoder.json.encodeToJsonElement(value.romanizedTextContent)
                    )
                    put(
                        key = AttributeNameAudioId,
                        element = jsonEncoder.json.encodeToJsonElement(value.audioId)
                    )
                    put(
                        key = AttributeNameAuxiliaryTextContent,
                        element = jsonEncoder.json.encodeToJsonElement(value.auxiliaryTextContent)
                    )
                    put(
                        key = AttributeNameRomanizedAuxiliaryTextContent,
                        element = jsonEncoder.json.encodeToJsonElement(value.romanizedAuxiliaryTextContent)
                    )
                }
                // The finished object is written as a single element through the JSON encoder,
                // which is why the encoder must be usable as a JsonEncoder.
                jsonEncoder.encodeJsonElement(jsonElement)
            }

            override fun deserialize(decoder: Decoder): CmsLanguageElementJson {
                val jsonDecoder: JsonDecoder = decoder.asJsonDecoder()
                // An array, a primitive or a JSON null at this position is not a JsonObject, so
                // decoding fails with a SerializationException instead of returning an empty
                // element.
                val jsonObject: JsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsLanguageElementJson::class.qualifiedName}" +
                            " because the JSON object type is not JsonObject"
                    )
                return CmsLanguageElementJson(
                    textContent = jsonObject[AttributeNameTextContent]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    },
                    secondaryTextContent = jsonObject[AttributeNameSecondaryTextContent]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    },
                    romanizedTextContent = jsonObject[AttributeNameRomanizedTextContent]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    },
                    audioId = jsonObject[AttributeNameAudioId]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    },
                    auxiliaryTextContent = jsonObject[AttributeNameAuxiliaryTextContent]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    },
                    romanizedAuxiliaryTextContent = jsonObject[AttributeNameRomanizedAuxiliaryTextContent]?.let {
                        jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                    }
                )
            }
        }

        /**
         * These key strings are the JSON field names on the wire, and descriptor, serialize and
         * deserialize all share them. Changing one changes the format in both directions, and data
         * written under the old name is then read back as null.
         */
        private const val AttributeNameTextContent: String = "textContent"
        private const val AttributeNameSecondaryTextContent: String = "secondaryTextContent"
        private const val AttributeNameRomanizedTextContent: String = "romanizedTextContent"
        private const val AttributeNameAudioId: String = "audioId"
        private const val AttributeNameAuxiliaryTextContent: String = "auxiliaryTextContent"
        private const val AttributeNameRomanizedAuxiliaryTextContent: String =
            "romanizedAuxiliaryTextContent"
    }
}
