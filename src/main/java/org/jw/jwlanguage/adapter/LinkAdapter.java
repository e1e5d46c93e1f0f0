/*
 * Shows a list of link items as cards, each with the same logo and the item's name. Tapping either
 * the logo or the name asks the system to open the item's ID as a URI. Only when that start
 * succeeds is an analytics event recorded with the same ID. Like the deck list, refresh swaps in
 * the list and setCardWidth sets a dp width that is applied while binding.
 */
package org.jw.jwlanguage.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.LinkAnalyticsEvent;
import org.jw.jwlanguage.data.publication.impl.ListItem;
import org.jw.jwlanguage.util.AppUtils;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder> implements DynamicCardAdapter {
    private MainActivity mainActivity;
    /**
     * Starts empty so the count is 0 before the first refresh.
     */
    private List<ListItem> linkListItems = new ArrayList<>();
    private int cardWidth;

    public LinkAdapter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The list must not be null; it is kept as given and every row rebinds.
     */
    public void refresh(List<ListItem> linkListItems) {
        this.linkListItems = linkListItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCardWidth() {
        return cardWidth;
    }

    @Override
    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
        // Rebinding is needed because the width is only applied in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return linkListItems.size();
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.link_card, viewGroup, false);
        return new LinkViewHolder(mainActivity, itemView);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder viewHolder, int position) {
        // The stored item is what the shared click listener reads when tapped.
        viewHolder.linkListItem = linkListItems.get(position);
        // Every card uses the same fixed logo; only the name differs.
        viewHolder.imageView.setImageResource(R.drawable.ic_jw_000_26pct);

        viewHolder.textView.setText(viewHolder.linkListItem.getName());
        int padding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_card_text_padding);
        // Left padding is 0 and the other three sides use the card padding.
        viewHolder.textView.setPadding(0, padding, padding, padding);

        adjustCardSize(viewHolder);
    }

    private void adjustCardSize(LinkViewHolder viewHolder) {
        int cardWidth = AppUtils.convertDpToPx(getCardWidth());
        viewHolder.linkCard.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static class LinkViewHolder extends RecyclerView.ViewHolder {
        private MainActivity mainActivity;
        private CardView linkCard;
        private ImageView imageView;
        private TextView textView;
        private ListItem linkListItem;

        public LinkViewHolder(MainActivity mainActivity, View itemView) {
            super(itemView);

            this.mainActivity = mainActivity;
            this.linkCard = (CardView) itemView.findViewById(R.id.link_card);

            imageView = (ImageView) itemView.findViewById(R.id.linkLogo);
            // The logo and the name share one listener, so tapping either opens the same link.
            imageView.setOnClickListener(itemClickListener);

            textView = (TextView) itemView.findViewById(R.id.linkName);
            textView.setOnClickListener(itemClickListener);
        }

        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's ID is used as the URI string; ACTION_VIEW lets the system pick an app
                // that can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkListItem.getID()));
                try {
                    mainActivity.startActivity(intent);
                    // This runs only if startActivity returns without throwing, so links that no
                    // app can open are not recorded.
                    JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(LinkAnalyticsEvent.create(linkListItem.getID()));
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this link; leave the screen as it is.
                }
            }
        };
    }
}
