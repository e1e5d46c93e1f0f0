/*
 * Renders scene cards that each show a scene name and a logo image, all sized from one card width
 * given in dp. Binding a holder resizes its card, styles the name, and loads the logo file on an
 * IO thread. It also checks whether the logo is installed; if not, the holder listens to
 * ProgressMonitor and refreshes its own position once that file finishes installing. The adapter
 * and every holder share one CompositeDisposable, which also holds a connectivity subscription
 * that rebinds every card. onViewDestroy disposes all of them together.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.model.publication.ScenePairView;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.progress.CmsFileProgress;
import org.jw.jwlanguage.listener.progress.CmsFileProgressListener;
import org.jw.jwlanguage.listener.progress.ProgressMonitor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.view.Conductor;

/**
 * This adapter is used to render the scene entries
 */
public class ScenesAdapter extends RecyclerView.Adapter<ScenesAdapter.SceneViewHolder> implements DynamicCardAdapter {
    /**
     * The list of scenes this adapter wraps
     */
    private List<ScenePairView> items;

    /**
     * Instance of CompositeDisposable to hold Rx disposables
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Represents the width of a single card
     */
    private int cardWidth;

    /**
     * Kept private so callers go through the public constructor, which passes a width of 0 until
     * setCardWidth is called.
     */
    private ScenesAdapter(final List<ScenePairView> items, final int cardWidth) {
        // With stable ids off, RecyclerView does not rely on getItemId to match items across
        // changes.
        this.setHasStableIds(false);

        this.items = items;
        this.cardWidth = cardWidth;
        // The list is handed over whole, so every row is redrawn.
        notifyDataSetChanged();

        // Subscribe for connectivity changes
        this.disposables.add(App.networkInfo.observeConnectivity().skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateChanged -> {
                    this.notifyDataSetChanged();
                }));
    }

    public ScenesAdapter(final List<ScenePairView> items) {
        this(items, 0);
    }

    /**
     * Called when the attached view is being destroyed.
     * Performs cleanup of observed Rx streams.
     */
    public void onViewDestroy() {
        // This also disposes every holder's logo check, because holders add them to this same
        // container. A disposed CompositeDisposable disposes anything added later, so the adapter
        // should not be bound again after this call.
        this.disposables.dispose();
    }

    /**
     * Returns a list of {@link ScenePairView} items this adapter wraps
     *
     * @return list of {@link ScenePairView} items
     */
    public List<ScenePairView> getItems() {
        // The live list is returned, so a caller's edits show up here.
        return this.items;
    }

    @Override
    public int getCardWidth() {
        return this.cardWidth;
    }

    @Override
    public void setCardWidth(int cardWidth) {
        // No rebind is triggered, so the new width applies only as each holder is next bound. Call
        // notifyDataSetChanged to resize cards already on screen.
        this.cardWidth = cardWidth;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // If items exist and item description can be retrieved then return its transient id
        if (this.items.size() > position) {
            final ScenePairView item = this.items.get(position);
            if (item != null && StringUtils.isNotBlank(item.getSceneId())) {
                return item.getTransientId();
            }
        }

        // If not possible to retrieve current item id then return the default one
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View sceneCardView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.scene_card, viewGroup, false);

        // The holder gets this adapter so it can share its disposables and refresh its own row
        // later.
        return new SceneViewHolder(sceneCardView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder viewHolder, int i) {
        // Sizing runs on every bind, so a width changed through setCardWidth applies to each
        // holder the next time it is bound.
        adjustCardSize(viewHolder);

        final Context context = viewHolder.itemView.getContext();
        final boolean isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        // getDimension returns pixels as a float, and the cast drops the fraction. The same
        // padding is then used on all four sides.
        final int defaultTextPadding = (int) viewHolder.itemView.getResources().getDimension(R.dimen.default_text_padding);

        // bindData has to run first, because the lines below read the scene from the holder.
        viewHolder.bindData(this.items.get(i));

        // Set scene name, display and padding
        viewHolder.sceneNameTextView.setText(viewHolder.scenePairView.getSceneName());
        viewHolder.sceneNameTextView.setTextAppearance(context,
                isTablet ? R.style.JwlCard_Document_Text : R.style.JwlCard_Document_Text_Small);
        viewHolder.sceneNameTextView.setPadding(defaultTextPadding,
                defaultTextPadding,
                defaultTextPadding,
                defaultTextPadding);

        // Fetch the corresponding image and show it
        final MainActivity mainActivity = App.Companion.getCurrentMainActivity();
        final ScenePairView boundScene = viewHolder.scenePairView;
        // Clearing the old bitmap stops a recycled holder from showing the previous scene's logo
        // while the new file is fetched.
        viewHolder.logoImageView.setImageDrawable(null);
        // With no current MainActivity, no logo is loaded and the image stays empty.
        if (mainActivity != null) {
            // The load is tied to the activity's lifetime rather than the adapter's disposables,
            // so it survives onViewDestroy but not the activity being destroyed.
            mainActivity.disposeOnDestroy(Single.fromCallable(() -> RepositoryFactory
                            .INSTANCE
                            .getCmsFileRepository()
                            .getFileForCmsImageFile(boundScene.getLogoFileId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        File logoFile = file.getElement();

                        // The check compares object identity. If the holder was rebound to a
                        // different scene before the file arrived, the result is dropped, so the
                        // logo never lands on the wrong card.
                        if (!mainActivity.isDestroyed() && viewHolder.scenePairView == boundScene) {
                            ExtensionsKt.loadBitmapIntoImageView(viewHolder.logoImageView, logoFile, true);
                        }
                    }));
        }
    }

    /**
     * Adjust the width and height of scene card view and logo image view,
     * giving the view width a dynamic value while keeping the height as a fraction (1/2) of width
     *
     * @param viewHolder the {@link SceneViewHolder}
     */
    private void adjustCardSize(@NonNull final SceneViewHolder viewHolder) {
        // Set the desired width and height of card view in pixels
        final Context context = viewHolder.itemView.getContext();
        final int dpCardWidth = getCardWidth();
        // For example, 300 dp on a screen with a density of 2 gives 600 px. The image is then 600
        // by 300 px, and the card wraps its content in height. With the default width of 0, both
        // the card and the image are 0 px wide.
        final int pixelCardWidth = AppUtils.convertDpToPx(context, dpCardWidth);

        // Adjust card view size
        viewHolder.cardView.setLayoutParams(
                new ViewGroup.LayoutParams(pixelCardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Adjust scene image view size
        final LinearLayout.LayoutParams imageParams =
                new LinearLayout.LayoutParams(pixelCardWidth, pixelCardWidth / 2);
        viewHolder.logoImageView.setLayoutParams(imageParams);
    }

    /**
     * Holds one scene card. It also listens for file progress so it can redraw once its logo has
     * been installed.
     */
    static class SceneViewHolder extends RecyclerView.ViewHolder implements CmsFileProgressListener {
        private final CardView cardView;
        private final ImageView logoImageView;
        private final TextView sceneNameTextView;
        /**
         * This is replaced on each bind and is read by the click handlers and progress callbacks.
         */
        private ScenePairView scenePairView;
        private final ScenesAdapter recyclerViewAdapter;
        private final CompositeDisposable disposables;
        /**
         * Only the most recent logo check is kept, so a rebind can drop the one before it.
         */
        private Disposable logoCheck;

        SceneViewHolder(@NonNull final View itemView,
                        @NonNull final ScenesAdapter recyclerViewAdapter) {
            super(itemView);

            this.recyclerViewAdapter = recyclerViewAdapter;
            // This is the adapter's own container, not a copy, so disposing the adapter also stops
            // the holders' work.
            this.disposables = this.recyclerViewAdapter.disposables;
            this.cardView = itemView.findViewById(R.id.scene_card);
            this.logoImageView = itemView.findViewById(R.id.scene_logo);
            this.logoImageView.setOnClickListener(view -> {
                // This reads the scene bound at the time of the click, not the one bound when the
                // listener was set.
                Conductor.INSTANCE.showScene(this.scenePairView.getSceneId());
            });
            this.sceneNameTextView = itemView.findViewById(R.id.scene_name);
            this.sceneNameTextView.setOnClickListener(view -> {
                Conductor.INSTANCE.showScene(this.scenePairView.getSceneId());
            });
        }

        void bindData(@NonNull final ScenePairView scenePairView) {
            this.scenePairView = scenePairView;
            if (this.logoCheck != null) {
                // remove also disposes the previous check, so a result for the old scene cannot
                // register this holder.
                this.disposables.remove(this.logoCheck);
            }
            // The filter lets a value through only when the logo is missing, so "installed" is
            // always false inside subscribe. An installed logo completes the check without
            // registering anything.
            this.logoCheck = Single.fromCallable(this::isLogoInstalled)
                    .filter(installed -> !installed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(installed -> {
                        registerForLogoFileProgress();
                    });
            this.disposables.add(this.logoCheck);
        }

        private boolean isLogoInstalled() {
            // With no bound scene this returns false, and the holder would then register for
            // progress.
            return scenePairView != null &&
                    RepositoryFactory
                            .INSTANCE
                            .getCmsFileRepository()
                            .isImageFileInstalled(scenePairView.getLogoFileId());
        }

        private void registerForLogoFileProgress() {
            ProgressMonitor.getInstance().registerCmsFileProgressListener(this);
        }

        @Override
        public void onProgressChanged(CmsFileProgress cmsFileProgress) {

        }

        @Override
        public void onProgressCanceled(CmsFileProgress cmsFileProgress) {

        }

        @Override
        public void onProgressCompleted(CmsFileProgress cmsFileProgress) {
            // Only a finished install of this holder's own logo file counts. Other files, other
            // progress types and a null progress are ignored, and the listener stays registered
            // for them.
            if (this.scenePairView != null &&
                    cmsFileProgress != null &&
                    cmsFileProgress.isProgressTypeInstall() &&
                    RepositoryFactory
                            .INSTANCE
                            .getCmsFileRepository()
                            .matchByFileId(cmsFileProgress.getCmsFileId(), this.scenePairView.getLogoFileId())) {
                // The holder unregisters before refreshing, so each install refreshes this row
                // only once.
                ProgressMonitor.getInstance().unregisterCmsFileProgressListener(this);
                // The position is read when the install completes and may be NO_POSITION if the
                // holder is not in the layout at that moment.
                AppUtils.refreshRecyclerViewAdapter(recyclerViewAdapter, this.getAdapterPosition());
            }
        }
    }
}
