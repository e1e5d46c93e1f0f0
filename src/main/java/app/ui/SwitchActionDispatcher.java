/*
 * Runs one of thirty zero-argument actions, chosen by caseIndex, against a single target object
 * that is cast afresh in each branch. The branches cover Compose layout and modifier bookkeeping,
 * Kotlin reflection scope computations, a reflective Window extensions check, an OkHttp
 * Http2Connection call, view-model and message-state reads, StringKey lookups and small value
 * constructions. Because the fields are fixed, the same instance can be invoked repeatedly, and a
 * mismatched target type fails with ClassCastException only at call time. Any Throwable raised
 * inside a branch, checked or not, leaves c() through sneakyThrow with its original type.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.onboarding.InstallOrUpgradeAppViewModel;
import app.messages.ModalMessageUiState;
import app.phrases.ContentNotAvailableInThisLanguage;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureContentNotAvailable;
import app.category.SceneHtmlData;
import app.category.SceneJavascriptFunctions;
import app.downloads.StringKey;

/**
 * Extends Kotlin's Lambda with arity 0 and implements Function0; both fields are final and set
 * once in the constructor.
 */
public final class SwitchActionDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch in c(): 0 to 28 have their own case, and every other value, negatives
     * included, takes the default branch.
     */
    public final int caseIndex;
    /**
     * The only input of every branch; its runtime type must match what the selected case casts it
     * to.
     */
    public final Object target;

    public SwitchActionDispatcher(int caseIndex, Object target) {
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Cases that only have side effects return kotlin.Unit.INSTANCE. The others return the computed value, or
     * target itself in case 25.
     */
    @Override
    public final Object c() {
        try {
            switch (this.caseIndex) {
                case 0:
                    // Returns the list size boxed as an Integer, 0 for an empty list.
                    return Integer.valueOf(((kotlinx.collections.immutable.ImmutableList) this.target).size());
                case 1: {
                    androidx.compose.ui.layout.LayoutNodeSubcompositionsState measureState = ((androidx.compose.ui.layout.SubcomposeLayoutState) this.target).getState();
                    androidx.compose.ui.node.LayoutNode root = measureState.w;
                    int childCount = ((java.util.List) root.p()).size();
                    // Work is done only when J differs from the root's current child count; equal
                    // counts return Unit without touching any node state. On a difference, every
                    // NodeState in B gets forceRecompose set, and LayoutNode.U(root, false, 7)
                    // runs only if root.S_3.d is false.
                    if (measureState.J != childCount) {
                        Iterator iterator = measureState.B.entrySet().iterator();
                        while (iterator.hasNext()) {
                            ((androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState) ((Map.Entry) iterator.next()).getValue()).setForceRecompose(true);
                        }
                        if (!root.S_3.d) {
                            androidx.compose.ui.node.LayoutNode.U(root, false, 7);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    androidx.compose.ui.node.DrawModifierNode pending = ((androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator) this.target).displayingNode;
                    if (pending != null) {
                        // DelegatableNodeKt.m is called only when displayingNode is set; a null
                        // node makes this case a no-op.
                        androidx.compose.ui.node.DelegatableNodeKt.m(pending);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 3: {
                    java.util.Map emptyValues = kotlin.collections.MapsKt.emptyMap();
                    androidx.compose.runtime.saveable.SaveableStateRegistry handle = (androidx.compose.runtime.saveable.SaveableStateRegistry) this.target;
                    // Builds a new holder on every call, seeded with Kotlin's empty immutable map.
                    return new androidx.compose.foundation.lazy.layout.LazySaveableStateHolder(handle, emptyValues);
                }
                case 4: {
                    androidx.compose.ui.modifier.ModifierLocalManager manager = (androidx.compose.ui.modifier.ModifierLocalManager) this.target;
                    // f is cleared before the walk. Vectors d and e are parallel: entry i of e is
                    // the ModifierLocal paired with the LayoutNode at i of d, so e must hold at
                    // least as many entries as d's count y.
                    manager.f = false;
                    HashSet hashSet = new HashSet();
                    androidx.compose.runtime.collection.MutableVector nodes = manager.d;
                    int nodeCount = nodes.y;
                    androidx.compose.runtime.collection.MutableVector nodeStates = manager.e;
                    if (nodeCount > 0) {
                        Object[] nodeArray = nodes.w;
                        int index = 0;
                        do {
                            androidx.compose.ui.node.LayoutNode layoutNode = (androidx.compose.ui.node.LayoutNode) nodeArray[index];
                            androidx.compose.ui.modifier.ModifierLocal state = (androidx.compose.ui.modifier.ModifierLocal) nodeStates.w[index];
                            androidx.compose.ui.Modifier.Node head = (androidx.compose.ui.Modifier.Node) layoutNode.R.f;
                            if (head.I) {
                                androidx.compose.ui.modifier.ModifierLocalManager.b(head, state, hashSet);
                            }
                            index++;
                        } while (index < nodeCount);
                    }
                    // Both vectors are cleared after the walk, so each queued pair is handled by
                    // one call only.
                    nodes.h();
                    nodeStates.h();
                    // The second pass repeats the same pairing on vectors b and c, whose entries
                    // are BackwardsCompatNode instances.
                    androidx.compose.runtime.collection.MutableVector modifierNodes = manager.b;
                    int modifierCount = modifierNodes.y;
                    androidx.compose.runtime.collection.MutableVector modifierStates = manager.c;
                    if (modifierCount > 0) {
                        Object[] modifierArray = modifierNodes.w;
                        int modifierIndex = 0;
                        do {
                            androidx.compose.ui.Modifier.Node modifierNode = (androidx.compose.ui.node.BackwardsCompatNode) modifierArray[modifierIndex];
                            androidx.compose.ui.modifier.ModifierLocal modifierState = (androidx.compose.ui.modifier.ModifierLocal) modifierStates.w[modifierIndex];
                            if (modifierNode.I) {
                                androidx.compose.ui.modifier.ModifierLocalManager.b(modifierNode, modifierState, hashSet);
                            }
                            modifierIndex++;
                        } while (modifierIndex < modifierCount);
                    }
                    modifierNodes.h();
                    modifierStates.h();
                    // The HashSet drops duplicates, so a node that lands in it more than once gets
                    // L0() once. These calls run only after both pairs of vectors are cleared.
                    Iterator iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        ((androidx.compose.ui.node.BackwardsCompatNode) iterator.next()).L0();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder provider = (kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder) this.target;
                    ClassLoader classLoader = provider.a;
                    // Class lookups and getDeclaredMethod throw ClassNotFoundException or
                    // NoSuchMethodException when the classes or the method are absent. Those
                    // exceptions leave c() through sneakyThrow instead of becoming false.
                    Class<?> providerClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(providerClass, "loader.loadClass(WindowE\u2026XTENSIONS_PROVIDER_CLASS)");
                    // getDeclaredMethod treats a null parameter-types argument as no parameters,
                    // so this finds the no-argument getWindowExtensions.
                    Method declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions", null);
                    Class<?> extensionsClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extensionsClass, "loader.loadClass(WindowE\u2026.WINDOW_EXTENSIONS_CLASS)");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(declaredMethod, "getWindowExtensionsMethod");
                    // True only when the declared return type is exactly the WindowExtensions
                    // class from the same loader and the method is public; a subtype return type
                    // or a non-public method gives false.
                    return Boolean.valueOf(declaredMethod.getReturnType().equals(extensionsClass) && Modifier.isPublic(declaredMethod.getModifiers()));
                }
                case 6: {
                    ModalMessageUiState modalMessageUiState = (ModalMessageUiState) this.target;
                    // True when any one of the snackbar, confirmation or alert messages is
                    // non-null; all three null gives false.
                    return Boolean.valueOf(modalMessageUiState.snackbarMessage != null || modalMessageUiState.confirmationMessage != null || modalMessageUiState.alertMessage != null);
                }
                case 7: {
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate layoutDelegate = ((androidx.compose.ui.node.LayoutNode) this.target).getLayoutDelegate$ui_release();
                    // S on delegate r is always set, while P on delegate s is set only when s
                    // exists.
                    layoutDelegate.r.S = true;
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate lookaheadDelegate = layoutDelegate.s;
                    if (lookaheadDelegate != null) {
                        lookaheadDelegate.P = true;
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 8: {
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate measureDelegate = (androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate) this.target;
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate layoutDelegate = measureDelegate.d0;
                    // k is reset to 0 before the child passes below.
                    layoutDelegate.k = 0;
                    androidx.compose.runtime.collection.MutableVector children = layoutDelegate.a.v();
                    int childCount = children.y;
                    if (childCount > 0) {
                        Object[] childArray = children.w;
                        int index = 0;
                        do {
                            // For each child, C takes the previous D, D becomes Integer.MAX_VALUE,
                            // P is cleared, and a G of 2 becomes 3 while other G values stay. For
                            // example, a child with D = 4 and G = 2 ends with C = 4, D =
                            // Integer.MAX_VALUE and G = 3.
                            androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate childDelegate = ((androidx.compose.ui.node.LayoutNode) childArray[index]).S_3.r;
                            childDelegate.C = childDelegate.D;
                            childDelegate.D = Integer.MAX_VALUE;
                            childDelegate.P = false;
                            if (childDelegate.G == 2) {
                                childDelegate.G = 3;
                            }
                            index++;
                        } while (index < childCount);
                    }
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate delegate = measureDelegate.d0;
                    androidx.compose.runtime.collection.MutableVector alignmentChildren = delegate.a.v();
                    int alignmentCount = alignmentChildren.y;
                    if (alignmentCount > 0) {
                        Object[] alignmentArray = alignmentChildren.w;
                        int alignmentIndex = 0;
                        do {
                            ((androidx.compose.ui.node.LayoutNode) alignmentArray[alignmentIndex]).S_3.r.Q.d = false;
                            alignmentIndex++;
                        } while (alignmentIndex < alignmentCount);
                    }
                    // n() runs between clearing and copying the Q flags, so the comparison loop
                    // below sees C and t() values as they stand after it.
                    measureDelegate.o().A0().n();
                    androidx.compose.ui.node.LayoutNode layoutNode = delegate.a;
                    androidx.compose.runtime.collection.MutableVector placedChildren = layoutNode.v();
                    int placedCount = placedChildren.y;
                    if (placedCount > 0) {
                        Object[] placedArray = placedChildren.w;
                        int placedIndex = 0;
                        do {
                            androidx.compose.ui.node.LayoutNode child = (androidx.compose.ui.node.LayoutNode) placedArray[placedIndex];
                            // A child whose C no longer equals t() makes the parent run L() then
                            // z(), once per mismatched child, so three mismatched children call
                            // both three times. If t() is Integer.MAX_VALUE, the child's delegate
                            // also runs u0().
                            if (child.S_3.r.C != child.t()) {
                                layoutNode.L();
                                layoutNode.z();
                                if (child.t() == Integer.MAX_VALUE) {
                                    child.S_3.r.u0();
                                }
                            }
                            placedIndex++;
                        } while (placedIndex < placedCount);
                    }
                    androidx.compose.runtime.collection.MutableVector finalChildren = layoutNode.v();
                    int finalCount = finalChildren.y;
                    if (finalCount > 0) {
                        Object[] finalArray = finalChildren.w;
                        int finalIndex = 0;
                        do {
                            androidx.compose.ui.node.AlignmentLines alignmentLines = ((androidx.compose.ui.node.LayoutNode) finalArray[finalIndex]).S_3.r.Q;
                            alignmentLines.e = alignmentLines.d;
                            finalIndex++;
                        } while (finalIndex < finalCount);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    androidx.compose.ui.node.LayoutNodeLayoutDelegate layoutDelegate = (androidx.compose.ui.node.LayoutNodeLayoutDelegate) this.target;
                    // a() is called first, and b on its result then receives the delegate's t
                    // field.
                    layoutDelegate.a().b(layoutDelegate.t);
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    androidx.compose.ui.node.NodeCoordinator wrapped = ((androidx.compose.ui.node.NodeCoordinator) this.target).J;
                    // X0() runs on J only when J is non-null; otherwise the case does nothing.
                    if (wrapped != null) {
                        wrapped.X0();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 11: {
                    androidx.window.core.Version version = (androidx.window.core.Version) this.target;
                    // Packs the parts as (w << 64) | (x << 32) | y; for w = 1, x = 2, y = 3 the
                    // result is 18446744082299486211. When each part lies in 0 to 2^32 - 1 the
                    // parts do not overlap, so the numeric order of results follows w, then x,
                    // then y.
                    return BigInteger.valueOf(version.w).shiftLeft(32).or(BigInteger.valueOf(version.x)).shiftLeft(32).or(BigInteger.valueOf(version.y));
                }
                case 12: {
                    kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope scope = (kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope) this.target;
                    // h() gives the declared members. Descriptors contributed by the member scope
                    // E0() of each supertype of owner become the inherited candidates.
                    List declaredMembers = scope.h();
                    Collection declaredCollection = (Collection) declaredMembers;
                    ArrayList overrides = new ArrayList(3);
                    kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor owner = scope.b;
                    Collection supertypes = owner.H().s();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
                    ArrayList inheritedDescriptors = new ArrayList();
                    // Each supertype contributes separately, so the same name can arrive from
                    // several supertypes; all copies are kept and grouped by name below.
                    for (kotlin.reflect.jvm.internal.impl.types.KotlinType supertype : (Iterable<kotlin.reflect.jvm.internal.impl.types.KotlinType>) supertypes) {
                        kotlin.collections.CollectionsKt.addAll(inheritedDescriptors, (Iterable) kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope.DefaultImpls.getContributedDescriptors$default(supertype.E0(), null, 3));
                    }
                    ArrayList callables = new ArrayList();
                    for (Object descriptor : inheritedDescriptors) {
                        // Only CallableMemberDescriptor instances are kept; other contributed
                        // descriptors are ignored.
                        if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor) {
                            callables.add(descriptor);
                        }
                    }
                    // LinkedHashMap keeps names in first-seen order, so override generation runs
                    // in a stable order, and same-named members from different supertypes share
                    // one group.
                    LinkedHashMap byName = new LinkedHashMap();
                    for (Object callable : callables) {
                        kotlin.reflect.jvm.internal.impl.name.Name name = ((kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor) callable).getName();
                        Object group = byName.get(name);
                        if (group == null) {
                            group = new ArrayList();
                            byName.put(name, group);
                        }
                        ((List) group).add(callable);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                        kotlin.reflect.jvm.internal.impl.name.Name memberName = (kotlin.reflect.jvm.internal.impl.name.Name) entry.getKey();
                        List members = (List) entry.getValue();
                        // members are split by whether they are properties
                        LinkedHashMap byKind = new LinkedHashMap();
                        for (kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor member : (List<kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor>) members) {
                            Boolean isProperty = Boolean.valueOf(member instanceof kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor);
                            Object kindGroup = byKind.get(isProperty);
                            if (kindGroup == null) {
                                kindGroup = new ArrayList();
                                byKind.put(isProperty, kindGroup);
                            }
                            ((List) kindGroup).add(member);
                        }
                        for (Map.Entry kindEntry : (Set<Map.Entry>) byKind.entrySet()) {
                            // byKind holds at most two entries, keyed true for properties and
                            // false otherwise, in first-seen order.
                            boolean properties = ((Boolean) kindEntry.getKey()).booleanValue();
                            List inherited = (List) kindEntry.getValue();
                            kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil overridingUtil = kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil.c;
                            Object currentMembers;
                            // Only function groups are matched against declared functions of the
                            // same name.
                            if (!properties) {
                                ArrayList matching = new ArrayList();
                                for (Object declared : (Iterable) declaredMembers) {
                                    // Matching is by name equality only, so every declared member
                                    // with the group's name counts as current, whatever its
                                    // parameters.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl) declared).getName(), memberName)) {
                                        matching.add(declared);
                                    }
                                }
                                currentMembers = matching;
                            } else {
                                // Property groups are passed no current members.
                                currentMembers = kotlin.collections.CollectionsKt.emptyList();
                            }
                            // Runs once per name and kind pair. The callback is built with
                            // overrides, which starts empty with capacity 3, and with scope.
                            overridingUtil.generateOverridesInFunctionGroup(memberName, (Collection) inherited, (Collection) currentMembers, owner, new kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope$createFakeOverrides$4(overrides, scope));
                        }
                    }
                    // Declared members come first in the result, followed by T8.k.d applied to the
                    // overrides list.
                    return kotlin.collections.CollectionsKt.plus(declaredCollection, (Iterable) T8.k.d(overrides));
                }
                case 13: {
                    kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope scope = (kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope) this.target;
                    // Contributed descriptors of scope b are fetched with null as the first
                    // argument and then passed through i on this scope.
                    return scope.i(kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope.DefaultImpls.getContributedDescriptors$default(scope.b, null, 3));
                }
                case 14: {
                    kotlin.reflect.jvm.internal.impl.types.TypeSubstitution projection = ((kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor) this.target).getSubstitution();
                    // Creates a new TypeSubstitutor from the target's substitution on each call;
                    // the target itself is not returned.
                    return kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor.create(projection);
                }
                case 15: {
                    okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) this.target;
                    try {
                        // An IOException from S.n(2, 0, false) is passed to connection.d, and the
                        // case still returns Unit; any other Throwable reaches the outer catch.
                        connection.S.n(2, 0, false);
                        return kotlin.Unit.INSTANCE;
                    } catch (IOException e) {
                        connection.d(e);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                case 16: {
                    InstallOrUpgradeAppViewModel installOrUpgradeAppViewModel = (InstallOrUpgradeAppViewModel) this.target;
                    // asStateFlow wraps uiState in a read-only StateFlow, so callers see its
                    // updates but get no MutableStateFlow setters.
                    return kotlinx.coroutines.flow.FlowKt.asStateFlow(installOrUpgradeAppViewModel.uiState);
                }
                case 17:
                    // Cancels coroutineScope with no cause; CoroutineScope.cancel throws
                    // IllegalStateException if the scope's context has no Job.
                    kotlinx.coroutines.CoroutineScopeKt.cancel$default(((androidx.compose.ui.platform.AndroidPlatformTextInputSession) this.target).coroutineScope, null, 1, null);
                    return kotlin.Unit.INSTANCE;
                case 18:
                    ((androidx.compose.ui.platform.AndroidTextToolbar) this.target).actionMode = null;
                    return kotlin.Unit.INSTANCE;
                case 19: {
                    ContentNotAvailableInThisLanguage contentNotAvailableInThisLanguage = (ContentNotAvailableInThisLanguage) this.target;
                    // Returns a(COMMON_WORDS_AND_PHRASES) on the primary-language strings; case 22
                    // does the same with COMMON_PICTURES.
                    return contentNotAvailableInThisLanguage.primaryLanguageLocalizedStrings.a(StringKey.COMMON_WORDS_AND_PHRASES);
                }
                case 20: {
                    androidx.compose.foundation.selection.ToggleableNode toggle = (androidx.compose.foundation.selection.ToggleableNode) this.target;
                    // d0 ^ true is the negation of d0, so true passes false to e0.a, and false
                    // passes true.
                    toggle.e0.a(toggle.d0 ^ true);
                    return kotlin.Unit.INSTANCE;
                }
                case 21:
                    ((kotlin.jvm.functions.Function1) ((PictureCollectionScreenCallbacks) this.target).onVisibleChange).invoke(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                case 22: {
                    PictureContentNotAvailable pictureContentNotAvailable = (PictureContentNotAvailable) this.target;
                    return pictureContentNotAvailable.primaryLanguageLocalizedStrings.a(StringKey.COMMON_PICTURES);
                }
                case 23: {
                    // The keys come from E.z cast to LinkedHashMap, so a map of another type
                    // throws ClassCastException.
                    Iterable classIds = (Iterable) (Collection) ((LinkedHashMap) ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment) this.target).E.z).keySet();
                    ArrayList filtered = new ArrayList();
                    for (Object candidate : classIds) {
                        kotlin.reflect.jvm.internal.impl.name.ClassId classId = (kotlin.reflect.jvm.internal.impl.name.ClassId) candidate;
                        // Keeps class ids whose b.e().d() is true and that are not in ClassDeserializer's BLACK_LIST.
                        // Iteration order of the map's keys is kept.
                        if (classId.b.e().d() && !kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.Companion.getBLACK_LIST().contains(classId)) {
                            filtered.add(candidate);
                        }
                    }
                    ArrayList names = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    for (kotlin.reflect.jvm.internal.impl.name.ClassId classId : (ArrayList<kotlin.reflect.jvm.internal.impl.name.ClassId>) filtered) {
                        // Each kept ClassId is mapped through i(), giving one entry per kept id in
                        // the same order; for example, five keys with two rejected give three
                        // entries.
                        names.add(classId.i());
                    }
                    return names;
                }
                case 24: {
                    SceneHtmlData sceneHtmlData = (SceneHtmlData) this.target;
                    // A new SceneJavascriptFunctions wraps rawXml on every call; nothing is kept
                    // between calls.
                    return new SceneJavascriptFunctions(sceneHtmlData.rawXml);
                }
                case 25:
                    return (androidx.compose.ui.text.AnnotatedString) this.target;
                case 26: {
                    androidx.compose.foundation.contextmenu.ContextMenuState.Status idle = androidx.compose.foundation.contextmenu.ContextMenuState.Status.Closed.INSTANCE;
                    ((androidx.compose.foundation.contextmenu.ContextMenuState) this.target).setStatus(idle);
                    return kotlin.Unit.INSTANCE;
                }
                case 27:
                    // Returns getLayoutResult() as is, without checks.
                    return ((androidx.compose.foundation.text.LegacyTextFieldState) this.target).getLayoutResult();
                case 28:
                    // target is the Orientation, and a new TextFieldScrollerPosition starting at
                    // 0.0f is created on each call.
                    return new androidx.compose.foundation.text.TextFieldScrollerPosition((androidx.compose.foundation.gestures.Orientation) this.target, 0.0f);
                default: {
                    // Every caseIndex outside 0 to 28 lands here. c_2.j combines the IntRect
                    // fields a and b into one long, which becomes the IntOffset's packed value.
                    androidx.compose.ui.unit.IntRect size = (androidx.compose.ui.unit.IntRect) this.target;
                    long packed = com.bumptech.glide.c_2.j(size.a, size.b);
                    return new androidx.compose.ui.unit.IntOffset(packed);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the outer throw only lets Java accept c() without a final
            // return. ClassCastException, the reflection exceptions of case 5 and anything else
            // thrown above all leave with their original type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. from reflection) unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same object is thrown without wrapping, and
        // because T is inferred, Java sees no checked exception that c() must declare.
        throw (T) thrown;
    }
}
