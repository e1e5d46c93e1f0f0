/*
 * Supplies ten merge callbacks, each a Function2 instance of one class that picks a record type
 * from id and combines two values of that type. For every type except file ids the rule is the
 * same. If p1 and p2 are both null the result is null, and if only one is present the result is
 * built or copied from that side. If both are present, each field takes p2's value unless it is
 * null, and then p1's. Map fields are instead combined with CommonHelpers.mergeMaps and
 * SECOND_ARGUMENT_SELECTOR, with p1's map passed first, and file ids are handed to a merge method
 * in another package.
 */
package app.cms2;

public final class CmsJsonMerger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2
{
	public static final app.cms2.CmsJsonMerger APP_STRINGS_MERGER;
	public static final app.cms2.CmsJsonMerger CATEGORY_MERGER;
	public static final app.cms2.CmsJsonMerger DOCUMENT_MERGER;
	public static final app.cms2.CmsJsonMerger ELEMENT_MERGER;
	public static final app.cms2.CmsJsonMerger FILE_ID_MERGER;
	public static final app.cms2.CmsJsonMerger LANGUAGE_MERGER;
	public static final app.cms2.CmsJsonMerger LOGO_MERGER;
	public static final app.cms2.CmsJsonMerger ORDER_MERGER;
	public static final app.cms2.CmsJsonMerger SCENE_MERGER;
	public static final app.cms2.CmsJsonMerger TAG_GROUP_MERGER;

	/**
	 * Selects the branch: 0 is app strings, 1 category, 2 document, 3 element, 4 file id, 5
	 * language, 6 scene, 7 order and 8 tag group. Id 9, or any other value, reaches the logo
	 * branch through default. From 4 on these ids differ from CmsDescriptorBuilder's.
	 */
	public final int id;

	static
	{
		// Arity 2 matches Function2's two parameters: p1 is the important value and p2 the
		// addition.
		APP_STRINGS_MERGER = new app.cms2.CmsJsonMerger(2, 0);
		CATEGORY_MERGER = new app.cms2.CmsJsonMerger(2, 1);
		DOCUMENT_MERGER = new app.cms2.CmsJsonMerger(2, 2);
		ELEMENT_MERGER = new app.cms2.CmsJsonMerger(2, 3);
		FILE_ID_MERGER = new app.cms2.CmsJsonMerger(2, 4);
		LANGUAGE_MERGER = new app.cms2.CmsJsonMerger(2, 5);
		SCENE_MERGER = new app.cms2.CmsJsonMerger(2, 6);
		ORDER_MERGER = new app.cms2.CmsJsonMerger(2, 7);
		TAG_GROUP_MERGER = new app.cms2.CmsJsonMerger(2, 8);
		LOGO_MERGER = new app.cms2.CmsJsonMerger(2, 9);
	}

	public CmsJsonMerger(final int arity, final int id)
	{
		super(arity);

		this.id = id;
	}

	@Override
	public final Object invoke(final Object p1, final Object p2)
	{
		// Holds the branch result. In the branches that use it, it stays null only when both p1
		// and p2 are null.
		Object put;
		switch (this.id)
		{
			default/* LOGO_MERGER */:
			{
				// Logo values are CommonVideoJson with order and logoId. For example, p1 (3, "a")
				// and p2 (null, "b") give order 3 from p1 and logoId "b" from p2.
				final CommonVideoJson importantValue = (CommonVideoJson) p1;
				final CommonVideoJson additionValue = (CommonVideoJson) p2;
				// Each branch reads its type's Companion before merging, and the result does not
				// depend on that read.
				CommonVideoJson.Companion.getClass();
				if (importantValue != null) {
					final String logoId = ((CommonVideoJson) importantValue).logoId;
					final Integer order = ((CommonVideoJson) importantValue).order;
					if (additionValue != null) {
						Integer order2 = ((CommonVideoJson)additionValue).order;
						if (order2 == null) {
							order2 = order;
						}
						String logoId2;
						if ((logoId2 = ((CommonVideoJson)additionValue).logoId) == null) {
							logoId2 = logoId;
						}
						// The constructor takes order first, then logoId.
						put = new CommonVideoJson(order2, logoId2);
					}
					else {
						put = new CommonVideoJson(order, logoId);
					}
				}
				else {
					// Both null gives null, and p2 alone is rebuilt from its two fields.
					put = null;
					if (additionValue != null) {
						put = new CommonVideoJson(((CommonVideoJson)additionValue).order, ((CommonVideoJson)additionValue).logoId);
					}
				}
				return put;
			}
			case 8/* TAG_GROUP_MERGER */:
			{
				// Tag-group values are CommonSentenceJson with order, tags and gettingStarted,
				// passed in that constructor order.
				final CommonSentenceJson importantValue2 = (CommonSentenceJson) p1;
				final CommonSentenceJson additionValue2 = (CommonSentenceJson) p2;
				CommonSentenceJson.Companion.getClass();
				put = null;
				if (importantValue2 != null) {
					if (additionValue2 != null) {
						Integer order3;
						if ((order3 = ((CommonSentenceJson)additionValue2).order) == null) {
							order3 = ((CommonSentenceJson)importantValue2).order;
						}
						Object tags;
						// When both sides are set, whichever list supplies tags is passed through
						// toList before storing. If both lists are null, tags stays null.
						if ((tags = ((CommonSentenceJson)additionValue2).tags) == null) {
							tags = ((CommonSentenceJson)importantValue2).tags;
							if (tags != null) {
								tags = kotlin.collections.CollectionsKt.toList((Iterable) tags);
							}
						}
						else {
							tags = kotlin.collections.CollectionsKt.toList((Iterable)tags);
						}
						Boolean gettingStarted;
						// A non-null false in p2 overrides true in p1, because only null falls
						// back to p1.
						if ((gettingStarted = ((CommonSentenceJson)additionValue2).gettingStarted) == null) {
							gettingStarted = ((CommonSentenceJson)importantValue2).gettingStarted;
						}
						put = new CommonSentenceJson(order3, (java.util.List)tags, gettingStarted);
					}
					else {
						// With only p1 present the result comes from CommonSentenceJson.copy, so
						// the toList step above is not applied and copy decides how tags are
						// carried.
						put = CommonSentenceJson.copy(importantValue2);
					}
				}
				else if (additionValue2 != null) {
					put = CommonSentenceJson.copy(additionValue2);
				}
				return put;
			}
			case 7/* ORDER_MERGER */:
			{
				// Order values are CommonTagJson with a single order field. For example, p1 order
				// 5 with p2 order null gives 5, and with p2 order 2 gives 2.
				final CommonTagJson importantValue3 = (CommonTagJson) p1;
				final CommonTagJson additionValue3 = (CommonTagJson) p2;
				CommonTagJson.Companion.getClass();
				if (importantValue3 != null) {
					final Integer order4 = ((CommonTagJson) importantValue3).order;
					if (additionValue3 != null) {
						Integer order5;
						if ((order5 = ((CommonTagJson)additionValue3).order) == null) {
							order5 = order4;
						}
						put = new CommonTagJson(order5);
					}
					else {
						put = new CommonTagJson(order4);
					}
				}
				else {
					put = null;
					if (additionValue3 != null) {
						put = new CommonTagJson(((CommonTagJson)additionValue3).order);
					}
				}
				return put;
			}
			case 6/* SCENE_MERGER */:
			{
				// Scene values are CommonSceneJson with order, logoId, sceneId and elements, and
				// the scalars follow the p2-then-p1 rule.
				final CommonSceneJson importantValue4 = (CommonSceneJson) p1;
				final CommonSceneJson additionValue4 = (CommonSceneJson) p2;
				CommonSceneJson.Companion.getClass();
				if (importantValue4 != null) {
					if (additionValue4 != null) {
						Integer order6;
						if ((order6 = ((CommonSceneJson)additionValue4).order) == null) {
							order6 = ((CommonSceneJson)importantValue4).order;
						}
						String logoId2;
						if ((logoId2 = ((CommonSceneJson)additionValue4).logoId) == null) {
							logoId2 = ((CommonSceneJson)importantValue4).logoId;
						}
						String sceneId;
						if ((sceneId = ((CommonSceneJson)additionValue4).sceneId) == null) {
							sceneId = ((CommonSceneJson)importantValue4).sceneId;
						}
						// elements is not taken whole from one side but combined through
						// mergeMaps. A null map on either side goes in as kotlin.collections.MapsKt.emptyMap(). On this path a
						// null elements map is not kept as null, unlike the one-sided copy paths.
						final java.util.Map emptyMap = kotlin.collections.MapsKt.emptyMap();
						final java.util.Map importantElements = ((CommonSceneJson)importantValue4).elements;
						final java.util.Map elements = importantElements == null ? emptyMap : importantElements;
						final java.util.Map additionElements = ((CommonSceneJson)additionValue4).elements;
						// p1's elements go in as the first map and p2's as the second. Swapping
						// them changes which side is handed to mergeMaps second alongside
						// SECOND_ARGUMENT_SELECTOR.
						final java.util.Map mergeMaps = app.util2.CommonHelpers.mergeMaps(elements, additionElements != null ? additionElements : emptyMap, app.util.SecondArgumentSelector.SECOND_ARGUMENT_SELECTOR);
						put = new CommonSceneJson(order6, logoId2, sceneId, mergeMaps);
					}
					else {
						put = CommonSceneJson.copy(importantValue4);
					}
				}
				else if (additionValue4 != null) {
					put = CommonSceneJson.copy(additionValue4);
				}
				else {
					put = null;
				}
				return put;
			}
			case 5/* LANGUAGE_MERGER */:
			{
				// Language values are CommonLanguageJson with three String codes, three flags, a
				// line height and localizedNames. For example, p1 rtl true with p2 rtl null gives
				// true, but with p2 rtl false gives false, because any non-null p2 value wins.
				final CommonLanguageJson importantValue5 = (CommonLanguageJson) p1;
				final CommonLanguageJson additionValue5 = (CommonLanguageJson) p2;
				CommonLanguageJson.Companion.getClass();
				if (importantValue5 != null) {
					if (additionValue5 != null) {
						String bcp47Locale;
						if ((bcp47Locale = ((CommonLanguageJson)additionValue5).bcp47Locale) == null) {
							bcp47Locale = ((CommonLanguageJson)importantValue5).bcp47Locale;
						}
						String mepsCode2;
						if ((mepsCode2 = ((CommonLanguageJson)additionValue5).mepsCode) == null) {
							mepsCode2 = ((CommonLanguageJson)importantValue5).mepsCode;
						}
						String websiteCode;
						// websiteCode sits in the position of the language descriptor's third
						// String element in CmsDescriptorBuilder, whose name differs from it.
						if ((websiteCode = ((CommonLanguageJson)additionValue5).websiteCode) == null) {
							websiteCode = ((CommonLanguageJson)importantValue5).websiteCode;
						}
						Boolean romanizedAvailable;
						if ((romanizedAvailable = ((CommonLanguageJson)additionValue5).romanizedAvailable) == null) {
							romanizedAvailable = ((CommonLanguageJson)importantValue5).romanizedAvailable;
						}
						Boolean rtl;
						if ((rtl = ((CommonLanguageJson)additionValue5).rtl) == null) {
							rtl = ((CommonLanguageJson)importantValue5).rtl;
						}
						Integer extraLineHeight;
						if ((extraLineHeight = ((CommonLanguageJson)additionValue5).extraLineHeight) == null) {
							extraLineHeight = ((CommonLanguageJson)importantValue5).extraLineHeight;
						}
						Boolean useIcuTokenizer;
						if ((useIcuTokenizer = ((CommonLanguageJson)additionValue5).useIcuTokenizer) == null) {
							useIcuTokenizer = ((CommonLanguageJson)importantValue5).useIcuTokenizer;
						}
						// localizedNames is combined through mergeMaps in the same way as scene
						// elements, with a null map on either side passed as kotlin.collections.MapsKt.emptyMap(). The scalar
						// fields above follow the plain p2-then-p1 rule.
						final java.util.Map emptyMap2 = kotlin.collections.MapsKt.emptyMap();
						final java.util.Map importantNames = ((CommonLanguageJson)importantValue5).localizedNames;
						final java.util.Map localizedNames = importantNames == null ? emptyMap2 : importantNames;
						final java.util.Map additionNames = ((CommonLanguageJson)additionValue5).localizedNames;
						// p1's names are the first map and p2's the second, as in the scene
						// branch.
						final java.util.Map mergeMaps2 = app.util2.CommonHelpers.mergeMaps(localizedNames, additionNames != null ? additionNames : emptyMap2, app.util.SecondArgumentSelector.SECOND_ARGUMENT_SELECTOR);
						// The constructor order is the three codes, then romanizedAvailable, rtl,
						// extraLineHeight and useIcuTokenizer, then the merged map.
						put = new CommonLanguageJson(bcp47Locale, mepsCode2, websiteCode, romanizedAvailable, rtl, extraLineHeight, useIcuTokenizer, mergeMaps2);
					}
					else {
						put = CommonLanguageJson.copy(importantValue5);
					}
				}
				else if (additionValue5 != null) {
					put = CommonLanguageJson.copy(additionValue5);
				}
				else {
					put = null;
				}
				return put;
			}
			case 4/* FILE_ID_MERGER */:
			{
				// File-id values use the CmsCommonFileIdJson class from the app.cms package. The
				// whole merge, null cases included, is left to the companion merge of a same-named
				// class in another package, so no p2-then-p1 logic runs here.
				final app.cms.CmsCommonFileIdJson importantValue6 = (app.cms.CmsCommonFileIdJson) p1;
				final app.cms.CmsCommonFileIdJson additionValue6 = (app.cms.CmsCommonFileIdJson) p2;
				app.cms.CmsCommonFileIdJson.Companion.getClass();
				return org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson.Companion.merge(importantValue6, additionValue6);
			}
			case 3/* ELEMENT_MERGER */:
			{
				// Element values have seven nullable fields, and each takes p2's value unless it
				// is null.
				final CmsCommonElementJson importantValue7 = (CmsCommonElementJson) p1;
				final CmsCommonElementJson additionValue7 = (CmsCommonElementJson) p2;
				CmsCommonElementJson.Companion.getClass();
				if (importantValue7 != null) {
					if (additionValue7 != null) {
						String documentId;
						if ((documentId = ((CmsCommonElementJson)additionValue7).documentId) == null) {
							documentId = ((CmsCommonElementJson)importantValue7).documentId;
						}
						Integer order7;
						if ((order7 = ((CmsCommonElementJson)additionValue7).order) == null) {
							order7 = ((CmsCommonElementJson)importantValue7).order;
						}
						Integer type;
						if ((type = ((CmsCommonElementJson)additionValue7).type) == null) {
							type = ((CmsCommonElementJson)importantValue7).type;
						}
						String pictureId;
						if ((pictureId = ((CmsCommonElementJson)additionValue7).pictureId) == null) {
							pictureId = ((CmsCommonElementJson)importantValue7).pictureId;
						}
						Integer wordCount;
						if ((wordCount = ((CmsCommonElementJson)additionValue7).wordCount) == null) {
							wordCount = ((CmsCommonElementJson)importantValue7).wordCount;
						}
						String caps;
						if ((caps = ((CmsCommonElementJson)additionValue7).caps) == null) {
							caps = ((CmsCommonElementJson)importantValue7).caps;
						}
						String punctuation;
						if ((punctuation = ((CmsCommonElementJson)additionValue7).punctuation) == null) {
							punctuation = ((CmsCommonElementJson)importantValue7).punctuation;
						}
						// Arguments follow the constructor's Integers-first order, not the
						// sequence in which the fields were read. type and wordCount are both
						// Integer, so a swap between them would go unnoticed by the compiler.
						put = new CmsCommonElementJson(order7, type, wordCount, documentId, pictureId, caps, punctuation);
					}
					else {
						put = CmsCommonElementJson.copy(importantValue7);
					}
				}
				else {
					put = null;
					if (additionValue7 != null) {
						// Both null gives null, and p2 alone is copied with
						// CmsCommonElementJson.copy into a new instance.
						put = CmsCommonElementJson.copy(additionValue7);
					}
				}
				return put;
			}
			case 2/* DOCUMENT_MERGER */:
			{
				// Document values (categoryId, logoId, order, isPictureBook) are merged with the
				// p2-then-p1 rule, and the constructor takes them in that same order.
				final CmsCommonDocumentJson importantValue8 = (CmsCommonDocumentJson) p1;
				final CmsCommonDocumentJson additionValue8 = (CmsCommonDocumentJson) p2;
				CmsCommonDocumentJson.Companion.getClass();
				if (importantValue8 != null) {
					if (additionValue8 != null) {
						String categoryId;
						if ((categoryId = ((CmsCommonDocumentJson)additionValue8).categoryId) == null) {
							categoryId = ((CmsCommonDocumentJson)importantValue8).categoryId;
						}
						String logoId;
						if ((logoId = ((CmsCommonDocumentJson)additionValue8).logoId) == null) {
							logoId = ((CmsCommonDocumentJson)importantValue8).logoId;
						}
						Integer order8;
						if ((order8 = ((CmsCommonDocumentJson)additionValue8).order) == null) {
							order8 = ((CmsCommonDocumentJson)importantValue8).order;
						}
						Boolean isPictureBook;
						if ((isPictureBook = ((CmsCommonDocumentJson)additionValue8).isPictureBook) == null) {
							isPictureBook = ((CmsCommonDocumentJson)importantValue8).isPictureBook;
						}
						put = new CmsCommonDocumentJson(categoryId, logoId, order8, isPictureBook);
					}
					else {
						put = CmsCommonDocumentJson.copy(importantValue8);
					}
				}
				else {
					put = null;
					if (additionValue8 != null) {
						put = CmsCommonDocumentJson.copy(additionValue8);
					}
				}
				return put;
			}
			case 1/* CATEGORY_MERGER */:
			{
				// Category values are four fields merged with the p2-then-p1 rule. For example, p1
				// (parentId "x", order 1) and p2 (parentId null, order 4) give parentId "x" and
				// order 4.
				final CmsCommonCategoryJson importantValue9 = (CmsCommonCategoryJson) p1;
				final CmsCommonCategoryJson additionValue9 = (CmsCommonCategoryJson) p2;
				CmsCommonCategoryJson.Companion.getClass();
				if (importantValue9 != null) {
					if (additionValue9 != null) {
						String parentId;
						if ((parentId = ((CmsCommonCategoryJson)additionValue9).parentId) == null) {
							parentId = ((CmsCommonCategoryJson)importantValue9).parentId;
						}
						Integer order9;
						if ((order9 = ((CmsCommonCategoryJson)additionValue9).order) == null) {
							order9 = ((CmsCommonCategoryJson)importantValue9).order;
						}
						String logoId2;
						if ((logoId2 = ((CmsCommonCategoryJson)additionValue9).logoId) == null) {
							logoId2 = ((CmsCommonCategoryJson)importantValue9).logoId;
						}
						String iconId;
						if ((iconId = ((CmsCommonCategoryJson)additionValue9).iconId) == null) {
							iconId = ((CmsCommonCategoryJson)importantValue9).iconId;
						}
						// The constructor takes order before parentId.
						put = new CmsCommonCategoryJson(order9, parentId, logoId2, iconId);
					}
					else {
						put = CmsCommonCategoryJson.copy(importantValue9);
					}
				}
				else {
					put = null;
					if (additionValue9 != null) {
						put = CmsCommonCategoryJson.copy(additionValue9);
					}
				}
				return put;
			}
			case 0/* APP_STRINGS_MERGER */:
			{
				// App-string values hold one localizedStringsByLanguageCode map per side. There is
				// no scalar field, so the p2-then-p1 rule never applies here.
				final CmsCommonAppStringJson cmsCommonAppStringJson = (CmsCommonAppStringJson) p1;
				final CmsCommonAppStringJson additionValue10 = (CmsCommonAppStringJson) p2;
				CmsCommonAppStringJson.Companion.getClass();
				if (cmsCommonAppStringJson != null) {
					if (additionValue10 != null) {
						java.util.Map emptyMap;
						// Maps are merged only when both sides exist, with a null side replaced by
						// kotlin.collections.MapsKt.emptyMap(). With one side present, its map is stored as is, even when
						// null, and is not copied.
						if ((emptyMap = ((CmsCommonAppStringJson)cmsCommonAppStringJson).localizedStringsByLanguageCode) == null) {
							emptyMap = kotlin.collections.MapsKt.emptyMap();
						}
						java.util.Map emptyMap2;
						if ((emptyMap2 = ((CmsCommonAppStringJson)additionValue10).localizedStringsByLanguageCode) == null) {
							emptyMap2 = kotlin.collections.MapsKt.emptyMap();
						}
						// p1's map is passed first and p2's second, the same argument order as in
						// the scene and language branches.
						put = new CmsCommonAppStringJson(app.util2.CommonHelpers.mergeMaps(emptyMap, emptyMap2, app.util.SecondArgumentSelector.SECOND_ARGUMENT_SELECTOR));
					}
					else {
						put = new CmsCommonAppStringJson(((CmsCommonAppStringJson)cmsCommonAppStringJson).localizedStringsByLanguageCode);
					}
				}
				else {
					put = null;
					if (additionValue10 != null) {
						put = new CmsCommonAppStringJson(((CmsCommonAppStringJson)additionValue10).localizedStringsByLanguageCode);
					}
				}
				return put;
			}
		}
	}
}
