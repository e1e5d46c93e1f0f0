/*
 * Shows videos as cards in a RecyclerView, each built from a VideoCardData. A card has a caption,
 * a thumbnail that DecodeBitmapAsyncTask decodes from the video ID, and text for the target and
 * primary languages. Tapping the thumbnail or the target language text plays the video through
 * MainActivity in the target language, and tapping the primary language text plays it in the
 * primary language. The card width comes through the DynamicCardAdapter setter, which also rebinds
 * every card.
 */
package org.jw.jwlanguage.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.task.DecodeBitmapAsyncTask;
import org.jw.jwlanguage.util.AppUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements DynamicCardAdapter {

    private List<VideoCardData> videoItems = new ArrayList<>();
    private MainActivity mainActivity;
    private int cardWidth;

    public VideoAdapter(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    /**
     * Keeps the given list itself rather than a copy and has every card rebound.
     */
    public void refresh(List<VideoCardData> videoCardDataItems) {
        this.videoItems = videoCardDataItems;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCardWidth() {
        return cardWidth;
    }

    @Override
    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
        // Rebinds all cards so the new width shows at once, since adjustCardSize runs only during
        // a bind.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.video_card, viewGroup, false);

        return new VideoViewHolder(mainActivity, itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        videoViewHolder.videoItem = videoItems.get(i);

        new DecodeBitmapAsyncTask(videoViewHolder.videoItem.getVideoID(), videoViewHolder.imageView, false).execute();

        videoViewHolder.videoNameTextView.setText(videoViewHolder.videoItem.getCaption());
        // VideoCardData leaves a language's display name null when no video exists for that
        // language, so that view then gets null text.
        videoViewHolder.targetLanguageTextView.setText(videoViewHolder.videoItem.getTargetLanguageDisplayName());
        videoViewHolder.primaryLanguageTextView.setText(videoViewHolder.videoItem.getPrimaryLanguageDisplayName());

        int defaultTextPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_card_text_padding);
        int halfTextPadding = defaultTextPadding / 2;
        videoViewHolder.videoNameTextView.setPadding(defaultTextPadding, defaultTextPadding, defaultTextPadding, halfTextPadding);
        videoViewHolder.targetLanguageTextView.setPadding(defaultTextPadding, halfTextPadding, defaultTextPadding, halfTextPadding);
        videoViewHolder.primaryLanguageTextView.setPadding(defaultTextPadding, halfTextPadding, defaultTextPadding, defaultTextPadding);

        adjustCardSize(videoViewHolder);
    }

    /**
     * The width is the card width converted from dp to pixels and the height wraps its content;
     * unlike the publication cards, the thumbnail size is left to the layout.
     */
    private void adjustCardSize(VideoViewHolder viewHolder) {
        int width = AppUtils.convertDpToPx(this.getCardWidth());
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        viewHolder.videoCard.setLayoutParams(layoutParams);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private VideoCardData videoItem;
        private TextView videoNameTextView;
        private TextView targetLanguageTextView;
        private TextView primaryLanguageTextView;
        private ImageView imageView;
        private CardView videoCard;
        private MainActivity mainActivity;

        public VideoViewHolder(MainActivity mainActivity, View itemView) {
            super(itemView);
            // The click listener fields are initialized before this constructor body runs, so they
            // can be registered below.
            this.mainActivity = mainActivity;

            videoCard = (CardView) itemView.findViewById(R.id.video_card);
            imageView = (ImageView) itemView.findViewById(R.id.videoLogo);
            imageView.setOnClickListener(itemClickListenerTargetLanguage);
            videoNameTextView = (TextView) itemView.findViewById(R.id.videoName);
            targetLanguageTextView = (TextView) itemView.findViewById(R.id.videoTargetLanguage);
            targetLanguageTextView.setOnClickListener(itemClickListenerTargetLanguage);
            primaryLanguageTextView = (TextView) itemView.findViewById(R.id.videoPrimaryLanguage);
            primaryLanguageTextView.setOnClickListener(itemClickListenerPrimaryLanguage);
        }

        /**
         * Reads videoItem when clicked, so a recycled holder plays its current video; the language
         * code passed here is null if VideoCardData found no video for the target language.
         */
        private final View.OnClickListener itemClickListenerTargetLanguage = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.showVideo(videoItem.getVideoID(), videoItem.getCaption(), videoItem.getTargetLanguageCode());
            }
        };

        private final View.OnClickListener itemClickListenerPrimaryLanguage = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.showVideo(videoItem.getVideoID(), videoItem.getCaption(), videoItem.getPrimaryLanguageCode());
            }
        };
    }
}
