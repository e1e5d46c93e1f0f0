package app.cms2;

/**
 * One instance per id. a(p1) adds the elements of the shape chosen by id to the builder passed as
 * p1. Only the id picks the branch, so the order in which the constants are declared does not
 * matter.
 */
public final class CmsDescriptorBuilder extends F7.n_2 implements E7.k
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

	public final int id;

	static
	{
		// These ids are their own numbering. CmsJsonMerger counts differently from 4 on (its
		// LANGUAGE is 5 and LOGO is 9), so an id from one class does not select the matching shape
		// in the other.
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
	 * arity goes to the superclass unchanged. Every constant here uses 1, which matches the single
	 * argument that a takes.
	 */
	public CmsDescriptorBuilder(final int arity, final int id)
	{
		super(arity);

		this.id = id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object a(final Object p1)
	{
		// Each branch adds its elements in a fixed sequence, and element positions follow the
		// order of the calls. Reordering calls within a branch therefore changes the positions the
		// serialized form relies on.
		switch (this.id)
		{
			case 0:
			{
				final q9.a_2 buildClassSerialDescriptor = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList = s7.v_2.w;
				// The app-strings shape has one element. It is built from the same t9.z_2
				// serializer that also backs localizedNames and the scene elements.
				buildClassSerialDescriptor.a("", s7.F_2.f(t9.z_2.Companion.serializer()).getDescriptor(), emptyList, false);
				// Every branch returns r7.A_2.a. The effect that matters is the elements added to
				// p1.
				return r7.A_2.a;
			}
			case 1:
			{
				final q9.a_2 buildClassSerialDescriptor2 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor2, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList2 = s7.v_2.w;
				final s9.a0_2 stringSerializer = s9.a0_2.a;
				// Category elements run parentId, order, logoId, iconId. This follows the field
				// order of CmsCommonCategoryJson's equals and toString, not its constructor, which
				// takes order first.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "parentId", emptyList2, false);
				buildClassSerialDescriptor2.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList2, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "logoId", emptyList2, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor2, "iconId", emptyList2, false);
				return r7.A_2.a;
			}
			case 2:
			{
				final q9.a_2 buildClassSerialDescriptor3 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor3, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList3 = s7.v_2.w;
				final s9.a0_2 stringSerializer = s9.a0_2.a;
				// Same sequence as the CmsCommonDocumentJson constructor: categoryId, logoId,
				// order, isPictureBook.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor3, "categoryId", emptyList3, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor3, "logoId", emptyList3, false);
				buildClassSerialDescriptor3.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList3, false);
				buildClassSerialDescriptor3.a("isPictureBook", s7.F_2.f(s9.f_2.a).getDescriptor(), emptyList3, false);
				return r7.A_2.a;
			}
			case 3:
			{
				final q9.a_2 buildClassSerialDescriptor4 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor4, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList4 = s7.v_2.w;
				final s9.a0_2 stringSerializer = s9.a0_2.a;
				// Seven elements in the order documentId, order, type, pictureId, wordCount, caps,
				// punctuation, matching CmsCommonElementJson's equals. That constructor instead
				// takes the three Integer values first.
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "documentId", emptyList4, false);
				final app.serialization.D_2 intSerializer = app.serialization.D_2.a;
				buildClassSerialDescriptor4.a("order", s7.F_2.f(intSerializer).getDescriptor(), emptyList4, false);
				buildClassSerialDescriptor4.a("type", s7.F_2.f(intSerializer).getDescriptor(), emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "pictureId", emptyList4, false);
				buildClassSerialDescriptor4.a("wordCount", s7.F_2.f(intSerializer).getDescriptor(), emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "caps", emptyList4, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor4, "punctuation", emptyList4, false);
				return r7.A_2.a;
			}
			case 4:
			{
				final q9.a_2 buildClassSerialDescriptor5 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor5, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList5 = s7.v_2.w;
				final s9.a0_2 stringSerializer = s9.a0_2.a;
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "bcp47Locale", emptyList5, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "mepsCode", emptyList5, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor5, "jwOrgCode", emptyList5, false);
				final s9.f_2 booleanSerializer = s9.f_2.a;
				buildClassSerialDescriptor5.a("romanizedAvailable", s7.F_2.f(booleanSerializer).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("rtl", s7.F_2.f(booleanSerializer).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("extraLineHeight", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("useICUTokenizer", s7.F_2.f(booleanSerializer).getDescriptor(), emptyList5, false);
				buildClassSerialDescriptor5.a("localizedNames", s7.F_2.f(t9.z_2.Companion.serializer()).getDescriptor(), emptyList5, false);
				return r7.A_2.a;
			}
			case 5:
			{
				final q9.a_2 buildClassSerialDescriptor6 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor6, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList6 = s7.v_2.w;
				buildClassSerialDescriptor6.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList6, false);
				final s9.a0_2 stringSerializer = s9.a0_2.a;
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor6, "logoId", emptyList6, false);
				text.StringBuilderUtil.addElement(stringSerializer, buildClassSerialDescriptor6, "sceneId", emptyList6, false);
				buildClassSerialDescriptor6.a("elements", s7.F_2.f(t9.z_2.Companion.serializer()).getDescriptor(), emptyList6, false);
				return r7.A_2.a;
			}
			case 6:
			{
				final q9.a_2 buildClassSerialDescriptor7 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor7, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList7 = s7.v_2.w;
				buildClassSerialDescriptor7.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList7, false);
				buildClassSerialDescriptor7.a("tags", s7.F_2.f(new s9.c_2(s9.a0_2.a)).getDescriptor(), emptyList7, false);
				buildClassSerialDescriptor7.a("gettingStarted", s7.F_2.f(s9.f_2.a).getDescriptor(), emptyList7, false);
				return r7.A_2.a;
			}
			case 7:
			{
				final q9.a_2 buildClassSerialDescriptor8 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor8, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList8 = s7.v_2.w;
				buildClassSerialDescriptor8.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList8, false);
				return r7.A_2.a;
			}
			// Reached for id 8 (LOGO_DESCRIPTOR) and also for any id outside 0 to 7. Both get
			// order followed by logoId.
			default:
			{
				final q9.a_2 buildClassSerialDescriptor9 = (q9.a_2) p1;
				F7.l_2.e(buildClassSerialDescriptor9, "$this$buildClassSerialDescriptor");
				final s7.v_2 emptyList9 = s7.v_2.w;
				buildClassSerialDescriptor9.a("order", s7.F_2.f(app.serialization.D_2.a).getDescriptor(), emptyList9, false);
				text.StringBuilderUtil.addElement(s9.a0_2.a, buildClassSerialDescriptor9, "logoId", emptyList9, false);
				return r7.A_2.a;
			}
		}
	}
}
