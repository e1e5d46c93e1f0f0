package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import app.collections.CollectionUtils;
import app.coroutine.dispatch.LambdaDispatcher;
import app.core.ContentLoader;
import app.debug.ConstraintDebug;
import app.deck.Card;
import app.content.uninstall.BaseFragment;
import app.fragments.FragmentRegistry;
import app.fragments.FragmentSavedState;
import app.fragments.FragmentStateHolder;
import app.fragments.FragmentTransactionRecord;
import app.inject.Injector;
import app.lang.LazyValue2;
import app.lang.ModuleKoinModule;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Pager over lessonCards in which every page is an AudioFlashcardFragment. A page that is
 * destroyed keeps its saved state under its position, so it can be rebuilt with that state later.
 */
public final class LessonPagerAdapter extends PagerAdapter {
    public FragmentTransactionRecord currentTransaction = null;
    /**
     * Maps each position to its live fragment. instantiateItem fills it and destroyItem removes
     * entries.
     */
    public final TreeMap activeFragments;
    public final int behavior;
    public final FragmentRegistry fragmentManager;
    /**
     * savedStates and fragments are both indexed by page position and padded with nulls on demand.
     */
    public final ArrayList savedStates = new ArrayList();
    public final ArrayList fragments = new ArrayList();
    public BaseFragment currentPrimaryItem = null;
    public final LazyValue2 hasAutoPlayLazy;
    public final Object logger;
    /**
     * Keeps finishUpdate from starting a commit while another one is executing.
     */
    public boolean isTransactionRunning;
    public final List lessonCards;

    public LessonPagerAdapter(FragmentRegistry fragmentManager, List lessonCards) {
        Intrinsics.checkNotNullParameter(lessonCards, "lessonCards");
        this.fragmentManager = fragmentManager;
        // Always 1, so the behavior == 0 branches never run; page lifecycles are capped through
        // setMaxLifecycle instead.
        this.behavior = 1;
        this.lessonCards = lessonCards;
        this.logger = Injector.inject(ContentLoader.class, null, 6);
        this.activeFragments = new TreeMap();
        // Its value is passed as showRomanization to every page.
        this.hasAutoPlayLazy = ModuleKoinModule.lazy(new LambdaDispatcher(9, this));

    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        this.activeFragments.remove(i);
        BaseFragment fragment = (BaseFragment) object;
        if (this.currentTransaction == null) {
            this.fragmentManager.getClass();
            this.currentTransaction = new FragmentTransactionRecord(this.fragmentManager);
        }
        // Padding makes the set(i) below safe for any position.
        while (this.savedStates.size() <= i) {
            this.savedStates.add(null);
        }
        FragmentSavedState savedState;
        if (fragment.isAdded()) {
            this.fragmentManager.getClass();
            // An added fragment must be the exact instance the manager tracks under its uniqueId.
            FragmentStateHolder stateHolder = (FragmentStateHolder) ((HashMap) this.fragmentManager.store.activeStates).get(fragment.uniqueId);
            BaseFragment heldFragment;
            if (stateHolder == null || !(heldFragment = stateHolder.fragment).equals(fragment)) {
                this.fragmentManager.throwException(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
                throw null;
            }
            // Only fragments that got past initialization have state worth keeping
            if (heldFragment.state > -1) {
                savedState = new FragmentSavedState(stateHolder.saveStateBundle());
            } else {
                savedState = null;
            }
        } else {
            savedState = null;
        }
        // A fragment that was never added, or never got past its initial state, leaves null here
        // and its page is later built from scratch.
        this.savedStates.set(i, savedState);
        // Requires fragments to already reach index i, through instantiateItem or restoreState.
        this.fragments.set(i, null);
        this.currentTransaction.remove(fragment);
        // Cleared so setPrimaryItem never acts on a removed fragment.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransactionRecord aVar = this.currentTransaction;
        if (aVar != null) {
            // If this is re-entered while a commit runs, the commit is skipped, but the record is
            // still dropped below.
            if (!this.isTransactionRunning) {
                try {
                    this.isTransactionRunning = true;
                    // Pager transactions are committed without using the back stack. A record
                    // already marked for the back stack is rejected.
                    if (aVar.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    aVar.allowAddToBackStack = false;
                    aVar.manager.execSingleAction(aVar, true);
                } finally {
                    // Reset in finally so that a failed commit does not block every later one.
                    this.isTransactionRunning = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.lessonCards.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        BaseFragment fragment;
        // A live fragment at this position is reused without opening a transaction.
        if (this.fragments.size() > i && (fragment = (BaseFragment) this.fragments.get(i)) != null) {
            this.activeFragments.put(Integer.valueOf(i), (AudioFlashcardFragment) fragment);
            return (AudioFlashcardFragment) fragment;
        }
        if (this.currentTransaction == null) {
            this.fragmentManager.getClass();
            this.currentTransaction = new FragmentTransactionRecord(this.fragmentManager);
        }
        Card nullableCard = (Card) CollectionUtils.getOrNull(this.lessonCards, i);
        // Fails if position i is past the end of lessonCards.
        Intrinsics.checkNotNull(nullableCard);
        boolean showRomanization = (Boolean) this.hasAutoPlayLazy.getValue();
        Bundle bundle = new Bundle();
        bundle.putParcelable("navArgs", new GaldaRaPageNavArgs(nullableCard.cardId, nullableCard.inverse, showRomanization));
        BaseFragment fragment2 = new AudioFlashcardFragment();
        fragment2.setArguments(bundle);
        if (this.savedStates.size() > i) {
            FragmentSavedState fragmentState = (FragmentSavedState) this.savedStates.get(i);
            if (fragmentState != null) {
                // Saved state may only be attached before the fragment is added to a manager.
                if (fragment2.fragmentManager != null) {
                    throw new IllegalStateException("Fragment already added");
                }
                Bundle savedFragmentState = fragmentState.state;
                fragment2.savedFragmentState = savedFragmentState;
            }
        }
        while (this.fragments.size() <= i) {
            this.fragments.add(null);
        }
        // New pages start with their menu hidden; setPrimaryItem shows the menu for the current
        // page only.
        if (fragment2.menuVisible) {
            fragment2.menuVisible = false;
        }
        if (this.behavior == 0) {
            fragment2.setUserVisibleHint(false);
        }
        this.fragments.set(i, fragment2);
        this.currentTransaction.doAddOp(viewGroup.getId(), fragment2, null, 1);
        if (this.behavior == 1) {
            // Pages that are not primary are held at STARTED. Only the primary page may reach
            // RESUMED.
            this.currentTransaction.setMaxLifecycle(fragment2, Lifecycle.State.STARTED);
        }
        this.activeFragments.put(i, (AudioFlashcardFragment) fragment2);
        return fragment2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((BaseFragment) obj).view == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        BaseFragment restoredFragment;
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            // Must be set before the array is read, so the FragmentSavedState entries can be
            // unparcelled.
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArr = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle; any position that is not restored stays
            // null.
            this.savedStates.clear();
            this.fragments.clear();
            if (parcelableArr != null) {
                for (int i = 0; i < parcelableArr.length; i++) {
                    this.savedStates.add((FragmentSavedState) parcelableArr[i]);
                }
            }
            for (String str : bundle.keySet()) {
                // A key such as "f3" holds the unique id for position 3. A key that starts with f
                // but has no numeric suffix makes parseInt throw NumberFormatException.
                if (str.startsWith("f")) {
                    int indexOfFragment = Integer.parseInt(str.substring(1));
                    FragmentRegistry registry = this.fragmentManager;
                    registry.getClass();
                    String stringExtra = bundle.getString(str);
                    if (stringExtra == null) {
                        restoredFragment = null;
                    } else {
                        restoredFragment = registry.store.findActiveFragment(stringExtra);
                        // An id with no active fragment is an error. A key with no string value
                        // only logs a warning.
                        if (restoredFragment == null) {
                            registry.throwException(new IllegalStateException(ConstraintDebug.concat("Fragment no longer exists for key ", str, ": unique id ", stringExtra)));
                            throw null;
                        }
                    }
                    if (restoredFragment != null) {
                        while (this.fragments.size() <= indexOfFragment) {
                            this.fragments.add(null);
                        }
                        if (restoredFragment.menuVisible) {
                            restoredFragment.menuVisible = false;
                        }
                        this.fragments.set(indexOfFragment, restoredFragment);
                        continue;
                    }
                    Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(str));
                }
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        // Saves nothing, so this adapter never writes out savedStates or fragments.
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object item) {
        BaseFragment fragment = (BaseFragment) item;
        BaseFragment fragmentObject = this.currentPrimaryItem;
        // Acts only when the primary page changes.
        if (fragment != fragmentObject) {
            if (fragmentObject != null) {
                if (fragmentObject.menuVisible) {
                    fragmentObject.menuVisible = false;
                }
                // The outgoing page is capped at STARTED. The change takes effect when
                // finishUpdate commits.
                if (this.behavior == 1) {
                    if (this.currentTransaction == null) {
                        this.fragmentManager.getClass();
                        this.currentTransaction = new FragmentTransactionRecord(this.fragmentManager);
                    }
                    this.currentTransaction.setMaxLifecycle(fragmentObject, Lifecycle.State.STARTED);
                } else {
                    fragmentObject.setUserVisibleHint(false);
                }
            }
            if (!fragment.menuVisible) {
                fragment.menuVisible = true;
            }
            if (this.behavior == 1) {
                if (this.currentTransaction == null) {
                    this.fragmentManager.getClass();
                    this.currentTransaction = new FragmentTransactionRecord(this.fragmentManager);
                }
                // The new primary page may reach RESUMED once finishUpdate commits.
                this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // A container without an id (-1) is rejected because pages are added into it by its id.
        if (viewGroup.getId() == -1) {
            StringBuilder sb = new StringBuilder("ViewPager with adapter ");
            sb.append(this);
            sb.append(" requires a view id");

            throw new IllegalStateException(sb.toString());
        }
    }
}
