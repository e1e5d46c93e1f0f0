package tasks;

/** Called when a task is done, whether it succeeded or failed. */
public interface CompleteListener {
    void onDone();
}
