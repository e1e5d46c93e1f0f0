/*
 * Shows web links as cards in a RecyclerView, each with a logo and a translated name taken from
 * the item's link type. The adapter inflates one card layout per holder and gives each holder the
 * analytics service. Each holder puts one click listener on both the logo and the name, and that
 * listener passes the holder's current item to AppUtils.launchWebLink. Binding stores the item in
 * the holder before anything reads from it, so a recycled holder always launches the item it now
 * shows.
 */
package org.jw.jwlanguage.view.presenter.home;

import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;

public class WebLinksAdapter extends RecyclerView.Adapter<WebLinksAdapter.LinkViewHolder> {

    private final List<WebLinkViewItem> webLinkViewItems;
    private final JWLAnalyticsService analyticsService;

    public WebLinksAdapter(List<WebLinkViewItem> items, JWLAnalyticsService analyticsService) {
        webLinkViewItems = items;
        this.analyticsService = analyticsService;
        // Stable ids come from getItemId, which returns each item's transient id, so those ids
        // need to be unique within the list for RecyclerView to match views across changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return webLinkViewItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Guards an out-of-range position; that case and a null item fall back to the base
        // adapter's id, which is RecyclerView.NO_ID.
        if (webLinkViewItems.size() > position) {
            WebLinkViewItem item = webLinkViewItems.get(position);
            if (item != null) {
                return item.getTransientId();
            }
        }

        return super.getItemId(position);
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View webLinkLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_link_card, parent, false);
        return new LinkViewHolder(webLinkLayout, analyticsService);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        // Must run first, because the next two lines read the item back from
        // holder.webLinkViewItem rather than from the list.
        holder.bindData(webLinkViewItems.get(position));
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(holder.imageView.getContext(), holder.webLinkViewItem.getWebLinkType().getDrawableId()));
        holder.textView.setText(LanguageState.INSTANCE.getTranslatedString(holder.webLinkViewItem.getWebLinkType().getAppStringKey()));
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView textView;
        private WebLinkViewItem webLinkViewItem;

        LinkViewHolder(@NonNull View v, JWLAnalyticsService analyticsService) {
            super(v);

            // The lambda reads the webLinkViewItem field at click time, not at construction, so
            // rebinding changes the target without a new listener; before the first bind it would
            // pass null.
            View.OnClickListener listener = view -> AppUtils.launchWebLink(webLinkViewItem, analyticsService);

            imageView = v.findViewById(R.id.linkLogo);
            imageView.setOnClickListener(listener);
            textView = v.findViewById(R.id.linkName);
            // The line-spacing multiplier is chosen from the primary language code once, when the
            // holder is created, so recycled holders keep the spacing of that moment.
            textView.setLineSpacing(0, AppUtils.getLineSpacing(LanguageState.INSTANCE.getPrimaryLanguageCode()));
            textView.setOnClickListener(listener);

            // Balanced line breaking exists only from API 23 (M), so older devices keep the
            // default strategy.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
            }
        }

        void bindData(WebLinkViewItem item) {
            webLinkViewItem = item;
        }
    }
}
