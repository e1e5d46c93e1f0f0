package app.insets;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.JsonKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One shared Json instance. It copies Json.Default's serializers module and most of its settings.
 */
public abstract class JsonConfigKt {
    public static final Json jsonFormat;

    static {
        // Copy of the default configuration with unknown keys ignored, structured map keys allowed,
        // pretty printing and coercion of input values switched on; every other setting is
        // copied from the default. Json(from) checks the configuration as it builds it (array
        // polymorphism only with the "type" discriminator in POLYMORPHIC mode, an indent of
        // whitespace only).
        jsonFormat = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setLenient(false);
            builder.setAllowStructuredMapKeys(true);
            builder.setPrettyPrint(true);
            builder.setCoerceInputValues(true);
            return Unit.INSTANCE;
        });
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
