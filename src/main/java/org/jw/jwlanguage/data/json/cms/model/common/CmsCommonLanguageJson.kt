/*
 * Models one language record from the CMS JSON, where every attribute may be absent, and gives it
 * a hand-written JSON serializer, an ordering and field-by-field merging. JsonSerializer writes
 * all attributes under fixed key names and reads them back from a JsonObject, turning missing keys
 * into nulls. The companion's merge and the instance's mergeWithModel combine two records so that
 * non-null values from the preferred one win and the localized-name maps are combined. Ordering
 * looks only at the raw bcp47Locale string.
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
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer
import org.jw.jwlanguage.data.json.cms.model.MergeableModel
import org.jw.mobile.android.core.asJsonDecoder
import org.jw.mobile.android.core.asJsonEncoder
import org.jw.mobile.android.core.mergeWith
import kotlin.comparisons.compareValues

/**
 * Every field is nullable so a partial record can be merged over a fuller one. Only
 * localizedNamesByPrimaryLanguageCode has no default, so callers must always pass it, even as
 * null.
 */
@ExperimentalSerializationApi
@Serializable(with = CmsCommonLanguageJson.Companion.JsonSerializer::class)
data class CmsCommonLanguageJson(
    val bcp47Locale: String? = null,
    val mepsCode: String? = null,
    val jwOrgCode: String? = null,
    val romanizedAvailable: Boolean? = null,
    val rtl: Boolean? = null,
    val extraLineHeight: Int? = null,
    val useIcuTokenizer: Boolean? = null,
    val localizedNamesByPrimaryLanguageCode: Map<String, String?>?,
): Comparable<CmsCommonLanguageJson>, MergeableModel<CmsCommonLanguageJson> {
    companion object {
        private const val AttributeNameBcp47Locale = "bcp47Locale"
        private const val AttributeNameMepsCode = "mepsCode"
        private const val AttributeNameJwOrgCode = "jwOrgCode"
        private const val AttributeNameRomanizedAvailable = "romanizedAvailable"
        private const val AttributeNameRtl = "rtl"
        private const val AttributeNameExtraLineHeight = "extraLineHeight"
        /**
         * The JSON key is spelled "useICUTokenizer" while the property is useIcuTokenizer. The
         * serializer reads and writes only this key string.
         */
        private const val AttributeNameUseICUTokenizer = "useICUTokenizer"
        private const val AttributeNameLocalizedNames = "localizedNames"

        /**
         * The second model is the preferred one when both are present. For example, first rtl=true
         * and second rtl=null gives true, while second rtl=false gives false. With only one model
         * present, a copy of it is returned. With neither, the result is null.
         */
        fun merge(firstModel: CmsCommonLanguageJson?, secondModel: CmsCommonLanguageJson?): CmsCommonLanguageJson? = when {
            firstModel != null && secondModel != null -> firstModel.mergeWithModel(secondModel)
            firstModel != null -> firstModel.copy()
            secondModel != null -> secondModel.copy()
            else -> null
        }

        @ExperimentalSerializationApi
        internal object JsonSerializer: KSerializer<CmsCommonLanguageJson> {
            /**
             * The element names and order mirror the keys that serialize and deserialize use by
             * hand. localizedNames is described as a JsonObject because the map is written as a
             * nested object.
             */
            override val descriptor: SerialDescriptor get() =
                buildClassSerialDescriptor(CmsCommonLanguageJson::class.qualifiedName!!) {
                    element<String?>(AttributeNameBcp47Locale)
                    element<String?>(AttributeNameMepsCode)
                    element<String?>(AttributeNameJwOrgCode)
                    element<Boolean?>(AttributeNameRomanizedAvailable)
                    element<Boolean?>(AttributeNameRtl)
                    element<Int?>(AttributeNameExtraLineHeight)
                    element<Boolean?>(AttributeNameUseICUTokenizer)
                    element<JsonObject?>(AttributeNameLocalizedNames)
                }

            override fun serialize(encoder: Encoder, value: CmsCommonLanguageJson) {
                val jsonEncoder = encoder.asJsonEncoder()
                // All eight keys are always written. A null property becomes a JSON null value
                // rather than being left out, so the output never drops a key.
                jsonEncoder.encodeJsonElement(
                    buildJsonObject {
                        this.put(AttributeNameBcp47Locale, jsonEncoder.json.encodeToJsonElement(value.bcp47Locale))
                        this.put(AttributeNameMepsCode, jsonEncoder.json.encodeToJsonElement(value.mepsCode))
                        this.put(AttributeNameJwOrgCode, jsonEncoder.json.encodeToJsonElement(value.jwOrgCode))
                        this.put(AttributeNameRomanizedAvailable, jsonEncoder.json.encodeToJsonElement(value.romanizedAvailable))
                        this.put(AttributeNameRtl, jsonEncoder.json.encodeToJsonElement(value.rtl))
                        this.put(AttributeNameExtraLineHeight, jsonEncoder.json.encodeToJsonElement(value.extraLineHeight))
                        this.put(AttributeNameUseICUTokenizer, jsonEncoder.json.encodeToJsonElement(value.useIcuTokenizer))
                        this.put(AttributeNameLocalizedNames, jsonEncoder.json.encodeToJsonElement(value.localizedNamesByPrimaryLanguageCode))
                    }
                )
            }

            override fun deserialize(decoder: Decoder): CmsCommonLanguageJson {
                val jsonDecoder = decoder.asJsonDecoder()
                // Anything other than a JSON object, such as an array or a primitive, throws
                // SerializationException.
                return when (val jsonObject: JsonElement = jsonDecoder.decodeJsonElement()) {
                    is JsonObject -> {
                        // For each scalar attribute, a missing key yields null through ?.let, and
                        // an explicit JSON null decodes to null through the nullable serializer.
                        // localizedNames is decoded only when it is an object. Any other value,
                        // for example an array, silently becomes null instead of failing.
                        CmsCommonLanguageJson(
                            bcp47Locale = jsonObject[AttributeNameBcp47Locale]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                            mepsCode = jsonObject[AttributeNameMepsCode]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                            jwOrgCode = jsonObject[AttributeNameJwOrgCode]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<String?>(), it) },
                            romanizedAvailable = jsonObject[AttributeNameRomanizedAvailable]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Boolean?>(), it) },
                            rtl = jsonObject[AttributeNameRtl]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Boolean?>(), it) },
                            extraLineHeight = jsonObject[AttributeNameExtraLineHeight]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Int?>(), it) },
                            useIcuTokenizer = jsonObject[AttributeNameUseICUTokenizer]?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Boolean?>(), it) },
                            localizedNamesByPrimaryLanguageCode = (jsonObject[AttributeNameLocalizedNames] as? JsonObject)?.let { jsonDecoder.json.decodeFromJsonElement(serializer<Map<String, String?>?>(), it) },
                        )
                    }
                    else -> throw SerializationException("Deserialization failed for ${CmsCommonLanguageJson::class.qualifiedName} because the JSON object type is not JsonObject")
                }
            }
        }
    }

    /**
     * Splits the comma-separated locale string without trimming, so "en,fr" gives {"en","fr"} but
     * "en, fr" gives {"en"," fr"}. A null locale gives an empty set. Because this is declared in
     * the body rather than the constructor, it takes no part in equals, hashCode or copy. It is
     * computed once, on first use.
     */
    val bcp47Locales: Set<String> by lazy {
        bcp47Locale?.split(",")?.toSet() ?: emptySet()
    }

    /**
     * Only bcp47Locale is compared, and compareValues puts null before any string. Two records
     * with the same locale but other differing fields therefore compare as 0.
     */
    override fun compareTo(other: CmsCommonLanguageJson): Int {
        return compareValues(this.bcp47Locale, other.bcp47Locale)
    }

    /**
     * this is the base and preferredModel wins field by field, but only where its value is
     * non-null. So a null in preferredModel can never clear a value already set on this. For the
     * name maps, a null on either side is replaced by an empty map, and the base map's mergeWith
     * is called with the preferred map as its argument.
     */
    override fun mergeWithModel(preferredModel: CmsCommonLanguageJson) = copy(
        bcp47Locale = preferredModel.bcp47Locale ?: this.bcp47Locale,
        mepsCode = preferredModel.mepsCode ?: this.mepsCode,
        jwOrgCode = preferredModel.jwOrgCode ?: this.jwOrgCode,
        romanizedAvailable = preferredModel.romanizedAvailable ?: this.romanizedAvailable,
        rtl = preferredModel.rtl ?: this.rtl,
        extraLineHeight = preferredModel.extraLineHeight ?: this.extraLineHeight,
        useIcuTokenizer = preferredModel.useIcuTokenizer ?: this.useIcuTokenizer,
        localizedNamesByPrimaryLanguageCode = (this.localizedNamesByPrimaryLanguageCode ?: emptyMap())
            .mergeWith(preferredModel.localizedNamesByPrimaryLanguageCode ?: emptyMap())
    )
}
