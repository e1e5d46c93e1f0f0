/*
 * Models a JSON object that maps remote URLs to optional file entries. The custom serializer
 * writes and reads the bare map with no wrapping property. Two models merge key by key, with
 * CmsCommonFileJson.merge combining the values, and the companion's merge tolerates either side
 * being null. Models sort by entry count. The companion also splits a remote URL into a local path
 * and a file name.
 */
package org.jw.jwlanguage.data.json.cms.model

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import kotlin.comparisons.compareValues
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith
import timber.log.Timber

@ExperimentalSerializationApi
@Serializable(with = CmsCommonFileIdJson.Companion.JsonSerializer::class)
data class CmsCommonFileIdJson(
    val filesByRemoteUrl: Map<String, CmsCommonFileJson?>? = null
) : Comparable<CmsCommonFileIdJson>, MergeableModel<CmsCommonFileIdJson> {

    /**
     * Compares by map size only, so different maps of equal size compare as 0, and a null map
     * sorts first.
     */
    override fun compareTo(other: CmsCommonFileIdJson): Int =
        compareValues(filesByRemoteUrl?.size, other.filesByRemoteUrl?.size)

    /**
     * Null maps are treated as empty, so the merged model always holds a non-null map.
     */
    override fun mergeWithModel(preferredModel: CmsCommonFileIdJson): CmsCommonFileIdJson =
        CmsCommonFileIdJson(
            filesByRemoteUrl = (filesByRemoteUrl ?: emptyMap()).mergeWith(
                preferredModel.filesByRemoteUrl ?: emptyMap()
            ) { d1, d2 -> CmsCommonFileJson.merge(d1, d2) }
        )

    companion object {
        // Returns null only if both models are null. If only one is present, it returns a copy of
        // that one; otherwise the second model is merged in as the preferred one.
        fun merge(firstModel: CmsCommonFileIdJson?, secondModel: CmsCommonFileIdJson?): CmsCommonFileIdJson? {
            return firstModel?.run {
                secondModel?.let { mergeWithModel(it) } ?: copy()
            } ?: secondModel?.copy()
        }

        fun parseLocalUrlAndFileName(remoteUrl: String): Pair<String, String> {
            val localUrl = if (remoteUrl.startsWith(File.separator)) {
                if (remoteUrl.contains("#")) {
                    remoteUrl.substring(0, remoteUrl.indexOf("#"))
                } else {
                    remoteUrl
                }
            } else {
                try {
                    URL(remoteUrl).path
                } catch (e: MalformedURLException) {
                    Timber.e(e, "Could not create CmsFile record for remoteUrl '$remoteUrl' because of a malformed URL")
                    ""
                }
            }

            // When there is no separator, lastIndexOf returns -1 and the whole string becomes the
            // file name.
            val fileName = localUrl.substring(localUrl.lastIndexOf(File.separator) + 1)

            return Pair(localUrl, fileName)
        }

        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsCommonFileIdJson> {
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(CmsCommonFileIdJson::class.qualifiedName!!) {
                    element("", serializer<JsonObject?>().descriptor)
                }

            /**
             * The map is encoded directly as the JSON element, and a null map encodes as JSON
             * null.
             */
            override fun serialize(encoder: Encoder, value: CmsCommonFileIdJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                val json = jsonEncoder.json
                val serializerModule = json.serializersModule
                jsonEncoder.encodeJsonElement(
                    json.encodeToJsonElement(
                        serializerModule.serializer<Map<String, CmsCommonFileJson?>?>(),
                        value.filesByRemoteUrl
                    )
                )
            }

            /**
             * A JSON null decodes to a null map and raises SerializationException, so every
             * decoded model has a non-null map.
             */
            override fun deserialize(decoder: Decoder): CmsCommonFileIdJson {
                val jsonDecoder = decoder.asJsonDecoder()
                val filesByRemoteUrl = jsonDecoder.json.decodeFromJsonElement(
                    serializer<Map<String, CmsCommonFileJson?>?>(),
                    jsonDecoder.decodeJsonElement()
                ) ?: throw SerializationException(
                    "Deserialization failed for ${CmsCommonFileIdJson::class.qualifiedName} because the JSON object " +
                        "type doesn't match the expected type: Map<String, CmsCommonFileJson?>?"
                )
                return CmsCommonFileIdJson(filesByRemoteUrl = filesByRemoteUrl)
            }
        }
    }
}
