/*
 * Shows publications as fixed-width cards in a RecyclerView, each with a name and a logo that
 * DecodeBitmapAsyncTask decodes from the publication ID. The card width comes through the
 * DynamicCardAdapter setter and is applied on every bind. Tapping the logo or the name asks
 * MainActivity to open that publication's page.
 */
package org.jw.jwlanguage.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.publication.impl.PublicationView;
import org.jw.jwlanguage.task.DecodeBitmapAsyncTask;
import org.jw.jwlanguage.util.AppUtils;

public class PublicationAdapter extends RecyclerView.Adapter<PublicationAdapter.PublicationViewHolder> implements DynamicCardAdapter {

    private int cardWidth;
    /**
     * refresh replaces this list wholesale; getItemCount and onBindViewHolder read it directly, so
     * it must hold a non-null list.
     */
    private List<PublicationView> items = new ArrayList<>();
    private MainActivity mainActivity;

    public PublicationAdapter(MainActivity mainActivity) {
        super();

        this.mainActivity = mainActivity;
    }

    /**
     * Keeps the given list itself rather than a copy and has every card rebound.
     */
    public void refresh(List<PublicationView> publicationItems) {
        this.items = publicationItems;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCardWidth() {
        return cardWidth;
    }

    @Override
    public void setCardWidth(int cardWidth) {
        // Only stores the width; cards pick it up the next time they are bound.
        this.cardWidth = cardWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PublicationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.publication_card, viewGroup, false);

        return new PublicationViewHolder(mainActivity, itemView);
    }

    @Override
    public void onBindViewHolder(PublicationViewHolder publicationViewHolder, int i) {
        // The size is set on every bind so a recycled card takes the current width.
        adjustCardSize(publicationViewHolder);
        publicationViewHolder.publication = items.get(i);
        publicationViewHolder.textView.setText(publicationViewHolder.publication.getPublicationName());
        new DecodeBitmapAsyncTask(publicationViewHolder.publication.getPublicationID(), publicationViewHolder.imageView, false).execute();
    }

    /**
     * The card width is cardWidth converted from dp to pixels, with the height wrapping its
     * content; the logo is as wide as the card and half as tall, rounded down, so a 321 px width
     * gives a 321 by 160 logo.
     */
    private void adjustCardSize(PublicationViewHolder publicationViewHolder) {
        int width = AppUtils.convertDpToPx(this.getCardWidth());
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        publicationViewHolder.cardView.setLayoutParams(layoutParams);

        height = width / 2;
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(width, height);
        publicationViewHolder.imageView.setLayoutParams(imageViewLayoutParams);
    }

    public static class PublicationViewHolder extends RecyclerView.ViewHolder {
        private PublicationView publication;
        private TextView textView;
        private ImageView imageView;
        private CardView cardView;
        private MainActivity mainActivity;

        public PublicationViewHolder(MainActivity mainActivity, View itemView) {
            super(itemView);
            this.mainActivity = mainActivity;

            cardView = (CardView) itemView.findViewById(R.id.publication_card);
            imageView = (ImageView) itemView.findViewById(R.id.publicationLogo);
            imageView.setOnClickListener(itemClickListener);
            textView = (TextView) itemView.findViewById(R.id.publicationName);
            textView.setOnClickListener(itemClickListener);
        }

        /**
         * Reads publication when clicked, so the page opened is the one bound most recently; null
         * is passed as the third argument and "Home" as the fourth.
         */
        private final  View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.showPublicationPage(
                        publication.getPublicationName(),
                        publication.getPublicationID(),
                        null,
                        "Home");
            }
        };
    }
}
