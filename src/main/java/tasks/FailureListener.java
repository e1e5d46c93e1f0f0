package tasks;

/** Called when a task fails. */
public interface FailureListener {
    void onError(Exception exception);
}
