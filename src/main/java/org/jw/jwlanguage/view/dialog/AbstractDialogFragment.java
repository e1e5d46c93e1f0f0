package org.jw.jwlanguage.view.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs in this package: a non-cancelable dialog fragment kept over rotation, whose
 * button clicks go to an optional listener.
 */
public abstract class AbstractDialogFragment extends DialogFragment {

    protected boolean showInSplashActivity = false;
    protected DialogFragmentListener listener = null;

    protected AbstractDialogFragment(DialogFragmentListener listener) {
        // Keep the fragment state when rotating the device
        setRetainInstance(true);
        setShowsDialog(true);
        // Back and outside taps don't dismiss the dialog; only its buttons close it.
        setCancelable(false);

        registerListener(listener);
    }

    protected AbstractDialogFragment() {
        this(null);
    }

    public String getDefaultTag() {
        return getClass().getSimpleName();
    }

    public boolean isShowInSplashActivity() {
        return showInSplashActivity;
    }

    public void setShowInSplashActivity(boolean showInSplashActivity) {
        this.showInSplashActivity = showInSplashActivity;
    }

    /**
     * A null argument leaves any listener already registered in place.
     */
    public void registerListener(DialogFragmentListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    protected void notifyListenerOnNeutralClicked() {
        if (listener != null) {
            listener.onNeutralButtonClicked(getTag(), getArguments());
        }
    }

    protected void notifyListenerOnNegativeClicked() {
        if (listener != null) {
            listener.onNegativeButtonClicked(getTag(), getArguments());
        }
    }

    protected void notifyListenerOnPositiveClicked() {
        if (listener != null) {
            listener.onPositiveButtonClicked(getTag(), getArguments());
        }
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is torn down on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
