/*
 * Sends a chosen video height to every registered VideoResolutionListener that is still reachable.
 * It uses one lazily created mediator whose forwardMessage returns itself, so one
 * onVideoResolutionSelected call reaches each live listener.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.VideoResolutionListener;

class VideoResolutionMessageMediator implements MessageMediator<VideoResolutionListener>, VideoResolutionListener {

    static VideoResolutionMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final VideoResolutionMessageMediator INSTANCE = new VideoResolutionMessageMediator();
    }

    private ListenerDelegate<VideoResolutionListener> listenerDelegate = new ListenerDelegate<>();

    private VideoResolutionMessageMediator() {
    }

    @Override
    public void registerListener(VideoResolutionListener listener) {
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(VideoResolutionListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

    @Override
    public void onVideoResolutionSelected(int height) {
        // The height is passed as given, with no range check here; null entries and cleared
        // references are skipped, and a listener that throws stops delivery to the rest.
        for (Iterator<Reference<VideoResolutionListener>> iterator = listenerDelegate.getListeners(); iterator.hasNext(); ) {
            Reference<VideoResolutionListener> ref = iterator.next();
            if (ref != null) {
                VideoResolutionListener listener = ref.get();
                if (listener != null) {
                    listener.onVideoResolutionSelected(height);
                }
            }
        }
    }

    @Override
    public VideoResolutionListener forwardMessage() {
        return this;
    }
}
