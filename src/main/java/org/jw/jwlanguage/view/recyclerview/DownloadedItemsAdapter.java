/*
 * Shows a flat list of downloaded items in a RecyclerView, where each row is either a heading
 * (category, picture category or video) or a content card (scene, document or video) with its
 * logo, size, install state and an overflow or selection control. For each row, onBindViewHolder
 * first binds the item to its holder, then fills in either the heading views or the card views.
 * Holders register with the ProgressMonitor singleton and redraw their progress donut and icons
 * when installation and logo events arrive. Taps go through one shared ClickListener, which reads
 * the holder, click type and callback back from view tags and calls the adapter's
 * DocumentCardClickListener methods. Selection mode is a static flag shared by every instance,
 * while the checked state is stored on the DownloadedItem objects. The constructor subscribes to
 * connectivity changes, so onViewDestroy must be called to release that subscription and the
 * holders' pending work.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsService;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.DownloadedItem;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.CellularDataTaskListener;
import org.jw.jwlanguage.listener.DocumentCardClickListener;
import org.jw.jwlanguage.listener.DocumentCuratorToolbarListener;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.SceneInstallationListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.listener.progress.CmsFileProgress;
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener;
import org.jw.jwlanguage.listener.progress.DocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.listener.progress.OverallSceneProgress;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.listener.progress.SceneProgress;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment;
import org.jw.mobile.android.core.JwCoreActivityExtensionsKt;
import org.jw.mobile.android.core.network.DownloadRequestStatus;

/**
 * The adapter is also the DocumentCardClickListener handed to every holder, so card taps routed by
 * ClickListener come back to the methods below. It also implements ViewHolderRefresher, so a
 * holder can ask for its own position to be rebound once its logo file finishes installing.
 */
public class DownloadedItemsAdapter extends RecyclerView.Adapter<DownloadedItemsAdapter.DownloadedItemViewHolder>
                                    implements DocumentCardClickListener, ViewHolderRefresher {
    // Shared by all adapter instances.
    private static boolean showCheckboxes;

    /**
     * Replaced as a whole by refresh. Checked flags are read from and written to these elements
     * directly, so the adapter keeps no separate selection set.
     */
    private List<DownloadedItem> items;
    private final JWLAnalyticsService analyticsService;
    private DocumentCuratorToolbarListener documentCuratorToolbarListener;
    /**
     * A cached count of checkable, non-null items. It is recomputed only by the constructor, by
     * refresh and by explicit calls to updateNumberOfSelectableItems, and it counts checkable
     * items, not checked ones.
     */
    private int nbrSelectableItems;

    /**
     * One stateless listener serves every holder, because each clickable view carries its own
     * holder and callback in tags.
     */
    private final ClickListener clickListener = new ClickListener();
    /**
     * Holds the value that the next selectAll() call will apply. It starts as true, so the first
     * call checks everything, and selectNone sets it back to true.
     */
    private boolean selectAll = true;
    /**
     * Collects the connectivity subscription and each holder's logo-check subscription from
     * bindData. After onViewDestroy disposes it, RxJava's CompositeDisposable disposes any later
     * addition straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Visual states of a card's right-hand area. toggleIcons derives them from FileStatus, unless
     * a holder has an override set.
     */
    private enum IconState {
        AVAILABLE, INSTALLING, INSTALLED
    }


    /**
     * Leaves the toolbar listener null, so changes in selection mode are not reported anywhere.
     */
    public DownloadedItemsAdapter(List<DownloadedItem> items, JWLAnalyticsService analyticsService) {
        this(items, analyticsService, null);
    }

    public DownloadedItemsAdapter(List<DownloadedItem> items, JWLAnalyticsService analyticsService, DocumentCuratorToolbarListener documentCuratorToolbarListener) {
        this.items = items;
        this.analyticsService = analyticsService;
        this.setDocumentCuratorToolbarListener(documentCuratorToolbarListener);

        // Stable ids come from getItemId, which returns each item's unique id. This lets
        // RecyclerView keep a holder matched to its item across notifyDataSetChanged.
        setHasStableIds(true);
        updateNumberOfSelectableItems();

        // skip(1) drops the first value the connectivity stream emits, so only later changes cause
        // a rebind. Every row is rebound because AVAILABLE cards choose between the cloud-download
        // and cloud-off icons from the connection state in toggleIcons.
        disposables.add(
                App.networkInfo.observeConnectivity()
                               .skip(1)
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(isConnected -> notifyDataSetChanged())
        );
    }

    /**
     * Must be called when the hosting view goes away. It disposes the connectivity subscription
     * and every holder's pending logo check that shares this CompositeDisposable.
     */
    public void onViewDestroy() {
        disposables.dispose();
    }

    public void setDocumentCuratorToolbarListener(DocumentCuratorToolbarListener documentCuratorToolbarListener) {
        this.documentCuratorToolbarListener = documentCuratorToolbarListener;
    }

    public List<DownloadedItem> getItems() {
        return items;
    }

    /**
     * The list is swapped before the diff is computed, and the callback reads the captured
     * oldItems and newItems. Because areContentsTheSame always returns true, only insertions,
     * removals and moves are dispatched. For example, old [A(1), B(2)] and new [B(2), C(3)] give
     * one removal and one insertion, and B's row is not rebound.
     */
    public void refresh(List<DownloadedItem> newItems) {
        final List<DownloadedItem> oldItems = this.items;
        this.items = newItems;

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Positions outside either list are treated as null, so two out-of-range positions
                // compare as the same through the reference check on the next line.
                DownloadedItem oldItem = oldItemPosition > -1 && oldItemPosition < oldItems.size()   ? oldItems.get(oldItemPosition)   : null;
                DownloadedItem newItem = newItemPosition > -1 && newItemPosition < newItems.size()   ? newItems.get(newItemPosition)   : null;
                // Items match if they are the same object or, when both are non-null, if their
                // unique ids are equal.
                return oldItem == newItem || (oldItem != null && newItem != null && oldItem.getUniqueId() == newItem.getUniqueId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents are always treated as unchanged.
                return true;
            }
        }).dispatchUpdatesTo(this);

        // Recounted after the swap so that getNbrSelectableItems reflects the new list.
        updateNumberOfSelectableItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (items.size() > position) {
            DownloadedItem downloadedItem = items.get(position);
            if (downloadedItem != null) {
                return downloadedItem.getUniqueId();
            }
        }

        return super.getItemId(position);
    }

    /**
     * Starts from zero each time. A null or empty list leaves the count at 0, and null elements
     * are skipped.
     */
    public void updateNumberOfSelectableItems() {
        this.nbrSelectableItems = 0;

        if (items != null && !items.isEmpty()) {
            for (DownloadedItem downloadedItem : items) {
                if (downloadedItem != null) {
                    if (downloadedItem.isCheckable()) {
                        nbrSelectableItems++;
                    }
                }
            }
        }
    }

    public int getNbrSelectableItems() {
        return nbrSelectableItems;
    }

    @NonNull
    @Override
    public DownloadedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.downloaded_item_cell, parent, false);
        // Every holder gets showCardOverflowMenu set to true, this adapter as both refresher and
        // click callback, and the adapter's shared CompositeDisposable.
        return new DownloadedItemViewHolder(view, true, clickListener, this, this, disposables);
    }

    @Override
    public void onBindViewHolder (@NonNull DownloadedItemViewHolder holder, int position) {
        // bindData must run first, because the holder's type checks and both fill-in methods read
        // holder.downloadedItem. A row of none of the six kinds is bound but its views are left as
        // the recycled holder had them.
        holder.bindData(items.get(position));
        if (holder.isCategoryItem() || holder.isPictureCategoryHeading() || holder.isVideoHeadingItem()) {
            hydrateHeading(holder);
        } else {
            if (holder.isSceneItem() || holder.isDocumentItem() || holder.isVideoCardItem()) {
                hydrateContent(holder);
            }
        }
    }

    /**
     * Returns the position of the first category row whose id equals categoryId, found by indexOf
     * on the matched element. A blank id, a null list or an empty list gives -1.
     */
    public int getIndexOfCategory(String categoryId) {
        if (!StringUtils.isBlank(categoryId) && items != null && !items.isEmpty()) {
            for (DownloadedItem item : items) {
                if (item.isCategoryItem() && item.getCategoryView() != null &&
                    StringUtils.equals(categoryId, item.getCategoryView().getCategoryId())) {
                   return items.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Returns the position of the first picture-category heading, or -1 if there is none or the
     * list is null or empty.
     */
    public int getIndexOfPictureCategoryHeading() {
        if (items != null && !items.isEmpty()) {
            for (DownloadedItem item : items) {
                if (item.isPictureCategoryHeading()) {
                    return items.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Returns the position of the first video heading, or -1 if there is none or the list is null
     * or empty.
     */
    public int getIndexOfVideoHeading() {
        if (items != null && !items.isEmpty()) {
            for (DownloadedItem item : items) {
                if (item.isVideoHeadingItem()) {
                    return items.indexOf(item);
                }
            }
        }

        return -1;
    }

    @Override
    public void refreshViewHolder(int adapterPosition) {
        AppUtils.refreshRecyclerViewAdapter(this, adapterPosition);
    }

    @Override
    public void onCategoryClicked(CategoryPairView categoryPairView, View clickedView) {
        // A null category view, which ClickListener can pass for a heading with no category, is
        // ignored.
        if (categoryPairView != null) {
            Conductor.INSTANCE.showCategory(categoryPairView.getCategoryId());
        }
    }

    @Override
    public void onPictureCategoryClicked(View clickedView) {
        Conductor.INSTANCE.showPictures(true);
    }

    @Override
    public void onInstallDocument(String documentId, View clickedView) {
        // Runs on the RxJava IO scheduler, so the install request stays off the main thread. The
        // language codes are read when the task runs, not when the card was tapped.
        Schedulers.io().scheduleDirect(() -> {
            DataManagerFactory.INSTANCE.getIntentTaskManager().installDocument(documentId,
                                                                               LanguageState.INSTANCE.getPrimaryLanguageCode(),
                                                                               LanguageState.INSTANCE.getTargetLanguageCode());
        });
    }

    @Override
    public void onItemClicked(DownloadedItem downloadedItem, View clickedView) {
        if (downloadedItem != null) {
            if (showDocumentCheckbox()) {
                if (downloadedItem.isCheckable()) {
                    downloadedItem.toggleCheckedInDocumentView();
                    notifyItemChanged(items.indexOf(downloadedItem));
                }

                if (documentCuratorToolbarListener != null) {
                    documentCuratorToolbarListener.onSelectionChanged();
                }
            } else if (downloadedItem.isSceneItem() && downloadedItem.getScenePairView() != null) {
                Conductor.INSTANCE.showScene(downloadedItem.getScenePairView().getSceneId());
            } else if (downloadedItem.isDocumentItem() && downloadedItem.getDocumentPairView() != null && StringUtils.isNotBlank(downloadedItem.getDocumentPairView().getDocumentId())) {
                Conductor.INSTANCE.showDocument(downloadedItem.getDocumentPairView().getDocumentId(), null);
            } else if (downloadedItem.isVideoCardItem() && downloadedItem.getVideoCard() != null) {
                Conductor.INSTANCE.showVideo(clickedView.getContext(), downloadedItem.getVideoCard());
            }
        }
    }

    @Override
    public void onItemOverflowClicked(final DownloadedItem downloadedItem, View clickedView) {
        PopupMenu popupMenu = new PopupMenu(clickedView.getContext(), clickedView);

        // Scenes and documents share one menu. Delete goes through the confirm helpers, each given
        // a one-element list.
        if (downloadedItem.isSceneItem() || downloadedItem.isDocumentItem()) {
            popupMenu.inflate(R.menu.document_card_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.document_card_action_delete:
                        if (downloadedItem.isSceneItem()) {
                            AppUtils.confirmSceneDelete(Collections.singletonList(downloadedItem.getScenePairView()), this.analyticsService);
                        } else if (downloadedItem.isDocumentItem()) {
                            AppUtils.confirmDocumentDelete(Collections.singletonList(downloadedItem.getDocumentPairView()), this.analyticsService);
                        }
                        return true;
                    default:
                        return false;
                }
            });

            MenuItem menuItem = popupMenu.getMenu().findItem(R.id.document_card_action_delete);
            menuItem.setIcon(AppUtils.getDrawable(clickedView.getContext(), R.drawable.ic_delete_black_24dp_54pct));
            menuItem.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE));
        } else if (downloadedItem.isVideoCardItem()) {
            popupMenu.inflate(R.menu.video_card_menu);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.video_card_action_delete:
                        if (downloadedItem.getVideoCard() != null) {
                            AppUtils.confirmVideoDelete(downloadedItem.getVideoCard().getVideoLanguage(), this.analyticsService);
                        }
                        return true;
                    default:
                        return false;
                }
            });

            MenuItem menuItem = popupMenu.getMenu().findItem(R.id.video_card_action_delete);
            menuItem.setIcon(AppUtils.getDrawable(clickedView.getContext(), R.drawable.ic_delete_black_24dp_54pct));
            menuItem.setTitle(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DELETE));
        }

        // PopupMenu does not show item icons by default, so the helper is called before show to
        // make the delete icon set above appear.
        AppUtils.forcePopupMenuToShowIcons(popupMenu);
        popupMenu.show();
    }

    @Override
    public boolean showDocumentCheckbox() {
        return showCheckboxes;
    }

    /**
     * Rebinds every row so that hydrateContent and toggleIcons apply the new checkbox and overflow
     * visibility.
     */
    public void toggleCheckboxVisibility(boolean visible) {
        showCheckboxes = visible;
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Null and non-checkable items are left as they are, so their checked flag never changes
     * through the select-all paths.
     */
    private void selectItemHelper(DownloadedItem downloadedItem, boolean select) {
        if (downloadedItem != null && downloadedItem.isCheckable()) {
            downloadedItem.setCheckedInDocumentView(select);
        }
    }

    /**
     * Collects the items that are both checkable and checked, in list order. Unlike
     * updateNumberOfSelectableItems, it calls methods on each element without a null check.
     */
    public List<DownloadedItem> getSelectedItems() {
        List<DownloadedItem> selectedItems = new ArrayList<>();

        for (DownloadedItem item : items) {
            if (item.isCheckable() && item.isCheckedInDocumentView()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    /**
     * Stops at the first checkable item that is checked. It returns false for an empty list.
     */
    public boolean hasSelectedItems() {
        for (DownloadedItem item : items) {
            if (item.isCheckable() && item.isCheckedInDocumentView()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Alternates between checking and unchecking all checkable items. For example, the first call
     * checks them all and sets the flag to false, the second unchecks them all and sets it back to
     * true. Every row is then rebound.
     */
    public void selectAll() {
        for (DownloadedItem downloadedItem : items) {
            selectItemHelper(downloadedItem, selectAll);
        }

        selectAll = !selectAll;

        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Unchecks everything and resets the toggle, so the next selectAll() call checks all items
     * again.
     */
    public void selectNone() {
        for (DownloadedItem downloadedItem : items) {
            selectItemHelper(downloadedItem, false);
        }

        this.selectAll = true;

        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Only the heading at adapter position 0 gets zero top padding, so the first heading sits
     * flush with the top of the list. Dimensions are truncated to whole pixels by the int cast.
     */
    private void hydrateHeading(DownloadedItemViewHolder holder) {
        boolean isFirstHeading = holder.getAdapterPosition() == 0;
        int headingPaddingLeft = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_left);
        int headingPaddingTop = isFirstHeading ? 0 : (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_top);
        int headingPaddingRight = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_right);
        int headingPaddingBottom = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_title_padding_bottom);

        holder.headingItemLayout.setVisibility(View.VISIBLE);
        holder.itemLayout.setVisibility(View.GONE);

        String headingName = null;
        String headingMore = null;

        // Category and picture headings get a translated "more" link. Video headings get none, so
        // their link is hidden below.
        if (holder.downloadedItem.isCategoryItem()) {
            CategoryPairView categoryPairView = holder.downloadedItem.getCategoryView();
            headingName = categoryPairView != null ? categoryPairView.getPrimaryCategoryName() : null;
            headingMore = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_MORE);
        } else if (holder.downloadedItem.isPictureCategoryHeading()) {
            headingName = holder.downloadedItem.getPictureCategoryHeading();
            headingMore = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_MORE);
        } else if (holder.downloadedItem.isVideoHeadingItem()) {
            headingName = holder.downloadedItem.getVideoHeading();
        }

        holder.headingNameTextView.setText(headingName);
        holder.headingNameTextView.setPadding(headingPaddingLeft, headingPaddingTop, headingPaddingRight, headingPaddingBottom);

        // When there is no link, its text and padding are left as they were, because the view is
        // hidden on the next line anyway.
        if (headingMore != null) {
            holder.headingMoreTextView.setText(headingMore);
            holder.headingMoreTextView.setPadding(headingPaddingLeft, headingPaddingTop, headingPaddingRight, headingPaddingBottom);
        }

        holder.headingMoreTextView.setVisibility(headingMore == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the card layout and fills in the name, size, donut styling, checkbox and icons. It
     * then loads the logo asynchronously. If none of the three branches matches, the name and size
     * stay null and the logo size stays 0 by 0.
     */
    private void hydrateContent(DownloadedItemViewHolder holder) {
        String itemName = null;
        String itemSize = null;
        String itemLogoImageFileId = null;
        int itemLogoImageWidth = 0;
        int itemLogoImageHeight = 0;
        Context context = holder.itemView.getContext();

        holder.headingItemLayout.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.VISIBLE);

        if (holder.downloadedItem.isSceneItem() || holder.downloadedItem.isDocumentItem() || holder.downloadedItem.isVideoCardItem()) {
            if (holder.downloadedItem.isSceneItem() && holder.downloadedItem.getScenePairView() != null) {
                itemName = holder.downloadedItem.getScenePairView().getSceneName();
                itemSize = AppUtils.formatFileSizeString(true, holder.downloadedItem.getTotalSize());
                itemLogoImageFileId = holder.downloadedItem.getScenePairView().getLogoFileId();
                itemLogoImageWidth = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_document_logo_width);
                itemLogoImageHeight = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_document_logo_height);
            } else if (holder.downloadedItem.isDocumentItem() && holder.downloadedItem.getDocumentPairView() != null) {
                itemName = holder.downloadedItem.getDocumentPairView().getDocumentName();
                itemSize = AppUtils.formatFileSizeString(true, holder.downloadedItem.getTotalSize());
                itemLogoImageFileId = holder.downloadedItem.getDocumentPairView().getLogoFileId();
                itemLogoImageWidth = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_document_logo_width);
                itemLogoImageHeight = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_document_logo_height);
            } else if (holder.downloadedItem.isVideoCardItem() && holder.downloadedItem.getVideoCard() != null) {
                itemName = holder.downloadedItem.getVideoCard().getVideoName();
                // Unlike the scene and document branches, the video total is first passed through
                // convertBytesToKBs before it is formatted.
                itemSize = AppUtils.formatFileSizeString(true, AppUtils.convertBytesToKBs(holder.downloadedItem.getTotalSize()));
                itemLogoImageFileId = holder.downloadedItem.getVideoCard().getVideo().getLogoFileId();
                itemLogoImageWidth = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_video_logo_width);
                itemLogoImageHeight = (int)holder.itemView.getResources().getDimension(R.dimen.recycler_view_list_video_logo_height);
            }

            // Name and size share one TextView on two lines, and the size part gets its own text
            // appearance. For example, the name "Greetings" (9 characters) with the size "1.2 MB"
            // gives a 16-character string, and the span covers characters 10 to 16, which is the
            // size after the newline.
            String nameAndSize = itemName + "\n" + itemSize;
            // BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the next
            // line depends on.
            holder.itemNameTextView.setText(nameAndSize, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.itemNameTextView.getText();
            int startChar = (itemName != null ? itemName.length() : 0) + 1;
            int endChar = nameAndSize.length();
            TextAppearanceSpan textStyle = new TextAppearanceSpan(context, R.style.JwlCard_Document_Text_Size);
            spannable.setSpan(textStyle, startChar, endChar, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The same size text is also shown inside itemSizeLayout, which is visible only in the
            // AVAILABLE state.
            holder.itemSizeTextView.setText(itemSize);

            int progressStrokeColorUnfinished = AppUtils.getColor(context, R.color.document_card_progress_color_unfinished);
            int progressStrokeColorFinished = AppUtils.getColor(context, R.color.green_accent);
            float progressStrokeWidth = context.getResources().getDimension(R.dimen.document_progress_donut_stroke_width);

            float sizeTextSize = context.getResources().getDimension(R.dimen.font_size_10);
            int sizeTextColor = AppUtils.getColor(context, R.color.document_card_size_text_color);
            holder.itemProgressDonut.setTextColor(sizeTextColor);
            holder.itemProgressDonut.setTextSize(sizeTextSize);
            holder.itemProgressDonut.setUnfinishedStrokeColor(progressStrokeColorUnfinished);
            holder.itemProgressDonut.setFinishedStrokeColor(progressStrokeColorFinished);
            holder.itemProgressDonut.setUnfinishedStrokeWidth(progressStrokeWidth);
            holder.itemProgressDonut.setFinishedStrokeWidth(progressStrokeWidth);

            holder.itemActionCheckbox.setChecked(holder.downloadedItem.isCheckedInDocumentView());
            holder.itemActionCheckbox.setVisibility(showDocumentCheckbox() ? View.VISIBLE : View.GONE);

            // The donut is reset to 0% on every bind, so a recycled holder never shows the
            // previous item's percentage. Real values arrive only through the progress callbacks.
            holder.itemProgressDonut.setProgress(0);
            holder.itemProgressDonut.setText("0%");

            // Runs after the checkbox visibility is set. For INSTALLED it sets the checkbox
            // visibility again together with the overflow icon, and for other states it leaves the
            // value set above.
            holder.toggleIcons();

            // Changes the logo view's existing layout params object in place, using the scene and
            // document size or the video size chosen above.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.logoImageView.getLayoutParams();
            layoutParams.width = itemLogoImageWidth;
            layoutParams.height = itemLogoImageHeight;

            // The logo file is looked up on the IO scheduler and drawn on the main thread. The
            // subscription is tied to the activity's lifetime instead of the adapter's
            // disposables. If no MainActivity is current, no logo is loaded for this bind.
            MainActivity activity = App.Companion.getCurrentMainActivity();
            if (activity != null) {
                final String fileId = itemLogoImageFileId;
                final DownloadedItem boundItem = holder.downloadedItem;
                activity.disposeOnDestroy(
                        Single.fromCallable(() -> RepositoryFactory.INSTANCE.getCmsFileRepository().getFileForCmsImageFile(fileId))
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(file -> {
                                  // Skips drawing if the activity is destroyed or the holder has
                                  // since been bound to a different item. This keeps a recycled
                                  // row from showing a stale logo.
                                  if (!activity.isDestroyed() && holder.downloadedItem == boundItem) {
                                      ExtensionsKt.loadBitmapIntoImageView(holder.logoImageView, file.getElement(), true);
                                  }
                              })
                );
            }
        }
    }

    /**
     * Holds one row's views and is itself the listener for logo-file and scene or document
     * installation events from ProgressMonitor. These callbacks post their view changes through
     * AppUtils.runOnUiThread.
     */
    public static class DownloadedItemViewHolder extends RecyclerView.ViewHolder implements CmsFileProgressListener,
                                                                                           DocumentInstallationListener,
                                                                                           SceneInstallationListener {
        private final ViewGroup headingItemLayout;
        private final TextView headingNameTextView;
        private final TextView headingMoreTextView;
        private final ViewGroup itemLayout;
        private final ImageView logoImageView;
        private final TextView itemNameTextView;
        private final ViewGroup itemIconLayout;
        private final ViewGroup itemSizeLayout;
        private final ImageView itemIconImageView;
        private final TextView itemSizeTextView;
        private final DonutProgress itemProgressDonut;
        private final ImageView itemOverflowIcon;
        private final AppCompatCheckBox itemActionCheckbox;

        /**
         * When false, an installed card hides its whole icon area. The adapter always passes true.
         */
        private final boolean showCardOverflowMenu;
        private final ViewHolderRefresher viewHolderRefresher;
        private final DocumentCardClickListener documentCardClickListener;
        private final CompositeDisposable disposables;

        /**
         * The item currently bound. ClickListener reaches it through the holder stored in each
         * view's tag.
         */
        private DownloadedItem downloadedItem;
        /**
         * A state that is forced when an install is requested from this card, so the donut appears
         * before any progress event arrives. It is cleared when a different item is bound, when
         * progress arrives and when installation finishes.
         */
        private IconState iconStateOverride;

        DownloadedItemViewHolder(View itemView, boolean showCardOverflowMenu,
                                 ClickListener clickListener,
                                 ViewHolderRefresher viewHolderRefresher,
                                 DocumentCardClickListener documentCardClickListener,
                                 CompositeDisposable disposables) {
            super(itemView);

            this.showCardOverflowMenu = showCardOverflowMenu;
            this.viewHolderRefresher = viewHolderRefresher;
            this.documentCardClickListener = documentCardClickListener;
            this.disposables = disposables;

            Resources res = itemView.getResources();

            headingItemLayout = itemView.findViewById(R.id.heading_item_layout);
            headingNameTextView = itemView.findViewById(R.id.heading_name);
            headingMoreTextView = itemView.findViewById(R.id.heading_more);
            // Every clickable view gets three tags, keyed by integer resources: this holder, its
            // click type and the callback. ClickListener.onClick reads them back with the same
            // keys. View.setTag(int, Object) accepts only keys that qualify as application
            // resource ids.
            headingMoreTextView.setTag(res.getInteger(R.integer.document_card_tag_view_holder), this);
            headingMoreTextView.setTag(res.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.SHOW_MORE);
            headingMoreTextView.setTag(res.getInteger(R.integer.document_card_tag_callback), documentCardClickListener);
            headingMoreTextView.setOnClickListener(clickListener);

            itemLayout = itemView.findViewById(R.id.itemLayout);
            itemLayout.setTag(res.getInteger(R.integer.document_card_tag_view_holder), this);
            itemLayout.setTag(res.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.ITEM_CLICKED);
            itemLayout.setTag(res.getInteger(R.integer.document_card_tag_callback), documentCardClickListener);
            itemLayout.setOnClickListener(clickListener);

            logoImageView = itemView.findViewById(R.id.itemLogo);

            itemNameTextView = itemView.findViewById(R.id.itemName);

            itemIconLayout = itemView.findViewById(R.id.itemIconLayout);

            itemSizeLayout = itemView.findViewById(R.id.itemSizeLayout);
            itemSizeLayout.setTag(res.getInteger(R.integer.document_card_tag_view_holder), this);
            // Tapping the size area asks for an install. That area is visible only while the card
            // is in the AVAILABLE state.
            itemSizeLayout.setTag(res.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.INSTALL_DOCUMENT);
            itemSizeLayout.setTag(res.getInteger(R.integer.document_card_tag_callback), documentCardClickListener);
            itemSizeLayout.setOnClickListener(clickListener);

            itemIconImageView = itemView.findViewById(R.id.itemIcon);
            itemSizeTextView = itemView.findViewById(R.id.itemSize);
            itemProgressDonut = itemView.findViewById(R.id.itemProgressDonut);

            itemOverflowIcon = itemView.findViewById(R.id.itemOverflowIcon);
            itemOverflowIcon.setTag(res.getInteger(R.integer.document_card_tag_view_holder), this);
            itemOverflowIcon.setTag(res.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.SHOW_OVERFLOW);
            itemOverflowIcon.setTag(res.getInteger(R.integer.document_card_tag_callback), documentCardClickListener);
            itemOverflowIcon.setOnClickListener(clickListener);

            itemActionCheckbox = itemView.findViewById(R.id.itemActionCheckbox);
            itemActionCheckbox.setTag(res.getInteger(R.integer.document_card_tag_view_holder), this);
            // The checkbox uses the same click type as the card body, so both reach onItemClicked
            // and toggle the same flag.
            itemActionCheckbox.setTag(res.getInteger(R.integer.document_card_tag_click_type), ClickListener.ClickType.ITEM_CLICKED);
            itemActionCheckbox.setTag(res.getInteger(R.integer.document_card_tag_callback), documentCardClickListener);
            itemActionCheckbox.setOnClickListener(clickListener);
        }

        /**
         * The override is cleared only when a different object is bound, so a rebind of the same
         * item, such as from notifyItemChanged, keeps a pending INSTALLING state. Scene and
         * document listeners are registered with ProgressMonitor on every bind.
         */
        void bindData(DownloadedItem downloadedItem) {
            if (this.downloadedItem != downloadedItem) {
                this.iconStateOverride = null;
            }
            this.downloadedItem = downloadedItem;

            if (isSceneItem()) {
                ProgressMonitor.getInstance().registerSceneInstallationListener(this, this.downloadedItem.getScenePairView().getSceneId());
            }

            if (isDocumentItem()) {
                ProgressMonitor.getInstance().registerDocumentInstallationListener(this, this.downloadedItem.getDocumentPairView().getDocumentId());
            }

            // Checks on the IO scheduler whether the logo is installed. The filter turns the
            // Single into a Maybe that emits only when the result is false, so the holder
            // registers for file progress only while its logo is missing.
            this.disposables.add(
                Single.fromCallable(this.downloadedItem::isLogoInstalled)
                      .filter(isLogoInstalled -> !isLogoInstalled)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(isLogoInstalled -> registerForLogoFileProgress())
            );
        }

        private void registerForLogoFileProgress() {
            ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
        }

        /**
         * Set by ClickListener just before it calls toggleIcons, when an install is about to
         * start.
         */
        void setIconStateOverride(IconState iconStateOverride) {
            this.iconStateOverride = iconStateOverride;
        }

        boolean isCategoryItem() {
            return downloadedItem != null && downloadedItem.isCategoryItem();
        }

        boolean isPictureCategoryHeading() {
            return downloadedItem != null && downloadedItem.isPictureCategoryHeading();
        }

        boolean isSceneItem() {
            return downloadedItem != null && downloadedItem.isSceneItem();
        }

        boolean isDocumentItem() {
            return downloadedItem != null && downloadedItem.isDocumentItem();
        }

        boolean isVideoHeadingItem() {
            return downloadedItem != null && downloadedItem.isVideoHeadingItem();
        }

        boolean isVideoCardItem() {
            return downloadedItem != null && downloadedItem.isVideoCardItem();
        }

        @Override
        public void onProgressCanceled(CmsFileProgress cmsFileProgress) {
            // Nothing needs to be updated.
        }

        @Override
        public void onProgressCompleted(CmsFileProgress cmsFileProgress) {
            if (isSceneItem() || isDocumentItem()) {
                if (cmsFileProgress != null && cmsFileProgress.isProgressTypeInstall() && cmsFileProgress.isCompleted()) {
                    String logoFileId = null;
                    if (isSceneItem() && downloadedItem.getScenePairView() != null) {
                        logoFileId = downloadedItem.getScenePairView().getLogoFileId();
                    } else if (isDocumentItem() && downloadedItem.getDocumentPairView() != null) {
                        logoFileId = downloadedItem.getDocumentPairView().getLogoFileId();
                    }

                    if (RepositoryFactory.INSTANCE.getCmsFileRepository().matchByFileId(cmsFileProgress.getCmsFileId(), logoFileId)) {
                        ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);

                        if (viewHolderRefresher != null) {
                            viewHolderRefresher.refreshViewHolder(getAdapterPosition());
                        }
                    }
                }
            }
        }

        @Override
        public void onProgressChanged(CmsFileProgress cmsFileProgress) {
            // Logo download progress isn't shown.
        }

        @Override
        public void onSceneInstallationStarting(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
            if (isSceneItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getScenePairView() != null &&
                StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(() -> {
                    itemProgressDonut.setProgress(0);
                    itemProgressDonut.setText("0%");
                    toggleIcons();
                });
            }
        }

        @Override
        public void onSceneInstallationProgress(OverallSceneProgress overallSceneProgress, String primaryLanguageCode, String targetLanguageCode) {
            if (isSceneItem() && downloadedItem.getScenePairView() != null) {
                SceneProgress sceneProgress = overallSceneProgress.getSceneProgress(downloadedItem.getScenePairView().getSceneId());
                if (sceneProgress != null &&
                        LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                        StringUtils.equals(downloadedItem.getScenePairView().getSceneId(),
                                sceneProgress.getUniqueId())) {
                    // Progress events clear the override so the state is recomputed from the file status.
                    iconStateOverride = null;
                    if (getSceneStatus() != FileStatus.INSTALLED) {
                        AppUtils.runOnUiThread(() -> {
                            toggleIcons();
                            itemProgressDonut.setProgress(sceneProgress.getProgress());
                            itemProgressDonut.setText(sceneProgress.getProgress() + "%");
                        });
                    }
                }
            }
        }

        @Override
        public void onSceneInstallationCanceled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
            if (isSceneItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getScenePairView() != null &&
                StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getScenePairView() != null) {
                        downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                        downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.AVAILABLE);
                    }
                });
            }
        }

        @Override
        public void onSceneInstalled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
            if (isSceneItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getScenePairView() != null &&
                StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getScenePairView() != null) {
                        downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.INSTALLED);
                        downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.INSTALLED);
                        iconStateOverride = null;
                        toggleIcons();
                    }
                });
            }
        }

        @Override
        public void onSceneUninstalled(String sceneId, String primaryLanguageCode, String targetLanguageCode) {
            if (isSceneItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getScenePairView() != null &&
                StringUtils.equals(downloadedItem.getScenePairView().getSceneId(), sceneId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getScenePairView() != null) {
                        downloadedItem.getScenePairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                        downloadedItem.getScenePairView().setTargetFileStatus(FileStatus.AVAILABLE);
                    }
                });
            }
        }

        @Override
        public void onDocumentInstallationStarting(String documentId, String primaryLanguageCode, String targetLanguageCode) {
            if (isDocumentItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getDocumentPairView() != null &&
                StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(() -> {
                    itemProgressDonut.setProgress(0);
                    itemProgressDonut.setText("0%");
                    toggleIcons();
                });
            }
        }

        @Override
        public void onDocumentInstallationProgress(OverallDocumentProgress overallDocumentProgress, String primaryLanguageCode, String targetLanguageCode) {
            if (isDocumentItem() && downloadedItem.getDocumentPairView() != null) {
                DocumentProgress documentProgress = overallDocumentProgress.getDocumentProgress(downloadedItem.getDocumentPairView().getDocumentId());
                if (documentProgress != null &&
                    LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                    StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(),
                                       documentProgress.getUniqueId())) {
                    // Progress events clear the override so the state is recomputed from the file status.
                    iconStateOverride = null;
                    if (getDocumentStatus() != FileStatus.INSTALLED) {
                        AppUtils.runOnUiThread(() -> {
                            toggleIcons();
                            itemProgressDonut.setProgress(documentProgress.getProgress());
                            itemProgressDonut.setText(documentProgress.getProgress() + "%");
                        });
                    }
                }
            }
        }

        @Override
        public void onDocumentInstallationCanceled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
            if (isDocumentItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getDocumentPairView() != null &&
                StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {
                        downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                        downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.AVAILABLE);
                    }
                });
            }
        }

        @Override
        public void onDocumentInstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
            if (isDocumentItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getDocumentPairView() != null &&
                StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {
                        downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.INSTALLED);
                        downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.INSTALLED);
                        iconStateOverride = null;
                        toggleIcons();
                    }
                });
            }
        }

        @Override
        public void onDocumentUninstalled(String documentId, String primaryLanguageCode, String targetLanguageCode) {
            if (isDocumentItem() &&
                LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode) &&
                downloadedItem.getDocumentPairView() != null &&
                StringUtils.equals(downloadedItem.getDocumentPairView().getDocumentId(), documentId)) {

                AppUtils.runOnUiThread(() -> {
                    if (downloadedItem != null && downloadedItem.getDocumentPairView() != null) {
                        downloadedItem.getDocumentPairView().setPrimaryFileStatus(FileStatus.AVAILABLE);
                        downloadedItem.getDocumentPairView().setTargetFileStatus(FileStatus.AVAILABLE);
                    }
                });
            }
        }

        /**
         * Asks the scene repository using the pair view's own language codes. It gives null when
         * there is no pair view, and toggleIcons shows that null as INSTALLING.
         */
        private FileStatus getSceneStatus() {
            FileStatus sceneStatus = null;

            if (isSceneItem() && downloadedItem.getScenePairView() != null) {
                sceneStatus = RepositoryFactory.INSTANCE.getSceneRepository().getSceneFileStatus(
                        downloadedItem.getScenePairView().getSceneId(),
                        downloadedItem.getScenePairView().getPrimaryLanguageCode(),
                        downloadedItem.getScenePairView().getTargetLanguageCode()
                );
            }

            return sceneStatus;
        }

        /**
         * Asks the document repository using the pair view's own language codes. It gives null
         * when there is no pair view.
         */
        private FileStatus getDocumentStatus() {
            FileStatus documentStatus = null;

            if (isDocumentItem() && downloadedItem.getDocumentPairView() != null) {
                documentStatus = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentFileStatus(
                        downloadedItem.getDocumentPairView().getDocumentId(),
                        downloadedItem.getDocumentPairView().getPrimaryLanguageCode(),
                        downloadedItem.getDocumentPairView().getTargetLanguageCode()
                );
            }

            return documentStatus;
        }

        /**
         * Reads the status held on the video card's selected file, with no repository call. It
         * gives null when there is no selected file, which toggleIcons shows as INSTALLING.
         */
        private FileStatus getVideoStatus() {
            FileStatus videoStatus = null;

            if (isVideoCardItem() && downloadedItem.getVideoCard() != null) {
                CmsFile selectedFile = downloadedItem.getVideoCard().getSelectedFile();
                if (selectedFile != null) {
                    videoStatus = selectedFile.getFileStatus();
                }
            }

            return videoStatus;
        }

        /**
         * Rows that are not scene, document or video cards return before any view is touched.
         * INSTALLED and AVAILABLE map to their own states, and any other status, or null, maps to
         * INSTALLING.
         */
        private void toggleIcons() {
            // Without an override, the state is derived from the current file status and not stored.
            IconState iconState = iconStateOverride;
            if (iconState == null) {
                FileStatus status = null;
                if (isSceneItem()) {
                    status = getSceneStatus();
                } else if (isDocumentItem()) {
                    status = getDocumentStatus();
                } else if (isVideoCardItem()) {
                    status = getVideoStatus();
                } else {
                    return;
                }

                if (status == FileStatus.INSTALLED) {
                    iconState = IconState.INSTALLED;
                } else if (status == FileStatus.AVAILABLE) {
                    iconState = IconState.AVAILABLE;
                } else {
                    iconState = IconState.INSTALLING;
                }
            }

            // An installed card hides the size area and the donut, and shows either the checkbox
            // or the overflow icon depending on selection mode.
            if (iconState == IconState.INSTALLED) {
                itemSizeLayout.setVisibility(View.GONE);
                itemProgressDonut.setVisibility(View.GONE);
                boolean showCheckbox = documentCardClickListener.showDocumentCheckbox();
                itemOverflowIcon.setVisibility(showCheckbox ? View.GONE : View.VISIBLE);
                itemActionCheckbox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            } else {
                if (iconState == IconState.AVAILABLE) {
                    itemSizeLayout.setVisibility(View.VISIBLE);
                    itemProgressDonut.setVisibility(View.GONE);
                    // The cloud icon reflects the connection at the moment of the call. The
                    // adapter's connectivity subscription rebinds rows so the icon follows later
                    // changes.
                    itemIconImageView.setImageResource(App.networkInfo.isConnected() ? R.drawable.ic_cloud_download_black_24dp_54pct :
                                                                                       R.drawable.ic_cloud_off_black_24dp_26pct);
                } else {
                    itemSizeLayout.setVisibility(View.GONE);
                    itemProgressDonut.setVisibility(View.VISIBLE);
                }

                // The overflow icon is hidden whenever the card is not installed, so the delete
                // menu can be reached only from installed cards.
                itemOverflowIcon.setVisibility(View.GONE);
            }

            // The icon area is hidden only for installed cards whose holder was built with
            // showCardOverflowMenu set to false.
            itemIconLayout.setVisibility(iconState == IconState.INSTALLED && !showCardOverflowMenu ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A static class with no reference to the adapter. Everything it needs comes from the tags set
     * in the holder's constructor.
     */
    private static class ClickListener implements View.OnClickListener {
        private enum ClickType {
            SHOW_MORE,
            INSTALL_DOCUMENT,
            SHOW_OVERFLOW,
            ITEM_CLICKED
        }

        @Override
        public void onClick(final View v) {
            final Resources res = v.getResources();

            DownloadedItemViewHolder viewHolder = (DownloadedItemViewHolder)v.getTag(res.getInteger(R.integer.document_card_tag_view_holder));
            final DownloadedItem downloadedItem = viewHolder != null ? viewHolder.downloadedItem : null;

            // Taps on a view whose holder has no bound item do nothing.
            if (downloadedItem == null) { return; }

            final ClickType clickType = (ClickType)v.getTag(res.getInteger(R.integer.document_card_tag_click_type));
            final DocumentCardClickListener documentCardClickListener = (DocumentCardClickListener)v.getTag(res.getInteger(R.integer.document_card_tag_callback));

            // The click type comes from the view's tag. An enum value with no case here reaches
            // the default branch and throws.
            switch(clickType) {
                case ITEM_CLICKED:
                    if (documentCardClickListener != null) {
                        documentCardClickListener.onItemClicked(downloadedItem, v);
                    }
                    break;
                case SHOW_MORE:
                    if (documentCardClickListener != null) {
                        // A picture heading opens the pictures screen. Any other heading passes
                        // its category view, and onCategoryClicked ignores a null one.
                        if (downloadedItem.isPictureCategoryHeading()) {
                            documentCardClickListener.onPictureCategoryClicked(v);
                        } else {
                            documentCardClickListener.onCategoryClicked(downloadedItem.getCategoryView(), v);
                        }
                    }
                    break;
                case SHOW_OVERFLOW:
                    if (documentCardClickListener != null) {
                        documentCardClickListener.onItemOverflowClicked(downloadedItem, v);
                    }
                    break;
                case INSTALL_DOCUMENT:
                    // Only rows with a MainActivity present, a non-blank document id and a
                    // callback act on this tap. The size lookup and the download check run on the
                    // IO scheduler, and both results travel to the main thread in one map because
                    // a Single emits a single value.
                    final MainActivity activity = App.Companion.getCurrentMainActivity();

                    if (activity != null && downloadedItem.getDocumentPairView() != null && StringUtils.isNotBlank(downloadedItem.getDocumentPairView().getDocumentId()) && documentCardClickListener != null) {
                        activity.disposeOnDestroy(Single.fromCallable(() -> {
                            Map<String, Object> extras = new HashMap<>();

                            // The repository's available size is converted to megabytes.
                            // canDownload then weighs that size against the current network state.
                            BigDecimal downloadSizeMBs = AppUtils.convertKBsToMBs(RepositoryFactory.INSTANCE.getDocumentRepository().getAvailableDocumentFileSize(downloadedItem.getDocumentPairView()));
                            extras.put("downloadSizeMBs", downloadSizeMBs);

                            DownloadRequestStatus downloadRequestStatus = ExtensionsKt.canDownload(App.networkInfo, downloadSizeMBs);
                            extras.put("downloadRequestStatus", downloadRequestStatus);

                            return extras;
                        }).subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(extras -> {
                                BigDecimal downloadSizeMBs = (BigDecimal)extras.get("downloadSizeMBs");
                                DownloadRequestStatus downloadRequestStatus = (DownloadRequestStatus)extras.get("downloadRequestStatus");

                                // CanDownload forces the INSTALLING state at once and starts the
                                // install. Disconnected shows a snackbar. PromptUser asks the user
                                // first. Any other status does nothing.
                                if (downloadRequestStatus == DownloadRequestStatus.CanDownload) {
                                    viewHolder.setIconStateOverride(IconState.INSTALLING);
                                    viewHolder.toggleIcons();

                                    if (downloadedItem.getDocumentPairView() != null) {
                                        documentCardClickListener.onInstallDocument(downloadedItem.getDocumentPairView().getDocumentId(), v);
                                    }
                                } else if (downloadRequestStatus == DownloadRequestStatus.Disconnected) {
                                    SnackbarUtil.showSnackbarConnectForAudio();
                                } else if (downloadRequestStatus == DownloadRequestStatus.PromptUser) {
                                    // The listener is registered before the dialog is shown, so it
                                    // is in place when the user accepts. It forces INSTALLING and
                                    // starts the same install.
                                    MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener((CellularDataTaskListener) () -> {
                                        viewHolder.setIconStateOverride(IconState.INSTALLING);
                                        viewHolder.toggleIcons();
                                        documentCardClickListener.onInstallDocument(downloadedItem.getDocumentPairView().getDocumentId(), v);
                                    });

                                    // The dialog is posted to the main thread again with a fixed
                                    // fragment tag and the download size in megabytes, so the user
                                    // sees the size before choosing.
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> JwCoreActivityExtensionsKt.showDialogFragment(activity,
                                            AskUserAboutDownloadingOverCellularDialogFragment.create(downloadSizeMBs),
                                            "AskUserAboutDownloadingOverCellularDialogFragment"));
                                }
                            }));
                    }
                    break;
                default:
                    throw new RuntimeException("Missing code for click event?");
            }
        }
    }
}
