/*
 * Kotlin Function1 objects that each pull one value from their argument, picked by $id. The value
 * is the string form of a question or an answer, a session's config or challenge count, or a
 * config's content, max challenge count or hourglass. Each named constant fixes one id, and all
 * are created with arity 1.
 */
package challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PropertySelector2 extends Lambda implements Function1
{
    public static final PropertySelector2 QUESTION_TO_STRING = new PropertySelector2(1, 0);
    public static final PropertySelector2 ELEMENT_TO_STRING = new PropertySelector2(1, 1);
    public static final PropertySelector2 SESSION_CONFIG = new PropertySelector2(1, 2);
    public static final PropertySelector2 SESSION_CHALLENGE_COUNT = new PropertySelector2(1, 3);
    public static final PropertySelector2 CONFIG_CHALLENGE_CONTENT = new PropertySelector2(1, 4);
    public static final PropertySelector2 CONFIG_MAX_NBR_CHALLENGES = new PropertySelector2(1, 5);
    public static final PropertySelector2 CONFIG_HOURGLASS = new PropertySelector2(1, 6);
    public final int $id;

    /**
     * id must match a case in invoke(). 6 and any unknown id take the default branch.
     */
    public PropertySelector2(int arity, int id) {
        super(arity);
        this.$id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts its argument to the type it expects. A wrong type throws
        // ClassCastException, and a null argument fails checkNotNullParameter.
        switch ($id) {
            case 0:
                ChallengeQuestion challengeQuestion = (ChallengeQuestion) obj;
                Intrinsics.checkNotNullParameter(challengeQuestion, "it");
                return challengeQuestion.toString();
            case 1:
                ChallengeAnswer challengeAnswer = (ChallengeAnswer) obj;
                Intrinsics.checkNotNullParameter(challengeAnswer, "it");
                return challengeAnswer.toString();
            case 2:
                ChallengeSession challengeSession = (ChallengeSession) obj;
                Intrinsics.checkNotNullParameter(challengeSession, "it");
                // Returns the session's config object itself, not a copy of its fields.
                return challengeSession.challengeSessionConfig;
            case 3:
                ChallengeSession challengeSession2 = (ChallengeSession) obj;
                Intrinsics.checkNotNullParameter(challengeSession2, "it");
                // The count is boxed because invoke returns Object.
                return Integer.valueOf(challengeSession2.challenges.size());
            case 4:
                ChallengeSessionConfig challengeSessionConfig = (ChallengeSessionConfig) obj;
                Intrinsics.checkNotNullParameter(challengeSessionConfig, "it");
                return challengeSessionConfig.challengeContent;
            case 5:
                ChallengeSessionConfig challengeSessionConfig2 = (ChallengeSessionConfig) obj;
                Intrinsics.checkNotNullParameter(challengeSessionConfig2, "it");
                return challengeSessionConfig2.maxNbrChallenges;
            default:
                ChallengeSessionConfig challengeSessionConfig3 = (ChallengeSessionConfig) obj;
                Intrinsics.checkNotNullParameter(challengeSessionConfig3, "it");
                return challengeSessionConfig3.hourglass;
        }
    }
}
