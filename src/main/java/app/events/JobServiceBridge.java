/*
 * Operations a service hands off: stop by start id, start a job, handle an intent.
 */
package app.events;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceBridge {

    boolean stopJob(int startId);

    void startJob(JobParameters params);

    void handleIntent(Intent intent);

}
