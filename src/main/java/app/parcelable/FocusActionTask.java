/*
 * Runs one of thirteen no-argument actions, chosen by the variant number fixed at construction.
 * Each action works on the object obtained by casting the inherited field x. Variants 0 to 4 work
 * on a SearchViewModel, mostly by swapping its uiStateFlow value in a compareAndSet retry loop.
 * Variants 5 to 7 work on a LanguageViewModel, 8 and 9 on an OnBackPressedDispatcher, and 10 runs
 * a three-phase focus pass over a FocusInvalidationManager's scatter sets. Variant 11 checks a
 * FocusOwnerImpl's root focus state, and every other value starts a category load. Pairing a
 * variant with an x of another type fails with ClassCastException on invoke.
 */
package app.parcelable;

import app.category2.CategoryLoader;
import app.category2.CategoryViewModel;
import app.content.uninstall.InjectedViewModel;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.settings.BackupRestoreHandler;
import app.settings.ContentUpdateScheduler;
import app.settings.LanguageSelectionLambdas;
import app.settings.LanguageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Serves as a Function0 wherever a no-argument callback is expected; invoke returns Unit.INSTANCE
 * whenever it completes without throwing.
 */
public final class FocusActionTask extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    /**
     * Read on every invoke; values 0 to 11 select a case, and any other value, negative ones
     * included, runs the category branch.
     */
    public final int variant;

    /**
     * Passes the reference data on to FunctionReferenceImpl and keeps variant; nothing here checks
     * that variant fits the type its branch will cast x to.
     */
    public FocusActionTask(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 first stores the reset state and only then calls clearSearch, while
            // variant 1 calls clearSearch alone.
            case 0:
                {
                    SearchViewModel viewModel = (SearchViewModel) this.x;
                    // The new state is built from the value read on each try, so a state set
                    // meanwhile is kept. The cast of the value read throws
                    // ClassCastException if the flow holds another type.
                    SearchReadyState updated;
                    MutableStateFlow flow;
                    Object current;
                    // Retry until the state flow accepts the new state.
                    do {
                        flow = viewModel.uiStateFlow;
                        Object value;
                        // current keeps the exact object read, so compareAndSet succeeds only if
                        // no other write replaced it in between; a write landing just after
                        // getValue makes that try fail and the loop runs reset again.
                        current = value = flow.getValue();
                        SearchReadyState previous = (SearchReadyState) value;
                        updated = previous.reset();
                    } while (!flow.compareAndSet(current, updated));
                    // Runs once, after the loop has stored the reset state, so any state change
                    // made by clearSearch comes after the reset.
                    viewModel.clearSearch();
                    return Unit.INSTANCE;
                }
            case 1:
                ((SearchViewModel) this.x).clearSearch();
                return Unit.INSTANCE;
            // Hands the shared SearchStateLambdas.UPDATE function to updateUiStateWith, which
            // decides how the state changes.
            case 2:
                ((SearchViewModel) this.x).updateUiStateWith(SearchStateLambdas.UPDATE);
                return Unit.INSTANCE;
            // Calls only refreshState, with no clearSearch and no direct write to uiStateFlow.
            case 3:
                ((SearchViewModel) this.x).refreshState();
                return Unit.INSTANCE;
            // Variant 4 puts a snackbar message into the ready state, using the same compareAndSet
            // loop as variant 0.
            case 4:
                {
                    SearchViewModel viewModel = (SearchViewModel) this.x;
                    // getClass() on the companion only dereferences it; the message itself is
                    // built inside the loop.
                    SnackbarModalMessage.Companion.getClass();
                    // Built from the value read on each try, so the message rests on the current
                    // messageKey and a state set in between is kept.
                    SearchReadyState updated;
                    MutableStateFlow flow;
                    Object current;
                    do {
                        flow = viewModel.uiStateFlow;
                        Object value;
                        current = value = flow.getValue();
                        SearchReadyState previous = (SearchReadyState) value;
                        // SnackbarModalMessageFactory.create runs on every try, so after a failed
                        // compareAndSet the message built on that try is dropped and a new one is
                        // made.
                        updated = previous.withModalMessage(SnackbarModalMessageFactory.create(previous.messageKey));
                    } while (!flow.compareAndSet(current, updated));
                    return Unit.INSTANCE;
                }
            // Variant 5 only starts BackupRestoreHandler and returns at once, without waiting for
            // the coroutine.
            case 5:
                {
                    LanguageViewModel languageViewModel = (LanguageViewModel) this.x;
                    // getClass() dereferences the view model, so a null x fails here, before any
                    // coroutine is started.
                    languageViewModel.getClass();
                    // Flag 3 marks both the context and the start argument as defaulted, so the
                    // two nulls passed for them are not used; the returned job is not kept.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel), null, null, new BackupRestoreHandler(languageViewModel, null), 3);
                    return Unit.INSTANCE;
                }
            // Variant 6 casts x to LanguageViewModel and uses it through the InjectedViewModel
            // type for its scope and downloads.
            case 6:
                {
                    InjectedViewModel injectedViewModel = (LanguageViewModel) this.x;
                    injectedViewModel.getClass();
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(injectedViewModel);
                    // Only dereferences getDownloads(), so a null result throws before the launch;
                    // the value is not passed on.
                    injectedViewModel.getDownloads().getClass();
                    // With flag 2 only the start argument is defaulted, so the IO dispatcher
                    // passed here is used; flag 3 in variant 5 defaults the context as well.
                    kotlinx.coroutines.BuildersKt.launch$default(scope, kotlinx.coroutines.Dispatchers.getIO(), null, new ContentUpdateScheduler(2, null), 2);
                    return Unit.INSTANCE;
                }
            // Passes the shared CONFIRM_ERASE_DIALOG function to updateState and starts no
            // coroutine.
            case 7:
                ((LanguageViewModel) this.x).updateState(LanguageSelectionLambdas.CONFIRM_ERASE_DIALOG);
                return Unit.INSTANCE;
            // Variants 8 and 9 run identical code, each passing one back press to the dispatcher
            // cast from x.
            case 8:
                ((androidx.activity.OnBackPressedDispatcher) this.x).onBackPressed();
                return Unit.INSTANCE;
            case 9:
                ((androidx.activity.OnBackPressedDispatcher) this.x).onBackPressed();
                return Unit.INSTANCE;
            // Variant 10 runs three phases that share targetNodes. The first phase gathers focus
            // targets reachable from each element of propertiesNodes, the second settles the focus
            // state of each element of eventNodes, and the third re-evaluates every gathered
            // target. Each set goes through its b() after its phase, and the checks at the end
            // require g() to hold for all three.
            case 10:
                {
                    androidx.compose.ui.focus.FocusInvalidationManager manager = (androidx.compose.ui.focus.FocusInvalidationManager) this.x;
                    androidx.collection.MutableScatterSet propertiesNodes = manager.e;
                    Object[] propertiesElements = propertiesNodes.b;
                    long[] propertiesMetadata = propertiesNodes.a;
                    // The scan covers groups 0 to lastPropertiesGroup; metadata shorter than two
                    // longs makes this value negative and skips the scan, for example a length of
                    // 1 gives -1.
                    int lastPropertiesGroup = propertiesMetadata.length - 2;
                    androidx.collection.MutableScatterSet targetNodes = manager.c;
                    // Scan the set's metadata eight slots per group; a byte below 0x80 marks a used slot.
                    if (lastPropertiesGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = propertiesMetadata[groupIndex];
                            // A group is skipped when every byte has its top bit set and its
                            // lowest bit clear; the constant on the right equals
                            // 0x8080808080808080L. Eight bytes of 0x80 yield 0x80 in each masked
                            // byte and are skipped, while a single 0x05 byte masks to 0, so that
                            // group is walked.
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                // slotCount is 8 for groups before the last one and 7 for the
                                // last: with lastPropertiesGroup 2, groupIndex 1 gives ~(-1) >>>
                                // 31 = 0 and so 8, while groupIndex 2 gives ~0 >>> 31 = 1 and so
                                // 7.
                                int slotCount = 8 - (~(groupIndex - lastPropertiesGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((group & 0xffL) < 128L) {
                                        // The element index is groupIndex * 8 + slot, so group 2
                                        // slot 5 reads propertiesElements[21]; the element must be
                                        // both a FocusPropertiesModifierNode and a Modifier.Node,
                                        // or a cast throws.
                                        androidx.compose.ui.Modifier.Node propertiesNode = (androidx.compose.ui.Modifier.Node) (androidx.compose.ui.focus.FocusPropertiesModifierNode) propertiesElements[(groupIndex << 3) + slot];
                                        androidx.compose.ui.Modifier.Node node = propertiesNode.w_3;
                                        if (node.I) {
                                            // Collect the focus targets of the node itself and its delegates.
                                            androidx.compose.runtime.collection.MutableVector delegateStack = null;
                                            // Ends only when f(delegateStack) gives null; each
                                            // FocusTargetNode met on the way is passed to
                                            // targetNodes.a.
                                            while (node != null) {
                                                if (node instanceof androidx.compose.ui.focus.FocusTargetNode) {
                                                    targetNodes.a((androidx.compose.ui.focus.FocusTargetNode) node);
                                                } else if ((node.y & 0x400) != 0 && node instanceof androidx.compose.ui.node.DelegatingNode) {
                                                    // Reached only for a DelegatingNode whose y has bit
                                                    // 0x400; its K chain, followed through B, is scanned
                                                    // for delegates that have the same bit.
                                                    androidx.compose.ui.Modifier.Node delegate = ((androidx.compose.ui.node.DelegatingNode) node).K;
                                                    int matches = 0;
                                                    for (; delegate != null; delegate = delegate.B) {
                                                        if ((delegate.y & 0x400) != 0) {
                                                            // With three matching delegates d1, d2 and d3, node
                                                            // first becomes d1; at d2 the stack is created and
                                                            // receives d1 and then d2 while node turns null; d3
                                                            // is pushed last, leaving d1, d2, d3.
                                                            if (++matches == 1) {
                                                                node = delegate;
                                                            } else {
                                                                if (delegateStack == null) {
                                                                    delegateStack = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                                                }
                                                                if (node != null) {
                                                                    delegateStack.b(node);
                                                                    node = null;
                                                                }
                                                                delegateStack.b(delegate);
                                                            }
                                                        }
                                                    }
                                                    // Exactly one match moves straight on to that
                                                    // delegate without touching the stack; zero or
                                                    // several matches fall through to f.
                                                    if (matches == 1) {
                                                        continue;
                                                    }
                                                }
                                                node = androidx.compose.ui.node.DelegatableNodeKt.f(delegateStack);
                                            }
                                            androidx.compose.ui.Modifier.Node self = propertiesNode.w_3;
                                            if (!self.I) {
                                                throw new IllegalStateException("visitChildren called on an unattached node");
                                            }
                                            // Then collect the focus targets found below it.
                                            androidx.compose.runtime.collection.MutableVector branches = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                            // The search starts from self.B. Without a child,
                                            // androidx.compose.ui.node.DelegatableNodeKt.b seeds branches from self.
                                            androidx.compose.ui.Modifier.Node child = self.B;
                                            if (child == null) {
                                                androidx.compose.ui.node.DelegatableNodeKt.b(branches, self);
                                            } else {
                                                branches.b(child);
                                            }
                                            // Runs while branches.m() holds; each pass works on
                                            // the node that o returns for index y - 1.
                                            while (branches.m()) {
                                                androidx.compose.ui.Modifier.Node current = (androidx.compose.ui.Modifier.Node) branches.o(branches.y - 1);
                                                // When bit 0x400 is absent from z, the node is not
                                                // examined further here; androidx.compose.ui.node.DelegatableNodeKt.b adds entries from
                                                // it and the loop goes on.
                                                if ((current.z & 0x400) == 0) {
                                                    androidx.compose.ui.node.DelegatableNodeKt.b(branches, current);
                                                    continue;
                                                }
                                                // Otherwise the B chain is followed from current to
                                                // the first node whose y has bit 0x400. That node
                                                // and its delegates get the same target search as
                                                // above, and break ends the chain walk after it.
                                                for (; current != null; current = current.B) {
                                                    if ((current.y & 0x400) != 0) {
                                                        androidx.compose.runtime.collection.MutableVector currentStack = null;
                                                        while (current != null) {
                                                            if (current instanceof androidx.compose.ui.focus.FocusTargetNode) {
                                                                targetNodes.a((androidx.compose.ui.focus.FocusTargetNode) current);
                                                            } else if ((current.y & 0x400) != 0 && current instanceof androidx.compose.ui.node.DelegatingNode) {
                                                                androidx.compose.ui.Modifier.Node currentDelegate = ((androidx.compose.ui.node.DelegatingNode) current).K;
                                                                int currentMatches = 0;
                                                                for (; currentDelegate != null; currentDelegate = currentDelegate.B) {
                                                                    if ((currentDelegate.y & 0x400) != 0) {
                                                                        if (++currentMatches == 1) {
                                                                            current = currentDelegate;
                                                                        } else {
                                                                            if (currentStack == null) {
                                                                                currentStack = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                                                            }
                                                                            if (current != null) {
                                                                                currentStack.b(current);
                                                                                current = null;
                                                                            }
                                                                            currentStack.b(currentDelegate);
                                                                        }
                                                                    }
                                                                }
                                                                if (currentMatches == 1) {
                                                                    continue;
                                                                }
                                                            }
                                                            // As in the first search, this node's search ends
                                                            // only when f(currentStack) returns null.
                                                            current = androidx.compose.ui.node.DelegatableNodeKt.f(currentStack);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    group >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastPropertiesGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // Called once the whole properties scan is over; the final check throws
                    // "Unprocessed FocusProperties nodes" unless g() is true for this set by then.
                    propertiesNodes.b();
                    // The event phase reads targetNodes as the properties phase filled it, and
                    // records its hits in invalidatedTargets for the target phase.
                    androidx.collection.MutableScatterSet eventNodes = manager.d;
                    Object[] eventElements = eventNodes.b;
                    long[] eventMetadata = eventNodes.a;
                    int lastEventGroup = eventMetadata.length - 2;
                    androidx.collection.MutableScatterSet invalidatedTargets = manager.f;
                    if (lastEventGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = eventMetadata[groupIndex];
                            // Uses the same group skip, slot count and byte test as the properties
                            // scan.
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(groupIndex - lastEventGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((group & 0xffL) < 128L) {
                                        // Each element must be a FocusEventModifierNode that is
                                        // also a Modifier.Node, or a cast throws.
                                        androidx.compose.ui.focus.FocusEventModifierNode eventNode = (androidx.compose.ui.focus.FocusEventModifierNode) eventElements[(groupIndex << 3) + slot];
                                        androidx.compose.ui.Modifier.Node eventModifierNode = (androidx.compose.ui.Modifier.Node) eventNode;
                                        androidx.compose.ui.Modifier.Node node = eventModifierNode.w_3;
                                        boolean attached = node.I;
                                        androidx.compose.ui.focus.FocusStateImpl inactive = androidx.compose.ui.focus.FocusStateImpl.Inactive;
                                        // When attached is false, the node gets Inactive through L
                                        // without any search, and the counters below are not used.
                                        if (!attached) {
                                            eventNode.L(inactive);
                                        } else {
                                            // aggregated becomes 1 once a second target is met,
                                            // requiresUpdate becomes 0 once any met target passes
                                            // targetNodes.c, and focusTarget keeps the latest
                                            // target met.
                                            int aggregated = 0;
                                            int requiresUpdate = 1;
                                            androidx.compose.ui.focus.FocusTargetNode focusTarget = null;
                                            androidx.compose.runtime.collection.MutableVector delegateStack = null;
                                            while (node != null) {
                                                if (node instanceof androidx.compose.ui.focus.FocusTargetNode) {
                                                    androidx.compose.ui.focus.FocusTargetNode target = (androidx.compose.ui.focus.FocusTargetNode) node;
                                                    if (focusTarget != null) {
                                                        aggregated = 1;
                                                    }
                                                    // A target that passes targetNodes.c goes to
                                                    // invalidatedTargets.a, so the target phase
                                                    // refreshes its event nodes even without a state
                                                    // change, and L is not called for this event node.
                                                    if (targetNodes.c(target)) {
                                                        invalidatedTargets.a(target);
                                                        requiresUpdate = 0;
                                                    }
                                                    // Set after the aggregated test, so the first target
                                                    // leaves aggregated at 0 and only a later one raises
                                                    // it: with targets t1 then t2, aggregated is 0 after
                                                    // t1 and 1 after t2.
                                                    focusTarget = target;
                                                } else if ((node.y & 0x400) != 0 && node instanceof androidx.compose.ui.node.DelegatingNode) {
                                                    androidx.compose.ui.Modifier.Node delegate = ((androidx.compose.ui.node.DelegatingNode) node).K;
                                                    int matches = 0;
                                                    for (; delegate != null; delegate = delegate.B) {
                                                        if ((delegate.y & 0x400) != 0) {
                                                            if (++matches == 1) {
                                                                node = delegate;
                                                            } else {
                                                                if (delegateStack == null) {
                                                                    delegateStack = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                                                }
                                                                if (node != null) {
                                                                    delegateStack.b(node);
                                                                    node = null;
                                                                }
                                                                delegateStack.b(delegate);
                                                            }
                                                        }
                                                    }
                                                    if (matches == 1) {
                                                        continue;
                                                    }
                                                }
                                                node = androidx.compose.ui.node.DelegatableNodeKt.f(delegateStack);
                                            }
                                            androidx.compose.ui.Modifier.Node self = eventModifierNode.w_3;
                                            if (!self.I) {
                                                throw new IllegalStateException("visitChildren called on an unattached node");
                                            }
                                            androidx.compose.runtime.collection.MutableVector branches = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                            androidx.compose.ui.Modifier.Node child = self.B;
                                            if (child == null) {
                                                androidx.compose.ui.node.DelegatableNodeKt.b(branches, self);
                                            } else {
                                                branches.b(child);
                                            }
                                            while (branches.m()) {
                                                androidx.compose.ui.Modifier.Node current = (androidx.compose.ui.Modifier.Node) branches.o(branches.y - 1);
                                                if ((current.z & 0x400) == 0) {
                                                    androidx.compose.ui.node.DelegatableNodeKt.b(branches, current);
                                                } else {
                                                    for (; current != null; current = current.B) {
                                                        if ((current.y & 0x400) != 0) {
                                                            androidx.compose.runtime.collection.MutableVector currentStack = null;
                                                            while (current != null) {
                                                                if (current instanceof androidx.compose.ui.focus.FocusTargetNode) {
                                                                    androidx.compose.ui.focus.FocusTargetNode currentTarget = (androidx.compose.ui.focus.FocusTargetNode) current;
                                                                    // Targets found below the node feed the same three
                                                                    // variables as targets on the node itself and its
                                                                    // delegates.
                                                                    if (focusTarget != null) {
                                                                        aggregated = 1;
                                                                    }
                                                                    if (targetNodes.c(currentTarget)) {
                                                                        invalidatedTargets.a(currentTarget);
                                                                        requiresUpdate = 0;
                                                                    }
                                                                    focusTarget = currentTarget;
                                                                } else if ((current.y & 0x400) != 0 && current instanceof androidx.compose.ui.node.DelegatingNode) {
                                                                    androidx.compose.ui.Modifier.Node currentDelegate = ((androidx.compose.ui.node.DelegatingNode) current).K;
                                                                    int currentMatches = 0;
                                                                    for (; currentDelegate != null; currentDelegate = currentDelegate.B) {
                                                                        if ((currentDelegate.y & 0x400) != 0) {
                                                                            if (++currentMatches == 1) {
                                                                                current = currentDelegate;
                                                                            } else {
                                                                                if (currentStack == null) {
                                                                                    currentStack = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                                                                }
                                                                                if (current != null) {
                                                                                    currentStack.b(current);
                                                                                    current = null;
                                                                                }
                                                                                currentStack.b(currentDelegate);
                                                                            }
                                                                        }
                                                                    }
                                                                    if (currentMatches == 1) {
                                                                        continue;
                                                                    }
                                                                }
                                                                current = androidx.compose.ui.node.DelegatableNodeKt.f(currentStack);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Zero targets give Inactive, one target gives its
                                            // K0(), and two or more give androidx.compose.ui.focus.FocusEventModifierNodeKt.getFocusState(eventNode).
                                            if (requiresUpdate != 0) {
                                                // Runs only when no met target passed targetNodes.c;
                                                // a single such hit is enough to skip L for this
                                                // event node.
                                                eventNode.L(aggregated != 0 ? androidx.compose.ui.focus.FocusEventModifierNodeKt.getFocusState(eventNode) : focusTarget != null ? focusTarget.K0() : inactive);
                                            }
                                        }
                                    }
                                    group >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastEventGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // Called after the event scan; this set's g() is checked at the end.
                    eventNodes.b();
                    // The target phase walks the targets gathered in the properties phase, using
                    // the same group and slot tests.
                    Object[] targetElements = targetNodes.b;
                    long[] targetMetadata = targetNodes.a;
                    int lastTargetGroup = targetMetadata.length - 2;
                    if (lastTargetGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = targetMetadata[groupIndex];
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(groupIndex - lastTargetGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((group & 0xffL) < 128L) {
                                        androidx.compose.ui.focus.FocusTargetNode targetNode = (androidx.compose.ui.focus.FocusTargetNode) targetElements[(groupIndex << 3) + slot];
                                        if (targetNode.I) {
                                            // K0 is read before and after N0, so the test below
                                            // compares the state on each side of that call.
                                            androidx.compose.ui.focus.FocusStateImpl previousState = targetNode.K0();
                                            targetNode.N0();
                                            // refreshFocusEventNodes runs when the state changed, or when the
                                            // event pass put this target in invalidatedTargets,
                                            // even if the state is unchanged.
                                            if (previousState != targetNode.K0() || invalidatedTargets.c(targetNode)) {
                                                androidx.compose.ui.focus.FocusEventModifierNodeKt.refreshFocusEventNodes(targetNode);
                                            }
                                        }
                                    }
                                    group >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastTargetGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // targetNodes and invalidatedTargets go through b only after the target scan,
                    // because that scan reads invalidatedTargets through c.
                    targetNodes.b();
                    invalidatedTargets.b();
                    // Called once, after all three sets have been through b and before the g()
                    // checks.
                    manager.b.invoke();
                    // Each check fails when g() returns false for its set. If androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException returns,
                    // `throw null` raises a NullPointerException.
                    if (!propertiesNodes.g()) {
                        androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusProperties nodes");
                        throw null;
                    }
                    if (!eventNodes.g()) {
                        androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusEvent nodes");
                        throw null;
                    }
                    if (!targetNodes.g()) {
                        androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException("Unprocessed FocusTarget nodes");
                        throw null;
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    androidx.compose.ui.focus.FocusOwnerImpl focusOwner = (androidx.compose.ui.focus.FocusOwnerImpl) this.x;
                    // Calls c only while the root node's focus state is Inactive; any other state leaves it
                    // untouched.
                    if (focusOwner.getRootFocusNode$ui_release().getFocusState() == androidx.compose.ui.focus.FocusStateImpl.Inactive) {
                        focusOwner.c.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CategoryViewModel categoryViewModel = (CategoryViewModel) this.x;
                    // Starts CategoryLoader only while loadJob is null, so invoke does nothing
                    // when loadJob is set; as in variant 5, flag 3 defaults both context and
                    // start.
                    if (categoryViewModel.loadJob == null) {
                        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel), null, null, new CategoryLoader(categoryViewModel, null), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
