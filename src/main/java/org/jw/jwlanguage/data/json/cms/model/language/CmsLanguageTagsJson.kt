/*
 * Holds a language's localized names keyed by tag ID and maps them to and from a bare JSON object,
 * with no wrapper property. The custom JsonSerializer writes and reads the map itself, so
 * {"t1":"Name"} becomes localizedNamesByTagId = {t1=Name}. Instances can be combined:
 * mergeWithModel joins two maps, and the companion merge also handles either side being null.
 * Ordering looks only at how many entries the map has.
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
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith

/**
 * Map from tag IDs to localized names of the language
 */
@ExperimentalSerializationApi
@Serializable(with = CmsLanguageTagsJson.Companion.JsonSerializer::class)
data class CmsLanguageTagsJson(
    // Key: Tag ID
    // Value: Localized name
    var localizedNamesByTagId: Map<String, String?>? = null
) : Comparable<CmsLanguageTagsJson>, MergeableModel<CmsLanguageTagsJson> {

    /**
     * Null maps on either side are turned into empty maps first, so the merge never sees null. The
     * preferred model's map is passed as the argument to mergeWith, and the result goes into a
     * copy of this instance.
     */
    override fun mergeWithModel(preferredModel: CmsLanguageTagsJson) =
        copy(
            localizedNamesByTagId = localizedNamesByTagId.orEmpty().mergeWith(preferredModel.localizedNamesByTagId.orEmpty())
        )

    /**
     * Compares entry counts, with a null map treated as smaller than any map, even an empty one.
     * For example, null against a two-entry map gives a negative result, and 3 entries against 2
     * gives a positive one.
     */
    override operator fun compareTo(other: CmsLanguageTagsJson) =
        compareValues(localizedNamesByTagId?.size, other.localizedNamesByTagId?.size)

    companion object {
        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageTagsJson> {
            /**
             * A new descriptor is built on every read of this property.
             */
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageTagsJson::class.qualifiedName!!) {
                    // In order to transparently deserialize into the `localizedNamesByTagId` property,
                    // treat the JSON object as if it has a single property at the root level
                    element<JsonObject?>("")
                }

            /**
             * The map itself becomes the JSON element, so the output is the plain object. A null
             * map is written as JSON null.
             */
            override fun serialize(encoder: Encoder, value: CmsLanguageTagsJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                jsonEncoder.encodeJsonElement(
                    jsonEncoder.json.encodeToJsonElement(
                        value.localizedNamesByTagId
                    )
                )
            }

            override fun deserialize(decoder: Decoder): CmsLanguageTagsJson {
                val jsonDecoder = decoder.asJsonDecoder()

                // Reading JSON null yields a null map, which the elvis turns into a
                // SerializationException. Because of this, a decoded instance never holds a null
                // map.
                val localizedNamesByTagId = jsonDecoder.json.decodeFromJsonElement(
                    serializer<Map<String, String?>?>(),
                    jsonDecoder.decodeJsonElement()
                ) ?: throw SerializationException("Deserialization failed for ${CmsLanguageTagsJson::class.qualifiedName} because the JSON object type doesn't match the expected type: Map<String, String?>?")

                return CmsLanguageTagsJson(localizedNamesByTagId)
            }
        }

        // When both models are present, the second is the preferred one. When only one is present,
        // a copy of it is returned. When both are null, the result is null.
        fun merge(firstModel: CmsLanguageTagsJson?, secondModel: CmsLanguageTagsJson?): CmsLanguageTagsJson? {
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
