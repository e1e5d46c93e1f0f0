/*
 * Models one CMS language sentence record made of three nullable strings, with a custom serializer
 * that maps sentenceName to the JSON key "name". Derived values are computed lazily on first
 * access and then reused. The sentences payload is base64-decoded, gunzipped to text and then
 * parsed into a generic map, while controlsJson is parsed strictly into a list of control models.
 * Records sort by sentenceName, and merging keeps each field from the preferred record unless that
 * field is null.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import java.io.IOException
import kotlin.comparisons.compareValues
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.decodeBase64
import okio.GzipSource
import okio.buffer
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.jsonSerializerStrict
import org.jw.mobile.android.core.readJsonToGenericMap
import timber.log.Timber

@ExperimentalSerializationApi
@Serializable(with = CmsLanguageSentenceJson.Companion.JsonSerializer::class)
data class CmsLanguageSentenceJson(
    val sentenceName: String? = null,
    val controlsJson: String? = null,
    val sentencesJson: String? = null
) : Comparable<CmsLanguageSentenceJson>, MergeableModel<CmsLanguageSentenceJson> {
    // sentencesJson holds base64-encoded, gzip-compressed JSON
    val sentencesJsonDecompressed by lazy {
        // The result stays null when sentencesJson is null, when base64 decoding returns null, or
        // when any later step throws; failures are logged and not rethrown, so callers only ever
        // see null.
        var result: String? = null
        sentencesJson
            ?.let {
                var fileSource: BufferedSource? = null

                try {
                    val byteString = it.decodeBase64()

                    if (null != byteString) {
                        val buffer = Buffer()
                        buffer.write(byteString)

                        // GzipSource inflates the bytes held in the in-memory buffer, and readUtf8
                        // reads to the end and decodes them as UTF-8; corrupt gzip data throws and
                        // is caught below.
                        fileSource = GzipSource(buffer).buffer()
                        result = fileSource.readUtf8()
                    }
                } catch (e: Exception) {
                    result = null
                    Timber.e(e)
                } finally {
                    // Errors from close are swallowed so the finally block never replaces the
                    // result or masks the earlier outcome.
                    try {
                        fileSource?.close()
                    } catch (e1: IOException) {
                    }
                }
            }

        result
    }

    val permutations by lazy {
        // A missing or undecodable payload yields an empty map rather than null.
        sentencesJsonDecompressed?.readJsonToGenericMap() ?: emptyMap()
    }

    /**
     * Null or blank input gives an empty list, but non-blank malformed JSON makes decodeFromString
     * throw out of this property; a lazy initializer that throws runs again on the next access.
     */
    val controlsJsonModels by lazy {
        controlsJson
            ?.takeIf { it.isNotBlank() }
            ?.let { jsonSerializerStrict.decodeFromString<List<CmsLanguageSentenceControlJson>>(it) }
            ?: listOf()
    }

    /**
     * compareValues orders a null name before any non-null name, so nameless records sort first.
     */
    override fun compareTo(other: CmsLanguageSentenceJson): Int = compareValues(sentenceName, other.sentenceName)

    /**
     * Example: this record (name "a", controls "x", sentences null) merged with a preferred record
     * (null, "y", "z") gives ("a", "y", "z").
     */
    override fun mergeWithModel(preferredModel: CmsLanguageSentenceJson) =
        copy(
            sentenceName = preferredModel.sentenceName ?: sentenceName,
            controlsJson = preferredModel.controlsJson ?: controlsJson,
            sentencesJson = preferredModel.sentencesJson ?: sentencesJson,
        )

    companion object {
        // The second model is the preferred one; if only one model is non-null, a copy of it is
        // returned, and if both are null the result is null.
        fun merge(
            firstModel: CmsLanguageSentenceJson?,
            secondModel: CmsLanguageSentenceJson?
        ): CmsLanguageSentenceJson? =
            if (firstModel != null) {
                if (secondModel != null) {
                    firstModel.mergeWithModel(secondModel)
                } else {
                    firstModel.copy()
                }
            } else {
                secondModel?.copy()
            }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageSentenceJson> {
            @OptIn(ExperimentalSerializationApi::class)
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsLanguageSentenceJson::class.qualifiedName!!) {
                    // The first element is named "name", matching the key that serialize and
                    // deserialize use, not the property name.
                    element<String?>("name")
                    element<String?>("controlsJson")
                    element<String?>("sentencesJson")
                }

            override fun serialize(encoder: Encoder, value: CmsLanguageSentenceJson) {
                val jsonEncoder = encoder.asJsonEncoder()

                // Null properties encode as JSON null, so the output object always carries all
                // three keys.
                val jsonObject = buildJsonObject {
                    put("name", jsonEncoder.json.encodeToJsonElement(value.sentenceName))
                    put("controlsJson", jsonEncoder.json.encodeToJsonElement(value.controlsJson))
                    put("sentencesJson", jsonEncoder.json.encodeToJsonElement(value.sentencesJson))
                }

                jsonEncoder.encodeJsonElement(jsonObject)
            }

            override fun deserialize(decoder: Decoder): CmsLanguageSentenceJson {
                val jsonDecoder = decoder.asJsonDecoder()

                // A missing key and an explicit JSON null both decode to a null property; any
                // top-level value that is not an object throws SerializationException.
                return when (val jsonElement = jsonDecoder.decodeJsonElement()) {
                    is JsonObject -> CmsLanguageSentenceJson(
                        sentenceName = jsonElement["name"]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                        controlsJson = jsonElement["controlsJson"]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                        sentencesJson = jsonElement["sentencesJson"]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) }
                    )
                    else -> throw SerializationException("Deserialization failed for ${CmsLanguageSentenceJson::class.qualifiedName} because the JSON object type is not JsonObject")
                }
            }
        }
    }
}
