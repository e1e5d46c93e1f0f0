/*
 * Builds the playback UI inside a container: a JWLVideoView paired with a MediaController. Play
 * and pause events are forwarded to the VideoPresenter. When the video is prepared, it starts
 * automatically unless the presenter reports a user pause. When playback completes, it pops the
 * back stack or shows home. The fragment saves and restores the playback position through the
 * accessors below.
 */
package org.jw.jwlanguage.view.presenter.video;

import org.jw.jwlanguage.App;
import android.app.FragmentManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.Conductor;

public class VideoView extends View {

    private MediaController mediaController;
    private JWLVideoView jwlVideoView;

    public VideoView(Context context, ViewGroup viewContainer, final VideoPresenter presenter, Uri videoUri) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.video_view, viewContainer);
        jwlVideoView = (JWLVideoView) viewContainer.findViewById(R.id.videoView);

        mediaController = new MediaController(context, true);
        // Tapping anywhere in the container brings back the hidden playback controls.
        viewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jwlVideoView != null && mediaController != null) {
                    mediaController.show();
                }
            }
        });
        // The binding runs both ways. The video view reports to the controller, and the controller
        // drives the video view and is positioned against it.
        jwlVideoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(jwlVideoView);
        mediaController.setAnchorView(jwlVideoView);
        jwlVideoView.setVideoPlayPauseListener(new JWLVideoView.VideoPlayPauseListener() {
            @Override
            public void onPlay() {
                presenter.onVideoPlayed();
            }

            @Override
            public void onPause() {
                presenter.onVideoPaused();
            }
        });

        // Preparation finishes asynchronously, so the decision is posted to the UI thread. Calling
        // jwlVideoView.pause() reports onPause to the presenter again. The autostart uses
        // mp.start() directly rather than jwlVideoView.start(), so the presenter's play callback
        // is not notified there.
        jwlVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.isVideoPaused()) {
                            jwlVideoView.pause();
                            mediaController.show();
                        } else { // default behavior
                            mp.start();
                            mediaController.show();
                            presenter.recordAnalyticsEvent();
                        }
                    }
                });
            }
        });

        // Completion is posted to the UI thread before the fragment manager is touched. A missing
        // manager or an empty back stack both lead to home.
        jwlVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Go back to the previous screen, or to home if there is none
                        FragmentManager fm = App.Companion.getCurrentMainActivity().getFragmentManager();
                        if (fm != null && fm.getBackStackEntryCount() > 0) {
                            fm.popBackStack();
                        } else {
                            Conductor.INSTANCE.showHome();
                        }
                    }
                });
            }
        });
        // The URI is set only after every listener is attached, so the prepare and completion
        // callbacks are already in place when loading begins.
        jwlVideoView.setVideoURI(videoUri);

        jwlVideoView.requestFocus();
    }

    /**
     * Gets the current position of the video being played.
     * @return The position in milliseconds
     */
    int getCurrentVideoPosition() {
        // VideoPresenterFragment.onPause stores this value and seeks back to it on resume.
        return jwlVideoView.getCurrentPosition();
    }

    /**
     * Seeks to the position of the video being played.
     * @param videoPosition The position in milliseconds of the video being played.
     */
    void seekToVideoPosition(int videoPosition) {
        jwlVideoView.seekTo(videoPosition);
    }

    /**
     * Pause the video
     */
    void pauseVideo() {
        jwlVideoView.pause();
    }

    /**
     * Detect if the VideoView is currently playing video.
     * @return Returns true if the VideoView is currently playing video; otherwise false.
     */
    boolean isVideoPlaying() {
        // Only this accessor checks jwlVideoView for null.
        return jwlVideoView != null && jwlVideoView.isPlaying();
    }
}
