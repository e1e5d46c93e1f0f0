/*
 * Supplies one-argument property selectors for Kotlin's compareValuesBy: each of thirty shared
 * instances carries an index, and invoke casts its argument to one record type and returns one
 * field or getter result. ChallengeSessionMetric and ChallengeSessionMetricKey pass these
 * selectors to compareValuesBy in their compareTo methods; the remaining constants select from
 * ContentEntityMetric, ContentEntityMetricKey, Element, ElementMetric and ElementMetricKey. No
 * state changes after construction, so a selector's behaviour is fixed by the index given when its
 * constant is built.
 */
package app.content2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Property selectors used by compareTo; sortIndex picks the property returned
public final class SortKey extends Lambda implements Function1 {
    /**
     * Indices 11 to 18 in the static block; these read ContentEntityMetric through its getters in
     * the order id, entity type, entity id, language code, installed, deleted and last-accessed
     * datetimes, then access count.
     */
    public static final app.content2.SortKey SORT_BLOCK_KEY_1;
    public static final app.content2.SortKey SORT_BLOCK_KEY_2;
    public static final app.content2.SortKey SORT_BLOCK_KEY_3;
    public static final app.content2.SortKey SORT_BLOCK_KEY_4;
    public static final app.content2.SortKey SORT_BLOCK_KEY_5;
    public static final app.content2.SortKey SORT_BLOCK_KEY_6;
    public static final app.content2.SortKey SORT_BLOCK_KEY_7;
    public static final app.content2.SortKey SORT_BLOCK_KEY_8;
    /**
     * Indices 19 to 21: entity type, entity id and language code of a ContentEntityMetricKey.
     */
    public static final app.content2.SortKey SORT_ELEMENT_KEY_1;
    public static final app.content2.SortKey SORT_ELEMENT_KEY_2;
    public static final app.content2.SortKey SORT_ELEMENT_KEY_3;
    /**
     * Indices 22 to 28: the first two read an Element (elementOrder, elementId), the other five an
     * ElementMetric (elementMetricId, elementId, languageCode, challengeType, rankingDatetime).
     */
    public static final app.content2.SortKey SORT_RESULT_KEY_1;
    public static final app.content2.SortKey SORT_RESULT_KEY_2;
    public static final app.content2.SortKey SORT_RESULT_KEY_3;
    public static final app.content2.SortKey SORT_RESULT_KEY_4;
    public static final app.content2.SortKey SORT_RESULT_KEY_5;
    public static final app.content2.SortKey SORT_RESULT_KEY_6;
    public static final app.content2.SortKey SORT_RESULT_KEY_7;
    /**
     * Index 29, which has no case of its own and falls to the default branch, reading elementId
     * from an ElementMetricKey.
     */
    public static final app.content2.SortKey SORT_SCENE_ELEMENT_KEY;
    /**
     * Indices 0 to 5 select ChallengeSessionMetric fields and 6 to 10 ChallengeSessionMetricKey
     * fields; each constant's name matches the field it returns.
     */
    public static final app.content2.SortKey SORT_SESSION_METRIC_CHALLENGE_TYPE;
    public static final app.content2.SortKey SORT_SESSION_METRIC_COMPLETED_DATETIME;
    public static final app.content2.SortKey SORT_SESSION_METRIC_ENTITY_ID;
    public static final app.content2.SortKey SORT_SESSION_METRIC_ENTITY_TYPE;
    public static final app.content2.SortKey SORT_SESSION_METRIC_ID;
    public static final app.content2.SortKey SORT_SESSION_METRIC_KEY_COMPLETED_DATETIME;
    public static final app.content2.SortKey SORT_SESSION_METRIC_KEY_ENTITY_ID;
    public static final app.content2.SortKey SORT_SESSION_METRIC_KEY_ENTITY_TYPE;
    public static final app.content2.SortKey SORT_SESSION_METRIC_KEY_LANGUAGE_CODE;
    public static final app.content2.SortKey SORT_SESSION_METRIC_KEY_SESSION_TYPE;
    public static final app.content2.SortKey SORT_SESSION_METRIC_LANGUAGE_CODE;

    static {
        // Each constant is built once when the class initialises, always with arity 1 because
        // invoke takes one argument; the second number is the branch it will take. The indices 0
        // to 29 are contiguous and unique, so no two constants select the same property.
        SORT_SESSION_METRIC_ID = new app.content2.SortKey(1, 0);
        SORT_SESSION_METRIC_ENTITY_TYPE = new app.content2.SortKey(1, 1);
        SORT_SESSION_METRIC_ENTITY_ID = new app.content2.SortKey(1, 2);
        SORT_SESSION_METRIC_LANGUAGE_CODE = new app.content2.SortKey(1, 3);
        SORT_SESSION_METRIC_CHALLENGE_TYPE = new app.content2.SortKey(1, 4);
        SORT_SESSION_METRIC_COMPLETED_DATETIME = new app.content2.SortKey(1, 5);
        SORT_SESSION_METRIC_KEY_ENTITY_TYPE = new app.content2.SortKey(1, 6);
        SORT_SESSION_METRIC_KEY_ENTITY_ID = new app.content2.SortKey(1, 7);
        SORT_SESSION_METRIC_KEY_LANGUAGE_CODE = new app.content2.SortKey(1, 8);
        SORT_SESSION_METRIC_KEY_SESSION_TYPE = new app.content2.SortKey(1, 9);
        SORT_SESSION_METRIC_KEY_COMPLETED_DATETIME = new app.content2.SortKey(1, 10);
        SORT_BLOCK_KEY_1 = new app.content2.SortKey(1, 11);
        SORT_BLOCK_KEY_2 = new app.content2.SortKey(1, 12);
        SORT_BLOCK_KEY_3 = new app.content2.SortKey(1, 13);
        SORT_BLOCK_KEY_4 = new app.content2.SortKey(1, 14);
        SORT_BLOCK_KEY_5 = new app.content2.SortKey(1, 15);
        SORT_BLOCK_KEY_6 = new app.content2.SortKey(1, 16);
        SORT_BLOCK_KEY_7 = new app.content2.SortKey(1, 17);
        SORT_BLOCK_KEY_8 = new app.content2.SortKey(1, 18);
        SORT_ELEMENT_KEY_1 = new app.content2.SortKey(1, 19);
        SORT_ELEMENT_KEY_2 = new app.content2.SortKey(1, 20);
        SORT_ELEMENT_KEY_3 = new app.content2.SortKey(1, 21);
        SORT_RESULT_KEY_1 = new app.content2.SortKey(1, 22);
        SORT_RESULT_KEY_2 = new app.content2.SortKey(1, 23);
        SORT_RESULT_KEY_3 = new app.content2.SortKey(1, 24);
        SORT_RESULT_KEY_4 = new app.content2.SortKey(1, 25);
        SORT_RESULT_KEY_5 = new app.content2.SortKey(1, 26);
        SORT_RESULT_KEY_6 = new app.content2.SortKey(1, 27);
        SORT_RESULT_KEY_7 = new app.content2.SortKey(1, 28);
        SORT_SCENE_ELEMENT_KEY = new app.content2.SortKey(1, 29);
    }

    /**
     * Read on every invoke to pick the branch; any value outside 0 to 28 ends up in the default
     * branch.
     */
    public final int sortIndex;

    /**
     * arity is handed to Kotlin's Lambda base, which reports it as the function's parameter count;
     * every constant here passes 1.
     */
    public SortKey(int arity, int sortIndex) {
        super(arity);
        this.sortIndex = sortIndex;
    }

    @Override // Function1
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Each branch casts the argument to the type its index expects, so handing a selector an
        // object of another record type throws ClassCastException, and a null argument fails the
        // not-null check before any field is read.
        switch (this.sortIndex) {
            // Case 0 can return null because the metric id is a nullable Integer; compareValuesBy
            // then sorts that metric before any with an id.
            case 0: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.challengeSessionMetricId;
            }
            // Entity type here and challenge type in case 4 are returned as objects, so
            // compareValuesBy orders them by their own natural ordering.
            case 1: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.entityType;
            }
            case 2: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.entityId;
            }
            case 3: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.languageCode;
            }
            case 4: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.challengeType;
            }
            case 5: {
                app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetric, "it");
                return challengeSessionMetric.completedDatetime;
            }
            // Cases 6 to 10 read the five string fields of ChallengeSessionMetricKey, matching the
            // order in which that key's compareTo lists them.
            case 6: {
                app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "it");
                return challengeSessionMetricKey.entityType;
            }
            case 7: {
                app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "it");
                return challengeSessionMetricKey.entityId;
            }
            case 8: {
                app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "it");
                return challengeSessionMetricKey.languageCode;
            }
            case 9: {
                app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "it");
                return challengeSessionMetricKey.challengeSessionType;
            }
            case 10: {
                app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
                Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "it");
                return challengeSessionMetricKey.completedDatetime;
            }
            // Cases 11 to 18 go through ContentEntityMetric getters rather than fields; whatever
            // each getter returns is passed back unchanged.
            case 11: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getContentEntityMetricId();
            }
            case 12: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getEntityType();
            }
            case 13: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getEntityId();
            }
            case 14: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getLanguageCode();
            }
            case 15: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getInstalledDatetime();
            }
            case 16: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getDeletedDatetime();
            }
            case 17: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getLastAccessedDatetime();
            }
            case 18: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetric contentEntityMetric = (org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetric, "it");
                return contentEntityMetric.getAccessCount();
            }
            // Cases 19 to 21 read three getters from ContentEntityMetricKey.
            case 19: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey contentEntityMetricKey = (org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetricKey, "it");
                return contentEntityMetricKey.getEntityType();
            }
            case 20: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey contentEntityMetricKey = (org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetricKey, "it");
                return contentEntityMetricKey.getEntityId();
            }
            case 21: {
                org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey contentEntityMetricKey = (org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey) obj;
                Intrinsics.checkNotNullParameter(contentEntityMetricKey, "it");
                return contentEntityMetricKey.getLanguageCode();
            }
            // Cases 22 and 23 read an Element's order and id.
            case 22: {
                app.content2.Element element = (app.content2.Element) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.elementOrder;
            }
            case 23: {
                app.content2.Element element = (app.content2.Element) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.elementId;
            }
            // Cases 24 to 28 read ElementMetric fields, passed through unchanged for
            // compareValuesBy to compare.
            case 24: {
                app.content2.ElementMetric elementMetric = (app.content2.ElementMetric) obj;
                Intrinsics.checkNotNullParameter(elementMetric, "it");
                return elementMetric.elementMetricId;
            }
            case 25: {
                app.content2.ElementMetric elementMetric = (app.content2.ElementMetric) obj;
                Intrinsics.checkNotNullParameter(elementMetric, "it");
                return elementMetric.elementId;
            }
            case 26: {
                app.content2.ElementMetric elementMetric = (app.content2.ElementMetric) obj;
                Intrinsics.checkNotNullParameter(elementMetric, "it");
                return elementMetric.languageCode;
            }
            case 27: {
                app.content2.ElementMetric elementMetric = (app.content2.ElementMetric) obj;
                Intrinsics.checkNotNullParameter(elementMetric, "it");
                return elementMetric.challengeType;
            }
            case 28: {
                app.content2.ElementMetric elementMetric = (app.content2.ElementMetric) obj;
                Intrinsics.checkNotNullParameter(elementMetric, "it");
                return elementMetric.rankingDatetime;
            }
            // Index 29 lands here, and so would any index not listed above; a new selector needs
            // its own case placed before this default, or it will be read as an ElementMetricKey.
            default: {
                app.content2.ElementMetricKey elementMetricKey = (app.content2.ElementMetricKey) obj;
                Intrinsics.checkNotNullParameter(elementMetricKey, "it");
                return elementMetricKey.elementId;
            }
        }
    }
}
