package app.adapter

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * target holds the listener store; addListener and removeListener cast it to a
 * ConcurrentLinkedQueue of references, so they require a queue there, not the list chosen by
 * argument 12.
 */
open class CompositeAdapter(@JvmField var target: Any?) {

    constructor() : this(null)
    /**
     * Argument 12 selects a CopyOnWriteArrayList. Any other value selects
     * the ConcurrentLinkedQueue used by addListener and removeListener.
     */
    constructor(i: Int) : this(
        when (i) {
            12 -> CopyOnWriteArrayList<Any?>()
            else -> ConcurrentLinkedQueue<Any?>()
        }
    )

    fun removeListener(listener: Any?) {
        val listeners = target as ConcurrentLinkedQueue<Reference<*>>
        // Matching is by identity on the referent, so an equal but distinct object is not found.
        val foundListener = listeners.find { it.get() === listener }
        if (foundListener != null) {
            // The reference is cleared before removal, so it already yields null even if remove
            // fails.
            foundListener.clear()
            if (!listeners.remove(foundListener)) {
                Timber.w("Failed to remove listener for type: " + listener?.javaClass?.name)
            }
        }
    }

    fun addListener(listener: Any?) {
        if (listener == null) return
        val listeners = target as ConcurrentLinkedQueue<Reference<*>>?
        if (listeners == null || !listeners.isEmpty()) {
            // already registered listeners are not added twice
            if (listeners!!.any { it.get() === listener }) return
        }
        // A weak reference lets the listener be collected without removeListener; its entry then
        // stays queued with a null referent.
        listeners.add(WeakReference(listener))
    }
}
