/*
 * Turns one model object into one of its properties, so that comparison code can sort by that
 * property. Each shared instance gets a fixed index at construction, and invoke switches on that
 * index to choose both the type it casts its argument to and the field it returns.
 * ElementMetricKey passes three of these instances to Kotlin's compareValuesBy, which calls invoke
 * on both sides and compares the results. Indexes 0 to 29 are declared, grouped by the model type
 * they read.
 */
package app.content2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Property selectors used for sorting; the index decides which property is read.
public final class PropertyAccessor extends Lambda implements Function1 {

    /**
     * Indexes 0 to 2 read ElementMetricKey. Its compareTo applies these three in this order after
     * its first selector, so language code outranks challenge type, which outranks ranking time.
     */
    public static final PropertyAccessor keyLanguageCode = new PropertyAccessor(1, 0);

    public static final PropertyAccessor keyChallengeType = new PropertyAccessor(1, 1);

    public static final PropertyAccessor keyRankingDatetime = new PropertyAccessor(1, 2);

    /**
     * Indexes 3 to 7 read LessonElement: order, element id, document id and the two language
     * codes.
     */
    public static final PropertyAccessor lessonElementOrder = new PropertyAccessor(1, 3);

    public static final PropertyAccessor lessonElementId = new PropertyAccessor(1, 4);

    public static final PropertyAccessor lessonDocumentId = new PropertyAccessor(1, 5);

    public static final PropertyAccessor lessonPrimaryLanguageCode = new PropertyAccessor(1, 6);

    public static final PropertyAccessor lessonTargetLanguageCode = new PropertyAccessor(1, 7);

    /**
     * Indexes 8 to 10 read FeatureMetric: feature type, language code and access count.
     */
    public static final PropertyAccessor featureMetricType = new PropertyAccessor(1, 8);

    public static final PropertyAccessor featureMetricLanguageCode = new PropertyAccessor(1, 9);

    public static final PropertyAccessor featureMetricAccessCount = new PropertyAccessor(1, 10);

    /**
     * Indexes 11 to 18 read FeaturedItem, one field per index in declaration order.
     */
    public static final PropertyAccessor featuredItemId = new PropertyAccessor(1, 11);

    public static final PropertyAccessor featuredItemFeatureType = new PropertyAccessor(1, 12);

    public static final PropertyAccessor featuredItemEntityType = new PropertyAccessor(1, 13);

    public static final PropertyAccessor featuredItemEntityId = new PropertyAccessor(1, 14);

    public static final PropertyAccessor featuredItemCreatedDatetime = new PropertyAccessor(1, 15);

    public static final PropertyAccessor featuredItemDisplayCount = new PropertyAccessor(1, 16);

    public static final PropertyAccessor featuredItemUsedAsFirstItem = new PropertyAccessor(1, 17);

    public static final PropertyAccessor featuredItemSortOrder = new PropertyAccessor(1, 18);

    /**
     * Indexes 19 and 20 read LanguageItem, then 21 and 22 read the two names of a
     * LanguagePairView.
     */
    public static final PropertyAccessor languageItemName = new PropertyAccessor(1, 19);

    public static final PropertyAccessor languageItemCode = new PropertyAccessor(1, 20);

    public static final PropertyAccessor languagePairPrimaryName = new PropertyAccessor(1, 21);

    public static final PropertyAccessor languagePairTargetName = new PropertyAccessor(1, 22);

    /**
     * Indexes 23 to 25 read the RankingBox number, floor and ceiling.
     */
    public static final PropertyAccessor rankingBoxNumber = new PropertyAccessor(1, 23);

    public static final PropertyAccessor rankingBoxFloor = new PropertyAccessor(1, 24);

    public static final PropertyAccessor rankingBoxCeiling = new PropertyAccessor(1, 25);

    /**
     * Indexes 26 and 27 read SceneElement, and 28 and 29 read the two parts of a
     * SceneElementPairView.
     */
    public static final PropertyAccessor sceneElementSceneId = new PropertyAccessor(1, 26);

    public static final PropertyAccessor sceneElementKey = new PropertyAccessor(1, 27);

    public static final PropertyAccessor scenePairSceneElement = new PropertyAccessor(1, 28);

    public static final PropertyAccessor scenePairElementPairView = new PropertyAccessor(1, 29);

    /**
     * Set at construction and read on every invoke to pick a branch.
     */
    public final int index;

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type its index expects, so passing the wrong type throws
        // ClassCastException. A null obj passes the cast and then fails checkNotNullParameter
        // under the name "it".
        switch (this.index) {
            case 0: {
                ElementMetricKey key = (ElementMetricKey) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                // Returned values must be mutually Comparable for compareValuesBy. It ranks a null
                // result below any non-null one, so nulls sort first.
                return key.languageCode;
            }
            case 1: {
                ElementMetricKey key = (ElementMetricKey) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                return key.challengeType;
            }
            case 2: {
                ElementMetricKey key = (ElementMetricKey) obj;
                Intrinsics.checkNotNullParameter(key, "it");
                return key.rankingDatetime;
            }
            // A new selector needs its own case and constant. An index with no case falls through
            // to the default branch and is treated as a SceneElementPairView.
            case 3: {
                LessonElement element = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.elementOrder;
            }
            case 4: {
                LessonElement element = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.elementId;
            }
            case 5: {
                LessonElement element = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.documentId;
            }
            case 6: {
                LessonElement element = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.primaryLanguageCode;
            }
            case 7: {
                LessonElement element = (LessonElement) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.targetLanguageCode;
            }
            case 8: {
                FeatureMetric metric = (FeatureMetric) obj;
                Intrinsics.checkNotNullParameter(metric, "it");
                return metric.featureType;
            }
            case 9: {
                FeatureMetric metric = (FeatureMetric) obj;
                Intrinsics.checkNotNullParameter(metric, "it");
                return metric.languageCode;
            }
            case 10: {
                FeatureMetric metric = (FeatureMetric) obj;
                Intrinsics.checkNotNullParameter(metric, "it");
                return metric.accessCount;
            }
            case 11: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.featuredItemId;
            }
            case 12: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.featureType;
            }
            case 13: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.entityType;
            }
            case 14: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.entityId;
            }
            case 15: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.createdDatetime;
            }
            case 16: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.displayCount;
            }
            case 17: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.usedAsFirstItem;
            }
            case 18: {
                FeaturedItem item = (FeaturedItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.sortOrder;
            }
            case 19: {
                LanguageItem language = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                return language.languageName;
            }
            case 20: {
                LanguageItem language = (LanguageItem) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                return language.languageCode;
            }
            case 21: {
                LanguagePairView pair = (LanguagePairView) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                return pair.primaryLanguageName;
            }
            case 22: {
                LanguagePairView pair = (LanguagePairView) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                return pair.targetLanguageName;
            }
            case 23: {
                RankingBox box = (RankingBox) obj;
                Intrinsics.checkNotNullParameter(box, "it");
                return box.boxNbr;
            }
            case 24: {
                RankingBox box = (RankingBox) obj;
                Intrinsics.checkNotNullParameter(box, "it");
                return box.floor;
            }
            case 25: {
                RankingBox box = (RankingBox) obj;
                Intrinsics.checkNotNullParameter(box, "it");
                return box.ceiling;
            }
            case 26: {
                SceneElement sceneElement = (SceneElement) obj;
                Intrinsics.checkNotNullParameter(sceneElement, "it");
                return sceneElement.sceneId;
            }
            case 27: {
                SceneElement sceneElement = (SceneElement) obj;
                Intrinsics.checkNotNullParameter(sceneElement, "it");
                return sceneElement.elementKey;
            }
            case 28: {
                SceneElementPairView scenePair = (SceneElementPairView) obj;
                Intrinsics.checkNotNullParameter(scenePair, "it");
                // Unlike most branches this returns a whole model object. A comparison using it
                // relies on that object's type implementing Comparable, since compareValues casts
                // its arguments to Comparable.
                return scenePair.sceneElement;
            }
            // Handles index 29 and also any index outside 0 to 28. An instance built with an
            // unexpected index therefore reads elementPairView instead of failing on the index,
            // though an argument of the wrong type still throws on the cast.
            default: {
                SceneElementPairView scenePair = (SceneElementPairView) obj;
                Intrinsics.checkNotNullParameter(scenePair, "it");
                return scenePair.elementPairView;
            }
        }
    }

    /**
     * Lambda keeps arity as the function's declared parameter count, and each constant passes 1 to
     * match invoke's single argument. Any index above 28 lands in the default branch.
     */
    public PropertyAccessor(int arity, int index) {
        super(arity);
        this.index = index;
    }
}
