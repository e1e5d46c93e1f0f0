package org.jw.jwlanguage.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.listener.LessonStateListener;

/**
 * Simple message mediator design pattern
 */
public class LessonStateMessageMediator implements LessonStateListener
{
    /**  queue of all listener */
    private Queue<LessonStateListener> listeners = new ConcurrentLinkedQueue<>();

    /*
    Singleton implementation
     */
    private static class SingletonHolder
    {
        /**
         * Lazily created on the first getInstance call, and thread-safe through class
         * initialization.
         */
        public static final LessonStateMessageMediator INSTANCE = new LessonStateMessageMediator();
    }

    public static LessonStateMessageMediator getInstance()
    {
        return SingletonHolder.INSTANCE;
    }
    private LessonStateMessageMediator()
    {
    }

    /**
     * Register a lesson state listener
     * @param listener
     */
    public synchronized void registerListener(LessonStateListener listener)
    {
        // Null and duplicate listeners are ignored. The check and the add run together under the
        // lock.
        if(listener != null)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Unregister a lesson state listener
     * @param listener
     */
    public synchronized void unregisterListener(LessonStateListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * This methods calls all lesson state listeners
     * @param newLessonState the new lesson state
     * @param oldLessonState the old lesson state
     */
    @Override
    public void onLessonStateChanged(LessonState oldLessonState, LessonState newLessonState)
    {
        // Listeners are notified in registration order. Registering or unregistering during
        // dispatch does not throw, but the current pass may miss the change.
        for (LessonStateListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onLessonStateChanged(oldLessonState, newLessonState);
            }
        }
    }
}
