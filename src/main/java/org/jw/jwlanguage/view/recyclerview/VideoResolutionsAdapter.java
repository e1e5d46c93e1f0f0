/*
 * Lists the video resolutions in a bottom sheet, with title rows mixed in among selectable
 * entries. Title rows are drawn without an image, with title styling and with disabled text, and
 * clicks on them are ignored. Clicking any other row sends that row's CMS file id to the
 * video-resolution listeners through MessageMediatorFactory, then dismisses the sheet if one was
 * given.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.VideoResolutionItem;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;

public class VideoResolutionsAdapter extends RecyclerView.Adapter<VideoResolutionsAdapter.ResolutionViewHolder> {
    private final List<VideoResolutionItem> items;
    private final BottomSheetDialogFragment bottomSheetDialogFragment;

    /**
     * The list is kept as given, not copied, so changes made by the caller show in the sheet after
     * the next notify.
     */
    public VideoResolutionsAdapter(final List<VideoResolutionItem> items,
                                   final BottomSheetDialogFragment bottomSheetDialogFragment) {
        this.items = items;
        this.bottomSheetDialogFragment = bottomSheetDialogFragment;
    }

    public List<VideoResolutionItem> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its CMS file id. Position 0 of an empty list gives null here and falls
        // back to the default id.
        final VideoResolutionItem videoResolutionItem = this.getVideoResolutionItem(position);
        if (videoResolutionItem != null) {
            return videoResolutionItem.getCmsFileId();
        }

        return super.getItemId(position);
    }

    @Nullable
    private VideoResolutionItem getVideoResolutionItem(int pos) {
        // Only the null and empty cases are caught. Any other position outside the list still
        // throws from get.
        if (this.items == null || this.items.isEmpty()) {
            return null;
        }

        return this.items.get(pos);
    }

    @NonNull
    @Override
    public ResolutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
        final View resolutionBottomSheetView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_resolution_bottom_sheet_item, parent, false);

        // The sheet is passed to each holder so that a click can close it.
        return new ResolutionViewHolder(resolutionBottomSheetView, this.bottomSheetDialogFragment);
    }

    @Override
    public void onBindViewHolder(@NonNull ResolutionViewHolder holder,
                                 int position) {
        // The item is stored on the holder before the null check, so the click handler always
        // reads the row from the latest bind.
        holder.videoResolutionItem = this.items.get(position);
        // For a null entry, all view setup is skipped.
        if (holder.videoResolutionItem == null) { return; }

        // Video resolution list item image view visibility
        holder.itemImageView.setVisibility(holder.videoResolutionItem.isTitleItem() ? View.GONE : View.VISIBLE);
        // Video resolution list item name
        holder.itemName.setText(holder.videoResolutionItem.getLabel());
        // Video resolution list item style
        holder.itemName.setTextAppearance(holder.itemName.getContext(), holder.videoResolutionItem.isTitleItem()
                ? R.style.JwlBottomSheet_Title
                : R.style.JwlBottomSheet_Item);
        // Video resolution list item enable state
        holder.itemName.setEnabled(!holder.videoResolutionItem.isTitleItem());
    }

    static class ResolutionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemImageView;
        private final TextView itemName;
        private VideoResolutionItem videoResolutionItem;

        ResolutionViewHolder(@NonNull final View itemView,
                             @Nullable final BottomSheetDialogFragment bottomSheetDialogFragment) {
            super(itemView);

            // These ids must exist in video_resolution_bottom_sheet_item, or the bind calls fail.
            this.itemImageView = itemView.findViewById(R.id.videoResolutionItemImageView);
            this.itemName = itemView.findViewById(R.id.videoResolutionItemName);
            itemView.setOnClickListener(view -> {
                // The click reads whatever item was last bound to this holder, which is set in
                // onBindViewHolder.
                if (this.videoResolutionItem.isTitleItem()) { return; }

                // The message is forwarded before dismissal, so listeners get the chosen file id
                // even though the sheet closes right after.
                MessageMediatorFactory.forVideoResolutionListeners().forwardMessage()
                        .onVideoResolutionSelected(videoResolutionItem.getCmsFileId());
                if (bottomSheetDialogFragment != null) {
                    // State loss is allowed, so dismissal still goes through even if the host has
                    // already saved its state.
                    bottomSheetDialogFragment.dismissAllowingStateLoss();
                }
            });
        }
    }
}
