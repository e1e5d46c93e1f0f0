/*
 * Keeps a thread-safe collection of weakly held listeners. Registration adds each distinct
 * instance once, unregistration drops its reference, and callers walk the references and skip any
 * whose referent is gone. References to collected listeners are not pruned, so the size and
 * emptiness checks count those stale entries too.
 */
package org.jw.jwlanguage.listener

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import timber.log.Timber

class ListenerDelegate<T> {
    private val listenerReferences: Queue<Reference<T>>

    init {
        this.listenerReferences = ConcurrentLinkedQueue()
    }

    fun registerListener(listener: T?) {
        if (null != listener) {
            var listenerExists = false
            for (reference in listenerReferences) {
                // Duplicates are judged by identity, so two equal but distinct listener objects
                // are both kept.
                if (reference.get() === listener) {
                    listenerExists = true
                    break
                }
            }

            if (!listenerExists) {
                listenerReferences.add(WeakReference(listener))
            }
        }
    }

    fun unregisterListener(listener: T?) {
        var forRemoval: Reference<T>? = null
        for (reference in listenerReferences) {
            // A null argument matches the first reference whose referent has already been
            // collected.
            if (reference.get() === listener) {
                forRemoval = reference
                break
            }
        }

        if (null != forRemoval) {
            forRemoval.clear()
            if (!listenerReferences.remove(forRemoval)) {
                // The reference is already cleared, so the type comes from the listener itself
                Timber.e("Failed to remove listener for type: ${listener?.javaClass?.name}")
            }
        }
    }

    /**
     * The iterator is weakly consistent, so listeners added or removed during a walk do not make
     * it throw.
     */
    fun getListeners(): Iterator<Reference<T>> {
        return listenerReferences.iterator()
    }

    fun hasListeners(): Boolean {
        return listenerReferences.isNotEmpty()
    }

    fun getNumberOfListeners(): Int {
        return listenerReferences.size
    }
}
