/*
 * Shows a list of video cards and drives each card's download and playback UI. Each
 * VideoViewHolder binds one VideoCard and routes taps either to a resolution picker or to
 * playback. The holder also subscribes to progress, file-install, connectivity and resolution
 * events. A chosen resolution passes through App.canDownload, then an install task, then install
 * callbacks that move the card between spinner, percentage donut, download icon and overflow menu.
 * State changes are written onto the card's selected CmsFile, and the card's adapter position is
 * refreshed so that onBindViewHolder and toggleDownloadIcon redraw it.
 */
package org.jw.jwlanguage.view.recyclerview;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.VideoDownloadedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.publication.VideoCard;
import org.jw.jwlanguage.data.model.publication.VideoResolutionItem;
import org.jw.jwlanguage.data.model.ui.DownloadRequestStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.VideoResolutionListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.CmsFileListener;
import org.jw.jwlanguage.listener.progress.CmsFileProgress;
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.ChooseVideoResolutionBottomSheetDialog;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoViewHolder> implements DynamicCardAdapter {
    private MainActivity mainActivity;
    private List<VideoCard> items = new ArrayList<>();
    /**
     * Width in dp; adjustCardSize converts it to pixels on every bind, so a new value from
     * setCardWidth takes effect only when cards are rebound.
     */
    private int cardWidth;

    public VideosAdapter(MainActivity mainActivity, List<VideoCard> items, int cardWidth) {
        this.mainActivity = mainActivity;
        this.items = items;
        this.cardWidth = cardWidth;
        // Ids come from each VideoCard's transient id, so RecyclerView can keep an item's identity
        // across the per-position refreshes the holder triggers.
        setHasStableIds(true);
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int width) {
        cardWidth = width;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        VideoCard item = items.get(position);
        // A null entry falls back to the base adapter id, which is RecyclerView.NO_ID.
        return item != null ? item.getTransientId() : super.getItemId(position);
    }

    @Override
    public VideosAdapter.VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.video_card, viewGroup, false);
        return new VideoViewHolder(mainActivity, view, this);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder viewHolder, int position) {
        viewHolder.bindData(items.get(position));

        CmsFile videoFile = viewHolder.videoCard.getSelectedFile();
        // With no selected file, the card counts as available and not installed (null gives
        // available true, installed false), so a tap opens the resolution picker.
        final boolean videoAvailable = videoFile == null || videoFile.isAvailable();
        final boolean videoInstalled = videoFile != null && videoFile.isInstalled();

        adjustCardSize(viewHolder);

        // Availability is checked before installation, so a file is played only when it is
        // installed and not available; in any other state, such as waiting or downloading, the tap
        // does nothing.
        viewHolder.videoLogo.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (videoAvailable) {
                   viewHolder.selectVideoResolution();
               } else if (videoInstalled) {
                   viewHolder.playVideo();
               }
           }
        });

        // Line spacing follows the primary language, so scripts that need taller lines are not
        // clipped.
        viewHolder.videoName.setLineSpacing(0f, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        viewHolder.videoName.setText(viewHolder.videoCard.getVideoName());
        viewHolder.videoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAvailable) {
                    viewHolder.selectVideoResolution();
                } else if (videoInstalled) {
                    viewHolder.playVideo();
                }
            }
        });

        int defaultTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);
        int smallTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding_half);
        viewHolder.videoIcon.setPadding(smallTextPadding, defaultTextPadding, defaultTextPadding,defaultTextPadding);
        // Unlike the logo and name, the download icon never starts playback; it only opens the
        // resolution picker.
        viewHolder.videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoAvailable) {
                    viewHolder.selectVideoResolution();
                }
            }
        });

        int unfinishedStrokeColor = AppUtils.getColor(mainActivity, R.color.document_card_progress_color_unfinished);
        int finishedStrokeColor = AppUtils.getColor(mainActivity, R.color.green_accent);
        float donutStrokeWidth = mainActivity.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);
        float donutTextSize = mainActivity.getResources().getDimension(R.dimen.font_size_10);
        int donutTextColor = AppUtils.getColor(mainActivity, R.color.document_card_size_text_color);

        viewHolder.videoProgressDonut.setTextColor(donutTextColor);
        viewHolder.videoProgressDonut.setTextSize(donutTextSize);
        viewHolder.videoProgressDonut.setUnfinishedStrokeColor(unfinishedStrokeColor);
        viewHolder.videoProgressDonut.setFinishedStrokeColor(finishedStrokeColor);
        viewHolder.videoProgressDonut.setUnfinishedStrokeWidth(donutStrokeWidth);
        viewHolder.videoProgressDonut.setFinishedStrokeWidth(donutStrokeWidth);
        viewHolder.videoProgressDonut.setPadding(smallTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding);
        // Holders are recycled, so the donut is reset here; toggleDownloadIcon reads this progress
        // right after, which makes an active download show the spinner until the next progress
        // event arrives.
        viewHolder.videoProgressDonut.setProgress(0);
        viewHolder.videoProgressDonut.setText(Integer.toString(0) + '%');

        // Must run after the donut reset above, because its spinner/donut choice depends on the
        // donut's current progress.
        viewHolder.toggleDownloadIcon();

        viewHolder.videoActionIcon.setPadding(smallTextPadding, smallTextPadding,0, defaultTextPadding);

        // The logo is loaded from the local file resolved for the video's logo file id and scaled
        // to fit the image view.
        Glide.with(AppUtils.getCurrentMainActivity())
                .load(DataManagerFactory.INSTANCE.getCmsFileManager().getFileForCmsImageFile(viewHolder.videoCard.getVideo().getLogoFileId()))
                .asBitmap()
                .fitCenter()
                .into(viewHolder.videoLogo);
    }

    /**
     * Only the width is fixed, converted from dp to pixels; the height wraps the card content.
     */
    private void adjustCardSize(VideosAdapter.VideoViewHolder viewHolder) {
        // Initially set the width and find the best height.
        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(
                AppUtils.convertDpToPx(viewHolder.itemView.getContext(), getCardWidth()),
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        viewHolder.cardView.setLayoutParams(cardLayoutParams);
    }

    /**
     * Acts as a listener for install progress, file lifecycle, connectivity and resolution choice,
     * and redraws its own card when those events arrive.
     */
    static class VideoViewHolder
            extends RecyclerView.ViewHolder
            implements CmsFileListener, CmsFileProgressListener, InternetConnectivityListener, VideoResolutionListener {
        private MainActivity mainActivity;
        /**
         * Kept so that event handlers can refresh just this holder's adapter position.
         */
        private RecyclerView.Adapter recyclerViewAdapter;
        private VideoCard videoCard;
        private CardView cardView;
        private ImageView videoLogo;
        private ImageView videoPlayIcon;
        private TextView videoName;
        private ImageView videoIcon;
        private ProgressBar videoProgressSpinner;
        private DonutProgress videoProgressDonut;
        private ImageView videoActionIcon;

        VideoViewHolder(MainActivity mainActivity, View view, RecyclerView.Adapter recyclerViewAdapter) {
            super(view);
            this.mainActivity = mainActivity;
            this.recyclerViewAdapter = recyclerViewAdapter;
            cardView = (CardView) view.findViewById(R.id.video_card);
            videoLogo = (ImageView) view.findViewById(R.id.videoLogo);
            videoPlayIcon = (ImageView) view.findViewById(R.id.videoPlayIcon);
            videoPlayIcon.setImageResource(R.drawable.ic_play_circle_outline_white_24dp);
            videoName = (TextView) view.findViewById(R.id.videoName);
            videoIcon = (ImageView) view.findViewById(R.id.videoIcon);
            videoProgressSpinner = (ProgressBar) view.findViewById(R.id.videoProgressSpinner);
            AppUtils.adjustProgressColor(videoProgressSpinner);
            videoProgressDonut = (DonutProgress) view.findViewById(R.id.videoProgressDonut);
            videoActionIcon = (ImageView) view.findViewById(R.id.videoOverflowIcon);
            videoActionIcon.setImageResource(R.drawable.ic_more_vert_black_24dp_54pct);
            videoActionIcon.setOnClickListener(actionIconClickListener);

            // Registered once per created holder rather than per bind, so a recycled holder keeps
            // receiving connectivity changes for whichever card it currently shows.
            MessageMediatorFactory.forInternetConnectivityListeners().registerListener(this);
        }

        /**
         * The progress listener is registered only while the logo is not installed, so that the
         * logo's install completion can trigger a redraw; the file listener is registered on every
         * bind.
         */
        void bindData(VideoCard videoCard) {
            this.videoCard = videoCard;
            if (!isLogoInstalled()) {
                ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
            }

            ProgressMonitor.getInstance().registerCmsFileListener(this);
        }

        private boolean isLogoInstalled() {
            return videoCard != null && DataManagerFactory.INSTANCE.getCmsFileManager().isImageFileInstalled(videoCard.getVideo().getLogoFileId());
        }

        @Override
        public void onProgressChanged(CmsFileProgress cmsFileProgress) {
        }

        /*
        CmsFileProgressListener
         */
        @Override
        public void onProgressCanceled(CmsFileProgress cmsFileProgress) {
        }

        /*
        CmsFileProgressListener
         */
        @Override
        public void onProgressCompleted(CmsFileProgress cmsFileProgress) {
            // Only install-type progress for this card's logo file counts; on a match the holder
            // stops listening and refreshes its position, so the bind reloads the now-installed
            // logo.
            if (videoCard != null && cmsFileProgress != null && cmsFileProgress.isProgressTypeInstall()) {
                String fileId = videoCard.getVideo().getLogoFileId();
                if (DataManagerFactory.INSTANCE.getCmsFileManager().matchByFileId(cmsFileProgress.getCmsFileId(), fileId)) {
                    ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                }
            }
        }

        private final View.OnClickListener actionIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the overflow menu on each tap, with its delete item's title and icon
                // localized at that moment.
                PopupMenu popup = new PopupMenu(mainActivity, v);
                popup.setOnMenuItemClickListener(popupMenuItemClickListener);
                popup.inflate(R.menu.video_card_menu);

                MenuItem delete = popup.getMenu().findItem(R.id.video_card_action_delete);
                delete.setIcon(AppUtils.getDrawable(v.getContext(), R.drawable.ic_delete_black_24dp_54pct));
                delete.setTitle(AppUtils.getTranslatedString(AppStringKey.COMMON_DELETE));

                // Icons are forced on because popup menus hide item icons by default.
                AppUtils.forcePopupMenuToShowIcons(popup);
                popup.show();
            }
        };

        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Reports the click as handled only for the delete item; any other id returns
                // false.
                boolean result = false;
                switch (menuItem.getItemId()) {
                    case R.id.video_card_action_delete:
                        AppUtils.confirmVideoDelete(videoCard.getVideoLanguage());
                        result = true;
                        break;
                }
                return result;
            }
        };

        /*
        VideoResolutionListener
         */
        @Override
        public void onVideoResolutionSelected(final int selectedCmsFileId) {
            // Unregisters first so that one dialog choice is consumed once; selectVideoResolution
            // registers again the next time the picker opens.
            MessageMediatorFactory.forVideoResolutionListeners().unregisterListener(this);
            final CmsFile selectedFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(selectedCmsFileId);
            if (selectedFile != null) {
                // The analytics event is queued at low priority before the download check, so it
                // is recorded even when the download is then refused.
                TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                    @Override
                    public TaskPriority getPriority() {
                        return TaskPriority.LOW;
                    }

                    @Override
                    public void run() {
                        JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(VideoDownloadedAnalyticsEvent.create(videoCard.getVideo().getVideoId(), selectedFile.getLabel()));
                    }
                });

                final BigDecimal downloadSizeMBs = selectedFile.getFileSizeInMBs();
                // The file size in MB decides the outcome: start now, tell the user to connect, or
                // ask before using cellular data; any other status does nothing here.
                final DownloadRequestStatus downloadRequestStatus = App.canDownload(downloadSizeMBs);

                if (downloadRequestStatus == DownloadRequestStatus.CAN_DOWNLOAD) {
                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.HIGH;
                        }

                        @Override
                        public void run() {
                            DataManagerFactory.INSTANCE.getIntentTaskManager().installVideo(videoCard.getVideoLanguage(), selectedFile.getCmsFileId());
                        }
                    });

                    // Marking the file as waiting locally lets the refresh below show the spinner
                    // at once, before any install callback arrives.
                    videoCard.setSelectedFile(selectedFile);
                    selectedFile.setFileStatus(FileStatus.WAITING_TO_DOWNLOAD);
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());

                } else if (downloadRequestStatus == DownloadRequestStatus.NOT_CONNECTED) {
                    SnackbarUtil.showSnackbarConnectForAudio();

                } else if (downloadRequestStatus == DownloadRequestStatus.ASK_ABOUT_CELLULAR) {
                    // The listener repeats the same install, mark and refresh steps, but only if
                    // the user permits cellular data in the prompt that follows.
                    MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener(
                            new CellularDataTaskListener() {
                                @Override
                                public void onCellularDataPermitted() {
                                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                                        @Override
                                        public TaskPriority getPriority() {
                                            return TaskPriority.HIGH;
                                        }

                                        @Override
                                        public void run() {
                                            DataManagerFactory.INSTANCE.getIntentTaskManager().installVideo(videoCard.getVideoLanguage(), selectedFile.getCmsFileId());
                                        }
                                    });

                                    videoCard.setSelectedFile(selectedFile);
                                    selectedFile.setFileStatus(FileStatus.WAITING_TO_DOWNLOAD);
                                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                                }
                            }
                    );

                    AppUtils.promptUserAboutDownloadingOverCellular(downloadSizeMBs);
                }
            }
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileInstallationStarting(final int fileId) {
            // Every holder receives every file event, so events are filtered to files that belong
            // to this card.
            if (videoCard.hasCmsFile(fileId)) {
                // Storing the id on the video language lets updateFileStatus find the file when
                // the card has no selected file yet.
                videoCard.getVideoLanguage().setSelectedCmsFileId(fileId);
                updateFileStatus(FileStatus.WAITING_TO_DOWNLOAD);
                // View changes are posted to the UI thread because this callback touches views
                // directly.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoProgressDonut.setProgress(0);
                        videoProgressDonut.setText("0%");
                        showHideDownloadIcon(false);
                        showHideSpinner(true);
                        showHideProgress(false);
                        showHideOverflow(false);
                    }
                });
            }
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileDownloadStarted(int fileId) {
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileInstallationProgress(int fileId, final int progressPercent) {
            if (videoCard.hasCmsFile(fileId)) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoProgressDonut.setProgress(progressPercent);
                        videoProgressDonut.setText(progressPercent + "%");
                        showHideDownloadIcon(false);
                        // At 0 percent the spinner shows and the donut hides; from 1 percent on,
                        // the donut replaces the spinner, for example 37 shows the donut with
                        // "37%".
                        showHideSpinner(progressPercent < 1);
                        showHideProgress(progressPercent > 0);
                        showHideOverflow(false);
                    }
                });
            }
        }

        /*
       CmsFileListener
        */
        @Override
        public void onFileDownloadCanceled(int fileId) {
            if (videoCard.hasCmsFile(fileId)) {
                // Clearing the selected id to 0 and marking the file available returns the card to
                // its download-icon state.
                videoCard.getVideoLanguage().setSelectedCmsFileId(0);
                updateFileStatus(FileStatus.AVAILABLE);
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoProgressDonut.setProgress(0);
                        videoProgressDonut.setText(Integer.toString(0) + '%');
                        showHideDownloadIcon(true);
                        showHideSpinner(false);
                        showHideProgress(false);
                        showHideOverflow(false);
                    }
                });
            }
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileDownloadCompleted(int fileId) {
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileInstallationCompleted(int fileId) {
            if (videoCard.hasCmsFile(fileId)) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status is set before the refresh; the rebind then calls
                        // toggleDownloadIcon, which shows only the overflow menu for an installed
                        // file.
                        updateFileStatus(FileStatus.INSTALLED);
                        AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                    }
                });
            }
        }

        /*
        CmsFileListener
         */
        @Override
        public void onFileUninstalled(int fileId) {
            if (videoCard.hasCmsFile(fileId)) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The status is updated while the selected id is still set, so
                        // updateFileStatus can resolve the file by id before the id is cleared to
                        // 0.
                        updateFileStatus(FileStatus.AVAILABLE);
                        videoCard.getVideoLanguage().setSelectedCmsFileId(0);
                        AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                    }
                });
            }
        }

        /*
            InternetConnectivityListener
         */
        @Override
        public void onInternetDisconnected() {
            // A refresh makes toggleDownloadIcon pick the offline cloud icon and show the download
            // icon instead of the spinner or donut for active downloads.
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                }
            });
        }

        /*
            InternetConnectivityListener
         */
        @Override
        public void onInternetConnected() {
            // A refresh restores the online download icon and, for an active download, the spinner
            // or donut.
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, getAdapterPosition());
                }
            });
        }

        /**
         * Offline, it only shows a snackbar. Online, it builds a title row and then one row per
         * video file. It registers for the choice and opens the bottom-sheet picker.
         */
        private void selectVideoResolution() {
            if (!App.hasInternet()) {
                SnackbarUtil.showSnackbarNoInternet();
            } else {
                List<VideoResolutionItem> videoResolutionItems = new ArrayList<>();
                videoResolutionItems.add(VideoResolutionItem.Companion.newTitleItem(videoCard.getVideoName()));
                // The TreeMap orders rows by height from smallest to largest; two files with the
                // same height keep only the one put last.
                Map<Integer, VideoResolutionItem> videoResolutionItemsMap = new TreeMap<Integer, VideoResolutionItem>();
                for (Map.Entry<String, CmsFile> entry : videoCard.getVideoFiles().entrySet()) {
                    CmsFile cmsFile = entry.getValue();
                    // intValue drops the fraction, so 12.8 MB is shown as 12, followed by the
                    // translated unit, in parentheses after the file's label.
                    String fileSize = "(" + AppUtils.convertBytesToMBs(cmsFile.getFileSize()).intValue() + " " + DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_MB) + ")";
                    VideoResolutionItem videoResolutionItem = VideoResolutionItem.Companion.newResolutionItem(
                            cmsFile.getCmsFileId(),
                            cmsFile.getFileId(),
                            cmsFile.getHeight(),
                            cmsFile.getLabel() + " " + fileSize);
                    videoResolutionItemsMap.put(videoResolutionItem.getHeight(), videoResolutionItem);
                }
                for (Map.Entry<Integer, VideoResolutionItem> entry : videoResolutionItemsMap.entrySet()) {
                    videoResolutionItems.add(entry.getValue());
                }
                // Registered before the dialog is shown, so the chosen resolution is delivered to
                // onVideoResolutionSelected.
                MessageMediatorFactory.forVideoResolutionListeners().registerListener(this);
                ChooseVideoResolutionBottomSheetDialog.create(videoResolutionItems).show(mainActivity.getSupportFragmentManager(), ChooseVideoResolutionBottomSheetDialog.class.getName());
            }
        }

        private void playVideo() {
            // Checked again here because a tap handler captures installation state at bind time,
            // which can be stale by the time of the tap.
            CmsFile videoFile = videoCard.getSelectedFile();
            if (videoFile != null && videoFile.isInstalled()) {
                Conductor.INSTANCE.showVideo(videoCard);
            }
        }

        /**
         * When the card has no selected file, it looks the file up by the id stored on the video
         * language and caches it on the card; if that also finds nothing, no status is written.
         */
        private void updateFileStatus(FileStatus fileStatus) {
            CmsFile videoFile = videoCard.getSelectedFile();
            if (videoFile == null) {
                videoFile = DataManagerFactory.INSTANCE.getCmsFileManager().getCmsFile(videoCard.getVideoLanguage().getSelectedCmsFileId());
                videoCard.setSelectedFile(videoFile);
            }
            if (videoFile != null) {
                videoFile.setFileStatus(fileStatus);
            }
        }

        /**
         * Reads the status from the file manager rather than from the cached file object; no card,
         * no selected file or a null status all yield AVAILABLE.
         */
        private FileStatus getVideoStatus() {
            FileStatus fileStatus = FileStatus.AVAILABLE;
            if (videoCard != null ){
            CmsFile videoFile = videoCard.getSelectedFile();
                if (videoFile != null) {
                    fileStatus = DataManagerFactory.INSTANCE.getCmsFileManager().getFileStatus(videoFile.getCmsFileId());
                }
            }

            if (fileStatus == null) {
                fileStatus = FileStatus.AVAILABLE;
            }

            return fileStatus;
        }

        /**
         * AVAILABLE shows the download icon. An active status shows the download icon when
         * offline, and the spinner or donut (chosen by progress) when online. INSTALLED shows only
         * the overflow menu.
         */
        private void toggleDownloadIcon() {
            final boolean connectedToInternet = App.hasInternet();
            final int donutProgress = (int) videoProgressDonut.getProgress();
            final FileStatus fileStatus = getVideoStatus();

            // For example, an active download with no internet shows the download icon with the
            // offline cloud image, and hides both the spinner and the donut.
            showHideDownloadIcon(fileStatus == FileStatus.AVAILABLE || (fileStatus.isActive() && !connectedToInternet));
            showHideSpinner(fileStatus.isActive() && connectedToInternet && donutProgress < 1);
            showHideProgress(fileStatus.isActive() && connectedToInternet && donutProgress > 0);
            showHideOverflow(fileStatus == FileStatus.INSTALLED);

            videoIcon.setImageResource(connectedToInternet ?
                    R.drawable.ic_cloud_download_black_24dp_54pct :
                    R.drawable.ic_cloud_off_black_24dp_26pct);
        }

        /**
         * INVISIBLE rather than GONE keeps each view's space, so the card layout does not shift as
         * indicators swap.
         */
        private void showHideDownloadIcon(boolean doShow) {
            videoIcon.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
        }

        private void showHideSpinner(boolean doShow) {
            videoProgressSpinner.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
        }

        private void showHideProgress(boolean doShow) {
            videoProgressDonut.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
        }

        private void showHideOverflow(boolean doShow) {
            videoActionIcon.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
