package challenge;

/**
 * Shared one-argument accessors, picked by $id. The first constructor argument goes to the
 * superclass unchanged.
 */
public final class PropertySelector2 extends F7.n_2 implements E7.k
{
    public static final PropertySelector2 QUESTION_TO_STRING = new PropertySelector2(1, 0);
    public static final PropertySelector2 ELEMENT_TO_STRING = new PropertySelector2(1, 1);
    public static final PropertySelector2 PAIR_ID = new PropertySelector2(1, 2);
    public static final PropertySelector2 PAIR_COUNT = new PropertySelector2(1, 3);
    public static final PropertySelector2 PAIR_TEXT = new PropertySelector2(1, 4);
    public static final PropertySelector2 PAIR_ALT = new PropertySelector2(1, 5);
    public static final PropertySelector2 PAIR_EXTRA = new PropertySelector2(1, 6);
    public final int $id;

    /**
     * i1 must match a case in a(). 6 and any unknown id take the default branch.
     */
    public PropertySelector2(int i, int i1) {
        super(i);
        this.$id = i1;
    }

    @Override
    public final Object a(Object obj) {
        switch ($id) {
            case 0:
                ChallengeQuestion challengeQuestion = (ChallengeQuestion) obj;
                F7.l_2.e(challengeQuestion, "it");
                return challengeQuestion.toString();
            case 1:
                ChallengeAnswer challengeAnswer = (ChallengeAnswer) obj;
                F7.l_2.e(challengeAnswer, "it");
                return challengeAnswer.toString();
            // Cases 0 and 1 take a question or an answer, 2 and 3 a ChallengeSession, and 4 to 6 a
            // ChallengeSessionConfig. An object of another type fails the cast.
            case 2:
                ChallengeSession challengeSession = (ChallengeSession) obj;
                F7.l_2.e(challengeSession, "it");
                return challengeSession.challengeSessionConfig;
            case 3:
                ChallengeSession challengeSession2 = (ChallengeSession) obj;
                F7.l_2.e(challengeSession2, "it");
                // Returns the number of challenges in the session, not the challenges themselves.
                return Integer.valueOf(challengeSession2.challenges.size());
            case 4:
                ChallengeSessionConfig challengeSessionConfig = (ChallengeSessionConfig) obj;
                F7.l_2.e(challengeSessionConfig, "it");
                return challengeSessionConfig.challengeContent;
            case 5:
                ChallengeSessionConfig challengeSessionConfig2 = (ChallengeSessionConfig) obj;
                F7.l_2.e(challengeSessionConfig2, "it");
                return challengeSessionConfig2.maxNbrChallenges;
            default:
                ChallengeSessionConfig challengeSessionConfig3 = (ChallengeSessionConfig) obj;
                F7.l_2.e(challengeSessionConfig3, "it");
                return challengeSessionConfig3.hourglass;
        }
    }
}
