/*
 * Callbacks for losing and regaining internet connectivity, relayed to registered listeners by
 * InternetConnectivityMessageMediator.
 */
package org.jw.jwlanguage.listener;

public interface InternetConnectivityListener {
    void onInternetDisconnected();
    void onInternetConnected();
}
