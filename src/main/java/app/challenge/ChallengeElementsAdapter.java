/*
 * Binds challenge items into a RecyclerView as picture cells or text cells. getItemViewType maps
 * each item's display type to a view type, and onCreateViewHolder inflates one of two layouts for
 * it. onBindViewHolder renders the item through ChallengeElementRenderer and then has the holder
 * apply its style. The constructor also subscribes to a settings stream whose lifetime is tied to
 * the caller's CompositeDisposable, so disposing that container ends the subscription.
 */
package app.challenge;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import org.koin.java.KoinJavaComponent;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import challenge.ChallengeItem;
import challenge.ChallengeType;
import app.core.MarkerInterface;
import app.core.ServiceHolder;
import app.core.SettingsMapper;
import app.playback.DispatchLambda;
import app.events.ChallengeSessionConsumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView adapter for challenge element items.
 */
public final class ChallengeElementsAdapter extends RecyclerView.Adapter {
    public final ChallengeType challengeType;
    public final List challengeElementItems;
    public boolean initialized;
    /**
     * This value is read on every bind, so a new value reaches cells only as they are rebound.
     */
    public float pictureAnswerHeight;
    /**
     * This is passed to each holder as highlighted, which decides whether picture cells are
     * colored by response state.
     */
    public final boolean reviewMode;

    public ChallengeElementsAdapter(
            ChallengeType challengeType,
            boolean reviewMode,
            List initialChallengeItems,
            float initialPictureAnswerHeight,
            CompositeDisposable disposables
    ) {
        this.challengeType = challengeType;
        this.reviewMode = reviewMode;
        this.challengeElementItems = initialChallengeItems;
        this.pictureAnswerHeight = initialPictureAnswerHeight;
        this.initialized = true;

        // The subscription is registered with the given disposables.
        BehaviorSubject resourceMap = ((ServiceHolder) (MarkerInterface) KoinJavaComponent.get(MarkerInterface.class)).subject;
        // hide() exposes only the Observable side and distinctUntilChanged passes only changed
        // mapped values. Work is subscribed on the io scheduler and results are delivered on the
        // Android main thread.
        Observable upstream = resourceMap.hide();
        Observable mapped = upstream.map(SettingsMapper.INSTANCE);
        Observable chained = mapped.distinctUntilChanged();
        Observable observable = chained.onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // No error handler is given: Functions.ON_ERROR_MISSING routes errors to
        // RxJavaPlugins.onError.
        Disposable observer = observable.subscribe(new ChallengeSessionConsumer(7, this), Functions.ON_ERROR_MISSING);
        disposables.add(observer);
    }

    @Override
    public final int getItemCount() {
        return this.challengeElementItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // getOrNull returns null for an out-of-range index, which falls back to view type 1.
        // Display-type ordinal 0 maps to 0, ordinal 2 to 2 and any other ordinal to 1, so ordinal
        // 3 gives 1.
        ChallengeItem division = (ChallengeItem) CollectionsKt.getOrNull(this.challengeElementItems, position);
        if (division == null) {
            return 1;
        }
        int ordinal = division.getElementDisplayType().ordinal();
        if (ordinal != 0) {
            return ordinal != 2 ? 1 : 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) recyclerViewHolder;
        ChallengeItem division = (ChallengeItem) CollectionsKt.getOrNull(this.challengeElementItems, position);
        // A position with no item leaves the holder as it was, including its previous item and
        // style.
        if (division == null) {
            return;
        }
        float height = this.pictureAnswerHeight;
        ChallengeType challengeType = this.challengeType;
        challengeViewHolder.item = division;
        challengeViewHolder.highlighted = reviewMode;
        // Picture cells get an image pictureAnswerHeight pixels square, truncated to int, so 120.7
        // gives 120 by 120. The boolean flag is true only for MATCH challenges.
        if (challengeViewHolder.viewType == 0) {
            RelativeLayout relativeLayout = challengeViewHolder.pictureLayout;
            if (relativeLayout != null) {
                ChallengeElementRenderer.renderImage(relativeLayout, division, challengeType == ChallengeType.MATCH, (int) height, (int) height, ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            ViewGroup viewGroup = challengeViewHolder.optionsLayout;
            // Text cells must contain all three views, or checkNotNull throws. The two text views
            // are stored on the item so applyStyle can later dim them.
            Intrinsics.checkNotNull(viewGroup);
            division.setTextContainer(viewGroup);
            TextView questionText = challengeViewHolder.questionText;
            Intrinsics.checkNotNull(questionText);
            TextView answerText = challengeViewHolder.answerText;
            Intrinsics.checkNotNull(answerText);
            division.setItems(CollectionsKt.listOf(questionText, answerText));
            ChallengeElementRenderer.renderText(viewGroup, division, true, questionText, answerText, null);
        }
        challengeViewHolder.applyStyle();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // View type 0 gets one layout and types 1 and 2 share the other. The holder receives the
        // type so it looks up the matching views.
        View inflate = viewType == 0
                ? LayoutInflater.from(viewGroup.getContext()).inflate(2131558443, viewGroup, false)
                : LayoutInflater.from(viewGroup.getContext()).inflate(2131558444, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        DispatchLambda dispatchLambda = new DispatchLambda(13, this);

        return new ChallengeViewHolder(inflate, viewType, dispatchLambda);
    }
}
