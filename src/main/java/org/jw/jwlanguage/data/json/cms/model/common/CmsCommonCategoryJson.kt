/*
 * Describes a category's parent, position and artwork ids through four optional fields, written to
 * JSON as an object and read back from one. The companion's attribute-name constants serve as the
 * descriptor element names, the keys serialize writes and the keys deserialize looks up, so
 * changing one changes all three. Merging fills each field from the preferred model when it has a
 * value. compareTo orders categories by order alone.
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
import kotlinx.serialization.serializer

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonCategoryJson.Companion.JsonSerializer::class)
data class CmsCommonCategoryJson(
    val parentId: String? = null,
    val order: Int? = null,
    val logoId: String? = null,
    val iconId: String? = null
) : Comparable<CmsCommonCategoryJson>, MergeableModel<CmsCommonCategoryJson> {

    companion object {
        /**
         * A missing key decodes to null. Renaming one of these constants therefore makes JSON
         * written under the old name read back with that field empty.
         */
        private const val AttributeNameIconId = "iconId"
        private const val AttributeNameLogoId = "logoId"
        private const val AttributeNameOrder = "order"
        private const val AttributeNameParentId = "parentId"

        /**
         * Both present merges with secondModel as the preferred one. Only one present returns a
         * copy of it. Neither present returns null.
         */
        fun merge(
            firstModel: CmsCommonCategoryJson?,
            secondModel: CmsCommonCategoryJson?
        ): CmsCommonCategoryJson? {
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
        object JsonSerializer : KSerializer<CmsCommonCategoryJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonCategoryJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameParentId)
                    element<Int?>(AttributeNameOrder)
                    element<String?>(AttributeNameLogoId)
                    element<String?>(AttributeNameIconId)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonCategoryJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = jsonEncoder.json

                // Every key is written even when its field is null, for example
                // {"parentId":null,"order":3,"logoId":null,"iconId":null}.
                jsonEncoder.encodeJsonElement(
                    element = buildJsonObject {
                        put(AttributeNameParentId, json.encodeToJsonElement(json.serializersModule.serializer(), value.parentId))
                        put(AttributeNameOrder, json.encodeToJsonElement(json.serializersModule.serializer(), value.order))
                        put(AttributeNameLogoId, json.encodeToJsonElement(json.serializersModule.serializer(), value.logoId))
                        put(AttributeNameIconId, json.encodeToJsonElement(json.serializersModule.serializer(), value.iconId))
                    }
                )
            }

            override fun deserialize(decoder: Decoder): CmsCommonCategoryJson {
                val jsonDecoder = decoder.asJsonDecoder()
                val json = jsonDecoder.json
                // Anything other than a JSON object, such as JSON null or an array, is rejected
                // before any field is read.
                val jsonObject = (jsonDecoder.decodeJsonElement() as? JsonObject) ?: throw SerializationException("Deserialization failed for ${CmsCommonCategoryJson::class.qualifiedName} because the JSON object type is not JsonObject")

                // A missing key and a key holding JSON null both leave the field null. A value of
                // the wrong type, such as "order":"x", makes decodeFromJsonElement throw.
                return CmsCommonCategoryJson(
                    parentId = jsonObject[AttributeNameParentId]?.let { json.decodeFromJsonElement(serializer<String?>(), it) },
                    order = jsonObject[AttributeNameOrder]?.let { json.decodeFromJsonElement(serializer<Int?>(), it) },
                    logoId = jsonObject[AttributeNameLogoId]?.let { json.decodeFromJsonElement(serializer<String?>(), it) },
                    iconId = jsonObject[AttributeNameIconId]?.let { json.decodeFromJsonElement(serializer<String?>(), it) },
                )
            }
        }
    }

    /**
     * Categories with equal order compare as 0 whatever their other fields hold. A null order
     * sorts before any number.
     */
    override fun compareTo(other: CmsCommonCategoryJson): Int {
        return compareValues(order, other.order)
    }

    /**
     * For each field, a non-null value in preferredModel wins and a null one keeps this model's
     * value. For example, this (order 2, logoId "a") merged with a preferred model of (order 5,
     * logoId null) gives order 5 and logoId "a". A merge therefore never turns a set field back to
     * null.
     */
    override fun mergeWithModel(preferredModel: CmsCommonCategoryJson): CmsCommonCategoryJson {
        return this.copy(
            parentId = preferredModel.parentId ?: parentId,
            order = preferredModel.order ?: order,
            logoId = preferredModel.logoId ?: logoId,
            iconId = preferredModel.iconId ?: iconId,
        )
    }
}
