/*
 * Shows a full-screen help overlay chosen by the "HELP_OVERLAY" intent extra. onCreate sets the
 * layout, then resolves the extra to a HelpOverlay constant and places a HelpOverlayFragment built
 * for it into the top container. The resolved constant is kept in a field that onPostResume and
 * onPause read. For the onboarding overlay, they lock the orientation of this activity and the
 * current main activity while it is visible, and unlock both on pause. The back button is
 * swallowed.
 */
package org.jw.jwlanguage.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.ui.HelpOverlay;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.help.HelpOverlayFragment;

public class HelpOverlayActivity extends AbstractActivity {

    private HelpOverlay helpOverlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the fragment transaction, since the transaction targets a
        // container inside it.
        setContentView(R.layout.help_overlay_main);

        showHelpOverlayFragment();
    }

    private void showHelpOverlayFragment() {
        try {
            String helpOverlayName = getIntent().getStringExtra("HELP_OVERLAY");
            if (StringUtils.isNotBlank(helpOverlayName)) {
                // valueOf throws for a name that matches no constant; the catch below then logs
                // it, no fragment is shown and the field stays null.
                this.helpOverlay = HelpOverlay.valueOf(helpOverlayName);
            }

            if (helpOverlay != null) {
                Fragment fragment = HelpOverlayFragment.class.newInstance();
                Bundle args = HelpOverlayFragment.createBundle(helpOverlay);
                if (args != null) {
                    fragment.setArguments(args);
                }

                if (fragment.isAdded()) {
                    // the fragment is already added, so return to its back stack entry
                    getFragmentManager().popBackStack(fragment.getTag(), 0);

                } else {
                    // Put the fragment into the 'help_overlay_top_fragment_container'
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.help_overlay_top_fragment_container, fragment, HelpOverlayFragment.TAG);
                    fragmentTransaction.commit();
                }
            }
        } catch(Exception e) {
            JWLLogger.logError(e.getMessage());
        }
    }

    private boolean preventOrientationChanges() {
        // Both conditions must hold; with a null overlay the comparison is simply false, so
        // nothing is locked.
        return helpOverlay == HelpOverlay.ONBOARDING && BuildConfigUtil.isSdk16();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (preventOrientationChanges()) {
            AppUtils.lockCurrentOrientation(AppUtils.getCurrentMainActivity());
            AppUtils.lockCurrentOrientation(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preventOrientationChanges()) {
            AppUtils.unlockOrientation(AppUtils.getCurrentMainActivity());
            AppUtils.unlockOrientation(this);
        }
    }

    @Override
    public void onBackPressed() {
        // disable back button
    }

}
