/*
 * Converts ContentVersionManifest to and from JSON as a plain object of string keys and string
 * values, with no wrapping field. Both directions go through the JSON element tree, so the encoder
 * and decoder must be JSON ones. INSTANCE is a shared instance that holds no state.
 */
package app.deck;

import java.util.Map;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.SerializationException;
import app.insets.JsonConfigKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ManifestSerializer implements KSerializer
{
	public static final ManifestSerializer INSTANCE;
	
	public ManifestSerializer() {
	}
	
	static {
		INSTANCE = new ManifestSerializer();
	}
	
	@Override
	public Object deserialize(final Decoder decoder) {
		final JsonDecoder asJsonDecoder = JsonConfigKt.asJsonDecoder(decoder);
		// The whole current JSON element is decoded as a nullable Map<String, String>. A
		// non-string value fails inside decodeFromJsonElement, and a JSON null yields null and
		// reaches the throw below.
		final Map map = (Map)asJsonDecoder.getJson().decodeFromJsonElement(BuiltinSerializersKt.getNullable(BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), asJsonDecoder.decodeJsonElement());
		if (map != null) {
			return new ContentVersionManifest(map);
		}
		throw new SerializationException("Deserialization failed for " + Reflection.getOrCreateKotlinClass(ContentVersionManifest.class).getSimpleName() + " because the JSON object type doesn't match the expected type: Map<String, String>?");
	}
	
	@Override
	public SerialDescriptor getDescriptor() {
		// The descriptor is named after the class's simple name, with one element built by
		// SortKeySelector kind 4: an unnamed, nullable JsonObject.
		return SerialDescriptorsKt.buildClassSerialDescriptor(Reflection.getOrCreateKotlinClass(ContentVersionManifest.class).getSimpleName(), new SerialDescriptor[0], SortKeySelector.MANIFEST_SERIALIZER_KEY);
	}
	
	@Override
	public void serialize(final Encoder encoder, final Object o) {
		final ContentVersionManifest contentVersionManifest = (ContentVersionManifest)o;
		Intrinsics.checkNotNullParameter(contentVersionManifest, "value");
		final JsonEncoder asJsonEncoder = JsonConfigKt.asJsonEncoder(encoder);
		final Json json = asJsonEncoder.getJson();
		json.getClass();
		// A null map is written as JSON null, which deserialize then rejects, so such a manifest
		// does not round-trip.
		asJsonEncoder.encodeJsonElement(json.encodeToJsonElement((KSerializer) BuiltinSerializersKt.getNullable(BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), contentVersionManifest.contentVersionsByRelativeUrl));
	}
}
