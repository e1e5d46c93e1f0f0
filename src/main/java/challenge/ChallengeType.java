package challenge;

/**
 * The four kinds of challenge. key is the natural key stored in the database and backups.
 * MATCH is one challenge of six questions; the others run 6 to 10 one-question challenges, and
 * LISTEN and LOOK offer six answers per question.
 */
public enum ChallengeType {
    FLASHCARD("FLASHCARD", 6, 10, 10, 1, 1),
    LISTEN("LISTEN", 6, 10, 10, 1, 6),
    LOOK("LOOK", 6, 10, 10, 1, 6),
    MATCH("MATCH", 1, 1, 1, 6, 1);

    public final String key;
    public final int minChallenges;
    public final int defaultChallenges;
    public final int maxChallenges;
    public final int questionsPerChallenge;
    public final int numAnswers;

    ChallengeType(String key, int minChallenges, int defaultChallenges, int maxChallenges, int questionsPerChallenge, int numAnswers) {
        this.key = key;
        this.minChallenges = minChallenges;
        this.defaultChallenges = defaultChallenges;
        this.maxChallenges = maxChallenges;
        this.questionsPerChallenge = questionsPerChallenge;
        this.numAnswers = numAnswers;
    }

    /**
     * Whether a correct response first plays the chosen answer's audio: every type but LISTEN,
     * whose question already is the audio.
     */
    public boolean playsAudioOnCorrect() {
        return this != LISTEN;
    }

    /** The type whose key matches, ignoring case; null for an unknown key. */
    public static ChallengeType fromKey(String key) {
        for (ChallengeType type : values()) {
            if (type.key.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
