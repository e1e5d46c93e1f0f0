/*
 * Drives a shared download progress strip for document installation and hides it when the internet
 * drops. create() binds the widget to a container view and looks up its label, percentage text and
 * two progress bars. Installation callbacks then move updates onto the main thread, where
 * refreshUI() fills the bar and texts and show() reveals the container. Showing always depends on
 * App.hasInternet(). Hiding happens on disconnect, on null or idle progress, when progress and max
 * are both negative, and 250 ms after progress reaches max. Only the starting and progress
 * callbacks act; the canceled, installed, uninstalled and connected callbacks do nothing.
 */
package org.jw.jwlanguage.listener.progress;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.util.AppUtils;

public class GlobalProgressWidget implements DocumentInstallationListener, InternetConnectivityListener {
    /**
     * Container whose visibility show() and hide() toggle; the bars and texts below are looked up
     * inside it.
     */
    private View globalProgressView;

    private TextView labelText;
    private TextView progressText;
    private ProgressBar progressBar;
    private ProgressBar progressBarIndeterminate;

    /**
     * Each child comes from findViewById on the container, so an absent id leaves that field null.
     * refreshUI and useLabelDownloading check the texts and the determinate bar for null, while
     * setIndeterminate and isVisible need both bars to be present.
     */
    public static GlobalProgressWidget create(final View globalProgressView) {
        final GlobalProgressWidget widget = new GlobalProgressWidget();
        widget.globalProgressView = globalProgressView;
        widget.labelText = widget.globalProgressView.findViewById(R.id.globalProgressBarLabelText);
        widget.progressText = widget.globalProgressView.findViewById(R.id.globalProgressBarProgressText);
        widget.progressBar = widget.globalProgressView.findViewById(R.id.globalProgressBar);
        widget.progressBarIndeterminate = widget.globalProgressView.findViewById(R.id.globalProgressBarIndeterminate);
        return widget;
    }

    private GlobalProgressWidget() {
        // instances are made through create()
    }

    /**
     * Switches to the indeterminate bar, writes the downloading label and clears the percentage,
     * then shows the container if online.
     */
    private void showIndeterminateDownloadingProgress() {
        setIndeterminate(true);
        useLabelDownloading();
        show();
    }

    /**
     * After this call exactly one of the two bars is visible: true selects the indeterminate one,
     * false the determinate one.
     */
    private void setIndeterminate(final boolean indeterminate) {
        if (indeterminate) {
            progressBar.setVisibility(View.GONE);
            progressBarIndeterminate.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBarIndeterminate.setVisibility(View.GONE);
        }
    }

    /**
     * isShown() is true only if the bar and every ancestor are visible, so a hidden container
     * counts as not visible even though the bars keep their own visibility.
     */
    private boolean isVisible(){
            return (progressBar.isShown() || progressBarIndeterminate.isShown());
    }

    /**
     * Showing is gated on connectivity; when offline, the container keeps whatever visibility it
     * already had.
     */
    private void show() {
      if (App.hasInternet()) {
         globalProgressView.setVisibility(View.VISIBLE);
      }
    }

	/**
	 * Does nothing while a bar is already shown, so progress already on screen is not reset.
	 * Otherwise it posts a 0-of-0 refresh to the current MainActivity's UI thread, with the
	 * percentage AppUtils computes for 0 of 0. With no current MainActivity, nothing happens.
	 */
	public void showInstallationStarting() {
      if (!isVisible()) {
         final MainActivity mainActivity = AppUtils.getCurrentMainActivity();
         if (mainActivity != null) {
            mainActivity.runOnUiThread(new Runnable() {
                                          public void run() {
                                             refreshUI(0, 0, null, AppUtils.calculatePercentage(0,0) + "%");;
                                          }
                                       });
            }
         }
	}

    private void hide() {
        globalProgressView.setVisibility(View.GONE);
    }

    /**
     * Label becomes the downloading word, a space, the translated update word, and then any
     * ellipsis split off by parseEllipsis. The percentage text is cleared only when the label view
     * exists, because that step sits inside the label check.
     */
    private void useLabelDownloading() {
        if (labelText != null) {
            String[] parsedString = AppUtils.parseEllipsis(AppStringKey.COMMON_DOWNLOADING);
            String wordDownloading = parsedString[0];
            String ellipsis = parsedString[1];
            String statusText = wordDownloading + " " + AppUtils.getTranslatedString(AppStringKey.COMMON_UPDATE);
            if (ellipsis != null) {
                statusText = statusText + ellipsis;
            }
            labelText.setText(statusText);

            if (progressText != null) {
                progressText.setText(null);
            }
        }
    }

    /**
     * Hides directly on the calling thread, unlike refresh, which posts its work to the main
     * looper.
     */
    @Override
    public void onInternetDisconnected() {
        hide();
    }

    /**
     * Reconnecting does not re-show the strip; it reappears at the next show() call made through
     * refreshUI.
     */
    @Override
    public void onInternetConnected() {
        // do nothing
    }

    @Override
    public void onDocumentInstallationStarting(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {
        showInstallationStarting();
    }

    @Override
    public void onDocumentInstallationProgress(final OverallDocumentProgress overallDocumentProgress, final String primaryLanguageCode, final String targetLanguageCode) {
        refresh(overallDocumentProgress);
    }

    @Override
    public void onDocumentInstallationCanceled(final String documentId, final String primaryLanguageCode, final String targetLanguageCode) {
        // do nothing
    }

    @Override
    public void onDocumentInstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // do nothing
    }

    @Override
    public void onDocumentUninstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        // do nothing
    }

    /**
     * Reads progress, max and the percentage string on the calling thread, then posts the UI work
     * to the main looper. Example: 40 of 100 shows the bar at 40/100 with the given percentage,
     * while 100 of 100, or 0 of 0, also schedules hide() 250 ms later. Null or idle progress posts
     * a plain hide().
     */
    private void refresh(OverallDocumentProgress overallDocumentProgress) {
        if (overallDocumentProgress != null && !overallDocumentProgress.isIdle()) {
            final int theProgress = overallDocumentProgress.getProgress();
            final int theMax = overallDocumentProgress.getMax();
            final String progressPercentageString = overallDocumentProgress.getProgressPercentageString();

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshUI(theProgress, theMax, null, progressPercentageString);
                    // The >= test means a max of 0 counts as finished at once, so a 0-of-0 update
                    // hides shortly after showing.
                    if (theProgress >= theMax) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hide();
                            }
                        }, TimeUnit.MILLISECONDS.toMillis(250));
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }
    }

    /**
     * When progress and max are both negative, this resets: the bar is zeroed, the texts are
     * cleared and the container is hidden. Any other pair, even one with a single negative value,
     * takes the display branch.
     */
    private void refreshUI(final int progress, final int max, final String optionalLabelText, final String optionalProgressText) {
        if ((progress < 0) && (max < 0)) {
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setMax(0);
            }

            if (labelText != null) {
                labelText.setText(null);
            }
            if (progressText != null) {
                progressText.setText(null);
            }
            hide();
        } else {
            if (progressBar != null) {
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; setting progress 5 first against an old max of 0 would clamp it to 0.
                progressBar.setMax(max);
                progressBar.setProgress(progress);

            }
            if (labelText != null) {
                String[] parsedString = AppUtils.parseEllipsis(AppStringKey.COMMON_DOWNLOADING);
                String word = parsedString[0];
                String ellipsis = parsedString[1];

                // Label is the downloading word and a space, then optionalLabelText if non-empty,
                // then any ellipsis. Both callers here pass null, so the label reads as the word,
                // a space and the ellipsis.
                String statusText = word + " ";
                if (StringUtils.isNotEmpty(optionalLabelText)) {
                    statusText += optionalLabelText;
                }

                if (ellipsis != null) {
                    statusText += ellipsis;
                }

                labelText.setText(statusText);
            }

            if (progressText != null) {
                // The percentage text is shown only when non-empty; otherwise it is cleared and
                // removed from layout with GONE.
                if (StringUtils.isNotEmpty(optionalProgressText)) {
                    progressText.setText(optionalProgressText);
                    progressText.setVisibility(View.VISIBLE);
                } else {
                    progressText.setText(null);
                    progressText.setVisibility(View.GONE);
                }
            }

            // The reveal still depends on the internet, so an offline refresh updates the views
            // but leaves the container as it was.
            show();
        }
    }
}
