/*
 * Plays one local video file full screen and lets the user pause, scrub and resume it. The path,
 * resume position, pause flag and analytics ids come from the arguments or saved state through
 * unpackBundle and are written back by packBundle, so playback survives recreation of the
 * fragment. loadPage wires the views once in onCreateView. onResume then seeks to the saved
 * position and starts playback unless the user had paused, and onPause stores the position. Every
 * start goes through playVideo, which turns immersive mode on and records a play event only for
 * starts from the beginning. Finishing the video pops the back stack.
 */
package org.jw.jwlanguage.fragment;

import android.app.FragmentManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.io.File;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PlayVideoAnalyticsEvent;

public class VideoFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Bundle key for the pause flag, so a video the user paused stays paused after the fragment is
     * recreated.
     */
    private static final String BUNDLE_KEY_USER_PAUSED_VIDEO = "userPausedVideo";

    private VideoView videoView;
    private ImageView videoImageView;
    /**
     * Static, so the value is shared across instances and is only overwritten when a non-empty
     * bundle is unpacked.
     */
    private static String path;
    private SeekBar seekBar;

    /**
     * Playback position in milliseconds, saved on pause and on a user tap and restored with seekTo
     * in onResume; a value below 1 means playback from the start, which is what triggers the
     * analytics event.
     */
    private int videoPosition;
    private boolean userPausedVideo = false;

    private String analyticsVideoID = null;
    private String analyticsVideoLanguageCode = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_video));

        loadPage();

        return getRootView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // "language" and "id" are read here, and packBundle writes them along with position, path
        // and the pause flag.
        Bundle bundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        // An absent or empty bundle leaves every field at its current value.
        if (bundle != null && !bundle.isEmpty()) {
            videoPosition = bundle.getInt("position");
            path = bundle.getString("path");
            userPausedVideo = bundle.getBoolean(BUNDLE_KEY_USER_PAUSED_VIDEO, false);
            analyticsVideoLanguageCode = bundle.getString("language");
            analyticsVideoID = bundle.getString("id");
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        if (outState != null) {
            outState.putInt("position", videoPosition);
            outState.putString("path", path);
            outState.putBoolean(BUNDLE_KEY_USER_PAUSED_VIDEO, userPausedVideo);
            outState.putString("language", analyticsVideoLanguageCode);
            outState.putString("id", analyticsVideoID);
        }
        super.packBundle(outState);
    }

    private void loadPage() {
        // The play button overlay starts hidden and only appears after the user pauses by tapping.
        videoImageView = (ImageView) getRootView().findViewById(R.id.playButton);
        videoImageView.setVisibility(View.INVISIBLE);

        videoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoViewClicked();
            }
        });

        // A tap anywhere on the root toggles playback: pausing shows the action bar, play button
        // and seek bar, and a tap while stopped resumes through onVideoViewClicked.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    // video is playing
                    // pause video
                    if (videoView.isPlaying()) {
                        if (getMainActivity().getSupportActionBar() != null) {
                            getMainActivity().getSupportActionBar().show();
                        }
                        videoImageView.setVisibility(View.VISIBLE);
                        videoView.pause();
                        userPausedVideo = true;

                        // The seek bar is scaled in milliseconds, for example a 60000 ms duration
                        // at position 15000 gives a ratio of 0.25 and a progress of 15000 on a max
                        // of 60000.
                        long totalDuration = videoView.getDuration();
                        long currentDuration = videoView.getCurrentPosition();
                        float percentageCompleted = currentDuration / (totalDuration * 1.0f);
                        int progress = (int) (totalDuration * percentageCompleted);
                        seekBar.setMax((int) totalDuration);
                        seekBar.setProgress(progress);
                        seekBar.setVisibility(View.VISIBLE);
                        // Stored so onResume and packBundle restart from where the user paused.
                        videoPosition = videoView.getCurrentPosition();

                    } else { // video is not playing
                        onVideoViewClicked();
                    }
                }
            }
        });

        seekBar = (SeekBar) getRootView().findViewById(R.id.seekBar);
        seekBar.setVisibility(View.INVISIBLE);
        seekBar.setOnSeekBarChangeListener(this);

        videoView = (VideoView) getRootView().findViewById(R.id.videoView);
        getMainActivity().setVideoView(videoView);

        // Nothing is loaded when there is no path or it does not name an existing regular file;
        // the view then stays empty and no completion listener is set.
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));

                seekBar.setMax(videoView.getDuration());

                // When the video ends the fragment leaves by popping the back stack, but only if
                // there is an entry to pop.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        FragmentManager fm = VideoFragment.this.getFragmentManager();

                        if (fm != null && fm.getBackStackEntryCount() > 0) {
                            fm.popBackStack();
                        }
                    }
                });
            }
        }
    }

    private void onVideoViewClicked() {
        // Does nothing while the video is already playing; otherwise it hides the action bar and
        // overlays before starting.
        if (videoView != null && !videoView.isPlaying()) {
            if (getMainActivity().getSupportActionBar() != null) {
                getMainActivity().getSupportActionBar().hide();
            }

            videoImageView.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
            playVideo();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the seek bar's fraction onto the video's real duration, for example progress 30000
        // of max 60000 gives 0.5, so a 60000 ms video seeks to 30000.
        long totalDuration = seekBar.getMax();
        long currentDuration = seekBar.getProgress();
        float percentageCompleted = currentDuration / (totalDuration * 1.0f);
        int videoLength = videoView.getDuration();
        int progress = (int) (videoLength * percentageCompleted);
        videoView.seekTo(progress);
    }

    @Override
    public void onResume() {
        // Restores the saved position first, then resumes only if the last stop was not a user
        // pause, such as when the fragment was merely backgrounded.
        if (videoView != null) {
            videoView.seekTo(videoPosition);
            if (!userPausedVideo) {
                playVideo();
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // The position is captured before pausing so the following onResume or packBundle can
            // restore it.
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Immersive mode, which playVideo turns on, is turned off when the fragment is destroyed.
        getMainActivity().turnImmersiveModeOff();
        super.onDestroy();
    }

    private void playVideo() {
        // Runs on the UI thread because views and the activity window must be driven from it;
        // clearing userPausedVideo here lets onResume auto-play again later.
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoView.start();
                getMainActivity().turnImmersiveModeOn();

                recordAnalyticsEvent();

                userPausedVideo = false;
            }
        });
    }

    private void recordAnalyticsEvent() {
        // Only playback starting at position 0 counts as a new view, so resuming after a pause,
        // which stores a later position, does not record again; the event is sent 3000 ms later by
        // a Handler on the UI thread, where playVideo's runnable runs.
        if (videoPosition < 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(PlayVideoAnalyticsEvent.create(analyticsVideoID, analyticsVideoLanguageCode));
                }
            }, 3000);
        }
    }
}
