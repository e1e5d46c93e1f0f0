/*
 * Hosts one video and keeps its state across pauses and recreation. unpackBundle reads the path,
 * position, user-paused flag and analytics ids, and packBundle writes the same keys back.
 * onCreateView turns the path into a URI and builds a VideoView. onPause stores the playback
 * position, and onResume seeks back to it. The paused flag is flipped by the play and pause
 * callbacks, and VideoView reads it when the video is prepared to decide whether to start playing.
 */
package org.jw.jwlanguage.view.presenter.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.presenter.PresenterType;

public class VideoPresenterFragment extends BaseFragment implements VideoPresenter {

    private VideoView videoView;

    private String videoPath;
    private Uri videoUri;
    private int videoPosition;
    private boolean userPausedVideo = false;

    private String analyticsVideoId = null;
    private String analyticsVideoLanguageCode = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflateRootView(inflater, container, savedInstanceState, R.layout.video_presenter);
        // A blank or null path leaves videoUri unassigned, so VideoView receives whatever it
        // currently holds.
        if (StringUtils.isNotBlank(videoPath))
            videoUri = Uri.parse((new File(videoPath)).getAbsolutePath());

        ViewGroup rootViewContainer = (ViewGroup) getRootView();

        videoView = new VideoView(rootViewContainer.getContext(), rootViewContainer, this, videoUri);
        return rootViewContainer;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.VIDEO;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // This seeks to the position saved in onPause or in the bundle; a fresh start with
            // position 0 seeks to the beginning.
            videoView.seekToVideoPosition(videoPosition);
        }
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // The position is captured before super.onPause() so that it is available to onResume
            // and packBundle.
            videoPosition = videoView.getCurrentVideoPosition();
        }
        super.onPause();
    }

    @Override
    public void onVideoPlayed() {
        // Clearing the flag lets a later prepare start the video automatically.
        userPausedVideo = false;
    }

    @Override
    public boolean isVideoPlaying() {
        return videoView != null && videoView.isVideoPlaying();
    }

    @Override
    public void onVideoPaused() {
        // VideoView reads this flag on prepare and keeps the video paused instead of starting it.
        userPausedVideo = true;
    }

    @Override
    public boolean isVideoPaused() {
        return userPausedVideo;
    }

    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void recordAnalyticsEvent() {
        // An event is queued only when the stored position is below 1, i.e. 0 for a video that did
        // not resume. For example, a resume at 42000 ms records nothing. The low-priority task
        // waits 3000 through AppUtils.wait and then records the event for analyticsVideoId.
        if (videoPosition < 1) {
            // Only record video straight through
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                @Override
                public TaskPriority getPriority() {
                    return TaskPriority.LOW;
                }

                @Override
                public void run() {
                    AppUtils.wait(3000);
                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(getAnalyticsService().createEventForVideoPlayed(analyticsVideoId));
                }
            });
        }
    }

    @Override
    protected void unpackBundle (Bundle savedInstanceState) {
        Bundle args = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (args != null && !args.isEmpty()) {
            videoPath = args.getString(BundleKey.VIDEO_PATH.name());
            // getInt returns 0 when the key is missing, so a new video starts from the beginning
            // and qualifies for analytics.
            videoPosition = args.getInt(BundleKey.VIDEO_POSITION.name());
            userPausedVideo = args.getBoolean(BundleKey.USER_PAUSED_VIDEO.name(), false);
            analyticsVideoLanguageCode = args.getString(BundleKey.LANGUAGE_CODE.name());
            analyticsVideoId = args.getString(BundleKey.VIDEO_ID.name());
        }
        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle (Bundle outState) {
        // The keys match those read in unpackBundle, so the state round-trips through a
        // recreation.
        if (outState != null) {
            outState.putString(BundleKey.VIDEO_PATH.name(), videoPath);
            outState.putInt(BundleKey.VIDEO_POSITION.name(), videoPosition);
            outState.putBoolean(BundleKey.USER_PAUSED_VIDEO.name(), userPausedVideo);
            outState.putString(BundleKey.VIDEO_ID.name(), analyticsVideoId);
            outState.putString(BundleKey.LANGUAGE_CODE.name(), analyticsVideoLanguageCode);
        }
        super.packBundle(outState);
    }
}
