/*
 * Polls the app's audio service for playback progress every 50 ms on whichever thread runs it, and
 * posts each value to a progress bar on the main thread. The loop ends when the service becomes
 * null or stop() is called, and stop() also posts a zero to the bar.
 */
package org.jw.jwlanguage.service.audio;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jw.jwlanguage.App;

public class AudioProgressObserver implements Runnable
{
    public static AudioProgressObserver create(ProgressBar progressBar)
    {
        return new AudioProgressObserver(progressBar);
    }

    private ProgressBar progressBar;
    /**
     * This flag is never set back to false, so an instance cannot poll again once stopped; a later
     * run() clears the bar and returns at once.
     */
    private AtomicBoolean stop = new AtomicBoolean(false);

    private AudioProgressObserver(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    public void stop()
    {
        stop.set(true);
        updateProgress(0);
    }

    public void setProgressBar(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    public void updateProgress(final int progress)
    {
        // The progressBar field is read when the post runs, not when it is queued, so a bar
        // swapped in by setProgressBar also gets updates that are already pending.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void run()
    {
        while(App.getAudioService() != null && !stop.get())
        {
            int progress = App.getAudioService().getProgress();
            this.updateProgress(progress);

            try
            {
                // The catch swallows interrupts, so interrupting the thread does not end the loop;
                // only stop() or a null service does.
                Thread.sleep(50);
            }
            catch(Exception e)
            {
            }
        }
        // A progress post made just before stop() may land after its zero, so clear again on exit.
        if (stop.get())
        {
            updateProgress(0);
        }
    }
}
