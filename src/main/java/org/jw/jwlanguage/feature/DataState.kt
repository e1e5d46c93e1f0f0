package org.jw.jwlanguage.feature

/**
 * The state of data a screen waits for; observers act once it is [Completed].
 */
sealed class DataState<out T> {

    /** The data is ready. */
    data class Completed<out T>(val data: T) : DataState<T>()
}
