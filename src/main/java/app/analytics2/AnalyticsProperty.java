/*
 * Supplies the one-argument property selectors that the analytics model classes pass to Kotlin's
 * compareValuesBy to define their natural order. Each constant is an instance of this class, and
 * its index picks the branch of invoke that casts the argument to the matching model type and
 * returns one field, boxed so it can be compared. Indexes 0 to 3 read ChallengeAnalytics, 4 to 8
 * read ChallengeSessionAnalytics, 9 to 13 read ElementPlayedAnalytics and the rest read
 * GrammarSessionAnalytics. compareValuesBy applies the selectors in the order they are passed and
 * stops at the first one that differs.
 */
package app.analytics2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class AnalyticsProperty extends Lambda implements Function1 {
    /**
     * The first argument is the arity passed to Lambda and is 1 for every constant. The second is
     * the branch index and must stay in step with the case labels in invoke, because a constant
     * with the wrong index reads a different field or casts to the wrong type.
     */
    public static final AnalyticsProperty CHALLENGE_SEQUENCE = new AnalyticsProperty(1, 0);
    public static final AnalyticsProperty CHALLENGE_QUESTIONS = new AnalyticsProperty(1, 1);
    public static final AnalyticsProperty CHALLENGE_ANSWERS = new AnalyticsProperty(1, 2);
    public static final AnalyticsProperty CHALLENGE_DURATION = new AnalyticsProperty(1, 3);
    public static final AnalyticsProperty SESSION_CHALLENGE_TYPE = new AnalyticsProperty(1, 4);
    public static final AnalyticsProperty SESSION_VIEWED_COUNT = new AnalyticsProperty(1, 5);
    public static final AnalyticsProperty SESSION_COMPLETED_COUNT = new AnalyticsProperty(1, 6);
    public static final AnalyticsProperty SESSION_CHALLENGE_COUNT = new AnalyticsProperty(1, 7);
    public static final AnalyticsProperty SESSION_DURATION = new AnalyticsProperty(1, 8);
    public static final AnalyticsProperty ELEMENT_ID = new AnalyticsProperty(1, 9);
    public static final AnalyticsProperty ELEMENT_ENTITY_TYPE = new AnalyticsProperty(1, 10);
    public static final AnalyticsProperty ELEMENT_ENTITY_ID = new AnalyticsProperty(1, 11);
    public static final AnalyticsProperty ELEMENT_IS_PICTURES = new AnalyticsProperty(1, 12);
    public static final AnalyticsProperty ELEMENT_TIMESTAMP = new AnalyticsProperty(1, 13);
    public static final AnalyticsProperty GRAMMAR_DURATION = new AnalyticsProperty(1, 14);
    public static final AnalyticsProperty GRAMMAR_SENTENCE_COUNT = new AnalyticsProperty(1, 15);
    public static final AnalyticsProperty GRAMMAR_SENTENCE_CONTROLS = new AnalyticsProperty(1, 16);
    public static final AnalyticsProperty GRAMMAR_PLAYS = new AnalyticsProperty(1, 17);
    /**
     * Fixed at construction; selects the switch branch in invoke.
     */
    public final int index;

    public AnalyticsProperty(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an instance of the model type for this index: any other type throws
        // ClassCastException at the cast, and null is rejected by the not-null check.
        switch (this.index) {
            case 0: {
                ChallengeAnalytics challenge = (ChallengeAnalytics) obj;
                Intrinsics.checkNotNullParameter(challenge, "it");
                return challenge.challengeType;
            }
            case 1: {
                ChallengeAnalytics challenge = (ChallengeAnalytics) obj;
                Intrinsics.checkNotNullParameter(challenge, "it");
                // Primitive fields are boxed as Integer, Long or Boolean, each of which implements
                // Comparable, because compareValuesBy compares objects.
                return Integer.valueOf(challenge.nbrQuestions);
            }
            case 2: {
                ChallengeAnalytics challenge = (ChallengeAnalytics) obj;
                Intrinsics.checkNotNullParameter(challenge, "it");
                return Integer.valueOf(challenge.nbrAnswers);
            }
            case 3: {
                ChallengeAnalytics challenge = (ChallengeAnalytics) obj;
                Intrinsics.checkNotNullParameter(challenge, "it");
                return Long.valueOf(challenge.duration);
            }
            case 4: {
                ChallengeSessionAnalytics session = (ChallengeSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                return session.challengeType;
            }
            case 5: {
                ChallengeSessionAnalytics session = (ChallengeSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                return Integer.valueOf(session.viewedCount);
            }
            case 6: {
                ChallengeSessionAnalytics session = (ChallengeSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                return Integer.valueOf(session.completedCount);
            }
            case 7: {
                ChallengeSessionAnalytics session = (ChallengeSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                return Integer.valueOf(session.challengeCount);
            }
            case 8: {
                ChallengeSessionAnalytics session = (ChallengeSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(session, "it");
                return Long.valueOf(session.duration);
            }
            case 9: {
                ElementPlayedAnalytics element = (ElementPlayedAnalytics) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.elementId;
            }
            case 10: {
                ElementPlayedAnalytics element = (ElementPlayedAnalytics) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return element.entityType;
            }
            case 11: {
                ElementPlayedAnalytics element = (ElementPlayedAnalytics) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // entityId may be null; compareValuesBy places a null before any non-null value.
                return element.entityId;
            }
            case 12: {
                ElementPlayedAnalytics element = (ElementPlayedAnalytics) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return Boolean.valueOf(element.isPictures);
            }
            case 13: {
                ElementPlayedAnalytics element = (ElementPlayedAnalytics) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                return Long.valueOf(element.timestamp);
            }
            case 14: {
                GrammarSessionAnalytics grammar = (GrammarSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(grammar, "it");
                return Long.valueOf(grammar.duration);
            }
            case 15: {
                GrammarSessionAnalytics grammar = (GrammarSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(grammar, "it");
                // Compares by how many unique sentence ids there are, not by their contents, so
                // two sessions with different ids but the same count tie on this key.
                return Integer.valueOf(grammar.uniqueSentenceIds.size());
            }
            case 16: {
                GrammarSessionAnalytics grammar = (GrammarSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(grammar, "it");
                return Integer.valueOf(grammar.nbrSentenceControls);
            }
            // Handles index 17 and also any index not matched above, so an out-of-range index
            // still reads nbrPlays.
            default: {
                GrammarSessionAnalytics grammar = (GrammarSessionAnalytics) obj;
                Intrinsics.checkNotNullParameter(grammar, "it");
                return Integer.valueOf(grammar.nbrPlays);
            }
        }
    }
}
