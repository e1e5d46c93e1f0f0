package app.deck;

import java.util.Map;

import app.collections.SerializersKt;
import app.common.Descriptors;
import kotlinx.serialization.SerializationException;
import app.insets.JsonConfigKt;
import app.json.Json;
import app.json.JsonDecoder;
import app.json.JsonEncoder;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.ReflectionFactoryHolder;
import kotlin.jvm.internal.Reflection;
import app.serialization.MapSerializer;
import app.serialization.StringSerializer;
import app.text.StringBuilderUtil;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * The manifest is written as a bare JSON object of string keys to string values, not as an object
 * wrapping a contentVersionsByRelativeUrl field.
 */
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
		// The whole element is decoded as a nullable map, so a JSON null decodes to null and
		// reaches the exception below.
		final Map map = (Map)asJsonDecoder.getJson().decodeFromJsonElement(SerializersKt.getNullable(new MapSerializer(StringSerializer.INSTANCE)), asJsonDecoder.decodeJsonElement());
		if (map != null) {
			return new ContentVersionManifest(map);
		}
		throw new SerializationException("Deserialization failed for " + Reflection.getOrCreateKotlinClass(ContentVersionManifest.class).getSimpleName() + " because the JSON object type doesn't match the expected type: Map<String, String>?");
	}
	
	@Override
	public SerialDescriptor getDescriptor() {
		// The descriptor has no type parameters; MANIFEST_SERIALIZER_KEY adds its single element.
		return Descriptors.buildClassSerialDescriptor(StringBuilderUtil.className(ReflectionFactoryHolder.factory, ContentVersionManifest.class), new SerialDescriptor[0], SortKeySelector.MANIFEST_SERIALIZER_KEY);
	}
	
	@Override
	public void serialize(final Encoder encoder, final Object o) {
		final ContentVersionManifest contentVersionManifest = (ContentVersionManifest)o;
		Intrinsics.checkNotNullParameter(contentVersionManifest, "value");
		final JsonEncoder asJsonEncoder = JsonConfigKt.asJsonEncoder(encoder);
		final Json json = asJsonEncoder.getJson();
		json.getClass();
		// Round trips only with a non-null map: a null map is written as JSON null, and
		// deserialize throws on that.
		asJsonEncoder.encodeJsonElement(json.encodeToJsonElement(SerializersKt.getNullable(new MapSerializer(StringSerializer.INSTANCE)), contentVersionManifest.contentVersionsByRelativeUrl));
	}
}
