package app.job

/** A task of a task array: it runs and names the key its result is recorded under. */
typealias SuspendingTask = suspend () -> Pair<String, Any?>
