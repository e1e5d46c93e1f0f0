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
import kotlinx.serialization.serializer

import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder

/**
 * A [CmsLanguageFileJson] is a wrapper for [CmsLanguageJson] objects, which are specific
 * to the object defined by the CMS API as `language`. Currently, all definitions in the
 * CMS which use the `language` object type is also wrapped in JSON object in which the
 * literal value of the `language` field is used as a *key*, which in turn points to the
 * `language` object definition which follows. For example:
 * ```json
 * {
 *   "my":{
 *     "name":"Bahasa Melayu",
 *     "vernacularName":"Bahasa Melayu",
 *     ...
 *   }
 * }
 * ```
 * [CmsLanguageFileJson] implements a custom deserialization method to handle this custom case
 * in order to map the `language` field from the CMS API property to its own property, which is
 * intended to be used for other purposes. [CmsLanguageFileJson] implements a custom method for
 * serialization so that it matches its deserialization method.
 */
@ExperimentalSerializationApi
@Serializable(with = CmsLanguageFileJson.Companion.JsonSerializer::class)
data class CmsLanguageFileJson(
    val languageCode: String,
    val cmsLanguage: CmsLanguageJson? = null,
) : Comparable<CmsLanguageFileJson>, MergeableModel<CmsLanguageFileJson> {
    companion object {

        fun merge(
            firstModel: CmsLanguageFileJson?,
            secondModel: CmsLanguageFileJson?,
        ): CmsLanguageFileJson? {
            return if (firstModel != null) {
                // The second model is the preferred one. If only one side is non-null, a copy of
                // it is returned, and two nulls give null. Merging can still throw when both codes
                // differ.
                secondModel?.let { firstModel.mergeWithModel(it) } ?: firstModel.copy()
            } else {
                secondModel?.copy()
            }
        }

        /**
         * Custom JSON serializer for the language-code-keyed wrapper object.
         */
        @ExperimentalSerializationApi
        object JsonSerializer : KSerializer<CmsLanguageFileJson> {
            @OptIn(ExperimentalSerializationApi::class)
            override val descriptor: SerialDescriptor
                get() = buildClassSerialDescriptor(
                    CmsLanguageFileJson::class.qualifiedName!!
                ) {
                    this.element<JsonObject?>(elementName = "")
                }

            override fun serialize(
                encoder: Encoder,
                value: CmsLanguageFileJson
            ) {
                val jsonEncoder = encoder.asJsonEncoder()

                jsonEncoder.encodeJsonElement(
                    buildJsonObject {
                        // Writes the same one-key shape that deserialize reads. A null cmsLanguage
                        // is written as JSON null under the code and reads back as null.
                        put(
                            key = value.languageCode,
                            element = jsonEncoder.json.encodeToJsonElement(
                                serializer = jsonEncoder.json.serializersModule.serializer(),
                                value = value.cmsLanguage,
                            )
                        )
                    }
                )
            }

            override fun deserialize(decoder: Decoder): CmsLanguageFileJson {
                val jsonDecoder = decoder.asJsonDecoder()
                val element = jsonDecoder.decodeJsonElement()
                // Arrays, primitives and JSON null are rejected here. Only a keyed wrapper object
                // can carry the language code.
                val objectElement = element as? JsonObject ?: throw SerializationException(
                    "Deserialization failed for ${CmsLanguageFileJson::class.qualifiedName} because the JSON object type is not JsonObject"
                )
                // Only the first key is read and any further keys are ignored. An empty object
                // makes first() throw NoSuchElementException.
                val languageCode: String = objectElement.keys.first()
                // Any value that is not an object, including JSON null, leaves cmsLanguage null
                // instead of failing.
                val cmsLanguage = (objectElement[languageCode] as? JsonObject)?.let { cmsLanguageJsonElement ->
                    jsonDecoder.json.decodeFromJsonElement(
                        deserializer = serializer<CmsLanguageJson?>(),
                        element = cmsLanguageJsonElement
                    )
                }

                return CmsLanguageFileJson(
                    languageCode = languageCode,
                    cmsLanguage = cmsLanguage,
                )
            }
        }
    }

    override fun compareTo(other: CmsLanguageFileJson): Int {
        // Orders by language code alone, using plain String order. Two instances with equal codes
        // but different cmsLanguage compare as 0 while not being equal.
        return languageCode.compareTo(other.languageCode)
    }

    override fun mergeWithModel(preferredModel: CmsLanguageFileJson): CmsLanguageFileJson {
        // The code must match because it is the identity of the wrapper. The merged value keeps
        // this side's code and combines only the payloads.
        return if (this.languageCode == preferredModel.languageCode) {
            // The language codes match, so either JSON is sufficient to create a merged object, just need to call
            // the merge(...) method to handle the possibility that some given properties are `null` in both
            CmsLanguageFileJson(
                languageCode = this.languageCode,
                cmsLanguage = CmsLanguageJson.merge(this.cmsLanguage, preferredModel.cmsLanguage),
            )
        } else {
            throw IllegalArgumentException("Cannot merge 2 instances of CmsLanguageFileJson which have different languages codes: '${this.languageCode}' vs. '${preferredModel.languageCode}'")
        }
    }
}
