/*
 * Holds an optional order number and logo id for a video, lets two instances be combined field by
 * field, and reads and writes them as a flat JSON object. The companion's merge deals with null
 * inputs and hands two present models to mergeWithModel, where non-null fields of the second
 * argument win. The custom serializer needs a JSON encoder or decoder, always writes both keys,
 * and reads each key only if it is present.
 */
package org.jw.jwlanguage.data.json.cms.model.common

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
import kotlinx.serialization.json.buildJsonObject

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

/**
 * Both fields default to null, so an instance built from a JSON object with neither key has both
 * fields null.
 */
@ExperimentalSerializationApi
@Serializable(with = CmsCommonVideoJson.Companion.JsonSerializer::class)
data class CmsCommonVideoJson(
    val order: Int? = null,
    val logoId: String? = null,
) : Comparable<CmsCommonVideoJson>, MergeableModel<CmsCommonVideoJson> {
    /**
     * Orders by order alone through compareValues, where null sorts before any number: null
     * against 0 gives a negative result, and logoId is ignored, so equal orders return 0 whatever
     * the logos.
     */
    override fun compareTo(other: CmsCommonVideoJson): Int {
        return compareValues(this.order, other.order)
    }

    /**
     * Each field takes the preferred model's value when it is not null and keeps this one's
     * otherwise: this (1, "a") merged with preferred (null, "b") gives (1, "b").
     */
    override fun mergeWithModel(preferredModel: CmsCommonVideoJson): CmsCommonVideoJson {
        return copy(
            order = (preferredModel.order ?: order),
            logoId = (preferredModel.logoId ?: logoId),
        )
    }

    companion object {
        private const val AttributeNameLogoId = "logoId"
        private const val AttributeNameOrder = "order"

        fun merge(
            firstModel: CmsCommonVideoJson?,
            secondModel: CmsCommonVideoJson?
        ): CmsCommonVideoJson? {
            // When only one model is present, a copy of it is returned rather than the same
            // instance.
            return when {
                firstModel != null && secondModel != null -> firstModel.mergeWithModel(secondModel)
                firstModel != null -> firstModel.copy()
                secondModel != null -> secondModel.copy()
                else -> null
            }
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonVideoJson> {
            /**
             * This is a getter, so the descriptor is rebuilt on every access; its element names
             * are the same constants that serialize and deserialize use as keys.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonVideoJson::class.qualifiedName!!) {
                    element(AttributeNameOrder, serializer<Int?>().descriptor)
                    element(AttributeNameLogoId, serializer<String?>().descriptor)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonVideoJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                // A null field is still written, as a JSON null, so the output always has both
                // keys.
                jsonEncoder.encodeJsonElement(buildJsonObject {
                    val orderJson = jsonEncoder.json
                    put(
                        AttributeNameOrder,
                        orderJson.encodeToJsonElement(orderJson.serializersModule.serializer<Int?>(), value.order)
                    )
                    val logoIdJson = jsonEncoder.json
                    put(
                        AttributeNameLogoId,
                        logoIdJson.encodeToJsonElement(logoIdJson.serializersModule.serializer<String?>(), value.logoId)
                    )
                })
            }

            override fun deserialize(decoder: Decoder): CmsCommonVideoJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Anything other than a JSON object, including a JSON null or an array, fails
                // here.
                val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException(
                        "Deserialization failed for " + CmsCommonVideoJson::class.qualifiedName +
                            " because the JSON object type is not JsonObject"
                    )
                // Missing attributes are left null
                val order = jsonObject[AttributeNameOrder]?.let {
                    // An explicit JSON null under the key also decodes to null, so a missing key
                    // and a null value give the same result.
                    jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it)
                }
                val logoId = jsonObject[AttributeNameLogoId]?.let {
                    jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it)
                }
                return CmsCommonVideoJson(order, logoId)
            }
        }
    }
}
