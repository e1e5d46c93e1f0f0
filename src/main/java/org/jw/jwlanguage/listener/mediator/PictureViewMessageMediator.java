/*
 * Broadcasts a built picture view to every PictureViewListener registered in its ListenerDelegate.
 * A sender calls onPictureViewBuilt on the mediator that forwardMessage returns. Each live
 * listener then receives the same element id, ImageView and layout params.
 */
package org.jw.jwlanguage.listener.mediator;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.ListenerDelegate;
import org.jw.jwlanguage.listener.PictureViewListener;

/**
 * Class wrapping multiple listener references so picture view messages reach all of them
 *
 */
class PictureViewMessageMediator implements MessageMediator<PictureViewListener>, PictureViewListener {
    /**
     * Set once in the private constructor and shared by all callers through the singleton.
     */
    private ListenerDelegate<PictureViewListener> listenerDelegate;

    static PictureViewMessageMediator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PictureViewMessageMediator() {
        this.listenerDelegate = new ListenerDelegate<>();
    }

    @Override
    public void registerListener(PictureViewListener pictureViewListener){
        listenerDelegate.registerListener(pictureViewListener);
    }

    @Override
    public void unregisterListener(PictureViewListener pictureViewListener) {
        listenerDelegate.unregisterListener(pictureViewListener);
    }

    @Override
    public void onPictureViewBuilt(String elementId, ImageView imageView, RelativeLayout.LayoutParams layoutParams) {
        // Null references and cleared targets are skipped, so with no live listeners the call does
        // nothing.
        Iterator<Reference<PictureViewListener>> iterator = listenerDelegate.getListeners();

        while (iterator.hasNext()){
            Reference<PictureViewListener> listenerReference = iterator.next();
            if (listenerReference != null){
                PictureViewListener actualListener = listenerReference.get();
                if (actualListener != null) {
                    // Every listener gets the same ImageView and LayoutParams objects, not copies,
                    // so a change one listener makes is seen by the next.
                    actualListener.onPictureViewBuilt(elementId, imageView, layoutParams);
                }
            }
        }
    }

    @Override
    public PictureViewListener forwardMessage() {
        // Returning this means a sender's onPictureViewBuilt call lands in the loop above.
        return this;
    }

    private static class SingletonHolder {
        public static final PictureViewMessageMediator INSTANCE = new PictureViewMessageMediator();
    }
}
