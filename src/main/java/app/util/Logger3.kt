package app.util

import timber.log.Timber

/**
 * The app's logger. Messages and throwables go to Timber; callers reach it statically
 * (Logger3.error(e)) or through its instance (Logger3.INSTANCE, Logger3.instance).
 */
object Logger3 {
    @JvmField val instance: Logger3 = this

    @JvmStatic fun logException(e: Throwable) = Timber.e(e)

    @JvmStatic fun logException(e: Throwable, message: String) = Timber.e(e, message)

    @JvmStatic fun logThrowable(e: Throwable) = Timber.e(e)

    @JvmStatic fun reportException(e: Throwable) = Timber.e(e)

    @JvmStatic fun error(e: Throwable) = Timber.e(e)

    @JvmStatic fun error(e: Throwable, message: String) = Timber.e(e, message)

    @JvmStatic fun error(message: String) = Timber.e(message)

    @JvmStatic fun logError(e: Throwable) = Timber.e(e)

    @JvmStatic fun logError(e: Throwable, message: String) = Timber.e(e, message)

    @JvmStatic fun logError(message: String) = Timber.e(message)

    @JvmStatic fun log(e: Throwable) = Timber.e(e)

    @JvmStatic fun log(message: String) = Timber.i(message)

    @JvmStatic fun e(message: String) = Timber.e(message)

    @JvmStatic fun i(message: String) = Timber.i(message)

    @JvmStatic fun info(message: String) = Timber.i(message)

    @JvmStatic fun d(e: Throwable, message: String, vararg args: Any?) = Timber.d(e, message, *args)

    @JvmStatic fun debug(message: String) = Timber.d(message)

    @JvmStatic fun warn(message: String) = Timber.w(message)

    @JvmStatic fun logWarning(message: String) = Timber.w(message)
}
