package app.challenge;

/**
 * One-shot wrapper for a value handed from a view model to its screen (navigation, messages,
 * challenge progress). getContentIfNotHandled gives the content once and null afterwards;
 * getContent always gives it.
 */
public final class ChallengeEvent {
    public final Object content;
    public boolean handled;

    public ChallengeEvent(Object content) {
        this.content = content;
    }

    public final Object getContentIfNotHandled() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.content;
    }

    public final Object getContent() {
        return this.content;
    }
}
