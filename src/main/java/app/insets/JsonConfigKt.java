package app.insets;

import kotlinx.serialization.SerializationException;
import app.json.ClassDiscriminatorMode;
import app.json.Json;
import app.json.JsonConfiguration;
import app.json.JsonDecoder;
import app.json.JsonEncoder;
import app.json.JsonImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * One shared Json instance. It copies Json.Default's serializers module and most of its settings.
 */
public abstract class JsonConfigKt {
    public static final JsonImpl jsonFormat;

    static {
        // Copy of the default configuration with lenient decoding and pretty printing switched on
        Json json = Json.Default;
        // These checks reject a base configuration that mixes array polymorphism with a non-"type"
        // discriminator or a non-POLYMORPHIC mode, or whose indent is not whitespace. They run
        // before the new configuration is built.
        Intrinsics.checkNotNullParameter(json, "from");
        JsonConfiguration jsonConfiguration = json.configuration;
        ClassDiscriminatorMode cdMode = jsonConfiguration.classDiscriminatorMode;
        boolean z = jsonConfiguration.useArrayPolymorphism;
        String cd = jsonConfiguration.classDiscriminator;
        if (z) {
            if (!Intrinsics.areEqual(cd, "type")) {
                throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified");
            }
            if (cdMode != ClassDiscriminatorMode.POLYMORPHIC) {
                throw new IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.");
            }
        }
        String str = jsonConfiguration.prettyPrintIndent;
        // The four-space indent is accepted without scanning its characters. Any other indent may
        // contain only space, tab, CR and LF.
        if (!Intrinsics.areEqual(str, "    ")) {
            int i = 0;
            while (i < str.length()) {
                char cCharAt = str.charAt(i);
                i++;
                if (cCharAt != ' ' && cCharAt != '\t' && cCharAt != '\r' && cCharAt != '\n') {
                    throw new IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ".concat(str).toString());
                }
            }
        }
        // Arguments are positional. The literals after encodeDefaults and the one after the indent
        // are the only changed settings; every other value is copied from the default.
        JsonConfiguration jsonConfiguration2 = new JsonConfiguration(jsonConfiguration.encodeDefaults, true, false, true, true, jsonConfiguration.explicitNulls, str, true, z, cd, jsonConfiguration.allowSpecialFloatingPointValues, jsonConfiguration.useAlternativeNames, jsonConfiguration.decodeEnumsCaseInsensitive, jsonConfiguration.allowTrailingComma, cdMode);
        SerializersModule serializersModule = json.serializersModule;
        Intrinsics.checkNotNullParameter(serializersModule, "module");
        jsonFormat = new JsonImpl(jsonConfiguration2, serializersModule);
    }

    /**
     * Serializers that need JSON-specific access call this. Any other decoder means the serializer
     * is being used outside a JSON format, and a SerializationException is thrown.
     */
    public static final JsonDecoder asJsonDecoder(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new SerializationException("This JSON decoder must be an instance of " + Reflection.getOrCreateKotlinClass(JsonDecoder.class).getSimpleName());
    }

    /**
     * Encoding counterpart. A non-JSON encoder raises SerializationException instead of returning null.
     */
    public static final JsonEncoder asJsonEncoder(Encoder encoder) {
        Intrinsics.checkNotNullParameter(encoder, "<this>");
        JsonEncoder jsonEncoder = encoder instanceof JsonEncoder ? (JsonEncoder) encoder : null;
        if (jsonEncoder != null) {
            return jsonEncoder;
        }
        throw new SerializationException("This JSON encoder must be an instance of " + Reflection.getOrCreateKotlinClass(JsonEncoder.class).getSimpleName());
    }
}
