package org.jw.mobile.android.core

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        // Re-check under the lock so only the first caller runs creator, even when threads race
        // past the unlocked read.
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Creator is never needed again once instance is set; clearing it drops whatever
                // it captured.
                creator = null
                created
            }
        }
    }
}
