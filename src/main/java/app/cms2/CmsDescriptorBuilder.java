/*
 * Supplies nine descriptor-building callbacks, one per JSON record shape, as instances of a single
 * Function1 class that pick their shape from id. Each callback expects a
 * ClassSerialDescriptorBuilder and feeds it element names in a fixed sequence, along with the
 * branch's empty list and false. String elements go through StringBuilderUtil.addElement with
 * StringSerializer, while other elements get descriptors wrapped by getNullable and go to the
 * builder's own call. The element sequences line up with the field order used by the record
 * classes and CmsJsonMerger, which lets a reader match the two sides.
 */
package app.cms2;

public final class CmsDescriptorBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
	public static final app.cms2.CmsDescriptorBuilder APP_STRINGS_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder CATEGORY_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder DOCUMENT_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder ELEMENT_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder LANGUAGE_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder LOGO_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder ORDER_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder SCENE_DESCRIPTOR;
	public static final app.cms2.CmsDescriptorBuilder TAG_GROUP_DESCRIPTOR;

	/**
	 * Selects the branch in invoke: 0 is app strings, 1 category, 2 document, 3 element, 4
	 * language, 5 scene, 6 tag group and 7 order. Id 8, or any other value, reaches the logo shape
	 * through default. From 4 on these numbers differ from CmsJsonMerger's ids, so the two classes
	 * can't be matched by id.
	 */
	public final int id;

	static
	{
		// The first argument is the arity passed to Lambda, 1 for Function1's single parameter,
		// and the second is the branch id.
		APP_STRINGS_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 0);
		CATEGORY_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 1);
		DOCUMENT_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 2);
		ELEMENT_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 3);
		LANGUAGE_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 4);
		SCENE_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 5);
		TAG_GROUP_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 6);
		ORDER_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 7);
		LOGO_DESCRIPTOR = new app.cms2.CmsDescriptorBuilder(1, 8);
	}

	/**
	 * Stores id for invoke; nothing checks its range.
	 */
	public CmsDescriptorBuilder(final int arity, final int id)
	{
		super(arity);

		this.id = id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object invoke(final Object p1)
	{
		// A p1 of another type fails the cast with ClassCastException. A null p1 passes the cast
		// and is then rejected by checkNotNullParameter.
		switch (this.id)
		{
			case 0:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
				// This one empty list is shared by every element this branch adds.
				final java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
				// The app-strings shape has one element. It is built from the same kotlinx.serialization.json.JsonObject
				// serializer that also backs localizedNames and the scene elements.
				buildClassSerialDescriptor.a("", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.json.JsonObject.Companion.serializer()).getDescriptor(), emptyList, false);
				// Every branch returns kotlin.Unit.INSTANCE. The effect that matters is the elements added to
				// p1.
				return kotlin.Unit.INSTANCE;
			}
			case 1:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor2 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor2, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList2 = kotlin.collections.CollectionsKt.emptyList();
				// One StringSerializer instance serves all three String elements. order, second in
				// the sequence, is the only Int element and goes through getNullable directly.
				final kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
				// The sequence parentId, order, logoId, iconId matches CmsCommonCategoryJson's
				// equals and toString, not its constructor, which takes order first.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "parentId", emptyList2, false);
				buildClassSerialDescriptor2.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList2, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "logoId", emptyList2, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "iconId", emptyList2, false);
				return kotlin.Unit.INSTANCE;
			}
			case 2:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor3 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor3, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList3 = kotlin.collections.CollectionsKt.emptyList();
				final kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
				// The sequence categoryId, logoId, order, isPictureBook is the same as
				// CmsCommonDocumentJson's constructor and fields.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor3, "categoryId", emptyList3, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor3, "logoId", emptyList3, false);
				// order and isPictureBook get getNullable Int and Boolean descriptors, while the
				// two String elements before them go through addElement.
				buildClassSerialDescriptor3.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList3, false);
				buildClassSerialDescriptor3.a("isPictureBook", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE).getDescriptor(), emptyList3, false);
				return kotlin.Unit.INSTANCE;
			}
			case 3:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor4 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor4, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList4 = kotlin.collections.CollectionsKt.emptyList();
				final kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
				// The sequence documentId, order, type, pictureId, wordCount, caps, punctuation
				// follows CmsCommonElementJson's fields and toString. That class's constructor
				// takes the three Integers first.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "documentId", emptyList4, false);
				// Shared by order, type and wordCount, each of which is wrapped by getNullable
				// separately.
				final kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
				buildClassSerialDescriptor4.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer).getDescriptor(), emptyList4, false);
				buildClassSerialDescriptor4.a("type", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer).getDescriptor(), emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "pictureId", emptyList4, false);
				buildClassSerialDescriptor4.a("wordCount", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer).getDescriptor(), emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "caps", emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "punctuation", emptyList4, false);
				return kotlin.Unit.INSTANCE;
			}
			case 4:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor5 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor5, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList5 = kotlin.collections.CollectionsKt.emptyList();
				final kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
				// The language shape has three String codes, then romanizedAvailable, rtl,
				// extraLineHeight and the tokenizer flag, then localizedNames. LANGUAGE_MERGER
				// passes CommonLanguageJson's constructor arguments in the same sequence.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "bcp47Locale", emptyList5, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "mepsCode", emptyList5, false);
				// This third element's name differs from the websiteCode field that
				// LANGUAGE_MERGER fills in the same position.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "jwOrgCode", emptyList5, false);
				final kotlinx.serialization.internal.BooleanSerializer booleanSerializer = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
				buildClassSerialDescriptor5.a("romanizedAvailable", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(booleanSerializer).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("rtl", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(booleanSerializer).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("extraLineHeight", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList5, false);
				// Spelled here with upper-case ICU, while the field that LANGUAGE_MERGER fills in
				// this position is useIcuTokenizer.
				buildClassSerialDescriptor5.a("useICUTokenizer", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(booleanSerializer).getDescriptor(), emptyList5, false);
				// localizedNames gets a nullable JsonObject descriptor, the same one the
				// app-strings and scene branches use for their map-like elements.
				buildClassSerialDescriptor5.a("localizedNames", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.json.JsonObject.Companion.serializer()).getDescriptor(), emptyList5, false);
				return kotlin.Unit.INSTANCE;
			}
			case 5:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor6 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor6, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList6 = kotlin.collections.CollectionsKt.emptyList();
				// The scene shape is order, logoId, sceneId, elements, the same sequence in which
				// SCENE_MERGER passes values to CommonSceneJson.
				buildClassSerialDescriptor6.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList6, false);
				final kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor6, "logoId", emptyList6, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor6, "sceneId", emptyList6, false);
				// elements is a nullable JsonObject here, while SCENE_MERGER treats the matching
				// field as a Map and combines it with mergeMaps.
				buildClassSerialDescriptor6.a("elements", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.json.JsonObject.Companion.serializer()).getDescriptor(), emptyList6, false);
				return kotlin.Unit.INSTANCE;
			}
			case 6:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor7 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor7, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList7 = kotlin.collections.CollectionsKt.emptyList();
				// The tag-group shape (order, tags, gettingStarted) lines up with
				// CommonSentenceJson as TAG_GROUP_MERGER builds it, which is merger id 8 but
				// descriptor id 6.
				buildClassSerialDescriptor7.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList7, false);
				// tags is a nullable list of Strings, described through ArrayListSerializer.
				buildClassSerialDescriptor7.a("tags", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE)).getDescriptor(), emptyList7, false);
				buildClassSerialDescriptor7.a("gettingStarted", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.BooleanSerializer.INSTANCE).getDescriptor(), emptyList7, false);
				return kotlin.Unit.INSTANCE;
			}
			case 7:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor8 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor8, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList8 = kotlin.collections.CollectionsKt.emptyList();
				// The order shape has the single order element, matching the one field of
				// CommonTagJson in ORDER_MERGER.
				buildClassSerialDescriptor8.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList8, false);
				return kotlin.Unit.INSTANCE;
			}
			// Reached for id 8 (LOGO_DESCRIPTOR) and for any id outside 0 to 7. It adds order and
			// logoId, the two fields that LOGO_MERGER merges for CommonVideoJson.
			default:
			{
				final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder buildClassSerialDescriptor9 = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) p1;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildClassSerialDescriptor9, "$this$buildClassSerialDescriptor");
				final java.util.List emptyList9 = kotlin.collections.CollectionsKt.emptyList();
				buildClassSerialDescriptor9.a("order", kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.IntSerializer.INSTANCE).getDescriptor(), emptyList9, false);
				text.StringBuilderUtil.addElement(kotlinx.serialization.internal.StringSerializer.INSTANCE, buildClassSerialDescriptor9, "logoId", emptyList9, false);
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
