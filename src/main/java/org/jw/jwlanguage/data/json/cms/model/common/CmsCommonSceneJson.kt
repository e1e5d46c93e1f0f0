/*
 * Holds one scene's order, logo id, scene id and named elements, all nullable, and reads and
 * writes them as JSON through a hand-written serializer. mergeWithModel combines two scenes field
 * by field, with the preferred model's non-null values winning. The companion's merge adds null
 * handling on top of that. The serializer writes the map under the key "elements" rather than the
 * property name. compareTo sorts scenes by order.
 */
package org.jw.jwlanguage.data.json.cms.model.common

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.mergeWith
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonSceneJson.Companion.JsonSerializer::class)
data class CmsCommonSceneJson(
    val order: Int? = null,
    val logoId: String? = null,
    val sceneId: String? = null,
    val elementsByName: Map<String, String>?,
) : Comparable<CmsCommonSceneJson>, MergeableModel<CmsCommonSceneJson> {
    /**
     * compareValues puts a null before any non-null value, so scenes without an order sort ahead
     * of ordered ones.
     */
    override fun compareTo(other: CmsCommonSceneJson): Int = compareValues(order, other.order)

    /**
     * Each scalar takes the preferred model's value unless that value is null; for example,
     * this.order = 3 with preferred order = null keeps 3. Null element maps are replaced by empty
     * maps before being handed to mergeWith.
     */
    override fun mergeWithModel(preferredModel: CmsCommonSceneJson): CmsCommonSceneJson = copy(
        order = preferredModel.order ?: order,
        logoId = preferredModel.logoId ?: logoId,
        sceneId = preferredModel.sceneId ?: sceneId,
        elementsByName = (elementsByName ?: emptyMap()).mergeWith(preferredModel.elementsByName ?: emptyMap()),
    )

    companion object {
        // Two nulls give null, and a single null returns a copy of the other model. Otherwise
        // secondModel is the preferred side, so its non-null fields override firstModel's.
        fun merge(firstModel: CmsCommonSceneJson?, secondModel: CmsCommonSceneJson?): CmsCommonSceneJson? {
            if (firstModel == null) return secondModel?.copy()
            if (secondModel == null) return firstModel.copy()

            return firstModel.mergeWithModel(secondModel)
        }

        private const val AttributeNameOrder = "order"
        private const val AttributeNameLogoId = "logoId"
        private const val AttributeNameSceneId = "sceneId"
        // This JSON key differs from the property name elementsByName, so both the descriptor and
        // the serializer must use this constant.
        private const val AttributeNameElements = "elements"

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonSceneJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonSceneJson::class.qualifiedName!!) {
                    element(AttributeNameOrder, serializer<Int?>().descriptor)
                    element(AttributeNameLogoId, serializer<String?>().descriptor)
                    element(AttributeNameSceneId, serializer<String?>().descriptor)
                    element(AttributeNameElements, serializer<JsonObject?>().descriptor)
                }

            /**
             * All four keys are always written; a null property is encoded as JSON null rather
             * than being left out.
             */
            override fun serialize(encoder: Encoder, value: CmsCommonSceneJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = buildJsonObject {
                    put(AttributeNameOrder, jsonEncoder.json.encodeToJsonElement(value.order))
                    put(AttributeNameLogoId, jsonEncoder.json.encodeToJsonElement(value.logoId))
                    put(AttributeNameSceneId, jsonEncoder.json.encodeToJsonElement(value.sceneId))
                    // The explicit nullable map type selects a map serializer that accepts null
                    // and produces JSON null for it.
                    put(AttributeNameElements, jsonEncoder.json.encodeToJsonElement<Map<String, String?>?>(value.elementsByName))
                }
                jsonEncoder.encodeJsonElement(json)
            }

            override fun deserialize(decoder: Decoder): CmsCommonSceneJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Any top-level value other than a JSON object, such as an array or primitive, is
                // rejected with a SerializationException.
                val json = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException(
                        "Deserialization failed for ${CmsCommonSceneJson::class.qualifiedName} because the JSON object type is not JsonObject"
                    )
                // A missing key and an explicit JSON null both end up as null, because the
                // nullable serializer accepts JSON null.
                val order = json[AttributeNameOrder]
                    ?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) }
                val logoId = json[AttributeNameLogoId]
                    ?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) }
                val sceneId = json[AttributeNameSceneId]
                    ?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) }
                // An "elements" value that is absent, null or not an object yields a scene with
                // null elementsByName instead of an error.
                val elements = json[AttributeNameElements] as? JsonObject
                    ?: return CmsCommonSceneJson(order, logoId, sceneId, null)

                // Values are decoded with a nullable-string serializer, then the whole map is cast
                // to the declared type without checking each entry.
                @Suppress("UNCHECKED_CAST")
                return CmsCommonSceneJson(
                    order, logoId, sceneId,
                    elementsByName = jsonDecoder.json.decodeFromJsonElement(serializer<Map<String, String?>?>(), elements) as Map<String, String>?
                )
            }
        }
    }
}
