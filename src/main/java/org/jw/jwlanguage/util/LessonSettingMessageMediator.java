package org.jw.jwlanguage.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jw.jwlanguage.listener.LessonSettingListener;

/**
 * Simple message mediator design pattern
 */
public class LessonSettingMessageMediator implements LessonSettingListener
{
    /**  queue of all listener */
    private Queue<LessonSettingListener> listeners = new ConcurrentLinkedQueue<>();

    /*
    Singleton implementation
     */
    private static class SingletonHolder
    {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization makes this lazy creation thread-safe.
         */
        public static final LessonSettingMessageMediator INSTANCE = new LessonSettingMessageMediator();
    }

    public static LessonSettingMessageMediator getInstance()
    {
        return SingletonHolder.INSTANCE;
    }
    private LessonSettingMessageMediator()
    {
    }

    /**
     * Method for registering a Listener LessonSettingListener
     * @param listener LessonSettingListener for listening on lesson setting changes
     */
    public synchronized void registerListener(LessonSettingListener listener)
    {
        // Null listeners are ignored. The contains check stops a listener from being registered
        // twice, so it is notified once per event.
        if(listener != null)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    /**
     * Method for unregistering a lesson setting listener
     * @param listener LessonSettingListener
     */
    public synchronized void unregisterListener(LessonSettingListener listener)
    {
        // Removing null or an unregistered listener does nothing.
        listeners.remove(listener);
    }

    /**
     * Calls all lesson setting listener to register changes in the settings
     */
    @Override
    public void onLessonSettingsChanged()
    {
        // This loop runs without synchronization. The queue's weakly consistent iterator lets
        // listeners register or unregister during dispatch, even from inside a callback, without
        // ConcurrentModificationException. Such changes may or may not be seen in the current
        // pass.
        for (LessonSettingListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onLessonSettingsChanged();
            }
        }
    }

    /**
     * Calls all lesson setting listener to register shuffling of a deck
     */
    @Override
    public void onDeckShuffled()
    {
        for (LessonSettingListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onDeckShuffled();
            }
        }
    }
}
