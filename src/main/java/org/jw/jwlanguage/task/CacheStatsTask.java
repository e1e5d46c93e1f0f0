/*
 * Runnable that asks the cache manager singleton to report its stats, only in debug builds; any
 * exception is logged instead of escaping run.
 */
package org.jw.jwlanguage.task;

import org.jw.jwlanguage.cache.DefaultCacheManager;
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
            // Report cache stats (only in debug builds)
            if (BuildConfigUtil.isDebug()) {
                DefaultCacheManager.getInstance().reportStats();
            }
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
    }

}
