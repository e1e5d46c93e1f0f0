package org.jw.mobile.android.core.model

/**
 *
 * A utility interface for a data wrapper used to hold and maintain outcomes of operations
 * as well as allow easier handling of those outcomes by allowing a user to check each possible
 * outcome reliably.
 *
 */
interface OperationStatus<T> {
    val successValue: T?
    val failureValue: Throwable?

    fun isInFlight(): Boolean = !isSuccessful() && !isFailure()
    /**
     * Success is judged only by a non-null value, so null can never count as a success.
     */
    fun isSuccessful(): Boolean = successValue != null
    fun isFailure(): Boolean = failureValue != null
    fun isEmptyFailure(): Boolean = failureValue is EmptyFailure

    // used for empty failures
    class EmptyFailure: Throwable()

    fun toStringOutcome() = if(isSuccessful()) {
        "Success: ${successValue?.toString()}"
    } else if(isFailure()) {
        "Failed: ${failureValue?.toString()}"
    } else {
        "In Flight"
    }

    companion object {
        /**
         * T : Any keeps the success value non-null; otherwise isSuccessful would report false.
         */
        fun <T : Any> createSuccess(successOutcome: T) = object: OperationStatus<T> {
            override val successValue: T? = successOutcome
            override val failureValue: Throwable? = null
        }
        fun <T> createFailure(failureOutcome: Throwable? = null) = object: OperationStatus<T> {
            override val successValue: T? = null
            // A null cause becomes EmptyFailure so the status still reads as failed, not in
            // flight.
            override val failureValue: Throwable? = failureOutcome ?: EmptyFailure()
        }
        fun <T> createInFlight() = object: OperationStatus<T> {
            override val successValue: T? = null
            override val failureValue: Throwable? = null
        }
    }
}
