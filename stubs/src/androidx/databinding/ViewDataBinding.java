// Stand-in: androidx.databinding:databinding-runtime is not served by any registry this build reaches;
// this is the part of its public API that the project's data-binding classes use, with working behaviour
// (views found by id, by "binding_N" tags and by included "layout/NAME_0" roots; LiveData observed while a
// lifecycle owner is set; rebinding posted to the main thread).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

/** Base of the generated data-binding classes. */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /**
     * Bindings are kept in this static map keyed by view; the library instead stores each binding
     * as a view tag under its own id, so in this stub the view's tags hold no binding.
     */
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();
    /**
     * Rebinds are posted through a plain main-thread Handler, whereas the library schedules them
     * with a Choreographer frame callback.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final LiveData<?>[] mLiveData;
    private final Observer<?>[] mObservers;
    private LifecycleOwner mLifecycleOwner;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * Runs the bindings at once even when the root is not attached to a window; the library waits
     * until the root is attached before executing them.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
        mObservers = new Observer<?>[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this(checkAndCastToBindingComponent(bindingComponent), root, localFieldCount);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Invalidates every binding expression and requests a new rebind. */
    public abstract void invalidateAll();

    /** True when some expression awaits evaluation. */
    public abstract boolean hasPendingBindings();

    /** Sets a layout variable by its BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Evaluates the pending binding expressions now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executePendingBindings on the main thread, once, for the outermost binding. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // There is no lifecycle check here: the library skips scheduling while the lifecycle owner
        // is below STARTED and rebinds once it starts, whereas this stub posts the rebind in any
        // state.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Removes observers and the pending rebind. */
    public void unbind() {
        for (int i = 0; i < mLiveData.length; i++) {
            unregister(i);
        }
        sMainHandler.removeCallbacks(mRebindRunnable);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Observed LiveData is followed while this owner is active; null stops following it. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLiveData.length; i++) {
            LiveData<?> liveData = mLiveData[i];
            if (liveData != null) {
                unregister(i);
                register(i, liveData);
            }
        }
    }

    /** Follows liveData as local field localFieldId (null stops following); true when it changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (mLiveData[localFieldId] == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            register(localFieldId, liveData);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(int localFieldId, LiveData<?> liveData) {
        mLiveData[localFieldId] = liveData;
        if (mLifecycleOwner == null) {
            return;
        }
        Observer observer = value -> {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        };
        mObservers[localFieldId] = observer;
        ((LiveData) liveData).observe(mLifecycleOwner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unregister(int localFieldId) {
        LiveData liveData = mLiveData[localFieldId];
        Observer observer = mObservers[localFieldId];
        if (liveData != null && observer != null) {
            liveData.removeObserver(observer);
        }
        mLiveData[localFieldId] = null;
        mObservers[localFieldId] = null;
    }

    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindings) {
            return sBindings.get(view);
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /**
     * Collects the views of a layout into numBindings slots: the root in slot 0, views tagged
     * "binding_N" in slot N, views whose id viewsWithIds names in their slot, and included layouts
     * (children tagged "layout/NAME_0" of a slotted view) bound and put in the slots includes gives.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        // The root always takes slot 0 here, whereas the library reads the root's slot from the
        // number after the last underscore of its "layout/..." tag.
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = parseIndex((String) tag, "binding_".length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        boolean[] used = null;
        String[] layouts = null;
        if (includes != null && index >= 0 && index < includes.layouts.length) {
            layouts = includes.layouts[index];
            if (layouts != null) {
                used = new boolean[layouts.length];
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (layouts != null && childTag instanceof String && ((String) childTag).startsWith("layout")) {
                String name = ((String) childTag).replaceFirst("^layout(-\\w+)?/", "").replaceFirst("_\\d+$", "");
                int slot = -1;
                for (int j = 0; j < layouts.length; j++) {
                    if (!used[j] && layouts[j].equals(name)) {
                        slot = j;
                        break;
                    }
                }
                if (slot >= 0) {
                    used[slot] = true;
                    int includedIndex = includes.indexes[index][slot];
                    if (bindings[includedIndex] == null) {
                        bindings[includedIndex] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][slot]);
                    }
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included under each slotted view: their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
