/*
 * Broadcasts animation-token changes to every registered AnimationTokenListener. One shared
 * instance, reached through getInstance, keeps its registrations in a ListenerDelegate. A sender
 * gets the mediator from forwardMessage and calls onAnimationTokenChanged, which walks the
 * delegate's references and hands the token to each listener that is still reachable.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ui.AnimationToken;
import org.jw.jwlanguage.listener.AnimationTokenListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class AnimationTokenMessageMediator implements MessageMediator<AnimationTokenListener>, AnimationTokenListener {
    private ListenerDelegate<AnimationTokenListener> listenerDelegate = new ListenerDelegate<>();

    /**
     * The first call loads SingletonHolder, so the instance is created lazily and, by the JVM's
     * class-initialisation rules, only once.
     */
    static AnimationTokenMessageMediator getInstance(){
        return AnimationTokenMessageMediator.SingletonHolder.INSTANCE;
    }

    private AnimationTokenMessageMediator() {  }

    @Override
    public void registerListener(AnimationTokenListener listener){
        listenerDelegate.registerListener(listener);
    }

    @Override
    public void unregisterListener(AnimationTokenListener listener) {
        listenerDelegate.unregisterListener(listener);
    }

	@Override
    public void onAnimationTokenChanged(AnimationToken animationToken) {
		Iterator<Reference<AnimationTokenListener>> listeners = listenerDelegate.getListeners();
		AnimationTokenListener animationTokenListener;
		while(listeners.hasNext()){
			Reference<AnimationTokenListener> reference = listeners.next();
			// A null reference, or one whose listener has been cleared, is skipped, so stale
			// entries never cause a NullPointerException.
			if(reference != null){
				animationTokenListener = reference.get();
				if(animationTokenListener != null){
					animationTokenListener.onAnimationTokenChanged(animationToken);
				}
			}
		}
	}

    @Override
    public AnimationTokenListener forwardMessage() {
        return this;
    }

    private static class SingletonHolder {
        public static final AnimationTokenMessageMediator INSTANCE =
                new AnimationTokenMessageMediator();
    }
}
