package tasks;

/** Called when a task finishes with a result. */
public interface SuccessListener {
    void onResult(Object result);
}
