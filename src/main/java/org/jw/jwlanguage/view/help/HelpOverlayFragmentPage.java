/*
 * Builds one page of the help overlay from the HelpOverlay named in its arguments: title,
 * subtitle, a looping video from the shipped videos directory, caption and an action button. Each
 * part whose text or file is absent is hidden. The button forwards to whichever
 * HelpOverlayListener the mediator's forwardMessage returns, calling onNextButtonClicked when its
 * text is COMMON_NEXT and onDoneButtonClicked otherwise. Video visibility is driven from outside,
 * by setUserVisibleHint from the pager and by showHideVideo from the host fragment. The overlay
 * name round-trips through the arguments via newInstance, unpackBundle and packBundle.
 */
package org.jw.jwlanguage.view.help;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.HelpOverlay;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.HelpOverlayListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.FileSystemUtil;

public class HelpOverlayFragmentPage extends Fragment {
    private static final String BUNDLE_KEY_HELP_OVERLAY = "helpOverlay";

    private HelpOverlay helpOverlay;
    /**
     * Set in onCreateView; showHideVideo reveals the video view only while this is true.
     */
    private boolean videoExists;
    /**
     * Null until onCreateView finds the view; showHideVideo does nothing while it is null.
     */
    private VideoView animatedGifVideoView;

    private View.OnClickListener nextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is looked up at click time rather than held, so the click reaches
            // whatever listener the mediator returns at that moment.
            HelpOverlayListener helpOverlayListener = MessageMediatorFactory.forHelpOverlayListeners().forwardMessage();
            helpOverlayListener.onNextButtonClicked();
        }
    };

    private View.OnClickListener doneButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HelpOverlayListener helpOverlayListener = MessageMediatorFactory.forHelpOverlayListeners().forwardMessage();
            helpOverlayListener.onDoneButtonClicked();
        }
    };

    /**
     * The overlay travels as its enum name; unpackBundle turns it back into the constant with
     * valueOf.
     */
    public static HelpOverlayFragmentPage newInstance(HelpOverlay helpOverlay) {
        HelpOverlayFragmentPage newInstance = new HelpOverlayFragmentPage();
        Bundle args = new Bundle();
        args.putString(HelpOverlayFragmentPage.BUNDLE_KEY_HELP_OVERLAY, helpOverlay.name());
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because every step below reads helpOverlay.
        unpackBundle(savedInstanceState);

        View rootView = inflater.inflate(R.layout.animated_gif_help, container, false);
        // Show the inflated layout.
        ViewGroup animatedGifHelpScrollView = (ViewGroup) rootView.findViewById(R.id.animatedGifHelpScrollView);
        if (animatedGifHelpScrollView != null) {
            animatedGifHelpScrollView.setVisibility(View.VISIBLE);
        }

        // Base padding, reused for the title's padding and in the button's top margin.
        int dialogPadding = (int)rootView.getResources().getDimension(R.dimen.dialog_padding);

        AppStringKey descriptionStringKey = helpOverlay.getDescriptionText();
        boolean hasSubtitle = descriptionStringKey != null;
        AppStringKey captionStringKey = helpOverlay.getCaptionText();
        boolean hasCaptionText = captionStringKey != null;
        AppStringKey buttonStringKey = helpOverlay.getButtonText();
        boolean showButton = buttonStringKey != null;
        // The spacer and the button's bottom margin trade off: when the spacer is shown, the
        // button gets no bottom margin.
        boolean showBottomSpacer = showButton && BuildConfigUtil.isSdkJellyBean();

        TextView animatedGifHelpTitleText = (TextView) rootView.findViewById(R.id.animatedGifHelpTitleText);
        if (animatedGifHelpTitleText != null) {
            AppStringKey titleStringKey = helpOverlay.getTitleText();
            if (titleStringKey == null) {
                animatedGifHelpTitleText.setVisibility(View.GONE);
            } else {
                // Line spacing depends on the primary language code; the subtitle and caption use
                // the same rule.
                animatedGifHelpTitleText.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                animatedGifHelpTitleText.setVisibility(View.VISIBLE);
                animatedGifHelpTitleText.setText(AppUtils.getTranslatedString(titleStringKey));
                int lineBreakPadding = (int)animatedGifHelpTitleText.getResources().getDimension(R.dimen.dialog_padding_line_break);
                // The title's bottom padding shrinks to the line-break padding only when a
                // subtitle follows; otherwise it keeps the full dialog padding.
                int titleSubtitleGapPadding = hasSubtitle ? lineBreakPadding : dialogPadding;
                animatedGifHelpTitleText.setPadding(dialogPadding, dialogPadding, dialogPadding, titleSubtitleGapPadding);
            }
        }

        TextView animatedGifHelpSubtitleText = (TextView) rootView.findViewById(R.id.animatedGifHelpSubtitleText);
        if (animatedGifHelpSubtitleText != null) {
            if (descriptionStringKey == null) {
                animatedGifHelpSubtitleText.setVisibility(View.GONE);
            } else {
                animatedGifHelpSubtitleText.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                animatedGifHelpSubtitleText.setVisibility(View.VISIBLE);
                animatedGifHelpSubtitleText.setText(AppUtils.getTranslatedString(descriptionStringKey));
            }
        }

        // The path joins the shipped videos directory and the overlay's file name. videoExists
        // then decides whether the layout is shown, whether a URI is set, and whether
        // showHideVideo can reveal the view.
        String videoUrl = FileSystemUtil.getShippedVideosDirectory() + File.separator + helpOverlay.getVideoFileName();

        videoExists = new File(videoUrl).exists();


        ViewGroup animatedGifVideoLayout = (ViewGroup) rootView.findViewById(R.id.animatedGifAssetLayout);
        if (animatedGifVideoLayout != null) {
            animatedGifVideoLayout.setVisibility(videoExists ? View.VISIBLE : View.GONE);
        }

        animatedGifVideoView = (VideoView) rootView.findViewById(R.id.animatedGifVideoView);
        if (animatedGifVideoView != null) {
            // Places the video's surface above the window, so it draws over the rest of the
            // layout.
            animatedGifVideoView.setZOrderOnTop(true);
            if (videoExists) {
                animatedGifVideoView.setVideoURI(Uri.parse(videoUrl));
                animatedGifVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping and starting wait for onPrepared, because a MediaPlayer can
                        // start only once it is prepared; the clip then repeats.
                        mp.setLooping(true);
                        mp.start();
                    }
                });
            }
        }

        TextView animatedGifHelpCaptionText = (TextView) rootView.findViewById(R.id.animatedGifHelpCaptionText);
        if (animatedGifHelpCaptionText != null) {
            if (captionStringKey == null) {
                animatedGifHelpCaptionText.setVisibility(View.GONE);
            } else {
                animatedGifHelpCaptionText.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
                animatedGifHelpCaptionText.setVisibility(View.VISIBLE);
                animatedGifHelpCaptionText.setText(AppUtils.getTranslatedString(captionStringKey));
            }
        }

        AppCompatButton animatedGifHelpButton = (AppCompatButton) rootView.findViewById(R.id.animatedGifHelpButton);
        if (animatedGifHelpButton != null) {
            if (showButton) {
                animatedGifHelpButton.setVisibility(View.VISIBLE);

                int buttonPadding = (int)animatedGifHelpButton.getResources().getDimension(R.dimen.dialog_padding_button);
                // With the spacer shown the bottom margin is 0; otherwise it is twice the button
                // padding, for example 16 for a padding of 8.
                int buttonBottomPadding = showBottomSpacer ? 0 : buttonPadding * 2;

                RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) animatedGifHelpButton.getLayoutParams();
                // The top margin is buttonPadding after a caption, and dialogPadding plus
                // buttonPadding without one; with 16 and 8 that gives 8 or 24.
                int titleCaptionGap = hasCaptionText ? buttonPadding : dialogPadding + buttonPadding;
                buttonLayoutParams.setMargins(buttonPadding, titleCaptionGap, buttonPadding, buttonBottomPadding);

                animatedGifHelpButton.setText(AppUtils.getTranslatedString(buttonStringKey));
                // Identity comparison on an enum constant: only COMMON_NEXT moves forward, and any
                // other button text ends the help.
                if (buttonStringKey == AppStringKey.COMMON_NEXT) {
                    animatedGifHelpButton.setOnClickListener(nextButtonListener);
                } else {
                    animatedGifHelpButton.setOnClickListener(doneButtonListener);
                }
            } else {
                animatedGifHelpButton.setVisibility(View.GONE);
            }
        }

        TextView animatedGifHelpBottomSpacer = (TextView) rootView.findViewById(R.id.animatedGifHelpBottomSpacer);
        // Shown only when showBottomSpacer holds, matching the zero bottom margin given to the
        // button.
        animatedGifHelpBottomSpacer.setVisibility(showBottomSpacer ? View.VISIBLE : View.GONE);

        return rootView;
    }

    /**
     * Read by the host adapter to list the overlays shown, which onDoneButtonClicked then marks
     * with -1.
     */
    HelpOverlay getHelpOverlay() {
        return helpOverlay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unpacks again once the activity exists, reading the same arguments-first bundle.
        unpackBundle(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Writes the overlay name back into the arguments so a recreated page can unpack it.
        packBundle(getArguments());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager calls this when the page becomes or stops being the primary item, possibly
        // before onCreateView; at that point showHideVideo has no view and does nothing.
        super.setUserVisibleHint(isVisibleToUser);
        showHideVideo(isVisibleToUser);
    }

    void showHideVideo(boolean show) {
        if (animatedGifVideoView != null) {
            if (! show) {
                // Playback stops only on hide; showing the view does not restart playback here.
                animatedGifVideoView.stopPlayback();
            }
            // INVISIBLE rather than GONE keeps the view's space in the layout; a page without a
            // video file stays invisible even when asked to show.
            animatedGifVideoView.setVisibility(show && videoExists ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private Bundle getArgumentsOrSavedInstanceState(Bundle savedInstanceState) {
        // Arguments take precedence over the saved state.
        Bundle bundle = getArguments();
        if (bundle == null) bundle = savedInstanceState;
        return bundle;
    }

    private void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);

        // A null or empty bundle leaves helpOverlay as it was; valueOf throws for a name that is
        // not a HelpOverlay constant.
        if (bundle != null && ! bundle.isEmpty()) {
            helpOverlay = HelpOverlay.valueOf(bundle.getString(HelpOverlayFragmentPage.BUNDLE_KEY_HELP_OVERLAY));
        }
    }

    private void packBundle(Bundle bundle) {
        // Needs helpOverlay set, because name() is called on it.
        if (bundle != null) {
            bundle.putString(HelpOverlayFragmentPage.BUNDLE_KEY_HELP_OVERLAY, helpOverlay.name());
        }
    }
}
