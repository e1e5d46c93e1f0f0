/*
 * Shows a modal progress dialog for long file work and feeds it updates from the file service.
 * onCreateDialog registers the fragment with FileServiceProgressDelegate and inflates a layout
 * holding both a spinning bar and a determinate bar. It shows only the bar that matches
 * indeterminateProgress, and onDismiss unregisters the fragment. Progress callbacks store the
 * latest ManifestFileProgress in a static field. For determinate dialogs they also copy its
 * percentage, max and current value into the views. Each dialog records a Purpose, so
 * findByPurpose can locate a showing instance in the main or splash activity by its default tag.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.AbstractActivity;
import org.jw.jwlanguage.data.manifest.ManifestFileProgress;
import org.jw.jwlanguage.data.manifest.ManifestFileProgressListener;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.service.file.FileServiceProgressDelegate;
import org.jw.jwlanguage.util.AppUtils;

public class ProgressDialogFragment extends AbstractDialogFragment implements ManifestFileProgressListener {

    private static final String BUNDLE_KEY_PURPOSE = "progressDialogPurpose";
    private static final String BUNDLE_KEY_MESSAGE = "progressDialogMessage";
    private static final String BUNDLE_KEY_INDETERMINATE = "progressDialogIndeterminateProgress";

    /**
     * Purposes are stored in the bundle as enum names and compared by name in hasPurpose.
     */
    public static enum Purpose {
        FINISH_APP_INSTALL, INSTALL_GSE, DELETE_LANGUAGE, INSTALL_UPDATES
    }

    /**
     * This static field is shared by all instances, and a cancel clears it for every instance.
     * The views belong to each dialog instance.
     */
    private static ManifestFileProgress manifestFileProgress;

    /**
     * Defaults to true, so a dialog built without arguments shows the spinning bar.
     */
    private boolean indeterminateProgress = true;

    private TextView percentageTextView;
    private ProgressBar progressBar;

    private String message;
    private Purpose purpose;

    /**
     * Has no arguments, so its purpose stays null and hasPurpose returns false for it;
     * findByPurpose uses such an instance only to get the default tag.
     */
    public static ProgressDialogFragment create() {
        return new ProgressDialogFragment();
    }

    public static ProgressDialogFragment create(Purpose purpose) {
        // Shorthand for a dialog with the default message and a spinning bar.
        return create(purpose, null, true);
    }

    public static ProgressDialogFragment create(Purpose purpose, String message, boolean indeterminateProgress) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_PURPOSE, purpose.name());
        args.putString(BUNDLE_KEY_MESSAGE, message);
        args.putBoolean(BUNDLE_KEY_INDETERMINATE, indeterminateProgress);

        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static ProgressDialogFragment findByPurpose(Purpose purpose) {
        // Either entry is null when that activity is not current, so each is checked below; the
        // main activity is searched before the splash activity.
        List<AbstractActivity> activities = Arrays.asList(AppUtils.getCurrentMainActivity(), AppUtils.getCurrentSplashActivity());
        if (!activities.isEmpty()) {
            for (AbstractActivity activity : activities) {
                if (activity != null) {
                    ProgressDialogFragment fragment =
                            (ProgressDialogFragment) activity.getFragmentManager().findFragmentByTag(ProgressDialogFragment.create().getDefaultTag());

                    // A null purpose matches any progress dialog found; otherwise its stored
                    // purpose must equal the requested one.
                    if (fragment != null && (purpose == null || fragment.hasPurpose(purpose))) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }

        if (args != null && !args.isEmpty()) {
            // Purpose.valueOf needs the stored name to match an enum constant exactly.
            purpose = Purpose.valueOf(args.getString(BUNDLE_KEY_PURPOSE));
            message = args.getString(BUNDLE_KEY_MESSAGE);
            // getBoolean gives false when the key is absent, which overrides the true default.
            indeterminateProgress = args.getBoolean(BUNDLE_KEY_INDETERMINATE);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString(BUNDLE_KEY_PURPOSE, purpose.name());
            outState.putString(BUNDLE_KEY_MESSAGE, message);
            outState.putBoolean(BUNDLE_KEY_INDETERMINATE, indeterminateProgress);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registering happens before the views exist, so a callback arriving now finds progressBar
        // null and only updates the static field.
        FileServiceProgressDelegate.getInstance().registerListener(this);
        // A null or empty message falls back to the translated updating text.
        if (StringUtils.isEmpty(message)) {
            message = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_UPDATING);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.progress_dialog, null);
        TextView messageText = (TextView) view.findViewById(R.id.progressDialogMessageText);
        messageText.setText(message);

        percentageTextView = (TextView) view.findViewById(R.id.progressDialogPercentageText);
        // Both bars are in the layout; only the chosen one is made visible, and progressBar keeps
        // a reference to it for later updates.
        if (indeterminateProgress) {
            progressBar = (ProgressBar) view.findViewById(R.id.progressDialogProgressBarIndeterminate);
        } else {
            progressBar = (ProgressBar) view.findViewById(R.id.progressDialogProgressBar);
        }
        progressBar.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(getActivity().getString(R.string.app_name))
                .setView(view);

        return builder.create();
    }

    @Override
    public void onProgressCanceled(ManifestFileProgress manifestFileProgress) {
        // Dropping the view references makes later onProgressChanged calls skip the view update
        // until onCreateDialog runs again.
        ProgressDialogFragment.manifestFileProgress = null;
        percentageTextView = null;
        progressBar = null;
    }

    @Override
    public void onProgressChanged(ManifestFileProgress manifestFileProgress) {
        ProgressDialogFragment.manifestFileProgress = manifestFileProgress;
        // Spinning dialogs never show numbers. For a determinate dialog, progress 40 with max 200
        // puts the bar at 40 of 200, and the text shows the percentage string supplied by
        // ManifestFileProgress.
        if (!indeterminateProgress && ProgressDialogFragment.manifestFileProgress != null && progressBar != null) {
            percentageTextView.setText(ProgressDialogFragment.manifestFileProgress.getProgressPercentageString());
            progressBar.setMax(ProgressDialogFragment.manifestFileProgress.getMax());
            progressBar.setProgress(ProgressDialogFragment.manifestFileProgress.getProgress());
        }
    }

    @Override
    public void onProgressCompleted(ManifestFileProgress manifestFileProgress) {}

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering stops callbacks from reaching this dismissed dialog, and the shared
        // progress is cleared too.
        FileServiceProgressDelegate.getInstance().unregisterListener(this);
        manifestFileProgress = null;
        super.onDismiss(dialog);
    }

    public boolean hasPurpose(Purpose purpose) {
        // Reads the original arguments, not saved state, so the purpose given to create decides
        // the match.
        Bundle args = getArguments();
        return purpose != null && args != null && !args.isEmpty() &&
                StringUtils.equals(purpose.name(), args.getString(BUNDLE_KEY_PURPOSE));
    }
}
