/*
 * Builds one instance lazily from the argument of the first call and returns that same instance on
 * every later call; arguments after the first are ignored. A volatile field and double-checked
 * locking keep creation to a single run.
 */
package org.jw.mobile.android.core

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val current = instance
        if (current != null) {
            return current
        }

        return synchronized(this) {
            val existing = instance
            if (existing != null) {
                existing
            } else {
                val created = creator!!(arg)
                instance = created
                // Clearing the creator releases whatever it captured; it is never needed again
                // because instance is already set.
                creator = null
                created
            }
        }
    }
}
