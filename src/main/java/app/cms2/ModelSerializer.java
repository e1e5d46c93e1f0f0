/*
 * Converts nine model types to and from JSON for kotlinx.serialization, using one class whose
 * integer classId picks the model in deserialize, serialize and getDescriptor. The nine shared
 * instances set classId to 0 through 8. Ids 0 to 7 each name one model, and every other id, 8
 * included, lands on CommonVideoJson. deserialize works on the single value from the decoder's
 * t(), requires an object for every id but 0, and fills each field from its key or leaves it null
 * when the key is missing. serialize puts every field under its key into a LinkedHashMap and emits
 * one JsonObject, so the key strings in the two methods must stay in step.
 */
package app.cms2;

import kotlin.jvm.internal.Reflection;



import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonEncoder;

/**
 * Implements the raw KSerializer type, so deserialize returns Object and serialize accepts Object.
 * The caller has to use the instance whose classId matches the model class. serialize casts obj to
 * the class chosen by classId, and an object of any other class fails that cast with a
 * ClassCastException before anything is written.
 */
public final class ModelSerializer implements KSerializer {
    /**
     * Id 2 reads and writes CmsCommonDocumentJson, with keys categoryId, logoId, order and
     * isPictureBook.
     */
    public static final ModelSerializer categoryItemSerializer = new ModelSerializer(2);
    /**
     * Id 1 reads and writes CmsCommonCategoryJson, with keys parentId, order, logoId and iconId.
     */
    public static final ModelSerializer categorySerializer = new ModelSerializer(1);
    /**
     * Id 3 reads and writes CmsCommonElementJson, the model with the most keys: documentId, order,
     * type, pictureId, wordCount, caps and punctuation.
     */
    public static final ModelSerializer documentSegmentSerializer = new ModelSerializer(3);
    /**
     * Id 4 reads and writes CommonLanguageJson, which has seven scalar keys plus the nested
     * localizedNames map.
     */
    public static final ModelSerializer languageSerializer = new ModelSerializer(4);
    /**
     * Id 8 has no case of its own in any of the three methods. It falls through to the fallback
     * branch and so reads and writes CommonVideoJson, with keys order and logoId.
     */
    public static final ModelSerializer logoItemSerializer = new ModelSerializer(8);
    /**
     * Id 7 reads and writes CommonTagJson, whose only key is order.
     */
    public static final ModelSerializer orderedItemSerializer = new ModelSerializer(7);
    /**
     * Id 5 reads and writes CommonSceneJson, with keys order, logoId, sceneId and the nested
     * elements map.
     */
    public static final ModelSerializer sceneSerializer = new ModelSerializer(5);
    /**
     * Id 0 reads and writes CmsCommonAppStringJson as a bare JSON object of string keys to
     * nullable strings, not as an object of named fields.
     */
    public static final ModelSerializer stringMapSerializer = new ModelSerializer(0);
    /**
     * Id 6 reads and writes CommonSentenceJson, with keys order, tags and gettingStarted.
     */
    public static final ModelSerializer tagCollectionSerializer = new ModelSerializer(6);

    // Selects which model type this instance reads and writes.
    public final int classId;

    /**
     * Any int is accepted with no range check. A value outside 0 to 7, such as -1 or 9, behaves
     * like 8 in every method and so maps to CommonVideoJson rather than failing.
     */
    public ModelSerializer(int i) {
        this.classId = i;
    }

    /**
     * Builds the model chosen by classId. Every branch turns decoder into a JsonDecoder, takes one
     * value from its t() and then looks fields up by key in that value, so the order of keys in
     * the input does not matter. Keys other than the ones a branch names are never looked up, and
     * each nested value is handed to a() of the Json instance from c() together with the
     * serializer for that field.
     */
    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // One decoder variable per branch; each is assigned only inside its own branch and never
        // shared between branches.
        kotlinx.serialization.json.JsonDecoder asJsonDecoder;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder2;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder3;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder4;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder5;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder6;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder7;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder8;
        kotlinx.serialization.json.JsonDecoder asJsonDecoder9;
        // Dispatch runs as a chain of checks. Ids 0 to 4 each return early. The test i != 5 then
        // holds for every other value; inside it 6 and 7 are tried and anything else uses the
        // CommonVideoJson branch. Only i == 5 skips that block and reaches the CommonSceneJson
        // code at the end. Trace for classId 8: the first five tests fail, i != 5 is true, 6 and 7
        // fail, so the video branch runs.
        int i = this.classId;
        if (i == 0) {
            // Id 0 skips the JsonObject check that the other ids make. The whole value from t()
            // goes straight to a() with a nullable serializer for a LinkedHashMap of String to
            // nullable String.
            asJsonDecoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            kotlinx.serialization.json.Json json = asJsonDecoder.c();
            Map map = (Map) json.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), asJsonDecoder.t());
            // Because the map serializer is wrapped in getNullable, a() may give null, for example
            // for a top-level JSON null. That case becomes a SerializationException naming the
            // class, instead of a model holding a null map.
            if (map == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonAppStringJson.class).a() + " because the JSON object type doesn't match the expected type: Map<String, String?>?");
            }
            // The map from a() goes to the constructor as returned. LinkedHashMapSerializer builds
            // a LinkedHashMap, so the key order of the input is kept in the model.
            return new CmsCommonAppStringJson(map);
        }
        if (i == 1) {
            asJsonDecoder2 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            // The value from t() is kept only if it is a JsonObject. An array, a string, a number
            // or a JSON null, which kotlinx.serialization models as JsonNull, a JsonPrimitive, is
            // replaced by null here and rejected by the check that follows.
            Object decodeJsonElement2 = asJsonDecoder2.t();
            if (!(decodeJsonElement2 instanceof kotlinx.serialization.json.JsonObject)) {
                decodeJsonElement2 = null;
            }
            kotlinx.serialization.json.JsonObject jsonObject2 = (kotlinx.serialization.json.JsonObject) decodeJsonElement2;
            if (jsonObject2 == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonCategoryJson.class).a() + " because the JSON object type is not JsonObject");
            }
            String parentId;
            // JsonObject is a Map of String to JsonElement, so get returns Java null only when the
            // key is missing. A key that is present with a JSON null holds JsonNull and still goes
            // to a(), here with the nullable String serializer.
            Object obj = jsonObject2.get("parentId");
            if (obj != null) {
                kotlinx.serialization.json.JsonElement jsonElement2 = (kotlinx.serialization.json.JsonElement) obj;
                kotlinx.serialization.json.Json json2 = asJsonDecoder2.c();
                parentId = (String) json2.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement2);
            } else {
                parentId = null;
            }
            Integer order;
            // order is read with getNullable of IntSerializer, the same serializer every other
            // branch uses for its order key and that serialize uses to write it.
            Object obj2 = jsonObject2.get("order");
            if (obj2 != null) {
                kotlinx.serialization.json.JsonElement jsonElement3 = (kotlinx.serialization.json.JsonElement) obj2;
                kotlinx.serialization.json.Json json3 = asJsonDecoder2.c();
                order = (Integer) json3.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement3);
            } else {
                order = null;
            }
            String logoId;
            Object obj3 = jsonObject2.get("logoId");
            if (obj3 != null) {
                kotlinx.serialization.json.JsonElement jsonElement4 = (kotlinx.serialization.json.JsonElement) obj3;
                kotlinx.serialization.json.Json json4 = asJsonDecoder2.c();
                logoId = (String) json4.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement4);
            } else {
                logoId = null;
            }
            // The last field of a branch starts as null and is overwritten only when its key is
            // present, which gives the same outcome as the if and else form used for the other
            // fields.
            String iconId = null;
            Object obj4 = jsonObject2.get("iconId");
            if (obj4 != null) {
                kotlinx.serialization.json.JsonElement jsonElement5 = (kotlinx.serialization.json.JsonElement) obj4;
                kotlinx.serialization.json.Json json5 = asJsonDecoder2.c();
                iconId = (String) json5.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement5);
            }
            // The constructor takes order, parentId, logoId, iconId, not the order the keys are
            // read in. With input {} every lookup misses, so the result is
            // CmsCommonCategoryJson(null, null, null, null). With only parentId present, the
            // second argument is the value from a() and the other three stay null.
            return new CmsCommonCategoryJson(order, parentId, logoId, iconId);
        }
        if (i == 2) {
            asJsonDecoder3 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            Object decodeJsonElement3 = asJsonDecoder3.t();
            if (!(decodeJsonElement3 instanceof kotlinx.serialization.json.JsonObject)) {
                decodeJsonElement3 = null;
            }
            kotlinx.serialization.json.JsonObject jsonObject3 = (kotlinx.serialization.json.JsonObject) decodeJsonElement3;
            if (jsonObject3 == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonDocumentJson.class).a() + " because the JSON object type is not JsonObject");
            }
            String categoryId;
            // categoryId, logoId and order follow the same rule as the category branch: a missing
            // key gives null and a present key, JSON null included, goes to a().
            Object obj5 = jsonObject3.get("categoryId");
            if (obj5 != null) {
                kotlinx.serialization.json.JsonElement jsonElement6 = (kotlinx.serialization.json.JsonElement) obj5;
                kotlinx.serialization.json.Json json6 = asJsonDecoder3.c();
                categoryId = (String) json6.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement6);
            } else {
                categoryId = null;
            }
            String logoId;
            Object obj6 = jsonObject3.get("logoId");
            if (obj6 != null) {
                kotlinx.serialization.json.JsonElement jsonElement7 = (kotlinx.serialization.json.JsonElement) obj6;
                kotlinx.serialization.json.Json json7 = asJsonDecoder3.c();
                logoId = (String) json7.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement7);
            } else {
                logoId = null;
            }
            Integer order;
            Object obj7 = jsonObject3.get("order");
            if (obj7 != null) {
                kotlinx.serialization.json.JsonElement jsonElement8 = (kotlinx.serialization.json.JsonElement) obj7;
                kotlinx.serialization.json.Json json8 = asJsonDecoder3.c();
                order = (Integer) json8.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement8);
            } else {
                order = null;
            }
            // isPictureBook is the only Boolean in this model. Its serializer is BooleanSerializer
            // wrapped in getNullable, the same one serialize uses when writing it, and a missing
            // key leaves it null rather than false.
            Boolean isPictureBook = null;
            Object obj8 = jsonObject3.get("isPictureBook");
            if (obj8 != null) {
                kotlinx.serialization.json.JsonElement jsonElement9 = (kotlinx.serialization.json.JsonElement) obj8;
                kotlinx.serialization.json.Json json9 = asJsonDecoder3.c();
                isPictureBook = (Boolean) json9.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), jsonElement9);
            }
            // Here the constructor takes categoryId, logoId, order, isPictureBook, the same order
            // in which the keys are read.
            return new CmsCommonDocumentJson(categoryId, logoId, order, isPictureBook);
        }
        if (i == 3) {
            asJsonDecoder4 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            Object decodeJsonElement4 = asJsonDecoder4.t();
            if (!(decodeJsonElement4 instanceof kotlinx.serialization.json.JsonObject)) {
                decodeJsonElement4 = null;
            }
            kotlinx.serialization.json.JsonObject jsonObject4 = (kotlinx.serialization.json.JsonObject) decodeJsonElement4;
            if (jsonObject4 == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonElementJson.class).a() + " because the JSON object type is not JsonObject");
            }
            String documentId;
            Object obj9 = jsonObject4.get("documentId");
            if (obj9 != null) {
                kotlinx.serialization.json.JsonElement jsonElement10 = (kotlinx.serialization.json.JsonElement) obj9;
                kotlinx.serialization.json.Json json10 = asJsonDecoder4.c();
                documentId = (String) json10.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement10);
            } else {
                documentId = null;
            }
            Integer order;
            Object obj10 = jsonObject4.get("order");
            if (obj10 != null) {
                kotlinx.serialization.json.JsonElement jsonElement11 = (kotlinx.serialization.json.JsonElement) obj10;
                kotlinx.serialization.json.Json json11 = asJsonDecoder4.c();
                order = (Integer) json11.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement11);
            } else {
                order = null;
            }
            Integer type;
            // The key is type, read as a nullable Integer. Nothing in this branch checks its
            // range, so any int that a() yields reaches the model unchanged.
            Object obj11 = jsonObject4.get("type");
            if (obj11 != null) {
                kotlinx.serialization.json.JsonElement jsonElement12 = (kotlinx.serialization.json.JsonElement) obj11;
                kotlinx.serialization.json.Json json12 = asJsonDecoder4.c();
                type = (Integer) json12.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement12);
            } else {
                type = null;
            }
            String pictureId;
            Object obj12 = jsonObject4.get("pictureId");
            if (obj12 != null) {
                kotlinx.serialization.json.JsonElement jsonElement13 = (kotlinx.serialization.json.JsonElement) obj12;
                kotlinx.serialization.json.Json json13 = asJsonDecoder4.c();
                pictureId = (String) json13.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement13);
            } else {
                pictureId = null;
            }
            Integer num;
            // The wordCount key feeds the local num, which becomes the third constructor argument.
            Object obj13 = jsonObject4.get("wordCount");
            if (obj13 != null) {
                kotlinx.serialization.json.JsonElement jsonElement14 = (kotlinx.serialization.json.JsonElement) obj13;
                kotlinx.serialization.json.Json json14 = asJsonDecoder4.c();
                num = (Integer) json14.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement14);
            } else {
                num = null;
            }
            String caps;
            Object obj14 = jsonObject4.get("caps");
            if (obj14 != null) {
                kotlinx.serialization.json.JsonElement jsonElement15 = (kotlinx.serialization.json.JsonElement) obj14;
                kotlinx.serialization.json.Json json15 = asJsonDecoder4.c();
                caps = (String) json15.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement15);
            } else {
                caps = null;
            }
            String punctuation = null;
            Object obj15 = jsonObject4.get("punctuation");
            if (obj15 != null) {
                kotlinx.serialization.json.JsonElement jsonElement16 = (kotlinx.serialization.json.JsonElement) obj15;
                kotlinx.serialization.json.Json json16 = asJsonDecoder4.c();
                punctuation = (String) json16.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement16);
            }
            // Arguments go in as order, type, wordCount, documentId, pictureId, caps, punctuation,
            // which differs from the read order. For an object holding only documentId, that value
            // is the fourth argument and the other six are null.
            return new CmsCommonElementJson(order, type, num, documentId, pictureId, caps, punctuation);
        }
        if (i == 4) {
            asJsonDecoder5 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            Object decodeJsonElement5 = asJsonDecoder5.t();
            if (!(decodeJsonElement5 instanceof kotlinx.serialization.json.JsonObject)) {
                decodeJsonElement5 = null;
            }
            kotlinx.serialization.json.JsonObject jsonObject5 = (kotlinx.serialization.json.JsonObject) decodeJsonElement5;
            if (jsonObject5 == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonLanguageJson.class).a() + " because the JSON object type is not JsonObject");
            }
            String bcp47Locale;
            // The language branch reads seven scalar keys and then one nested map. Each scalar
            // gives null for a missing key and goes through a() when the key is present.
            Object obj16 = jsonObject5.get("bcp47Locale");
            if (obj16 != null) {
                kotlinx.serialization.json.JsonElement jsonElement17 = (kotlinx.serialization.json.JsonElement) obj16;
                kotlinx.serialization.json.Json json17 = asJsonDecoder5.c();
                bcp47Locale = (String) json17.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement17);
            } else {
                bcp47Locale = null;
            }
            String mepsCode;
            Object obj17 = jsonObject5.get("mepsCode");
            if (obj17 != null) {
                kotlinx.serialization.json.JsonElement jsonElement18 = (kotlinx.serialization.json.JsonElement) obj17;
                kotlinx.serialization.json.Json json18 = asJsonDecoder5.c();
                mepsCode = (String) json18.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement18);
            } else {
                mepsCode = null;
            }
            String jwOrgCode;
            Object obj18 = jsonObject5.get("jwOrgCode");
            if (obj18 != null) {
                kotlinx.serialization.json.JsonElement jsonElement19 = (kotlinx.serialization.json.JsonElement) obj18;
                kotlinx.serialization.json.Json json19 = asJsonDecoder5.c();
                jwOrgCode = (String) json19.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement19);
            } else {
                jwOrgCode = null;
            }
            // romanizedAvailable, rtl and useICUTokenizer are nullable Booleans, so an absent key
            // leaves the flag null rather than false. Code using the model has to handle three
            // states for each flag.
            Boolean romanizedAvailable;
            Object obj19 = jsonObject5.get("romanizedAvailable");
            if (obj19 != null) {
                kotlinx.serialization.json.JsonElement jsonElement20 = (kotlinx.serialization.json.JsonElement) obj19;
                kotlinx.serialization.json.Json json20 = asJsonDecoder5.c();
                romanizedAvailable = (Boolean) json20.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), jsonElement20);
            } else {
                romanizedAvailable = null;
            }
            Boolean bool;
            Object obj20 = jsonObject5.get("rtl");
            if (obj20 != null) {
                kotlinx.serialization.json.JsonElement jsonElement21 = (kotlinx.serialization.json.JsonElement) obj20;
                kotlinx.serialization.json.Json json21 = asJsonDecoder5.c();
                bool = (Boolean) json21.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), jsonElement21);
            } else {
                bool = null;
            }
            Integer extraLineHeight;
            Object obj21 = jsonObject5.get("extraLineHeight");
            if (obj21 != null) {
                kotlinx.serialization.json.JsonElement jsonElement22 = (kotlinx.serialization.json.JsonElement) obj21;
                kotlinx.serialization.json.Json json22 = asJsonDecoder5.c();
                extraLineHeight = (Integer) json22.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement22);
            } else {
                extraLineHeight = null;
            }
            Boolean bool2;
            // The JSON key is spelled useICUTokenizer here and in serialize, while the model field
            // is useIcuTokenizer. A change to the key has to be made in both methods, or values
            // written by one will be missed by the other.
            Object obj22 = jsonObject5.get("useICUTokenizer");
            if (obj22 != null) {
                kotlinx.serialization.json.JsonElement jsonElement23 = (kotlinx.serialization.json.JsonElement) obj22;
                kotlinx.serialization.json.Json json23 = asJsonDecoder5.c();
                bool2 = (Boolean) json23.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), jsonElement23);
            } else {
                bool2 = null;
            }
            // Unlike the scalar fields, localizedNames is kept only if it is a JsonObject. A
            // present value of any other kind, JSON null included, is treated like a missing key
            // and yields null instead of reaching a().
            Object obj23 = jsonObject5.get("localizedNames");
            kotlinx.serialization.json.JsonObject localizedNamesObject = (kotlinx.serialization.json.JsonObject) (obj23 instanceof kotlinx.serialization.json.JsonObject ? obj23 : null);
            Map localizedNames;
            if (localizedNamesObject != null) {
                kotlinx.serialization.json.Json json24 = asJsonDecoder5.c();
                // The map serializer has the same shape as for id 0 and the scene elements: String
                // keys to nullable String values, wrapped in getNullable.
                localizedNames = (Map) json24.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), localizedNamesObject);
            } else {
                localizedNames = null;
            }
            // Arguments follow the order in which the eight keys are read, ending with the
            // localizedNames map.
            return new CommonLanguageJson(bcp47Locale, mepsCode, jwOrgCode, romanizedAvailable, bool, extraLineHeight, bool2, localizedNames);
        }
        // Every id other than 5 enters this block. 6 and 7 have their own branches, and all
        // remaining values, 8 included, fall to the video code after them.
        if (i != 5) {
            if (i == 6) {
                asJsonDecoder8 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                // The same JsonObject requirement applies as in the earlier branches, so a
                // top-level array is rejected even though the tags value inside is an array.
                Object decodeJsonElement6 = asJsonDecoder8.t();
                if (!(decodeJsonElement6 instanceof kotlinx.serialization.json.JsonObject)) {
                    decodeJsonElement6 = null;
                }
                kotlinx.serialization.json.JsonObject jsonObject6 = (kotlinx.serialization.json.JsonObject) decodeJsonElement6;
                if (jsonObject6 == null) {
                    throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonSentenceJson.class).a() + " because the JSON object type is not JsonObject");
                }
                Integer order;
                Object obj24 = jsonObject6.get("order");
                if (obj24 != null) {
                    kotlinx.serialization.json.JsonElement jsonElement24 = (kotlinx.serialization.json.JsonElement) obj24;
                    kotlinx.serialization.json.Json json31 = asJsonDecoder8.c();
                    order = (Integer) json31.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement24);
                } else {
                    order = null;
                }
                // tags is kept only if it is a JsonArray. A missing key, a JSON null, or an object
                // or string under tags all give null rather than an error.
                Object obj25 = jsonObject6.get("tags");
                kotlinx.serialization.json.JsonArray jsonArray = (kotlinx.serialization.json.JsonArray) (obj25 instanceof kotlinx.serialization.json.JsonArray ? obj25 : null);
                List tags;
                if (jsonArray != null) {
                    kotlinx.serialization.json.Json json32 = asJsonDecoder8.c();
                    // A plain ArrayListSerializer of String is used, without getNullable, because
                    // the value is already known to be an array. Its element serializer is the
                    // non-null StringSerializer, while serialize wraps the whole list serializer
                    // in getNullable.
                    kotlinx.serialization.internal.ArrayListSerializer arrayListSerializer = new kotlinx.serialization.internal.ArrayListSerializer(StringSerializer.INSTANCE);
                    tags = (List) json32.a(arrayListSerializer, jsonArray);
                } else {
                    tags = null;
                }
                // gettingStarted is a nullable Boolean, so an absent key gives null, not false.
                Boolean gettingStarted = null;
                Object obj26 = jsonObject6.get("gettingStarted");
                if (obj26 != null) {
                    kotlinx.serialization.json.JsonElement jsonElement25 = (kotlinx.serialization.json.JsonElement) obj26;
                    kotlinx.serialization.json.Json json33 = asJsonDecoder8.c();
                    gettingStarted = (Boolean) json33.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), jsonElement25);
                }
                // Only a non-null list is passed through kotlin.collections.CollectionsKt.toList. A missing or non-array tags value
                // reaches the constructor as null.
                return new CommonSentenceJson(order, tags != null ? kotlin.collections.CollectionsKt.toList((Iterable) tags) : null, gettingStarted);
            }
            if (i == 7) {
                asJsonDecoder9 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
                Object decodeJsonElement7 = asJsonDecoder9.t();
                if (!(decodeJsonElement7 instanceof kotlinx.serialization.json.JsonObject)) {
                    decodeJsonElement7 = null;
                }
                kotlinx.serialization.json.JsonObject jsonObject7 = (kotlinx.serialization.json.JsonObject) decodeJsonElement7;
                if (jsonObject7 == null) {
                    throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonTagJson.class).a() + " because the JSON object type is not JsonObject");
                }
                // The tag model holds a single field, so an empty object {} gives
                // CommonTagJson(null) and any extra keys are ignored.
                Integer order = null;
                Object obj27 = jsonObject7.get("order");
                if (obj27 != null) {
                    kotlinx.serialization.json.JsonElement jsonElement26 = (kotlinx.serialization.json.JsonElement) obj27;
                    kotlinx.serialization.json.Json json34 = asJsonDecoder9.c();
                    order = (Integer) json34.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement26);
                }
                return new CommonTagJson(order);
            }
            // Reached for classId 8 and for any id not handled above, such as -1 or 100. The model
            // built here is CommonVideoJson.
            asJsonDecoder7 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
            Object decodeJsonElement8 = asJsonDecoder7.t();
            if (!(decodeJsonElement8 instanceof kotlinx.serialization.json.JsonObject)) {
                decodeJsonElement8 = null;
            }
            kotlinx.serialization.json.JsonObject jsonObject8 = (kotlinx.serialization.json.JsonObject) decodeJsonElement8;
            if (jsonObject8 == null) {
                throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonVideoJson.class).a() + " because the JSON object type is not JsonObject");
            }
            Integer order;
            Object obj28 = jsonObject8.get("order");
            if (obj28 != null) {
                kotlinx.serialization.json.JsonElement jsonElement27 = (kotlinx.serialization.json.JsonElement) obj28;
                kotlinx.serialization.json.Json json35 = asJsonDecoder7.c();
                order = (Integer) json35.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement27);
            } else {
                order = null;
            }
            // The constructor takes order then logoId, the same as the read order, so input {}
            // gives CommonVideoJson(null, null).
            String logoId = null;
            Object obj29 = jsonObject8.get("logoId");
            if (obj29 != null) {
                kotlinx.serialization.json.JsonElement jsonElement28 = (kotlinx.serialization.json.JsonElement) obj29;
                kotlinx.serialization.json.Json json36 = asJsonDecoder7.c();
                logoId = (String) json36.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement28);
            }
            return new CommonVideoJson(order, logoId);
        }
        // Reached only when classId is 5, because every other value has returned or thrown inside
        // the earlier branches.
        asJsonDecoder6 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonDecoder(decoder);
        Object decodeJsonElement9 = asJsonDecoder6.t();
        if (!(decodeJsonElement9 instanceof kotlinx.serialization.json.JsonObject)) {
            decodeJsonElement9 = null;
        }
        kotlinx.serialization.json.JsonObject jsonObject9 = (kotlinx.serialization.json.JsonObject) decodeJsonElement9;
        if (jsonObject9 == null) {
            throw new kotlinx.serialization.SerializationException("Deserialization failed for " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonSceneJson.class).a() + " because the JSON object type is not JsonObject");
        }
        Integer order;
        Object obj30 = jsonObject9.get("order");
        if (obj30 != null) {
            kotlinx.serialization.json.JsonElement jsonElement29 = (kotlinx.serialization.json.JsonElement) obj30;
            kotlinx.serialization.json.Json json25 = asJsonDecoder6.c();
            order = (Integer) json25.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), jsonElement29);
        } else {
            order = null;
        }
        String logoId;
        Object obj31 = jsonObject9.get("logoId");
        if (obj31 != null) {
            kotlinx.serialization.json.JsonElement jsonElement30 = (kotlinx.serialization.json.JsonElement) obj31;
            kotlinx.serialization.json.Json json26 = asJsonDecoder6.c();
            logoId = (String) json26.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement30);
        } else {
            logoId = null;
        }
        String sceneId;
        Object obj32 = jsonObject9.get("sceneId");
        if (obj32 != null) {
            kotlinx.serialization.json.JsonElement jsonElement31 = (kotlinx.serialization.json.JsonElement) obj32;
            kotlinx.serialization.json.Json json27 = asJsonDecoder6.c();
            sceneId = (String) json27.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), jsonElement31);
        } else {
            sceneId = null;
        }
        // elements must be a JsonObject to be read. Anything else under that key, JSON null
        // included, leaves elements null, the same rule as localizedNames in the language branch.
        Object obj33 = jsonObject9.get("elements");
        kotlinx.serialization.json.JsonObject elementsObject = (kotlinx.serialization.json.JsonObject) (obj33 instanceof kotlinx.serialization.json.JsonObject ? obj33 : null);
        Map elements;
        if (elementsObject != null) {
            kotlinx.serialization.json.Json json28 = asJsonDecoder6.c();
            elements = (Map) json28.a(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), elementsObject);
        } else {
            elements = null;
        }
        // Arguments follow the read order: order, logoId, sceneId, elements.
        return new CommonSceneJson(order, logoId, sceneId, elements);
    }

    /**
     * Returns the descriptor for the type chosen by classId, paired with one CmsDescriptorBuilder
     * constant. Ids 6, 7 and the default use TAG_GROUP_DESCRIPTOR, ORDER_DESCRIPTOR and
     * LOGO_DESCRIPTOR, which do not follow the class names. kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor runs on every call, and nothing
     * is cached in this class.
     */
    @Override // kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        switch (this.classId) {
            case 0:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonAppStringJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.APP_STRINGS_DESCRIPTOR);
            case 1:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonCategoryJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.CATEGORY_DESCRIPTOR);
            case 2:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonDocumentJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.DOCUMENT_DESCRIPTOR);
            case 3:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CmsCommonElementJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.ELEMENT_DESCRIPTOR);
            case 4:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonLanguageJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.LANGUAGE_DESCRIPTOR);
            case 5:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonSceneJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.SCENE_DESCRIPTOR);
            case 6:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonSentenceJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.TAG_GROUP_DESCRIPTOR);
            case 7:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonTagJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.ORDER_DESCRIPTOR);
            // The default covers 8 and any other id, in line with the fallback branches of
            // deserialize and serialize.
            default:
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommonVideoJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.LOGO_DESCRIPTOR);
        }
    }

    /**
     * Writes the model chosen by classId. Each branch rejects null and checks the type by casting,
     * turns encoder into a JsonEncoder, builds one JsonElement and passes it to w() once. Every
     * branch but id 0 puts every field key even when the field is null, so deserialize finds each
     * key present when it reads the output back.
     */
    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        JsonEncoder asJsonEncoder;
        JsonEncoder asJsonEncoder2;
        JsonEncoder asJsonEncoder3;
        JsonEncoder asJsonEncoder4;
        JsonEncoder asJsonEncoder5;
        JsonEncoder asJsonEncoder6;
        JsonEncoder asJsonEncoder7;
        JsonEncoder asJsonEncoder8;
        JsonEncoder asJsonEncoder9;
        // Unlike deserialize, dispatch here is a switch on classId, and 5 has its own case. Both
        // methods put 8 and unknown ids on CommonVideoJson.
        switch (this.classId) {
            case 0:
                // The cast runs before checkNotNullParameter. A value of the wrong class throws
                // ClassCastException, while null passes the cast and is then rejected by the
                // check, which names the parameter value.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CmsCommonAppStringJson) obj, "value");
                asJsonEncoder = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                kotlinx.serialization.json.Json json = asJsonEncoder.c();
                Map map = ((CmsCommonAppStringJson) obj).localizedStringsByLanguageCode;
                // Id 0 hands the map's element from c() to w() directly, with no wrapper object
                // and no field key. This mirrors deserialize, which treats the whole value as the
                // map.
                asJsonEncoder.w(json.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), map));
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CmsCommonCategoryJson) obj, "value");
                asJsonEncoder2 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // A LinkedHashMap keeps insertion order, so the keys reach the JsonObject in the
                // order they are put: parentId, order, logoId, iconId.
                LinkedHashMap hashMap = new LinkedHashMap();
                kotlinx.serialization.json.Json json2 = asJsonEncoder2.c();
                String str = ((CmsCommonCategoryJson) obj).parentId;
                // Each field is converted with c() and the same nullable serializer that
                // deserialize passes to a() for that key, so the two sides agree on each value's
                // type.
                hashMap.put("parentId", json2.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str));
                kotlinx.serialization.json.Json json3 = asJsonEncoder2.c();
                Integer num = ((CmsCommonCategoryJson) obj).order;
                // The same nullable int element serializer, IntSerializer.INSTANCE, is used here and in
                // deserialize. Changing one side alone breaks round trips for "order".
                hashMap.put("order", json3.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num));
                kotlinx.serialization.json.Json json4 = asJsonEncoder2.c();
                String str2 = ((CmsCommonCategoryJson) obj).logoId;
                hashMap.put("logoId", json4.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str2));
                kotlinx.serialization.json.Json json5 = asJsonEncoder2.c();
                String str3 = ((CmsCommonCategoryJson) obj).iconId;
                hashMap.put("iconId", json5.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str3));
                // The map is wrapped in a JsonObject and written in one call. The four keys are
                // always present, even when every field is null.
                asJsonEncoder2.w(new kotlinx.serialization.json.JsonObject(hashMap));
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CmsCommonDocumentJson) obj, "value");
                asJsonEncoder3 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // Document keys go in as categoryId, logoId, order, isPictureBook, the same order
                // in which deserialize reads them and the constructor takes them.
                LinkedHashMap hashMap2 = new LinkedHashMap();
                kotlinx.serialization.json.Json json6 = asJsonEncoder3.c();
                String str4 = ((CmsCommonDocumentJson) obj).categoryId;
                hashMap2.put("categoryId", json6.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str4));
                kotlinx.serialization.json.Json json7 = asJsonEncoder3.c();
                String str5 = ((CmsCommonDocumentJson) obj).logoId;
                hashMap2.put("logoId", json7.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str5));
                kotlinx.serialization.json.Json json8 = asJsonEncoder3.c();
                Integer num2 = ((CmsCommonDocumentJson) obj).order;
                hashMap2.put("order", json8.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num2));
                kotlinx.serialization.json.Json json9 = asJsonEncoder3.c();
                Boolean bool = ((CmsCommonDocumentJson) obj).isPictureBook;
                hashMap2.put("isPictureBook", json9.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), bool));
                asJsonEncoder3.w(new kotlinx.serialization.json.JsonObject(hashMap2));
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CmsCommonElementJson) obj, "value");
                asJsonEncoder4 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // The key strings are literals, separate from the field names. Renaming a field
                // leaves the output unchanged, and renaming a key has to be done here and in
                // deserialize together.
                LinkedHashMap hashMap3 = new LinkedHashMap();
                kotlinx.serialization.json.Json json10 = asJsonEncoder4.c();
                String str6 = ((CmsCommonElementJson) obj).documentId;
                hashMap3.put("documentId", json10.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str6));
                kotlinx.serialization.json.Json json11 = asJsonEncoder4.c();
                Integer num3 = ((CmsCommonElementJson) obj).order;
                hashMap3.put("order", json11.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num3));
                kotlinx.serialization.json.Json json12 = asJsonEncoder4.c();
                Integer num4 = ((CmsCommonElementJson) obj).type;
                // type is written with getNullable of IntSerializer, matching the serializer
                // deserialize uses for it.
                hashMap3.put("type", json12.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num4));
                kotlinx.serialization.json.Json json13 = asJsonEncoder4.c();
                String str7 = ((CmsCommonElementJson) obj).pictureId;
                hashMap3.put("pictureId", json13.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str7));
                kotlinx.serialization.json.Json json14 = asJsonEncoder4.c();
                Integer num5 = ((CmsCommonElementJson) obj).wordCount;
                // The field wordCount goes under the key wordCount, which deserialize reads into
                // its local num.
                hashMap3.put("wordCount", json14.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num5));
                kotlinx.serialization.json.Json json15 = asJsonEncoder4.c();
                String str8 = ((CmsCommonElementJson) obj).caps;
                hashMap3.put("caps", json15.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str8));
                kotlinx.serialization.json.Json json16 = asJsonEncoder4.c();
                String str9 = ((CmsCommonElementJson) obj).punctuation;
                hashMap3.put("punctuation", json16.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str9));
                asJsonEncoder4.w(new kotlinx.serialization.json.JsonObject(hashMap3));
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonLanguageJson) obj, "value");
                asJsonEncoder5 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // Eight keys are put for a language, in the same order in which deserialize reads
                // them.
                LinkedHashMap hashMap4 = new LinkedHashMap();
                kotlinx.serialization.json.Json json17 = asJsonEncoder5.c();
                String str10 = ((CommonLanguageJson) obj).bcp47Locale;
                hashMap4.put("bcp47Locale", json17.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str10));
                kotlinx.serialization.json.Json json18 = asJsonEncoder5.c();
                String str11 = ((CommonLanguageJson) obj).mepsCode;
                hashMap4.put("mepsCode", json18.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str11));
                kotlinx.serialization.json.Json json19 = asJsonEncoder5.c();
                String str12 = ((CommonLanguageJson) obj).jwOrgCode;
                hashMap4.put("jwOrgCode", json19.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str12));
                kotlinx.serialization.json.Json json20 = asJsonEncoder5.c();
                Boolean bool2 = ((CommonLanguageJson) obj).romanizedAvailable;
                hashMap4.put("romanizedAvailable", json20.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), bool2));
                kotlinx.serialization.json.Json json21 = asJsonEncoder5.c();
                Boolean bool3 = ((CommonLanguageJson) obj).rtl;
                hashMap4.put("rtl", json21.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), bool3));
                kotlinx.serialization.json.Json json22 = asJsonEncoder5.c();
                Integer num6 = ((CommonLanguageJson) obj).extraLineHeight;
                hashMap4.put("extraLineHeight", json22.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num6));
                kotlinx.serialization.json.Json json23 = asJsonEncoder5.c();
                Boolean bool4 = ((CommonLanguageJson) obj).useIcuTokenizer;
                // The key is useICUTokenizer while the field is useIcuTokenizer, and the key
                // string must match the one deserialize looks up.
                hashMap4.put("useICUTokenizer", json23.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), bool4));
                kotlinx.serialization.json.Json json24 = asJsonEncoder5.c();
                Map map2 = ((CommonLanguageJson) obj).localizedNamesByPrimaryLanguageCode;
                // The field localizedNamesByPrimaryLanguageCode is written under the shorter key
                // localizedNames, with the same map serializer shape deserialize uses. On reading,
                // the map is filled only if that value is a JSON object.
                hashMap4.put("localizedNames", json24.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), map2));
                asJsonEncoder5.w(new kotlinx.serialization.json.JsonObject(hashMap4));
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonSceneJson) obj, "value");
                asJsonEncoder6 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                // Scene keys go in as order, logoId, sceneId, elements, matching the read order
                // and the constructor order.
                LinkedHashMap hashMap5 = new LinkedHashMap();
                kotlinx.serialization.json.Json json25 = asJsonEncoder6.c();
                Integer num7 = ((CommonSceneJson) obj).order;
                hashMap5.put("order", json25.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num7));
                kotlinx.serialization.json.Json json26 = asJsonEncoder6.c();
                String str13 = ((CommonSceneJson) obj).logoId;
                hashMap5.put("logoId", json26.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str13));
                kotlinx.serialization.json.Json json27 = asJsonEncoder6.c();
                String str14 = ((CommonSceneJson) obj).sceneId;
                hashMap5.put("sceneId", json27.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str14));
                kotlinx.serialization.json.Json json28 = asJsonEncoder6.c();
                Map map3 = ((CommonSceneJson) obj).elementsByName;
                // The field elementsByName is written under the key elements. On reading, only an
                // object value under that key fills the map.
                hashMap5.put("elements", json28.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(StringSerializer.INSTANCE, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE))), map3));
                asJsonEncoder6.w(new kotlinx.serialization.json.JsonObject(hashMap5));
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonSentenceJson) obj, "value");
                asJsonEncoder7 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                LinkedHashMap hashMap6 = new LinkedHashMap();
                kotlinx.serialization.json.Json json29 = asJsonEncoder7.c();
                Integer num8 = ((CommonSentenceJson) obj).order;
                // order is written first for a sentence, matching its position as the first
                // constructor argument in deserialize.
                hashMap6.put("order", json29.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num8));
                kotlinx.serialization.json.Json json30 = asJsonEncoder7.c();
                List list = ((CommonSentenceJson) obj).tags;
                // This serializer is built the same way as in deserialize. The list read back is
                // then passed through kotlin.collections.CollectionsKt.toList, so what is stored is not rebuilt by exactly the
                // inverse of this step.
                hashMap6.put("tags", json30.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new kotlinx.serialization.internal.ArrayListSerializer(StringSerializer.INSTANCE)), list));
                kotlinx.serialization.json.Json json31 = asJsonEncoder7.c();
                Boolean bool5 = ((CommonSentenceJson) obj).gettingStarted;
                hashMap6.put("gettingStarted", json31.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE), bool5));
                asJsonEncoder7.w(new kotlinx.serialization.json.JsonObject(hashMap6));
                return;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonTagJson) obj, "value");
                asJsonEncoder8 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                LinkedHashMap hashMap7 = new LinkedHashMap();
                kotlinx.serialization.json.Json json32 = asJsonEncoder8.c();
                Integer num9 = ((CommonTagJson) obj).order;
                // A tag writes a single-entry object whose only key is order.
                hashMap7.put("order", json32.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num9));
                asJsonEncoder8.w(new kotlinx.serialization.json.JsonObject(hashMap7));
                return;
            default:
                // The default handles 8 and every id outside 0 to 7 by casting obj to
                // CommonVideoJson, so for those ids only that class is accepted.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CommonVideoJson) obj, "value");
                asJsonEncoder9 = kotlinx.serialization.json.JsonElementSerializersKt.asJsonEncoder(encoder);
                LinkedHashMap hashMap8 = new LinkedHashMap();
                kotlinx.serialization.json.Json json33 = asJsonEncoder9.c();
                Integer num10 = ((CommonVideoJson) obj).order;
                hashMap8.put("order", json33.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), num10));
                kotlinx.serialization.json.Json json34 = asJsonEncoder9.c();
                String str15 = ((CommonVideoJson) obj).logoId;
                // Keys go in as order then logoId, the two keys the fallback branch of deserialize
                // reads.
                hashMap8.put("logoId", json34.c(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str15));
                asJsonEncoder9.w(new kotlinx.serialization.json.JsonObject(hashMap8));
                return;
        }
    }
}
