/*
 * Asks the cache manager to report its statistics, but only in non-production builds, and logs any
 * exception instead of letting it escape run.
 */
package org.jw.jwlanguage.task.ui;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class CacheStatsTask implements Runnable {
    public static CacheStatsTask create() {
        return new CacheStatsTask();
    }

    private CacheStatsTask() {
    }

    @Override
    public void run() {
        try {
            if (!BuildConfigUtil.isProd()) {
                DataManagerFactory.INSTANCE.getCacheManager().reportStats();
            }
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
    }
}
