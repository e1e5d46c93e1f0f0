/*
 * Describes a language video as an optional caption and an optional video file ID, and maps it to
 * and from a two-key JSON object. The custom JsonSerializer writes both keys every time and reads
 * each key if present. Note that the file ID uses the JSON key "videoId". mergeWithModel combines
 * two instances field by field, and the companion merge also handles null inputs. Ordering is by
 * caption only.
 */
package org.jw.jwlanguage.data.json.cms.model.language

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
@Serializable(with = CmsLanguageVideoJson.Companion.JsonSerializer::class)
data class CmsLanguageVideoJson(
    val caption: String? = null,
    val videoFileId: String? = null
) : Comparable<CmsLanguageVideoJson>, MergeableModel<CmsLanguageVideoJson> {

    /**
     * Each field takes the preferred model's value unless that value is null, in which case this
     * instance's value is kept. For example, ("A","1") merged with preferred (null,"2") gives
     * ("A","2").
     */
    override fun mergeWithModel(preferredModel: CmsLanguageVideoJson) =
        copy(
            caption = preferredModel.caption ?: caption,
            videoFileId = preferredModel.videoFileId ?: videoFileId
        )

    /**
     * Only the captions are compared, with a null caption sorting first. Two videos with the same
     * caption but different file IDs compare as 0 even though equals says they differ.
     */
    override fun compareTo(other: CmsLanguageVideoJson) =
        compareValues(caption, other.caption)

    companion object {
        private const val AttributeNameCaption = "caption"
        // The JSON key differs from the property name videoFileId, so the descriptor, serialize
        // and deserialize must all use this constant.
        private const val AttributeNameVideoFileId = "videoId"

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageVideoJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageVideoJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameCaption)
                    element<String?>(AttributeNameVideoFileId)
                }

            /**
             * Both keys are always written, and a null field is written as JSON null rather than
             * left out.
             */
            override fun serialize(encoder: Encoder, value: CmsLanguageVideoJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                jsonEncoder.encodeJsonElement(
                    buildJsonObject {
                        put(
                            AttributeNameCaption,
                            jsonEncoder.json.encodeToJsonElement(value.caption)
                        )
                        put(
                            AttributeNameVideoFileId,
                            jsonEncoder.json.encodeToJsonElement(value.videoFileId)
                        )
                    }
                )
            }

            override fun deserialize(decoder: Decoder): CmsLanguageVideoJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Any element that is not an object, including JSON null, is rejected here before
                // any field is read.
                val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
                    ?: throw SerializationException("Deserialization failed for ${CmsLanguageVideoJson::class.qualifiedName} because the JSON object type is not JsonObject")

                // A missing key and a key holding JSON null both give null for that field, because
                // the decoder is nullable.
                return CmsLanguageVideoJson(
                    caption = jsonObject[AttributeNameCaption]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                    videoFileId = jsonObject[AttributeNameVideoFileId]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) }
                )
            }
        }

        // When both models are present, the second one's non-null fields win. When only one is
        // present, a copy of it is returned. When both are null, the result is null.
        fun merge(firstModel: CmsLanguageVideoJson?, secondModel: CmsLanguageVideoJson?): CmsLanguageVideoJson? {
            return when {
                firstModel != null && secondModel != null ->
                    firstModel.mergeWithModel(secondModel)

                firstModel != null && secondModel == null ->
                    firstModel.copy()

                firstModel == null && secondModel != null ->
                    secondModel.copy()

                else ->
                    null
            }
        }
    }
}
