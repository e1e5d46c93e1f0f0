package app.galdara;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;
import java.util.TreeMap;

import app.core.ContentLoader;
import app.coroutine.dispatch.LambdaDispatcher;
import app.deck.Card;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.java.KoinJavaComponent;

/**
 * Pager over lessonCards in which every page is an AudioFlashcardFragment. A page that is
 * destroyed keeps its saved state under its position, so it can be rebuilt with that state later.
 * Only the current page is resumed; the others stay started.
 */
public final class LessonPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps each position to its live fragment. instantiateItem fills it and destroyItem removes
     * entries.
     */
    public final TreeMap activeFragments;
    public final Lazy hasAutoPlayLazy;
    public final Object stateSourceLazy;
    public final List lessonCards;

    public LessonPagerAdapter(FragmentManager fragmentManager, List lessonCards) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(lessonCards, "lessonCards");
        this.lessonCards = lessonCards;
        this.stateSourceLazy = KoinJavaComponent.inject(ContentLoader.class);
        this.activeFragments = new TreeMap();
        this.hasAutoPlayLazy = LazyKt.lazy(new LambdaDispatcher(9, this));
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        this.activeFragments.remove(i);
        super.destroyItem(viewGroup, i, object);
    }

    @Override
    public final int getCount() {
        return this.lessonCards.size();
    }

    /**
     * Builds the page of card i, with the card's id, whether it is an inverse card, and whether
     * romanization shows.
     */
    @Override
    public final AudioFlashcardFragment getItem(int i) {
        Card nullableCard = (Card) CollectionsKt.getOrNull(this.lessonCards, i);
        Intrinsics.checkNotNull(nullableCard);
        boolean showRomanization = (Boolean) this.hasAutoPlayLazy.getValue();
        Bundle bundle = new Bundle();
        bundle.putParcelable("navArgs", new GaldaRaPageNavArgs(nullableCard.cardId, nullableCard.inverse, showRomanization));
        AudioFlashcardFragment fragment = new AudioFlashcardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object fragment = super.instantiateItem(viewGroup, i);
        this.activeFragments.put(i, (AudioFlashcardFragment) fragment);
        return fragment;
    }

    /**
     * Nothing is saved, so the pages are built again after a configuration change.
     */
    @Override
    public final Parcelable saveState() {
        return null;
    }
}
