package app.challenge;

/**
 * Two shared streams, created once when the class loads.
 */
public abstract class ChallengeStreams {
    public static final p7.d_2 selectionEvents;
    public static final p7.d_2 answerEvents;

    static {
        selectionEvents = new p7.d_2();
        answerEvents = new p7.d_2();
    }
}
