/*
 * Broadcasts app-installation completion to every registered AppInstallationListener. The single
 * instance keeps its listeners in a ListenerDelegate. Calling onAppInstallationFinished, directly
 * or through forwardMessage, iterates the stored references and passes the same
 * showSetupInProgressDialog flag to each listener that is still reachable.
 */
package org.jw.jwlanguage.listener.mediator;

import java.lang.ref.Reference;
import java.util.Iterator;

import org.jw.jwlanguage.listener.AppInstallationListener;
import org.jw.jwlanguage.listener.ListenerDelegate;

class AppInstallationMessageMediator implements MessageMediator<AppInstallationListener>, AppInstallationListener {
	private ListenerDelegate<AppInstallationListener> listenerDelegate = new ListenerDelegate<>();

	private AppInstallationMessageMediator(){}

	/**
	 * SingletonHolder is loaded only on the first call, which gives lazy creation of a single
	 * instance without locking.
	 */
	static AppInstallationMessageMediator getInstance(){
		return SingletonHolder.INSTANCE;
	}

	@Override
	public void registerListener(AppInstallationListener listener){
		listenerDelegate.registerListener(listener);
	}

	@Override
	public void unregisterListener(AppInstallationListener listener) {
		listenerDelegate.unregisterListener(listener);
	}

	@Override
	public void onAppInstallationFinished(boolean showSetupInProgressDialog) {
		Iterator<Reference<AppInstallationListener>> listeners = listenerDelegate.getListeners();
		AppInstallationListener installCallback;
		while(listeners.hasNext()){
			Reference<AppInstallationListener> reference = listeners.next();
			// Both a null reference and a cleared referent are skipped, and the loop carries on
			// with the next entry.
			if(reference != null) {
				installCallback = reference.get();
				if (installCallback != null) {
					installCallback.onAppInstallationFinished(showSetupInProgressDialog);
				}
			}
		}
	}
	
	@Override
    public AppInstallationListener forwardMessage() {
		return this;
	}

	private static class SingletonHolder {
		public static final AppInstallationMessageMediator INSTANCE =
				new AppInstallationMessageMediator();
	}
}
