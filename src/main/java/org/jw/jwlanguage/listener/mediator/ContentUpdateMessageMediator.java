/*
 * Broadcasts content update state and version changes to every registered ContentUpdateListener.
 * The single instance keeps its listeners in a ListenerDelegate. Each notification method walks
 * the delegate's references and forwards its old and new values, in that order, to each listener
 * that is still reachable. Senders reach both methods through getInstance and forwardMessage.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.listener.ContentUpdateListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class ContentUpdateMessageMediator implements MessageMediator<ContentUpdateListener>, ContentUpdateListener {
	/**
	 * The field is final, so the delegate that holds the registrations is never swapped out after
	 * construction.
	 */
	private final ListenerDelegate<ContentUpdateListener> listenerDelegate = new ListenerDelegate<>();

	/**
	 * The holder is loaded on the first getInstance call, which creates exactly one instance
	 * lazily.
	 */
	private static class SingletonHolder {
		public static final ContentUpdateMessageMediator INSTANCE =
				new ContentUpdateMessageMediator();
	}

	static ContentUpdateMessageMediator getInstance(){
		return SingletonHolder.INSTANCE;
	}

	private ContentUpdateMessageMediator(){}
	
	@Override
	public void registerListener(ContentUpdateListener listener){
		listenerDelegate.registerListener(listener);
	}

	@Override
	public void unregisterListener(ContentUpdateListener listener) {
		listenerDelegate.unregisterListener(listener);
	}

	@Override
	public synchronized void onContentUpdateStateChanged(ContentUpdateState oldState, ContentUpdateState newState) {
		Iterator<Reference<ContentUpdateListener>> listeners = listenerDelegate.getListeners();

		ContentUpdateListener contentUpdateListener;
		while(listeners.hasNext()){
			Reference<ContentUpdateListener> reference = listeners.next();
			// A null reference or a cleared listener is skipped, and iteration continues.
			if(reference != null) {
				contentUpdateListener = reference.get();
				if (contentUpdateListener != null) {
					contentUpdateListener.onContentUpdateStateChanged(oldState, newState);
				}
			}
		}
	}

	@Override
	public synchronized void onContentVersionChanged(String oldVersion, String newVersion) {
		Iterator<Reference<ContentUpdateListener>> listeners = listenerDelegate.getListeners();

		ContentUpdateListener contentUpdateListener;
		while(listeners.hasNext()){
			Reference<ContentUpdateListener> reference = listeners.next();
			if(reference != null) {
				contentUpdateListener = reference.get();
				if (contentUpdateListener != null) {
					contentUpdateListener.onContentVersionChanged(oldVersion, newVersion);
				}
			}
		}
	}

    @Override
    public ContentUpdateListener forwardMessage() {
        return this;
    }
}
