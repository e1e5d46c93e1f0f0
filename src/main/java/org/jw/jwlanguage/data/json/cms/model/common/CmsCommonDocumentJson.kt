/*
 * Holds the optional shared attributes of a CMS document (category, logo, display order and
 * picture-book flag) and converts them to and from JSON with a hand-written serializer. Instances
 * sort by order. Merging lays the non-null fields of a preferred model over another model, and the
 * companion's merge also handles either side being null. The serializer writes all four fields as
 * one JSON object, nulls included, and reads them back by key.
 */
package org.jw.jwlanguage.data.json.cms.model.common

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

@ExperimentalSerializationApi
@Serializable(with = CmsCommonDocumentJson.Companion.JsonSerializer::class)
data class CmsCommonDocumentJson(
        val categoryId: String? = null,
        val logoId: String? = null,
        val order: Int? = null,
        val isPictureBook: Boolean? = null)
    : Comparable<CmsCommonDocumentJson>, MergeableModel<CmsCommonDocumentJson> {

    override fun compareTo(other: CmsCommonDocumentJson): Int {
        // compareValues ranks null below any value, so documents without an order sort first; for
        // example, orders null, 5, 2 sort as null, 2, 5.
        return compareValues(order, other.order)
    }

    override fun mergeWithModel(preferredModel: CmsCommonDocumentJson): CmsCommonDocumentJson {
        // Each field takes the preferred value and falls back to this model's value only when that
        // is null. A null in the preferred model can therefore never clear a field: order 3 merged
        // with preferred null stays 3, while order 3 merged with preferred 7 becomes 7.
        return copy(
            categoryId = preferredModel.categoryId ?: categoryId,
            logoId = preferredModel.logoId ?: logoId,
            order = preferredModel.order ?: order,
            isPictureBook = preferredModel.isPictureBook ?: isPictureBook
        )
    }

    companion object {
        private const val AttributeNameCategoryId = "categoryId"
        private const val AttributeNameLogoId = "logoId"
        private const val AttributeNameOrder = "order"
        private const val AttributeNameIsPictureBook = "isPictureBook"

        fun merge(firstModel: CmsCommonDocumentJson?, secondModel: CmsCommonDocumentJson?): CmsCommonDocumentJson? {
            // With both present, the second model wins field by field. With only one present, a
            // copy of that one is returned. With both null, the result is null.
            return firstModel?.let { model -> secondModel?.let { model.mergeWithModel(secondModel) } ?: model.copy() } ?: secondModel?.copy()
        }

        @ExperimentalSerializationApi
        object JsonSerializer: KSerializer<CmsCommonDocumentJson> {

            /**
             * The elements use the same names as the JSON keys written and read below, and every
             * element is declared nullable to match the fields.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonDocumentJson::class.qualifiedName!!) {
                    element(AttributeNameCategoryId, String.serializer().nullable.descriptor)
                    element(AttributeNameLogoId, String.serializer().nullable.descriptor)
                    element(AttributeNameOrder, Int.serializer().nullable.descriptor)
                    element(AttributeNameIsPictureBook, Boolean.serializer().nullable.descriptor)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonDocumentJson) {
                encoder.asJsonEncoder().apply {
                    encodeJsonElement(buildJsonObject {
                        // A null field is written as an explicit JSON null instead of being left
                        // out, so the output always has all four keys.
                        put(AttributeNameCategoryId, json.encodeToJsonElement(value.categoryId))
                        put(AttributeNameLogoId, json.encodeToJsonElement(value.logoId))
                        put(AttributeNameOrder, json.encodeToJsonElement(value.order))
                        put(AttributeNameIsPictureBook, json.encodeToJsonElement(value.isPictureBook))
                    })
                }
            }

            override fun deserialize(decoder: Decoder): CmsCommonDocumentJson {
                return decoder.asJsonDecoder().run {
                    // Input that is not a JSON object, such as an array or a primitive, is
                    // rejected here instead of being decoded.
                    val element = decodeJsonElement() as? JsonObject ?: throw SerializationException("Deserialization failed for ${CmsCommonDocumentJson::class.qualifiedName} because the JSON object type is not JsonObject")
                    // A missing key leaves its field null, and a key holding JSON null also
                    // decodes to null because every target type is nullable. Keys other than these
                    // four are never read.
                    CmsCommonDocumentJson(
                        categoryId = element[AttributeNameCategoryId]?.let { json.decodeFromJsonElement(it) },
                        logoId = element[AttributeNameLogoId]?.let { json.decodeFromJsonElement(it) },
                        order = element[AttributeNameOrder]?.let { json.decodeFromJsonElement(it) },
                        isPictureBook = element[AttributeNameIsPictureBook]?.let { json.decodeFromJsonElement(it) }
                    )
                }
            }
        }
    }
}
