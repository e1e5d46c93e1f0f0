/*
 * On any received broadcast, ignores the intent's contents, checks current connectivity through
 * App.hasInternet, and forwards either a connected or a disconnected event to every registered
 * connectivity listener through the message mediator.
 */
package org.jw.jwlanguage.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;

public class InternetConnectivityBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(App.hasInternet()) {
			MessageMediatorFactory.<InternetConnectivityListener>forInternetConnectivityListeners().forwardMessage().onInternetConnected();
		} else {
			MessageMediatorFactory.<InternetConnectivityListener>forInternetConnectivityListeners().forwardMessage().onInternetDisconnected();
		}
	}

}
