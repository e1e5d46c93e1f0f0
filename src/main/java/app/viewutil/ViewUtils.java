/*
 * Collects unrelated helpers. They emit a Compose layout node that paints a Painter with an
 * optional semantics label, read an int array from a stream, and adjust a View's alpha and private
 * flags with fallbacks. Others keep saturating counters on an AtomicLong, match one layer of
 * parentheses, build member-signature keys, start a coroutine, handle single-element
 * CoroutineContext operations and build validated okhttp3 headers. The only shared state is three
 * static fields used by the View helpers: once the alpha API fails, or once the flags field lookup
 * has run, that outcome is kept for the whole process. The only internal call is from
 * readIntArrayFrom to rethrowUnchecked.
 */
package app.viewutil;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.ui.node.ComposeUiNode;



import androidx.compose.runtime.Composer;

import android.util.Log;
import android.view.View;

import app.coroutine.ContentEntityMetricComparisonKeys;

import com.bumptech.glide.d_2;



import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import androidx.compose.ui.graphics.ColorFilter;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;


import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Method;


import kotlin.coroutines.CoroutineContext.Element;

import androidx.transition.ViewUtilsApi19;

/**
 * Only concrete members appear here. The alpha and flag methods are instance methods, but they
 * keep their state in static fields, so every instance shares it.
 */
public abstract class ViewUtils {
    /**
     * Starts true and only ever changes to false, which happens after ViewUtilsApi19 throws
     * NoSuchMethodError in setViewAlpha or getViewAlpha.
     */
    public static boolean alphaApiAvailable = true;
    /**
     * Cached reflective handle to View's private mViewFlags field. It stays null if the lookup
     * failed.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt whether or not that attempt succeeded, so later calls
     * skip the lookup.
     */
    public static boolean viewFlagsFieldFetched;

    /**
     * Emits one layout node that paints the painter with the given modifier, alignment and
     * contentScale, and adds a semantics block only when label is non-null. changed carries the
     * caller's per-argument flags in 3-bit slots: painter in 6, label in 48, modifier in 384,
     * alignment in 3072 and contentScale in 24576. A slot left at zero is filled below by asking
     * the composer whether that argument changed.
     */
    public static final void drawPainterWithLabel(final Painter painter, final String label, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment alignment, ContentScale contentScale, float alpha, androidx.compose.ui.graphics.ColorFilter colorFilter, androidx.compose.runtime.Composer composer, final int changed) {
        androidx.compose.ui.Modifier paintAttributeModifier;
        androidx.compose.ui.graphics.ColorFilter resultColorFilter;
        float resultAlpha;
        composer.startRestartGroup(1142754848);
        int dirty;
        // The painter is checked with changedInstance, which compares by identity and gives 4 for
        // changed or 2 for unchanged. The other arguments use changed and write the pairs 32/16,
        // 256/128, 2048/1024 and 16384/8192.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(alignment) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(contentScale) ? 16384 : 8192;
        }
        // The constant ORed in here sets the low bit of the two slots above contentScale, so those
        // slots always pass the skip test below. A set bit 0 in changed fails that test and forces
        // the body to run.
        int flags = dirty | 1769472;
        // The body is skipped only when every checked slot reads "unchanged" (the masked value
        // 599186) and composer.getSkipping() agrees; only then are the caller's alpha and colorFilter
        // carried into the restart.
        if ((599187 & flags) != 599186 || !composer.getSkipping()) {
            paintAttributeModifier = androidx.compose.ui.Modifier.Companion;
            // With a label, the semantics lambda is cached in a remembered slot inside its own
            // replaceable group. Without a label, an empty group with a different key keeps the
            // two shapes of the composition distinct.
            if (label != null) {
                composer.startReplaceableGroup(1040258775);
                // The label slot reads 32 only when its argument was found changed, so the semantics lambda
                // object is rebuilt on a new label or when nothing is stored yet.
                boolean labelChanged = (flags & 112) == 32;
                Object semantics = composer.rememberedValue();
                if (labelChanged || semantics == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    semantics = new androidx.compose.foundation.ImageKt$Image$semantics$1$1(label);
                    composer.updateRememberedValue(semantics);
                }
                paintAttributeModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(paintAttributeModifier, false, (kotlin.jvm.functions.Function1) semantics);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1040398089);
                composer.endReplaceableGroup();
            }
            // The caller's modifier comes first and the semantics modifier second, and d_2.r is
            // applied to the combined chain before painting.
            androidx.compose.ui.Modifier clippedModifier = d_2.r(modifier.f(paintAttributeModifier));
            resultColorFilter = null;
            // paint receives alpha 1.0f and a null color filter on this path, and resultAlpha and
            // resultColorFilter record those same values for the restart lambda.
            androidx.compose.ui.Modifier paintedModifier = androidx.compose.ui.draw.PainterModifierKt.paint(clippedModifier, painter, true, alignment, contentScale, 1.0f, null);
            androidx.compose.foundation.ImageKt$Image$1 measurePolicy = androidx.compose.foundation.ImageKt$Image$1.INSTANCE;
            int compoundKeyHash = composer.getCompoundKeyHash();
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paintedModifier);
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // A node is created from ComposeUiNode's constructor only while inserting. On
            // recomposition the existing node is reused, and the measure policy, composition
            // locals and modifier setters below are applied to it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeInterop.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            app.compose.ComposeInterop.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            kotlin.jvm.functions.Function2 compositeKeySetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written when the node is new, or when the remembered value
            // differs from the current hash.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                app.compose.ComposeInterop.setKeyHash(composer, compoundKeyHash, compositeKeySetter);
            }
            composer.endNode();
            resultAlpha = 1.0f;
        } else {
            // skipToGroupEnd leaves the node emitted earlier exactly as it is.
            composer.skipToGroupEnd();
            resultColorFilter = colorFilter;
            resultAlpha = alpha;
        }
        // endRestartGroup returns null when the composer needs no restart scope. Otherwise the
        // lambda re-invokes this composable with the captured arguments and the original changed
        // value.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new androidx.compose.foundation.ImageKt$Image$2(painter, label, modifier, alignment, contentScale, resultAlpha, resultColorFilter, changed, 0));
        }
    }

    // Reads a count followed by that many ints.
    public static kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion readIntArrayFrom(InputStream stream) {
        // A count of zero or less gives an empty IntRange, so no further ints are read and the
        // version wraps an empty array; a stream holding 2, 7, 9 gives [7, 9]. Any failure, such
        // as an EOFException from a short stream, escapes through rethrowUnchecked as the original
        // checked exception.
        try {
            DataInputStream dataInputStream = new DataInputStream(stream);
            kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(1, dataInputStream.readInt());
            ArrayList<Integer> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            kotlin.collections.IntIterator iterator = range.iterator();
            while (iterator.y) {
                iterator.a();
                arrayList.add(Integer.valueOf(dataInputStream.readInt()));
            }
            int[] values = kotlin.collections.CollectionsKt.toIntArray(arrayList);
            // Copying again means the version object does not share the array built from the list.
            int[] copy = Arrays.copyOf(values, values.length);
            return new kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion(copy);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * After the first NoSuchMethodError the ViewUtilsApi19 path is never tried again by any caller, and this
     * call falls through to View.setAlpha.
     */
    public void setViewAlpha(View view, float alpha) {
        if (alphaApiAvailable) {
            try {
                // On success the method returns at once, so View.setAlpha is not called as well.
                ViewUtilsApi19.b(view, alpha);
                return;
            } catch (NoSuchMethodError unused) {
                alphaApiAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }

    // Clears the visibility bits of the view's private flags and ORs in the given flags.
    public void setViewFlags(View view, int flags) {
        // The lookup runs on the first call. A missing field is only logged and leaves
        // viewFlagsField null, which turns this call and every later call into a no-op.
        if (!viewFlagsFieldFetched) {
            try {
                // setAccessible is needed because mViewFlags is private to View.
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int viewFlags = field.getInt(view);
                // ~12 clears the bits worth 4 and 8 before OR-ing. For example, stored 14 (binary
                // 1110) with flags 4 gives 14 & ~12 = 2, and then 2 | 4 = 6. Bits of flags outside
                // 4 and 8 are ORed in as given.
                viewFlagsField.setInt(view, flags | (viewFlags & ~12));
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * Uses the same fallback as setViewAlpha: the first NoSuchMethodError turns the shared flag
     * off and answers from View.getAlpha in that same call, and later calls go straight to
     * View.getAlpha.
     */
    public float getViewAlpha(View view) {
        if (alphaApiAvailable) {
            try {
                return ViewUtilsApi19.a(view);
            } catch (NoSuchMethodError unused) {
                alphaApiAvailable = false;
                return view.getAlpha();
            }
        }
        return view.getAlpha();
    }

    // Adds n, saturating at Long.MAX_VALUE.
    public static void addCapped(AtomicLong atomicLong, long n) {
        long current;
        long next;
        // compareAndSet fails if another thread changed the value after get, and the loop then
        // recomputes from the fresh value, so no concurrent addition is lost.
        do {
            current = atomicLong.get();
            // Long.MAX_VALUE is treated as unbounded and left unchanged.
            if (current == Long.MAX_VALUE) {
                return;
            }
            next = current + n;
            // Overflow wraps to a negative long, which is clamped: Long.MAX_VALUE - 1 plus 5 wraps
            // negative and stores Long.MAX_VALUE.
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, next));
    }

    /**
     * An unbounded count (Long.MAX_VALUE) is never reduced. Going below zero is reported through
     * RxJavaPlugins.onError and stored as 0: current 3 minus 5 reports -2 and stores 0.
     */
    public static void subtractCapped(AtomicLong atomicLong, long n) {
        long current;
        long next;
        // Uses the same compare-and-set retry as addCapped, so a concurrent change causes a
        // recomputation instead of a lost update.
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            next = current - n;
            if (next < 0) {
                // The report happens before compareAndSet, so if the swap fails, the next pass
                // recomputes from the fresh value.
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + next));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(current, next));
    }

    /**
     * True when the strings are equal, or when current is exactly one outer "(...)" pair whose
     * inner text after kotlin.text.StringsKt.trim equals other. Only one layer is removed, so "((a))" does not
     * match "a".
     */
    public static boolean isParenthesizedMatch(String current, String other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        if (current.equals(other)) {
            return true;
        }
        // An empty current that did not equal other returns false.
        if (current.length() != 0) {
            int index = 0;
            int depth = 0;
            int position = 0;
            // index and position advance together. Position 0 must hold '(', and any ')' that
            // brings depth back to 0 before the last character ends the scan with false, so
            // "(a)(b)" fails at index 2.
            while (index < current.length()) {
                char charAt = current.charAt(index);
                int nextPosition = position + 1;
                if (position == 0 && charAt != '(') {
                    return false;
                }
                if (charAt == '(') {
                    depth++;
                } else if (charAt == ')' && --depth == 0 && position != current.length() - 1) {
                    return false;
                }
                index++;
                position = nextPosition;
            }
            // A depth above 0 at the end means an unclosed '(', as in "(a", which gives false.
            // "(a)" against "a" reaches depth 0 and compares the trimmed inner text "a".
            if (depth == 0) {
                String inner = current.substring(1, current.length() - 1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inner, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                return kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim(inner).toString(), other);
            }
            return false;
        }
        return false;
    }

    /**
     * Builds a MemberSignature key from a method or field signature, reading the name from b and
     * the descriptor from c. A method joins them directly, so "foo" and "(I)V" give "foo(I)V". A
     * field puts '#' between them, so "bar" and "I" give "bar#I". Any other subtype throws
     * NoWhenBranchMatchedException.
     */
    public static MemberSignature toSignatureKey(ContentEntityMetricComparisonKeys signature) {
        if (signature instanceof Method) {
            String name = ((Method) signature).b;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
            String desc = ((Method) signature).c;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desc, "desc");
            return new MemberSignature(name.concat(desc));
        }
        if (!(signature instanceof kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Field)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        String name2 = ((kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Field) signature).b;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name2, "name");
        String desc2 = ((kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Field) signature).c;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desc2, "desc");
        return new MemberSignature(name2 + '#' + desc2);
    }

    /**
     * Creates a coroutine that runs block with receiver as its receiver and completion as its
     * continuation, wraps it with the context's interceptor, and resumes it with Unit in
     * cancellable mode. A Throwable escaping this start is first passed to completion.k as a
     * failure Result and then rethrown, so both completion and the caller see it.
     */
    public static void runAndReportFailure(kotlin.jvm.functions.Function2 block, kotlinx.coroutines.AbstractCoroutine receiver, kotlinx.coroutines.AbstractCoroutine completion) {
        try {
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
            return;
        } catch (Throwable th) {
            completion.k(kotlin.ResultKt.createFailure(th));
            throw th;
        }
    }

    /**
     * Works as a lookup on a single-element context: it returns the element itself when its key
     * equals key, and null otherwise.
     */
    public static Element getElementIfKey(Element element, kotlin.coroutines.CoroutineContext.Key key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        if (kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    public static kotlin.coroutines.CoroutineContext minusKey(Element element, kotlin.coroutines.CoroutineContext.Key key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Removing an element's own key leaves kotlin.coroutines.EmptyCoroutineContext.INSTANCE; any other key leaves the element
        // unchanged.
        if (kotlin.jvm.internal.Intrinsics.areEqual(element.getKey(), key)) {
            return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        return element;
    }

    /**
     * Expects name, value, name, value... An odd count or any null entry is rejected before any
     * pair is checked. Every entry goes through kotlin.text.StringsKt.trim first, and the stored array is a copy,
     * not the caller's.
     */
    public static okhttp3.Headers headersOf(String... namesAndValues) {
        String[] inputNamesAndValues = Arrays.copyOf(namesAndValues, namesAndValues.length);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputNamesAndValues, "inputNamesAndValues");
        // For example, ("a", "1", "b") fails here because its length is 3.
        if (inputNamesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        String[] trimmed = Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        int length = trimmed.length;
        int index = 0;
        for (int i = 0; i < length; i++) {
            if (trimmed[i] == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            trimmed[i] = kotlin.text.StringsKt.trim(inputNamesAndValues[i]).toString();
        }
        // last is the index of the final name: 4 entries give 2, 6 give 4, and an empty array
        // gives -1, which skips validation and builds empty headers.
        int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, trimmed.length - 1, 2);
        if (last >= 0) {
            while (true) {
                String name = trimmed[index];
                String value = trimmed[index + 1];
                // checkName and checkValue run after trimming, so surrounding whitespace never
                // reaches them, and the value check also receives its header's name.
                okhttp3.Headers.Companion.checkName(name);
                okhttp3.Headers.Companion.checkValue(value, name);
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        // The trimmed copy becomes the backing array of the returned Headers.
        return new okhttp3.Headers(trimmed);
    }

    public static kotlin.coroutines.CoroutineContext plusContext(Element element, kotlin.coroutines.CoroutineContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Adding to kotlin.coroutines.EmptyCoroutineContext.INSTANCE yields the element itself, with no fold over context.
        if (context == kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(element, context);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates unchanged. The
        // declared return value is never produced; it only lets callers write throw
        // rethrowUnchecked(t).
        throw (T) thrown;
    }
}
