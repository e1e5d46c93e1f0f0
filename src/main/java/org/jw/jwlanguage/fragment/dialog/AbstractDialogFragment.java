/*
 * Base for the app's alert dialogs. Each one is retained across rotation, cannot be cancelled by
 * back or outside taps, and forwards button clicks to an optional DialogFragmentListener along
 * with its tag and arguments. Subclasses show themselves through DialogUtils, which calls postShow
 * afterwards.
 */
package org.jw.jwlanguage.fragment.dialog;

import android.app.DialogFragment;

public abstract class AbstractDialogFragment extends DialogFragment {

    protected boolean showInSplashActivity = false;
    protected DialogFragmentListener listener = null;

    protected AbstractDialogFragment(DialogFragmentListener listener) {
        // Keep the fragment state when rotating the device, otherwise it creates another fragment
        setRetainInstance(true);
        // indicate that this fragment will have its own dialog window
        setShowsDialog(true);
        // Not cancelable, so the dialog closes only through its buttons.
        setCancelable(false);

        registerListener(listener);
    }

    protected AbstractDialogFragment() {
        this(null);
    }

    public String getDefaultTag() {
        return getClass().getSimpleName(); // use the class name as a tag
    }

    public boolean isShowInSplashActivity() {
        return showInSplashActivity;
    }

    public void setShowInSplashActivity(boolean showInSplashActivity) {
        this.showInSplashActivity = showInSplashActivity;
    }

    /**
     * A null listener is ignored, so it never clears one registered earlier.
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

    public void show() {
        DialogUtils.showDialog(this);
    }

    void postShow() {
        // No-op
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is torn down on rotation;
        // clearing the dismiss message prevents that.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }
}
