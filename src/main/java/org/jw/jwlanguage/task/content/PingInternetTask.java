/*
 * Returns whether a fixed content host answers a reachability probe within 3000 ms, and returns
 * false when the probe fails or throws.
 */
package org.jw.jwlanguage.task.content;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class PingInternetTask implements Callable<Boolean> {
    @Override
    public Boolean call() throws Exception {
        return isCmsContentHostReachable();
    }

    private boolean isCmsContentHostReachable() {
        boolean isReachable = false;
        try {
            isReachable = InetAddress.getByName("download-a.akamaihd.net").isReachable(3000);
        } catch (Throwable th) {
            Timber.e(new RuntimeException(th));
        }
        return isReachable;
    }
}
