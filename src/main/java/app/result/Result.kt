package app.result

/**
 * The result of one task or load: a value, an error, or not there yet.
 */
sealed class Result<out T>

/** A task that finished with [value]. */
data class Success<out T>(@JvmField val value: T) : Result<T>()

/** A task that failed with [exception]. */
data class Failure(val exception: Throwable) : Result<Nothing>()

/** A load that has started and has no value yet. */
class Pending : Result<Nothing>()
