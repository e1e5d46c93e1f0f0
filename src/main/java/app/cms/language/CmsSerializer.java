/*
 * Converts eight CMS language models to and from JSON for kotlinx.serialization, with one shared
 * instance per model in the static constants. getDescriptor, deserialize and serialize each switch
 * on kind with the same cases, so one instance always handles the same model in all three.
 * Categories, documents, scenes and tags are plain maps of strings to nullable strings, written as
 * the whole JSON value. Element, sentence and video are objects whose keys are read one by one and
 * written back as a JsonObject. The language file nests a CmsLanguageJson under a single
 * language-code key.
 */
package app.cms.language;

import kotlin.jvm.internal.Reflection;


import kotlinx.serialization.json.JsonElementSerializersKt;


import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson;
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageJson;


import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonEncoder;

// JSON serializers for the CMS language models; the kind selects the model.
public final class CmsSerializer implements KSerializer {
    /**
     * Shared instances, one per kind value 0 to 7; these numbers must stay in step with the case
     * labels in all three switch methods.
     */
    public static final CmsSerializer CATEGORIES = new CmsSerializer(0);
    public static final CmsSerializer DOCUMENTS = new CmsSerializer(1);
    public static final CmsSerializer ELEMENT = new CmsSerializer(2);
    public static final CmsSerializer LANGUAGE_FILE = new CmsSerializer(3);
    public static final CmsSerializer SCENES = new CmsSerializer(4);
    public static final CmsSerializer SENTENCE = new CmsSerializer(5);
    public static final CmsSerializer TAGS = new CmsSerializer(6);
    public static final CmsSerializer VIDEO = new CmsSerializer(7);

    /**
     * Selects the model in every switch: 0 categories, 1 documents, 2 element, 3 language file, 4
     * scenes, 5 sentence, 6 tags, anything else video.
     */
    public final int kind;

    /**
     * Any int is accepted; a value outside 0 to 6 falls to the default branch everywhere, so new
     * CmsSerializer(9) behaves exactly like VIDEO.
     */
    public CmsSerializer(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a new class descriptor on every call, named after the model's Kotlin class, with no
     * type-parameter descriptors and its elements declared by the matching DetailsBinding builder.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        switch (kind) {
            case 0: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageCategoriesJson.class), new SerialDescriptor[0], DetailsBinding.categoriesBuilder);
            }
            case 1: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageDocumentsJson.class), new SerialDescriptor[0], DetailsBinding.documentsBuilder);
            }
            case 2: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageElementJson.class), new SerialDescriptor[0], DetailsBinding.elementBuilder);
            }
            case 3: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsLanguageFileJson.class), new SerialDescriptor[0], DetailsBinding.languageFileBuilder);
            }
            case 4: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageScenes.class), new SerialDescriptor[0], DetailsBinding.scenesBuilder);
            }
            case 5: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageSentence.class), new SerialDescriptor[0], DetailsBinding.sentenceBuilder);
            }
            case 6: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageTags.class), new SerialDescriptor[0], DetailsBinding.tagsBuilder);
            }
            // Covers kind 7 and every other value not matched above.
            default: {
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageVideo.class), new SerialDescriptor[0], DetailsBinding.videoBuilder);
            }
        }
    }

    /**
     * Reads the whole current JSON element and turns it into the model picked by kind. Map models
     * are decoded in one step with a nullable LinkedHashMap serializer of String keys to nullable
     * String values. Object models look up each key separately, so a missing key leaves that field
     * null instead of failing.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        switch (kind) {
            case 0: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                Map map;
                // The outer getNullable lets the decoded result be null, and the next line rejects
                // that case.
                map = ((Map)jsonDecoder.c().a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), jsonDecoder.t()));
                // A null map is refused for this model and becomes a SerializationException naming
                // the model class and the expected type Map<String, String?>?.
                if (map == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageCategoriesJson.class).a() + " because the JSON object type doesn't match the expected type: "+""+"Map<String, String?>?");
                // The same three steps repeat for kinds 1, 4 and 6, differing only in the model
                // class: decode the nullable map, reject null, wrap the map.
                return new LanguageCategoriesJson(map);
            }
            case 1: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                Map map;
                map = ((Map)jsonDecoder.c().a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), jsonDecoder.t()));
                if (map == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageDocumentsJson.class).a() + " because the JSON object type doesn't match the expected type: "+""+"Map<String, String?>?");
                return new LanguageDocumentsJson(map);
            }
            case 2: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                c_2 module = jsonDecoder.c();
                l_2 jSONObject = jsonDecoder.t();
                // Object models need a JsonObject; any other element, such as an array, a
                // primitive or JSON null, fails the instanceof check and is rejected on the next
                // line.
                kotlinx.serialization.json.JsonObject jsonObject = jSONObject instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject)jSONObject : null;
                if (jsonObject == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageElementJson.class).a() + " because the JSON object type is not JsonObject");
                l_2 somedata;
                // Each field starts as null and is decoded only when its key is present. A key
                // that is present with a JSON null value still goes through the nullable String
                // serializer and is not skipped.
                String textContent = null;
                somedata = (l_2) jsonObject.get("textContent");
                if(somedata != null)
                    textContent = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String secondaryTextContent = null;
                somedata = (l_2) jsonObject.get("secondaryTextContent");
                if(somedata != null)
                    secondaryTextContent = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String romanizedTextContent = null;
                somedata = (l_2) jsonObject.get("romanizedTextContent");
                if(somedata != null)
                    romanizedTextContent = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String audioId = null;
                somedata = (l_2) jsonObject.get("audioId");
                if(somedata != null)
                    audioId = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String auxiliaryTextContent = null;
                somedata = (l_2) jsonObject.get("auxiliaryTextContent");
                if(somedata != null)
                    auxiliaryTextContent = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String romanizedAuxiliaryTextContent = null;
                somedata = (l_2) jsonObject.get("romanizedAuxiliaryTextContent");
                if(somedata != null)
                    romanizedAuxiliaryTextContent = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                // Argument order must match the LanguageElementJson constructor. All six are
                // Strings, so a swapped pair would still compile.
                return new LanguageElementJson(textContent, secondaryTextContent, romanizedTextContent, audioId, auxiliaryTextContent, romanizedAuxiliaryTextContent);
            }
            case 3: {
            // For input {"en": {...}}, languageCode becomes "en" and the inner object is decoded
            // as CmsLanguageJson.
            j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                l_2 jSONObject = jsonDecoder.t();
            kotlinx.serialization.json.JsonObject jsonObject = jSONObject instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject)jSONObject : null;
            if (jsonObject == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsLanguageFileJson.class).a() + " because the JSON object type is not JsonObject");
            // The first key of the object is the language code; its value holds the language data.
            String languageCode = (String) kotlin.collections.CollectionsKt.first((Iterable) jsonObject.w.keySet()).toString();
            // Only that first key is used, and any later keys in the object are ignored. An empty
            // object has no first key, so CollectionsKt.first throws NoSuchElementException on the
            // line above.
            Object obj = jsonObject.get(languageCode);
            // When the value under the language code is not an object, for example JSON null, no
            // exception is raised. cmsLanguage becomes null and the file keeps only its code.
            kotlinx.serialization.json.JsonObject jsonObject2 = obj instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject)obj : null;
            // The inner object goes through CmsLanguageJson's companion serializer wrapped in
            // getNullable.
            CmsLanguageJson cmsLanguage = (jsonObject2 == null) ? null : (CmsLanguageJson)jsonDecoder.c().a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(CmsLanguageJson.Companion.serializer()), jsonObject2);
            return new CmsLanguageFileJson(languageCode, cmsLanguage);
            }
            case 4: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                Map map;
                map = ((Map)jsonDecoder.c().a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), jsonDecoder.t()));
                if (map == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageScenes.class).a() + " because the JSON object type doesn't match the expected type: "+""+"Map<String, String?>?");
                return new LanguageScenes(map);
            }
            case 5: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                c_2 module = jsonDecoder.c();
                l_2 jSONObject = jsonDecoder.t();
                kotlinx.serialization.json.JsonObject jsonObject = jSONObject instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject)jSONObject : null;
                if (jsonObject == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageSentence.class).a() + " because the JSON object type is not JsonObject");
                l_2 somedata;
                String sentenceName = null;
                // The JSON key is "name" while the model field is sentenceName; serialize writes
                // the same key, so both directions must change together.
                somedata = (l_2) jsonObject.get("name");
                if(somedata != null)
                    sentenceName = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String controlsJson = null;
                somedata = (l_2) jsonObject.get("controlsJson");
                if(somedata != null)
                    controlsJson = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String sentencesJson = null;
                somedata = (l_2) jsonObject.get("sentencesJson");
                if(somedata != null)
                    sentencesJson = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                // Argument order is name, controls, sentences, matching the LanguageSentence
                // constructor.
                return new LanguageSentence(sentenceName, controlsJson, sentencesJson);
            }
            case 6: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                Map map;
                map = ((Map)jsonDecoder.c().a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), jsonDecoder.t()));
                if (map == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageTags.class).a() + " because the JSON object type doesn't match the expected type: "+""+"Map<String, String?>?");
                return new LanguageTags(map);
            }
            default: {
                j_2 jsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                c_2 module = jsonDecoder.c();
                l_2 jSONObject = jsonDecoder.t();
                kotlinx.serialization.json.JsonObject jsonObject = jSONObject instanceof kotlinx.serialization.json.JsonObject ? (kotlinx.serialization.json.JsonObject)jSONObject : null;
                if (jsonObject == null) throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageVideo.class).a() + " because the JSON object type is not JsonObject");
                l_2 somedata;
                String caption = null;
                somedata = (l_2) jsonObject.get("caption");
                if(somedata != null)
                    caption = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                String videoFileId = null;
                // The JSON key "videoId" fills videoFileId; serialize writes under the same key.
                somedata = (l_2) jsonObject.get("videoId");
                if(somedata != null)
                    videoFileId = ((String) module.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), somedata));
                return new LanguageVideo(caption, videoFileId);
            }
        }
    }

    /**
     * Casts obj to the model picked by kind, so an object of another type throws
     * ClassCastException, and checkNotNullParameter rejects null before anything is written. Map
     * models are written as one encoded map. Object models fill a LinkedHashMap of key to encoded
     * element and write it as one JsonObject, so every key is present even when its field is null.
     */
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        switch (kind) {
            case 0: {
                LanguageCategoriesJson value = (LanguageCategoriesJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // As in deserialize, output goes through the Json format's encoder, obtained from
                // the general Encoder by asJsonEncoder.
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                c_2 module = jsonEncoder.c();
                module.getClass();
                // Only this map model puts an empty map in place of a null field, so a categories
                // value with no map is written as {}. The documents, scenes and tags branches pass
                // their field straight to the nullable serializer.
                jsonEncoder.w(module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), value.namesByCategoryId != null ? value.namesByCategoryId : java.util.Collections.emptyMap()));
                return;
            }
            case 1: {
                LanguageDocumentsJson value = (LanguageDocumentsJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                c_2 module = jsonEncoder.c();
                module.getClass();
                jsonEncoder.w(module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), value.namesByDocumentId));
                return;
            }
            case 2: {
                LanguageElementJson value = (LanguageElementJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // Keys put here must match the ones deserialize case 2 reads, or a round trip
                // would lose that field.
                Map map = new LinkedHashMap();
                c_2 module = jsonEncoder.c();
                module.getClass();
                map.put("textContent", module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.textContent));
                c_2 module3 = jsonEncoder.c();
                module3.getClass();
                map.put("secondaryTextContent", module3.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.secondaryTextContent));
                c_2 module5 = jsonEncoder.c();
                module5.getClass();
                map.put("romanizedTextContent", module5.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.romanizedTextContent));
                c_2 module7 = jsonEncoder.c();
                module7.getClass();
                map.put("audioId", module7.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.audioId));
                c_2 module9 = jsonEncoder.c();
                module9.getClass();
                map.put("auxiliaryTextContent", module9.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.auxiliaryTextContent));
                c_2 module11 = jsonEncoder.c();
                module11.getClass();
                map.put("romanizedAuxiliaryTextContent", module11.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.romanizedAuxiliaryTextContent));
                // The JsonObject is built directly from the LinkedHashMap, which holds the six
                // keys in the order they were put.
                jsonEncoder.w(new kotlinx.serialization.json.JsonObject(map));
                return;
            }
            case 3: {
            CmsLanguageFileJson value = (CmsLanguageFileJson) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
            // This is the inverse of deserialize case 3: a one-key object whose key is
            // languageCode and whose value is the encoded CmsLanguageJson. For example,
            // languageCode "en" gives {"en": …}.
            Map map = new LinkedHashMap();
                c_2 module = jsonEncoder.c();
                module.getClass();
            // cmsLanguage may be null because the serializer is wrapped in getNullable, matching
            // the null that deserialize produces for a non-object value.
            map.put(value.languageCode, module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(CmsLanguageJson.Companion.serializer()), value.cmsLanguage));
            jsonEncoder.w(new kotlinx.serialization.json.JsonObject(map));
                return;
            }
            case 4: {
                LanguageScenes value = (LanguageScenes) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                c_2 module = jsonEncoder.c();
                module.getClass();
                jsonEncoder.w(module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), value.localizedNamesBySceneId));
                return;
            }
            case 5: {
                LanguageSentence value = (LanguageSentence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                Map map = new LinkedHashMap();
                c_2 module = jsonEncoder.c();
                module.getClass();
                // Written under "name", the key that deserialize case 5 reads back into
                // sentenceName.
                map.put("name", module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.sentenceName));
                c_2 module3 = jsonEncoder.c();
                module3.getClass();
                map.put("controlsJson", module3.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.controlsJson));
                c_2 module5 = jsonEncoder.c();
                module5.getClass();
                map.put("sentencesJson", module5.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.sentencesJson));
                jsonEncoder.w(new kotlinx.serialization.json.JsonObject(map));
                return;
            }
            case 6: {
                LanguageTags value = (LanguageTags) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                c_2 module = jsonEncoder.c();
                module.getClass();
                jsonEncoder.w(module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), value.localizedNamesByTagId));
                return;
            }
            default: {
                LanguageVideo value = (LanguageVideo) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                Map map = new LinkedHashMap();
                c_2 module = jsonEncoder.c();
                module.getClass();
                map.put("caption", module.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.caption));
                c_2 module3 = jsonEncoder.c();
                module3.getClass();
                // videoFileId is written under "videoId", the key that the default deserialize
                // branch reads.
                map.put("videoId", module3.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value.videoFileId));
                jsonEncoder.w(new kotlinx.serialization.json.JsonObject(map));
                return;
            }
        }
    }
}
