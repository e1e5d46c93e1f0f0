/*
 * Holds two static PublishSubjects for selection and answer events; a subscriber sees only items
 * emitted after it subscribes.
 */
package app.challenge;
import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class ChallengeStreams {
    public static final PublishSubject selectionEvents;
    public static final PublishSubject answerEvents;

    static {
        selectionEvents = PublishSubject.create();
        answerEvents = PublishSubject.create();
    }
}
