/*
 * Converts the two CMS file models to and from JSON, with kind 0 handling CmsCommonFileIdJson and
 * every other kind handling CmsCommonFileJson. Kind 0 delegates to a nullable map serializer whose
 * values use the file entry's companion serializer, made nullable. Kind 1 works on a JsonObject
 * field by field, so reading tolerates absent keys, JSON nulls and unknown keys, while writing
 * always emits all seven keys. getDescriptor pairs each kind with the matching
 * CmsDescriptorBuilder instance. Both paths require a JSON-backed decoder or encoder, obtained
 * through asJsonDecoder and asJsonEncoder.
 */
package app.cms;

import app.errors.MappingException;
import app.insets.JsonConfigKt;
import app.json.Json;
import app.json.JsonDecoder;
import app.json.JsonElement;
import app.json.JsonEncoder;
import app.json.JsonObject;
import app.reflect.Intrinsics;
import app.reflect.ReflectionFactoryHolder;
import app.serialization.CrudType;
import app.serialization.MapSerializer;
import app.serialization.StringSerializer;
import app.stdlib.SerializersKt;
import app.support.Descriptors;
import app.text.StringBuilderUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CmsSerializer implements KSerializer {

    /**
     * Shared singletons; the int passed in selects which model the instance handles.
     */
    public static final CmsSerializer idSerializer = new CmsSerializer(0);
    public static final CmsSerializer fileSerializer = new CmsSerializer(1);

    public final int kind;

    public CmsSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        switch (kind) {
            case 0: {
                // The wrapper adds no JSON layer of its own: the whole element is read as a map
                // whose values are nullable file entries, and that map becomes filesByRemoteUrl.
                JsonDecoder jsonDecoder = JsonConfigKt.asJsonDecoder(decoder);
                Json json = jsonDecoder.getJson();

                KSerializer serializer = SerializersKt.nullable(CmsCommonFileJson.Companion.serializer());

                Map map2 = (Map) json.decodeFromJsonElement(SerializersKt.nullable(new MapSerializer(serializer)), jsonDecoder.decodeJsonElement());

                // A JSON null decodes to a null map and is rejected here, although the wrapper
                // class itself accepts a null map; an input of null raises a MappingException that
                // names CmsCommonFileIdJson.
                if (map2 == null) {
                    String message = StringBuilderUtil.concat("Deserialization failed for ", ReflectionFactoryHolder.factory.createKClass(CmsCommonFileIdJson.class).simpleName(),
                            " because the JSON object type doesn't match the expected type: Map<String, CmsCommonFileJson?>?");
                    throw new MappingException(message);
                }
                return new CmsCommonFileIdJson(map2);
            }

            default: {
                JsonDecoder jsonDecoder = JsonConfigKt.asJsonDecoder(decoder);
                JsonElement jsonE = jsonDecoder.decodeJsonElement();
                JsonObject jsonO;
                // Anything other than a JSON object, such as an array, a string or null, leaves
                // jsonO null and raises a MappingException below.
                if (jsonE instanceof JsonObject) {
                    jsonO = (JsonObject) jsonE;
                } else {
                    jsonO = null;
                }

                if (jsonO == null) {
                    String message = StringBuilderUtil.concat("Deserialization failed for ", ReflectionFactoryHolder.factory.createKClass(CmsCommonFileJson.class).simpleName(),
                            " because the JSON object type is not JsonObject");
                    throw new MappingException(message);
                }

                // Each field follows the same pattern: a missing key yields null without decoding,
                // and a present key is decoded with a nullable serializer, so an explicit JSON
                // null also yields null. Keys other than the seven read here are ignored.
                JsonElement typeElement = (JsonElement) jsonO.get("type");
                String type = typeElement != null
                        ? (String) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(StringSerializer.INSTANCE), typeElement)
                        : null;

                JsonElement purposeElement = (JsonElement) jsonO.get("purpose");
                String purpose = purposeElement != null
                        ? (String) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(StringSerializer.INSTANCE), purposeElement)
                        : null;

                JsonElement widthElement = (JsonElement) jsonO.get("width");
                // Numeric fields go through CrudType.INSTANCE, the same serializer the write path
                // uses for them.
                Integer width = widthElement != null
                        ? (Integer) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(CrudType.INSTANCE), widthElement)
                        : null;

                JsonElement heightElement = (JsonElement) jsonO.get("height");
                Integer height = heightElement != null
                        ? (Integer) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(CrudType.INSTANCE), heightElement)
                        : null;

                JsonElement sizeElement = (JsonElement) jsonO.get("size");
                Integer size = sizeElement != null
                        ? (Integer) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(CrudType.INSTANCE), sizeElement)
                        : null;

                JsonElement labelElement = (JsonElement) jsonO.get("label");
                String label = labelElement != null
                        ? (String) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(StringSerializer.INSTANCE), labelElement)
                        : null;

                JsonElement modifiedElement = (JsonElement) jsonO.get("modifiedDatetime");
                String modifiedDatetime = modifiedElement != null
                        ? (String) jsonDecoder.getJson().decodeFromJsonElement(SerializersKt.nullable(StringSerializer.INSTANCE), modifiedElement)
                        : null;

                // The constructor takes width, height and size first, then the strings.
                return new CmsCommonFileJson(width, height, size, type, purpose, label, modifiedDatetime);
            }
        }
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        switch (kind) {
            case 0:
                // The serial name is derived from the model class, and the empty array means no
                // type parameters; the element list comes from the builder lambda.
                return Descriptors.buildClassDescriptor(StringBuilderUtil.serialNameOf(ReflectionFactoryHolder.factory, CmsCommonFileIdJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.fileIdDescriptor);
            default:
                return Descriptors.buildClassDescriptor(StringBuilderUtil.serialNameOf(ReflectionFactoryHolder.factory, CmsCommonFileJson.class), new SerialDescriptor[0], CmsDescriptorBuilder.fileDescriptor);
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        switch (kind) {
            case 0: {
                CmsCommonFileIdJson value = (CmsCommonFileIdJson) obj;
                Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder2 = JsonConfigKt.asJsonEncoder(encoder);
                Json json = jsonEncoder2.getJson();

                // Writing mirrors the kind 0 read path: the map is encoded with the same nullable
                // map serializer and emitted as the whole element, so a null map is written as
                // JSON null.
                KSerializer serializer = SerializersKt.nullable(CmsCommonFileJson.Companion.serializer());

                JsonElement je = json.encodeToJsonElement(SerializersKt.nullable(new MapSerializer(serializer)), value.filesByRemoteUrl);
                jsonEncoder2.encodeJsonElement(je);
                return;
            }

            default: {
                CmsCommonFileJson value = (CmsCommonFileJson) obj;
                Intrinsics.checkNotNullParameter(value, "value");
                JsonEncoder jsonEncoder = JsonConfigKt.asJsonEncoder(encoder);
                // LinkedHashMap keeps insertion order, so the output object always lists its keys
                // as type, purpose, width, height, size, label, modifiedDatetime.
                Map map2 = new LinkedHashMap();

                KSerializer stringSerializer = StringSerializer.INSTANCE;

                // Null fields are still written, as explicit JSON null, because each value goes
                // through a nullable serializer; the read path treats that the same as a missing
                // key.
                map2.put("type", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(stringSerializer), value.type));

                map2.put("purpose", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(stringSerializer), value.purpose));

                KSerializer crudTypeSerializer = CrudType.INSTANCE;

                map2.put("width", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(crudTypeSerializer), value.width));

                map2.put("height", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(crudTypeSerializer), value.height));

                map2.put("size", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(crudTypeSerializer), value.size));

                map2.put("label", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(stringSerializer), value.label));

                map2.put("modifiedDatetime", jsonEncoder.getJson().encodeToJsonElement(SerializersKt.nullable(stringSerializer), value.modifiedDatetime));

                JsonObject jsonO = new JsonObject(map2);
                jsonEncoder.encodeJsonElement(jsonO);
                return;
            }
        }

    }
}
