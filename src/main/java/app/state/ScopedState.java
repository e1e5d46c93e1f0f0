/*
 * Wraps another snapshot object and answers most queries by forwarding to it. That object is the
 * given parent or, when the parent is null, whatever currentSnapshot holds at call time. The
 * constructor builds this wrapper's read and write observers by merging the caller's observers
 * with the parent's, or with the shared snapshot's when the parent has none. When not detached,
 * nested snapshots taken from it are wrapped in a fresh ScopedState whose disposal also disposes
 * the inner snapshot. Calls that would apply, discard, invalidate, restore levels or take
 * snapshots never return normally.
 */
package app.state;

import app.compose.runtime.Snapshots;
import app.functions.Function1;
import app.snapshot.SnapshotApplyResult;

public final class ScopedState extends ViewCallbackAdapter {
    /**
     * May be null; then every forwarded call goes to SnapshotKt.currentSnapshot, which is read
     * fresh on each call, so the target can change between calls.
     */
    public final ViewCallbackAdapter parent;
    /**
     * Holds the constructor's isParentAlreadyDetached value and decides whether takeNestedSnapshot
     * and forkObserver wrap the delegate's result or hand the merged observers straight to the
     * delegate.
     */
    public final boolean isDetached;
    /**
     * When true, dispose also disposes a non-null parent; takeNestedSnapshot sets it on the
     * wrappers it creates, so each wrapper owns its inner snapshot.
     */
    public final boolean propagateCancel;
    /**
     * Public and mutable, and returned by both getReadObserver and getReadObserverValue, so
     * reassigning it changes what later nested snapshots and forks merge with.
     */
    public Function1 readObserver;
    public Function1 writeObserver;
    public final long snapshotId;

    public ScopedState(ViewCallbackAdapter parent, Function1 readObserver, Function1 writeObserver, boolean isParentAlreadyDetached, boolean propagateCancel) {
        // The observers are merged before super runs, so the helpers must be static: instance
        // state cannot be used yet at this point.
        super(0, ObserverKind.NONE, SnapshotKt.mergeReadObservers(readObserver, fallbackReadObserver(parent), isParentAlreadyDetached), SnapshotKt.mergeWriteObservers(writeObserver, fallbackWriteObserver(parent)));
        this.parent = parent;
        this.isDetached = isParentAlreadyDetached;
        this.propagateCancel = propagateCancel;
        // Copies the inherited base observers into this class's own fields, which the getters and
        // the merges below read.
        this.readObserver = baseReadObserver;
        this.writeObserver = baseWriteObserver;
        // Drawn from Snapshots.nextSnapshotId at construction and kept apart from the delegate's
        // own identity.
        this.snapshotId = Snapshots.nextSnapshotId();
    }

    // Uses the parent's read observer, or the current shared snapshot's one when there is none
    private static Function1 fallbackReadObserver(ViewCallbackAdapter parent) {
        Function1 observer;
        if (parent == null || (observer = parent.getReadObserver()) == null) {
            // The cast requires the current snapshot to be a SharedSnapshot; anything else throws
            // ClassCastException during construction.
            observer = ((SharedSnapshot) SnapshotKt.currentSnapshot.get()).baseReadObserver;
        }
        return observer;
    }

    // Uses the parent's write observer, or the current shared snapshot's one when there is none
    private static Function1 fallbackWriteObserver(ViewCallbackAdapter parent) {
        Function1 observer;
        if (parent == null || (observer = parent.getWriteObserver()) == null) {
            observer = ((SharedSnapshot) SnapshotKt.currentSnapshot.get()).baseWriteObserver;
        }
        return observer;
    }

    @Override
    public void applyChanges(SnapshotApplyResult changes) {
        // Whether or not RootSnapshot.unsupported throws, the throw null after it keeps the method
        // from returning normally; the same pair guards the other refused operations below.
        RootSnapshot.unsupported();
        throw null;
    }

    @Override
    public ViewCallbackAdapter takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
        // The caller's observers are combined with this wrapper's current ones, so the snapshot
        // handed out sees both sets.
        Function1 merged = SnapshotKt.mergeReadObservers(readObserver, this.readObserver, true);
        Function1 mergedWrite = SnapshotKt.mergeWriteObservers(writeObserver, this.writeObserver);
        // When not detached, the delegate creates its nested snapshot with only the write
        // observer, and a new ScopedState holding both merged observers wraps it with
        // propagateCancel set. When detached, the delegate receives both merged observers and its
        // result is returned unwrapped.
        return !this.isDetached ? new ScopedState((ViewCallbackAdapter) getDelegate().takeNestedSnapshot(null, mergedWrite), merged, mergedWrite, false, true) : getDelegate().takeNestedSnapshot(merged, mergedWrite);
    }

    public final ViewCallbackAdapter getDelegate() {
        ViewCallbackAdapter d = this.parent;
        // Resolved on every call rather than cached, so a wrapper without a parent follows
        // whichever snapshot is current at that moment.
        return d == null ? (ViewCallbackAdapter) SnapshotKt.currentSnapshot.get() : d;
    }

    @Override
    public final boolean isReadOnly() {
        // Read-only state, write count, level, invalidation, root and apply observer all come from
        // the delegate, so this wrapper keeps none of them itself.
        return getDelegate().isReadOnly();
    }

    @Override
    public final int getWriteCount() {
        return getDelegate().getWriteCount();
    }

    @Override
    public void setWriteCount(int count) {
        getDelegate().setWriteCount(count);
    }

    @Override
    public final int getLevel() {
        return getDelegate().getLevel();
    }

    @Override
    public void setInvalidation(ObserverKind observerKind) {
        RootSnapshot.unsupported();
        throw null;
    }

    @Override
    public final ObserverKind getInvalidation() {
        return getDelegate().getInvalidation();
    }

    @Override
    public final void restoreLevel(int value) {
        RootSnapshot.unsupported();
        throw null;
    }

    @Override
    public void commitAll() {
        // Commits go to the delegate, while discardAll below is refused.
        getDelegate().commitAll();
    }

    @Override
    public void discardAll() {
        RootSnapshot.unsupported();
        throw null;
    }

    @Override
    public Function1 getReadObserverValue() {
        return this.readObserver;
    }

    @Override
    public Function1 getWriteObserver() {
        return this.writeObserver;
    }

    @Override
    public SnapshotHandle forkObserver(Function1 function1) {
        Function1 mergedReadObservers = SnapshotKt.mergeReadObservers(function1, this.readObserver, true);
        // Same split as takeNestedSnapshot. When not detached, the delegate forks with no observer
        // and mergeNested combines the result with the merged read observer. When detached, the
        // merged observer goes straight to the delegate.
        return !this.isDetached ? SnapshotKt.mergeNested(getDelegate().forkObserver(null), mergedReadObservers, true) : getDelegate().forkObserver(mergedReadObservers);
    }

    @Override
    public void recordChange(StateCallback changedState) {
        getDelegate().recordChange(changedState);
    }

    @Override
    public RootSnapshot getRoot() {
        return getDelegate().getRoot();
    }

    @Override
    public void takeSnapshot() {
        RootSnapshot.unsupported();
        throw null;
    }

    @Override
    public void dispose() {
        // Marks only this wrapper as disposed; the parent is disposed only when propagateCancel is
        // set, and a null parent is never disposed from here.
        this.disposed = true;
        if (this.propagateCancel) {
            ViewCallbackAdapter viewCallbackAdapter = this.parent;
            if (viewCallbackAdapter != null) {
                viewCallbackAdapter.dispose();
            }
        }
    }

    @Override
    public SnapshotApplyResult getApplyObserver() {
        return getDelegate().getApplyObserver();
    }

    @Override
    public Function1 getReadObserver() {
        return this.readObserver;
    }
}
