/*
 * Shows a list of web links as cards, each with an icon and a translated name, and tapping either
 * the icon or the name opens the link externally and records an analytics event. The adapter
 * inflates one card per row and stores the row's item in the holder through bindData. It then
 * styles the text and sizes the icon from that stored item. The holder's single click listener
 * reads the stored item at tap time, so a recycled card launches the link it was last bound to.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.LinkAnalyticsEvent;
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;

public class WebLinksAdapter extends RecyclerView.Adapter<WebLinksAdapter.LinkViewHolder> {

    private List<WebLinkViewItem> items = new ArrayList<>();

    public WebLinksAdapter(List<WebLinkViewItem> items) {
        this.items = items;
        // Stable ids let RecyclerView match rows across data changes; getItemId supplies them from
        // each item's transient id.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        WebLinkViewItem item = items.get(position);
        // A null entry falls back to the base adapter's id, RecyclerView.NO_ID.
        return (item != null) ? item.getTransientId() : super.getItemId(position);
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.web_link_card, viewGroup, false);
        return new LinkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        // Must run first: the text and icon below are read from holder.webLinkViewItem, which
        // bindData sets.
        holder.bindData(items.get(position));

        Context context = holder.itemView.getContext();
        holder.textView.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
        holder.textView.setText(AppUtils.getTranslatedString(holder.webLinkViewItem.getWebLinkType().getAppStringKey()));
        holder.textView.setTextAppearance(context, R.style.JwlText_WebLink_Name);
        // Tablets get the larger icon dimensions. New layout params replace the old ones on every
        // bind, so a recycled card does not keep a size from a previous row.
        boolean isTablet = AppUtils.isDeviceSizeTablet();
        int width = (int) context.getResources().getDimension(isTablet ? R.dimen.web_link_card_icon_width_tablet : R.dimen.web_link_card_icon_width);
        int height = (int) context.getResources().getDimension(isTablet ? R.dimen.web_link_card_icon_height_tablet : R.dimen.web_link_card_icon_height);
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        holder.imageView.setImageDrawable(AppUtils.getDrawable(context, holder.webLinkViewItem.getWebLinkType().getDrawableId()));
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;
        private WebLinkViewItem webLinkViewItem;

        LinkViewHolder(View itemView) {
            super(itemView);

            // Makes the card background transparent: on legacy SDKs the background drawable's
            // alpha is set to zero, otherwise a transparent background color is applied.
            CardView linkCard = (CardView) itemView.findViewById(R.id.link_card);
            if (linkCard != null) {
                if (BuildConfigUtil.isLegacySDK()) {
                    linkCard.getBackground().setAlpha(0);
                } else {
                    linkCard.setBackgroundColor(AppUtils.getColor(itemView.getContext(), android.R.color.transparent));
                }
            }

            this.imageView = (ImageView) itemView.findViewById(R.id.linkLogo);
            // The listener field's initializer runs right after super(itemView), before this body,
            // so it is already set here; the icon and name share it.
            this.imageView.setOnClickListener(itemClickListener);

            this.textView = (TextView) itemView.findViewById(R.id.linkName);
            this.textView.setOnClickListener(itemClickListener);
        }

        void bindData(WebLinkViewItem webLinkViewItem) {
            this.webLinkViewItem = webLinkViewItem;
        }

        // Listeners

        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads webLinkViewItem when the tap happens, so the link and the analytics key
                // come from the most recent bindData call.
                AppUtils.launchExternalLink(webLinkViewItem.getUrl());
                JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
                        LinkAnalyticsEvent.create(webLinkViewItem.getWebLinkType().getNaturalKey()));
            }
        };

    }

}
