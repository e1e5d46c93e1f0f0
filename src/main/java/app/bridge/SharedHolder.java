/*
 * Holds two untyped references, primary and secondary, whose meaning depends on the role the
 * instance was built for. The constructor or factory used fills the two slots, and each instance
 * method casts them to the types its role needs, so calling a method on an instance built for
 * another role fails with a ClassCastException. The roles include a cross-process file lock,
 * Compose layout-node traversal, ConstraintSet XML loading, Kotlin reflection type erasure and
 * signature tables, RxJava observer forwarding, image memory caches, bottom-sheet inset padding,
 * and media codec, extractor and caption-track setup. There are no static fields, so roles share
 * nothing; within a role, the constructor or acquireFileLock must run before the methods that read
 * the slots.
 */
package app.bridge;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsCompat.Impl;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser.DataToEraseUpperBound;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.C_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.media3.exoplayer.upstream.ParsingLoadable.Parser;

import androidx.media3.common.Format.Builder;

import app.graphics.shadow.B_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.content2.EntityType;
import app.content2.LessonElement;
import app.content2.SceneElementPairView;

import androidx.collection.LruCache;

import org.json.JSONObject;
import org.jw.jwlanguage.feature.scene.SceneActivity;
import org.xmlpull.v1.XmlPullParserException;

import app.content3.ServiceRegistry;

import app.core.ContentLoader;
import app.core.UiDefaults;
import app.core.ViewModelState;
import app.category.SceneViewModel;
import app.category.SceneRenderData;
import app.category.SceneHtmlData;
import app.category.SceneJavascriptFunctions;
import app.category.SceneEventHandler;
import app.category.SceneDelayedTask;
import app.analytics.AnalyticsEventQueue;
import app.analytics2.ElementPlayedAnalytics;
import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioFileAvailability;
import app.audio.AudioListenerConfig;
import app.audio.AudioListenerFactory;
import app.audio.AudioStateListener;
import app.downloads.StringKey;
import app.network.CellularMonitor;
import app.network.CatalogService;
import app.audio3.SaveErrorLogger;
import app.shape.MultiRoleHelper;

/**
 * Each interface method below reads primary and secondary with its own casts. The class is usable
 * only for the interface whose expected slot types match what the constructor stored.
 */
public class SharedHolder implements Parser, io.reactivex.rxjava3.functions.Consumer, androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory, androidx.core.view.OnApplyWindowInsetsListener, androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback, androidx.compose.runtime.saveable.Saver, C_2, B_2, io.reactivex.rxjava3.core.Observer, coil.memory.StrongMemoryCache, kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder, androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks {
    /**
     * Its type depends on the role. For example, it is the FileChannel after acquireFileLock, the
     * wrapped Observer for c, d and onError, and the weak cache in set.
     */
    public Object primary;
    /**
     * Its type depends on the role. For example, it is the FileLock after acquireFileLock, the
     * SparseArray of ConstraintSets in loadConstraintStates, and the LruCache in get, set and
     * trimMemory.
     */
    public Object secondary;

    /**
     * Stores the arguments in order. The three-argument constructor stores them in reverse.
     */
    public SharedHolder(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Returns a holder whose primary is the FileChannel and whose secondary is the FileLock, which
     * is the layout releaseFileLock expects. On any failure it returns null instead of throwing,
     * so callers must check for null before releasing.
     */
    public static SharedHolder acquireFileLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            // Mode "rw" creates generatefid.lock in the app files directory if it is absent. Every
            // process of the app therefore locks the same file.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            // FileChannel.lock() blocks until an exclusive lock on the whole file is held. It
            // throws OverlappingFileLockException if this JVM already holds an overlapping lock on
            // that file.
            fileLock = fileChannel.lock();
            return new SharedHolder(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup releases the lock before closing the channel, and swallows failures from
            // either step so that the null return is still reached.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Clears Y on this node and on every descendant, recursing once per tree level. A node in
     * state 5 with e, d and Z false and F() true first has onGloballyPositioned called on every GlobalPositionAwareModifierNode reachable
     * through bit 256 of the chain starting at R.f.
     */
    public static void resetNodeFlags(androidx.compose.ui.node.LayoutNode layoutNode) {
        // The layout delegate supplies the state code and the two flags tested below.
        LayoutNodeLayoutDelegate nodes = layoutNode.S_3;
        int state = nodes.c;
        // The position callbacks run only in this exact combination. Any other state skips them,
        // but Y is still cleared and the children are still visited.
        if (state == 5 && !nodes.e && !nodes.d && !layoutNode.Z && layoutNode.F()) {
            androidx.compose.ui.Modifier.Node head = (androidx.compose.ui.Modifier.Node) layoutNode.R.f;
            // Bit 256 in the head's z gates the whole chain walk. If the bit is clear, no node in
            // the chain is examined.
            if ((head.z & 256) != 0) {
                // Nodes are visited through their B links, starting at the head.
                for (androidx.compose.ui.Modifier.Node node = head; node != null; node = node.B) {
                    // Only a chain node whose y carries bit 256 is searched as a root of the
                    // depth-first walk below.
                    if ((node.y & 256) != 0) {
                        androidx.compose.ui.Modifier.Node current = node;
                        androidx.compose.runtime.collection.MutableVector stack = null;
                        // Depth-first walk over matching nodes without recursion. The first
                        // matching child becomes current directly. From the second match on,
                        // current and every later match go onto a stack that is created on first
                        // need with room for 16. The next node is then taken from androidx.compose.ui.node.DelegatableNodeKt.f(stack),
                        // and the walk ends when that yields null.
                        while (current != null) {
                            if (current instanceof androidx.compose.ui.node.GlobalPositionAwareModifierNode) {
                                androidx.compose.ui.node.GlobalPositionAwareModifierNode target = (androidx.compose.ui.node.GlobalPositionAwareModifierNode) current;
                                target.onGloballyPositioned(androidx.compose.ui.node.DelegatableNodeKt.r(target, 256));
                            } else if ((current.y & 256) != 0 && (current instanceof androidx.compose.ui.node.DelegatingNode)) {
                                androidx.compose.ui.Modifier.Node child = ((androidx.compose.ui.node.DelegatingNode) current).K;
                                int count = 0;
                                for (; child != null; child = child.B) {
                                    if ((child.y & 256) != 0) {
                                        count++;
                                        if (count == 1) {
                                            current = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                            }
                                            // On the second matching child, the first match still
                                            // held in current is pushed before the new child, so
                                            // both get visited. Clearing current keeps it from
                                            // being pushed again for a third or later match. For
                                            // example, with three matching children A, B and C, A
                                            // goes to current, then A and B are pushed, then C is
                                            // pushed.
                                            if (current != null) {
                                                stack.b(current);
                                                current = null;
                                            }
                                            stack.b(child);
                                        }
                                    }
                                }
                                // A single matching child is visited directly without touching the stack
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Reached after a GlobalPositionAwareModifierNode leaf, after a node with no matching children,
                            // or after two or more matches were pushed.
                            current = androidx.compose.ui.node.DelegatableNodeKt.f(stack);
                        }
                    }
                    // The chain walk stops at the first node whose z lacks bit 256, so later nodes
                    // are not visited even if their y has the bit.
                    if ((node.z & 256) == 0) {
                        break;
                    }
                }
            }
        }
        // The parent's flag is cleared before any child is visited, so the clearing runs top down.
        layoutNode.Y = false;
        androidx.compose.runtime.collection.MutableVector children = layoutNode.v();
        // Only the first y slots of the backing array are read. An empty vector skips the do-while
        // entirely, which is why the size is checked first.
        int size = children.y;
        if (size > 0) {
            Object[] content = children.w;
            int i = 0;
            do {
                resetNodeFlags((androidx.compose.ui.node.LayoutNode) content[i]);
                i++;
            } while (i < size);
        }
    }

    /**
     * Takes the first "id" attribute of the current element, parses from the current event up to
     * the closing ConstraintSet or end of document, and stores one androidx.constraintlayout.widget.ConstraintSet under that id in the
     * SparseArray held in secondary. Without an "id" attribute nothing is parsed or stored.
     */
    public void loadConstraintStates(Context context, XmlResourceParser xmlResourceParser) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        int attributeCount = xmlResourceParser.getAttributeCount();
        int i = 0;
        // The loop advances past every attribute that is not a non-null "id". The break after
        // storing ends it, so only the first id attribute is used.
        while (i < attributeCount) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            String attributeValue = xmlResourceParser.getAttributeValue(i);
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                i++;
                continue;
            }
            int identifier;
            // A value containing a slash keeps only the part after the first slash (character 47)
            // as the resource name, looked up with type "id" in the app's own package.
            if (attributeValue.contains("/")) {
                identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
            } else {
                identifier = -1;
            }
            if (identifier == -1) {
                // A value without a slash drops its first character and parses the rest as a
                // decimal int; for example, "x12" gives 12. A non-numeric remainder throws
                // NumberFormatException, which nothing here catches. A value of one character only
                // logs, and the set is then stored under -1.
                if (attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                // Parsing starts at the parser's current event, not the next one, so the caller
                // must leave the parser on the ConstraintSet start tag. The loop ends at
                // END_DOCUMENT (1).
                int eventType = xmlResourceParser.getEventType();
                androidx.constraintlayout.widget.ConstraintSet.Constraint constraint = null;
                for (; eventType != 1; eventType = xmlResourceParser.next()) {
                    // XmlPullParser event codes used here: START_DOCUMENT is 0, START_TAG is 2 and
                    // END_TAG is 3.
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End-tag names are compared in lower case, while start-tag names
                                // below are matched with exact case.
                                String lowerCase = xmlResourceParser.getName().toLowerCase(Locale.ROOT);
                                int endTag;
                                switch (lowerCase) {
                                    case "guideline":
                                        endTag = 3;
                                        break;
                                    case "constraint":
                                        endTag = 1;
                                        break;
                                    case "constraintoverride":
                                        endTag = 2;
                                        break;
                                    case "constraintset":
                                        endTag = 0;
                                        break;
                                    default:
                                        endTag = -1;
                                        break;
                                }
                                // The closing constraintset tag leaves the for loop, so parsing
                                // stops there and the set is stored.
                                if (endTag == 0) {
                                    break;
                                }
                                // A closing Constraint, ConstraintOverride or Guideline commits
                                // the current constraint into the set's c map under its a key and
                                // clears it. Child elements must therefore appear before that end
                                // tag.
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    constraintSet.c.put(constraint.a, constraint);
                                    constraint = null;
                                }
                            }
                        } else {
                            String name = xmlResourceParser.getName();
                            int startTag;
                            switch (name) {
                                case "Layout":
                                    startTag = 6;
                                    break;
                                case "Motion":
                                    startTag = 7;
                                    break;
                                case "ConstraintOverride":
                                    startTag = 1;
                                    break;
                                case "PropertySet":
                                    startTag = 4;
                                    break;
                                case "Transform":
                                    startTag = 5;
                                    break;
                                case "Guideline":
                                    startTag = 2;
                                    break;
                                case "CustomMethod":
                                    startTag = 9;
                                    break;
                                case "Barrier":
                                    startTag = 3;
                                    break;
                                case "CustomAttribute":
                                    startTag = 8;
                                    break;
                                case "Constraint":
                                    startTag = 0;
                                    break;
                                default:
                                    startTag = -1;
                                    break;
                            }
                            // Cases 0 to 3 each start a new constraint from the element's
                            // attributes. Only ConstraintOverride passes true; Guideline then sets
                            // d.a, and Barrier sets d.h0 to 1.
                            switch (startTag) {
                                case 0:
                                    constraint = androidx.constraintlayout.widget.ConstraintSet.f(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    break;
                                case 1:
                                    constraint = androidx.constraintlayout.widget.ConstraintSet.f(context, Xml.asAttributeSet(xmlResourceParser), true);
                                    break;
                                case 2:
                                    constraint = androidx.constraintlayout.widget.ConstraintSet.f(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraint.d.a = true;
                                    break;
                                case 3:
                                    constraint = androidx.constraintlayout.widget.ConstraintSet.f(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraint.d.h0 = 1;
                                    break;
                                // PropertySet, Transform, Layout and Motion each fill one part of
                                // the open constraint. Each needs a constraint already started, or
                                // a RuntimeException naming the parser line is thrown.
                                case 4:
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 5:
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 6:
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 7:
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 8:
                                // CustomAttribute and CustomMethod share one path into the
                                // constraint's f attribute map.
                                case 9:
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    androidx.constraintlayout.widget.ConstraintAttribute.parse(context, xmlResourceParser, constraint.f);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // On START_DOCUMENT the name is read and discarded.
                        xmlResourceParser.getName();
                    }
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            ((SparseArray) this.secondary).put(identifier, constraintSet);
            break;
        }
    }

    /**
     * Counterpart of acquireFileLock: it expects the FileLock in secondary and the FileChannel in
     * primary, and releases the lock before closing the channel. IOException is logged, not
     * rethrown.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Only the first type in list is examined, and an empty list gives an empty result. For a
     * class classifier, each type parameter is given a kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl argument when its argument is null,
     * when the parameter is in the visited set, or when the substitution maps the argument type to
     * null. A flexible type gets this on both bounds, which are then joined. A type parameter
     * already visited falls back to defaultUpperBound; otherwise its own upper bounds are expanded
     * recursively.
     */
    public kotlin.collections.builders.SetBuilder expandUpperBounds(TypeSubstitutor typeContext, List list, kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes typeAttributes) {
        kotlin.collections.builders.SetBuilder typeSet = new kotlin.collections.builders.SetBuilder();
        Iterator iterator = list.iterator();
        // Only the first type in the list is examined; later elements are never read.
        if (iterator.hasNext()) {
            KotlinType next = (KotlinType) iterator.next();
            // The classifier of the type's constructor decides the branch: class types are erased
            // in place, type parameters recurse, and any other classifier adds nothing.
            kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor classifier = next.G().r();
            if (classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) {
                Set visited = typeAttributes.e;
                UnwrappedType unwrapped = next.s0();
                UnwrappedType erased;
                if (unwrapped instanceof kotlin.reflect.jvm.internal.impl.types.FlexibleType) {
                    kotlin.reflect.jvm.internal.impl.types.FlexibleType flexibleType = (kotlin.reflect.jvm.internal.impl.types.FlexibleType) unwrapped;
                    SimpleType lowerBound = flexibleType.x;
                    // A lower bound whose constructor has no parameters, or no classifier, is kept
                    // as it is. The same guard is repeated for the upper bound and for a simple
                    // type.
                    if (!lowerBound.G().t().isEmpty() && lowerBound.G().r() != null) {
                        List parameters = lowerBound.G().t();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
                        Iterable iterable = (Iterable) parameters;
                        ArrayList arguments = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) iterable) {
                            // Arguments are matched to parameters by index with getOrNull, so a
                            // parameter beyond the end of the argument list gets a star
                            // projection.
                            TypeProjection argument = (TypeProjection) kotlin.collections.CollectionsKt.getOrNull(next.C(), parameter.getIndex());
                            boolean excluded = visited != null && visited.contains(parameter);
                            if (argument == null || excluded) {
                                argument = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter);
                            } else {
                                TypeProjection substitution = typeContext.f();
                                KotlinType argumentType = argument.b();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(argumentType, "getType(...)");
                                if (substitution.d(argumentType) == null) {
                                    argument = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter);
                                }
                            }
                            arguments.add(argument);
                        }
                        lowerBound = kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt.replace$default(lowerBound, arguments, null, 2);
                    }
                    SimpleType upperBound = flexibleType.y;
                    if (!upperBound.G().t().isEmpty() && upperBound.G().r() != null) {
                        List parameters2 = upperBound.G().t();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parameters2, "getParameters(...)");
                        Iterable iterable2 = (Iterable) parameters2;
                        ArrayList arguments2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                        for (TypeParameterDescriptor parameter2 : (Iterable<TypeParameterDescriptor>) iterable2) {
                            TypeProjection argument2 = (TypeProjection) kotlin.collections.CollectionsKt.getOrNull(next.C(), parameter2.getIndex());
                            boolean excluded2 = visited != null && visited.contains(parameter2);
                            if (argument2 == null || excluded2) {
                                argument2 = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter2);
                            } else {
                                TypeProjection substitution2 = typeContext.f();
                                KotlinType argumentType2 = argument2.b();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(argumentType2, "getType(...)");
                                if (substitution2.d(argumentType2) == null) {
                                    argument2 = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter2);
                                }
                            }
                            arguments2.add(argument2);
                        }
                        upperBound = kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt.replace$default(upperBound, arguments2, null, 2);
                    }
                    // Both rebuilt bounds are joined again into one flexible type, so the result
                    // keeps the flexible shape of the input.
                    erased = kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.flexibleType(lowerBound, upperBound);
                } else {
                    if (!(unwrapped instanceof SimpleType)) {
                        // Any unwrapped form other than kotlin.reflect.jvm.internal.impl.types.FlexibleType or SimpleType throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    SimpleType simpleType = (SimpleType) unwrapped;
                    if (!simpleType.G().t().isEmpty() && simpleType.G().r() != null) {
                        List parameters3 = simpleType.G().t();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parameters3, "getParameters(...)");
                        Iterable iterable3 = (Iterable) parameters3;
                        ArrayList arguments3 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                        for (TypeParameterDescriptor parameter3 : (Iterable<TypeParameterDescriptor>) iterable3) {
                            TypeProjection argument3 = (TypeProjection) kotlin.collections.CollectionsKt.getOrNull(next.C(), parameter3.getIndex());
                            boolean excluded3 = visited != null && visited.contains(parameter3);
                            if (argument3 == null || excluded3) {
                                argument3 = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter3);
                            } else {
                                TypeProjection substitution3 = typeContext.f();
                                KotlinType argumentType3 = argument3.b();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(argumentType3, "getType(...)");
                                if (substitution3.d(argumentType3) == null) {
                                    argument3 = new kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl(parameter3);
                                }
                            }
                            arguments3.add(argument3);
                        }
                        erased = kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt.replace$default(simpleType, arguments3, null, 2);
                    } else {
                        erased = simpleType;
                    }
                }
                // The erased type carries over the enhancement of the original unwrapped form.
                // typeContext.g then turns it, with OUT_VARIANCE, into the single element added.
                typeSet.add(typeContext.g(kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt.inheritEnhancement(erased, unwrapped), Variance.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameterDescriptor) {
                Set visited2 = typeAttributes.e;
                // A type parameter already in the visited set stops the recursion with
                // defaultUpperBound. Otherwise its declared upper bounds are expanded with the
                // same attributes, and all of their results are merged.
                if (visited2 != null && visited2.contains(classifier)) {
                    typeSet.add(defaultUpperBound(typeAttributes));
                } else {
                    List upperBounds = ((TypeParameterDescriptor) classifier).getUpperBounds();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
                    typeSet.addAll(expandUpperBounds(typeContext, upperBounds, typeAttributes));
                }
            }
        }
        return typeSet.build();
    }

    @Override
    public Object a() {
        // Returns the spannable that f creates on its first emoji. It is null until then.
        return (UnprecomputeTextOnModificationSpannable) this.primary;
    }

    @Override
    public void accept(Object obj) {
        // The pair carries the playback metadata in w and the availability in x.
        kotlin.Pair pair = (kotlin.Pair) obj;
        AudioFilePlaybackMetaData audioFilePlaybackMetaData = (AudioFilePlaybackMetaData) pair.w;
        AudioFileAvailability audioFileAvailability = (AudioFileAvailability) pair.x;
        SceneElementPairView sceneElementPairView = (SceneElementPairView) this.secondary;
        LessonElement lessonElement = sceneElementPairView.x;
        String middleText = lessonElement.P;
        // The middle line is shown only when it is non-blank and the ViewModelState obtained from
        // ServiceRegistry returns true from i().
        boolean showMiddleText = org.apache.commons.lang3.StringUtils.isNotBlank(middleText) && ((ViewModelState) (ContentLoader) ((kotlin.Lazy) ServiceRegistry.g).getValue()).i();
        String firstText = lessonElement.O;
        StringBuilder builder = new StringBuilder(com.google.android.gms.internal.measurement.P.j(showMiddleText
                ? com.google.android.gms.internal.measurement.P.j(com.google.android.gms.internal.measurement.P.j(firstText, "\n"), middleText)
                : firstText, "\n"));
        String elementText = lessonElement.E;
        String fullText = builder.append(elementText).toString();
        boolean hasFirstText = org.apache.commons.lang3.StringUtils.isNotBlank(firstText);
        SceneActivity sceneActivity = (SceneActivity) this.primary;
        com.google.android.material.snackbar.Snackbar snackbar;
        // The snackbar is built only when both texts pass org.apache.commons.lang3.StringUtils.isNotBlank; otherwise o0 is set to null.
        if (hasFirstText && org.apache.commons.lang3.StringUtils.isNotBlank(elementText)) {
            SpannableString spannableString = new SpannableString(fullText);
            int length = firstText.length();
            // The first text is styled from 0 to its length. Flag 18 is
            // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(new TextAppearanceSpan(sceneActivity, 2132017491), 0, length, 18);
            if (showMiddleText) {
                // The middle span starts at the first occurrence of the middle text, and the last
                // span starts at the last occurrence of the element text and runs to the end.
                int middleStart = fullText.indexOf(middleText);
                spannableString.setSpan(new TextAppearanceSpan(sceneActivity, 2132017490), middleStart, middleText.length() + middleStart, 18);
            }
            int lastStart = fullText.lastIndexOf(elementText);
            spannableString.setSpan(new TextAppearanceSpan(sceneActivity, 2132017489), lastStart, fullText.length(), 18);
            sceneActivity.getClass();
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, and the text is set afterwards on the
            // view found inside it.
            snackbar = com.google.android.material.snackbar.Snackbar.make(sceneActivity.y(), "", -2);
            Object unused = UiDefaults.a;
            TextView textView = (TextView) snackbar.i.findViewById(2131362478);
            // The text view is limited to four lines, so a long first, middle and element text is
            // cut after the fourth line.
            textView.setMaxLines(4);
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            snackbar.g();
        } else {
            snackbar = null;
        }
        // o0 is overwritten on every call, so it is left null when no snackbar was built.
        sceneActivity.o0 = snackbar;
        AudioFileAvailability installed = AudioFileAvailability.INSTALLED;
        String elementId = lessonElement.A;
        // Audio that is neither installed nor streamable is not played. The toast text depends on
        // connectivity, and a delayed task runs two seconds later on the main thread.
        if (audioFileAvailability != installed && audioFileAvailability != AudioFileAvailability.STREAMABLE) {
            boolean isConnected = ((CellularMonitor) (CatalogService) ((kotlin.Lazy) sceneActivity.b0).getValue()).d().b;
            Toast.makeText(sceneActivity, sceneActivity.x().a(!isConnected ? StringKey.CONNECT_INTERNET_AUDIO_MESSAGE : StringKey.ERROR_AUDIO_NOT_AVAILABLE), 0).show();
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new SceneDelayedTask(sceneActivity, 0), 2L, TimeUnit.SECONDS);
            // The missing-audio error is reported to Timber only while a connection exists; the
            // offline case shows the toast and logs nothing.
            if (isConnected) {
                timber.log.Timber.Tree errorLogger = timber.log.Timber.Forest;
                StringBuilder message = new StringBuilder("Audio is missing for scene element '");
                message.append(lessonElement.E).append("' with elementId '").append(elementId).append("' and URL '");
                String messageText = message.append(lessonElement.V).append("'").toString();
                errorLogger.c(new RuntimeException(messageText));
            }
        } else {
            SceneViewModel sceneViewModel = sceneActivity.i0;
            if (sceneViewModel == null) {
                // This call throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            String sceneId = sceneViewModel.R;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneId, "sceneId");
            ElementPlayedAnalytics elementPlayedAnalytics;
            // Analytics is queued only when the element has an id; a null id skips it but still
            // plays the audio.
            if (elementId == null) {
                elementPlayedAnalytics = null;
            } else {
                EntityType type = EntityType.SCENE;
                boolean u = lessonElement.u();
                elementPlayedAnalytics = new ElementPlayedAnalytics(elementId, type, sceneId, u);
            }
            if (elementPlayedAnalytics != null) {
                SceneViewModel sceneViewModel2 = sceneActivity.i0;
                if (sceneViewModel2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ((AnalyticsEventQueue) sceneViewModel2.Y.getValue()).a(elementPlayedAnalytics);
            }
            String dataName = sceneElementPairView.w.y;
            // The web view is asked to highlight only when the data name is non-blank and the
            // render data, HTML data and script functions all exist.
            if (dataName != null && !kotlin.text.StringsKt.isBlank(dataName)) {
                sceneActivity.A(false);
                SceneRenderData sceneRenderData = sceneActivity.m0;
                if (sceneRenderData != null) {
                    SceneHtmlData sceneHtmlData = sceneRenderData.b;
                    if (sceneHtmlData != null && (SceneJavascriptFunctions) sceneHtmlData.f.getValue() != null) {
                        String script;
                        if (kotlin.text.StringsKt.isBlank(dataName)) {
                            script = null;
                        } else {
                            // JSONObject.quote escapes quotes and backslashes, so the data name
                            // becomes a valid JavaScript string literal.
                            script = "nativeHighlightDataName(" + JSONObject.quote(dataName) + ")";
                        }
                        if (script != null) {
                            WebView webView = sceneActivity.l0;
                            if (webView == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneWebView");
                                throw null;
                            }
                            webView.evaluateJavascript(script, null);
                        }
                    }
                }
            }
            AudioListenerFactory audioListenerFactory = AudioStateListener.Companion;
            String audioKey = audioFilePlaybackMetaData.d();
            SceneEventHandler sceneEventHandler = new SceneEventHandler(sceneActivity, 2);
            // The listener config pairs the metadata's d() key with a scene handler, and is then
            // attached to the same metadata through e.
            AudioListenerConfig audioListenerConfig = new AudioListenerConfig(2, audioKey, sceneEventHandler);
            audioListenerFactory.getClass();
            audioFilePlaybackMetaData.e(AudioListenerFactory.a(audioListenerConfig));
        }
    }

    @Override
    public void trimMemory(int level) {
        // The levels follow the trim-memory callback codes. Level 40 and above passes -1 to p.
        // Levels 10 to 19 pass half the current size. Every other level does nothing.
        if (level >= 40) {
            ((androidx.collection.LruCache) this.secondary).p(-1);
        } else if (10 <= level && level < 20) {
            LruCache cache = (androidx.collection.LruCache) this.secondary;
            int size;
            // The size is read under the cache's own lock. For example, a size of 1000 passes 500.
            synchronized ((androidx.collection.internal.Lock) cache.g) {
                size = cache.c;
            }
            cache.p(size / 2);
        }
    }

    @Override
    public void c(io.reactivex.rxjava3.disposables.Disposable disposable) {
        ((io.reactivex.rxjava3.core.Observer) this.primary).c(disposable);
    }

    @Override
    public void d(Object obj) {
        ((io.reactivex.rxjava3.core.Observer) this.primary).d(obj);
    }

    @Override
    public void e(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        try {
            // Any IOException the passthrough stream recorded during decoding surfaces here, after
            // the decode itself returned.
            IOException iOException = ((com.bumptech.glide.util.ExceptionPassthroughInputStream) this.secondary).getException();
            if (iOException != null) {
                if (bitmap != null) {
                    // Before rethrowing, a non-null bitmap is handed to bitmapPool.h.
                    bitmapPool.h(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            // sneakyThrow lets the checked IOException leave this method even though it declares
            // no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public StringBase e0(com.google.android.gms.internal.measurement.o_2 value) {
        // A child is made through F(), receives the value under the key held in secondary, and has
        // that key marked TRUE in its A map before being returned.
        StringBase child = ((StringBase) this.primary).F();
        String str = (String) this.secondary;
        child.K(str, value);
        ((HashMap) child.A).put(str, Boolean.TRUE);
        return child;
    }

    @Override
    public boolean f(CharSequence charSequence, int start, int end, androidx.emoji2.text.TypefaceEmojiRasterizer rasterizer) {
        // A rasterizer with bit 4 set in c gets no span, but true is still returned, so processing
        // continues.
        if ((rasterizer.c & 4) > 0) {
            return true;
        }
        if (((UnprecomputeTextOnModificationSpannable) this.primary) == null) {
            // The spannable is created lazily on the first emoji. A non-Spannable input is copied
            // into a SpannableString, and later calls reuse the same spannable.
            this.primary = new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((MultiRoleHelper) this.secondary).getClass();
        androidx.emoji2.text.TypefaceEmojiSpan span = new androidx.emoji2.text.TypefaceEmojiSpan(rasterizer);
        ((UnprecomputeTextOnModificationSpannable) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public Object g(androidx.compose.runtime.saveable.SaverScope key, Object obj) {
        // Saving is delegated in full to the function held in primary.
        return ((kotlin.jvm.functions.Function2) this.primary).m(key, obj);
    }

    @Override
    public WindowInsetsCompat h(View view, WindowInsetsCompat insetsCompat) {
        com.google.android.material.internal.ViewUtils.RelativePadding initialPadding = (com.google.android.material.internal.ViewUtils.RelativePadding) this.secondary;
        int start = initialPadding.a;
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener insetsHolder = (com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener) this.primary;
        Impl insetsImpl = insetsCompat.a;
        // System-bar insets drive the padding and margins; gesture insets are used only for the
        // behavior's m field.
        androidx.core.graphics.Insets systemBarInsets = insetsImpl.f(7);
        androidx.core.graphics.Insets gestureInsets = insetsImpl.f(32);
        int top = systemBarInsets.b;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) insetsHolder.y;
        bottomSheetBehavior.w = top;
        boolean isRtl = com.google.android.material.internal.ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean fitBottom = bottomSheetBehavior.o;
        // With bottom fitting on, the bottom padding is the inset value from a() plus the initial
        // bottom padding c. For example, an initial padding of 8 and an inset of 48 give 56.
        if (fitBottom) {
            bottomSheetBehavior.v = insetsCompat.a();
            paddingBottom = bottomSheetBehavior.v + initialPadding.c;
        }
        int end = initialPadding.b;
        boolean fitLeft = bottomSheetBehavior.p;
        int left = systemBarInsets.a;
        if (fitLeft) {
            // The initial padding side added to the left inset depends on layout direction. For
            // example, left-to-right with an initial start of 16 and a left inset of 24 gives a
            // left padding of 40.
            paddingLeft = (isRtl ? end : start) + left;
        }
        boolean fitRight = bottomSheetBehavior.q;
        int right = systemBarInsets.c;
        if (fitRight) {
            paddingRight = (!isRtl ? end : start) + right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        // Each margin is rewritten only when its flag is on and the value differs, and
        // setLayoutParams runs only if at least one changed. This avoids a layout request when
        // nothing moved.
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left;
            changed = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right;
            changed = true;
        }
        if (bottomSheetBehavior.u) {
            int topInset = systemBarInsets.b;
            if (marginLayoutParams.topMargin != topInset) {
                marginLayoutParams.topMargin = topInset;
                changed = true;
            }
        }
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as it was; only left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean useGestureInsets = insetsHolder.x;
        if (useGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.d;
        }
        // O() runs only when the bottom inset or the gesture inset was stored above. The insets
        // are returned without being consumed.
        if (fitBottom || useGestureInsets) {
            bottomSheetBehavior.O();
        }
        return insetsCompat;
    }

    @Override
    public coil.memory.MemoryCache.Value get(coil.memory.MemoryCache.Key key) {
        // A cache miss returns null. A hit wraps the entry's a and b into a new Value, so the
        // stored size is not exposed.
        coil.memory.RealStrongMemoryCache.InternalValue entry = (coil.memory.RealStrongMemoryCache.InternalValue) ((androidx.collection.LruCache) this.secondary).h(key);
        if (entry != null) {
            return new coil.memory.MemoryCache.Value(entry.a, entry.b);
        }
        return null;
    }

    @Override
    public void set(coil.memory.MemoryCache.Key key, Bitmap bitmap, Map map) {
        // The bitmap's allocation byte count is compared with the cache's maximum b, which is read
        // under the cache lock.
        int size = bitmap.getAllocationByteCount();
        LruCache cache = (androidx.collection.LruCache) this.secondary;
        int maxSize;
        synchronized ((androidx.collection.internal.Lock) cache.g) {
            maxSize = cache.b;
        }
        // A bitmap larger than the maximum is not put in the strong cache. Its key is passed to m,
        // and the bitmap with its extras and size goes to the weak cache in primary. For example,
        // a 12 MB bitmap against a 10 MB maximum takes that path.
        if (size <= maxSize) {
            ((androidx.collection.LruCache) this.secondary).l(key, new coil.memory.RealStrongMemoryCache.InternalValue(bitmap, map, size));
        } else {
            ((androidx.collection.LruCache) this.secondary).m(key);
            ((coil.memory.WeakMemoryCache) this.primary).s(key, bitmap, map, size);
        }
    }

    @Override
    public Parser l() {
        // The new holder keeps the same stream-key list, so manifests parsed through it are
        // filtered the same way by o.
        return new SharedHolder(((MultiRoleHelper) this.primary).l(), (List) this.secondary);
    }

    @Override
    public Parser m(androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist multivariantPlaylist, androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist previousMediaPlaylist) {
        ((MultiRoleHelper) this.primary).getClass();
        // Wraps a fresh HLS playlist parser together with the stream-key list, for filtering in o.
        return new SharedHolder(new androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist), (List) this.secondary);
    }

    @Override
    public void n() {
        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream buffer = (com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) this.primary;
        synchronized (buffer) {
            // Sets y to the buffer array's length while holding the buffer's monitor.
            buffer.y = buffer.w.length;
        }
    }

    @Override
    public Object o(Uri uri, java.io.InputStream inputStream) throws IOException {
        androidx.media3.exoplayer.offline.FilterableManifest manifest = (androidx.media3.exoplayer.offline.FilterableManifest) ((Parser) this.primary).parse(uri, inputStream);
        List streamKeys = (List) this.secondary;
        // A null or empty key list returns the manifest unfiltered. Otherwise the result is
        // whatever a returns for those keys.
        return streamKeys != null && !streamKeys.isEmpty() ? (androidx.media3.exoplayer.offline.FilterableManifest) manifest.a(streamKeys) : manifest;
    }

    /**
     * The logger sees the error first. If it throws, both errors are combined in io.reactivex.rxjava3.exceptions.CompositeException, and
     * primary always receives onError.
     */
    @Override
    public void onError(Throwable th) {
        try {
            ((io.reactivex.rxjava3.internal.operators.single.SingleDoOnError) this.secondary).getClass();
            SaveErrorLogger.w.accept(th);
        } catch (Throwable th2) {
            // Fatal throwables from the logger are rethrown here instead of being combined with
            // the original error.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th2);
            th = new io.reactivex.rxjava3.exceptions.CompositeException(th, th2);
        }
        ((io.reactivex.rxjava3.core.Observer) this.primary).onError(th);
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData q(kotlin.reflect.jvm.internal.impl.name.ClassId classId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classId, "classId");
        kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver classDataFinder = (kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver) this.secondary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classDataFinder.c().c, "<this>");
        kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion kind = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion.g;
        // The Kotlin class is searched through the finder in primary. A class that is not found
        // gives null instead of throwing.
        kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass found = kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt.findKotlinClass((kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder) this.primary, classId, kind);
        if (found == null) {
            return null;
        }
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassUtilKt.getClassId(found.a).equals(classId);
        return classDataFinder.f(found);
    }

    public void writeMarkerFile() {
        String markerName = (String) this.primary;
        try {
            com.google.firebase.crashlytics.internal.metadata.MetaDataStore fileStore = (com.google.firebase.crashlytics.internal.metadata.MetaDataStore) this.secondary;
            fileStore.getClass();
            // createNewFile returns false when the marker already exists, and that result is
            // ignored. Only an IOException is logged.
            new File((File) fileStore.z, markerName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
        }
    }

    @Override
    public androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter j(androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration configuration) throws IOException {
        String codecName = configuration.a.a;
        androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter codecAdapter = null;
        MediaCodec mediaCodec = null;
        try {
            // The trace section covers only codec creation and adapter construction; it ends
            // before the adapter is configured.
            androidx.media3.common.util.TraceUtil.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            // Each adapter gets two HandlerThreads, one from each supplier in the two slots.
            codecAdapter = new androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter(mediaCodec, (HandlerThread) ((com.google.common.base.Supplier) this.primary).get(), (HandlerThread) ((com.google.common.base.Supplier) this.secondary).get());
            androidx.media3.common.util.TraceUtil.endSection();
            androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter.e(codecAdapter, configuration.b, configuration.d, configuration.e);
            return codecAdapter;
        } catch (Exception e) {
            // On failure, a built adapter is cleaned up through its a() method. Otherwise a codec
            // created before the failure is released directly. The exception is then rethrown.
            if (codecAdapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codecAdapter.a();
            }
            throw e;
        }
    }

    public void applyCaptionTracks(androidx.media3.extractor.ExtractorOutput extractorOutput, androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator trackCursor) {
        int i = 0;
        while (true) {
            androidx.media3.extractor.TrackOutput[] trackOutputs = (androidx.media3.extractor.TrackOutput[]) this.secondary;
            // One track is created per format in primary, and the track output array in secondary
            // has the same length.
            if (i >= trackOutputs.length) {
                return;
            }
            trackCursor.a();
            trackCursor.b();
            androidx.media3.extractor.TrackOutput trackOutput = extractorOutput.T(trackCursor.d, 3);
            androidx.media3.common.Format format = (androidx.media3.common.Format) ((List) this.primary).get(i);
            String mimeType = format.H;
            // Only CEA-608 and CEA-708 mime types are accepted. Anything else makes checkArgument
            // throw IllegalArgumentException, with earlier tracks already created.
            boolean isCaptionMimeType = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            androidx.media3.common.util.Assertions.checkArgument(isCaptionMimeType, "Invalid closed caption mime type provided: " + mimeType);
            String formatId = format.w;
            // A format without an id takes the id the generator holds in e.
            if (formatId == null) {
                trackCursor.b();
                formatId = trackCursor.e;
            }
            Builder formatBuilder = new Builder();
            formatBuilder.a = formatId;
            formatBuilder.k = mimeType;
            formatBuilder.d = format.z;
            formatBuilder.c = format.y;
            formatBuilder.C = format.Z;
            formatBuilder.m = format.J;
            com.google.android.gms.internal.measurement.P.u(formatBuilder, trackOutput);
            // Each created output is stored at the same index as its format.
            trackOutputs[i] = trackOutput;
            i++;
        }
    }

    /**
     * Builds a key of internalName, a dot, then the method name, the parameter types in
     * parentheses and the return type. A return type longer than one character gets
     * "L" and ";" around it. A second call with the same key replaces the earlier entry.
     */
    public void recordMethodDescriptor(kotlin.jvm.functions.Function1 configure, String name) {
        Map map = ((kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder) this.secondary).a;
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder.ClassEnhancementBuilder state = new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder.ClassEnhancementBuilder(this, name);
        // The lambda fills the builder's parameter list b and return pair c, and the descriptor is
        // built only after it returns.
        configure.invoke(state);
        ArrayList parameters = state.b;
        ArrayList parameterTypes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (kotlin.Pair parameter : (ArrayList<kotlin.Pair>) parameters) {
            parameterTypes.add((String) parameter.w);
        }
        String returnType = (String) state.c.w;
        String methodName = state.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnType, "ret");
        StringBuilder sb = new StringBuilder();
        sb.append(methodName);
        sb.append('(');
        sb.append(kotlin.collections.CollectionsKt.joinToString$default(parameterTypes, "", null, null, 0, null, kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents$$Lambda$0.INSTANCE, 30, null));
        sb.append(')');
        // For example, method name "size" with no parameters and return "I" in class
        // "java/util/List" gives the key "java/util/List.size()I". A return of "java/lang/String"
        // would be written as "Ljava/lang/String;".
        if (returnType.length() > 1) {
            sb.append("L" + returnType + ';');
        } else {
            sb.append(returnType);
        }
        String jvmDescriptor = sb.toString();
        String internalName = (String) this.primary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(internalName, "internalName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        String key = internalName + "." + jvmDescriptor;
        // Enhancement info is gathered in the same order as the descriptor: the return info, then
        // each parameter's info.
        kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo returnInfo = (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo) state.c.x;
        ArrayList parameterInfos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (kotlin.Pair parameter2 : (ArrayList<kotlin.Pair>) parameters) {
            parameterInfos.add((kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo) parameter2.x);
        }
        map.put(key, new kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo(returnInfo, parameterInfos));
    }

    public UnwrappedType defaultUpperBound(kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes typeAttributes) {
        // A bound type in the attributes wins, with all its arguments replaced by star
        // projections. Only when that is missing or yields null is the lazily built error type
        // from primary used.
        SimpleType boundType = typeAttributes.f;
        UnwrappedType result;
        if (boundType != null) {
            result = kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt.replaceArgumentsWithStarProjections(boundType);
            if (result != null) {
                return result;
            }
        }
        result = (kotlin.reflect.jvm.internal.impl.types.error.ErrorType) ((kotlin.Lazy) this.primary).getValue();
        return result;
    }

    public KotlinType getErasedUpperBound(TypeParameterDescriptor typeParameter, kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes typeAttr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        // Both arguments form the key, so the same parameter under different attributes is erased
        // separately through the function in secondary.
        DataToEraseUpperBound key = new DataToEraseUpperBound(typeParameter, typeAttr);
        return (KotlinType) ((kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull) this.secondary).a(key);
    }

    public androidx.media3.extractor.Extractor createExtractor(Object... args) {
        Constructor constructor;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
        // The lookup runs under the flag's monitor, so concurrent callers do not load the
        // extension at the same time.
        synchronized (atomicBoolean) {
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader) this.primary).g();
                } catch (ClassNotFoundException unused) {
                    // The extension is not on the classpath; remember that and stop trying
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // The constructor is invoked outside the lock, so extractors can be created
            // concurrently once the constructor is known.
            return (androidx.media3.extractor.Extractor) constructor.newInstance(args);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    public synchronized Map getUnmodifiableMap() {
        // The copy is made on the first call only. Later changes to the map in primary are not
        // seen by callers, and synchronization keeps two first callers from building two copies.
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap<>((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * two-argument constructor. The boolean is ignored.
     */
    public SharedHolder(Object obj, Object obj2, boolean z) {
        this.secondary = obj;
        this.primary = obj2;
    }

    public SharedHolder(kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions options) {
        kotlin.reflect.jvm.internal.impl.storage.StorageManager storageManager = new kotlin.reflect.jvm.internal.impl.storage.StorageManager("Type parameter upper bound erasure results");
        // Both slots hold functions that capture this instance. defaultUpperBound reads the lazy
        // error type in primary, and getErasedUpperBound calls the function in secondary.
        this.primary = kotlin.LazyKt.lazy(new kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser$$Lambda$0(this));
        this.secondary = storageManager.b(new kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser$$Lambda$1(this));
    }

    public SharedHolder(int i, boolean z) {
        // The int selects what is stored. Case 14 leaves secondary null, as getUnmodifiableMap
        // requires. The default case gives primary a vector with room for 16 layout nodes. The
        // boolean is ignored.
        switch (i) {
            case 9:
                this.primary = new G6.e_2(16);
                this.secondary = new Q0.b_2();
                return;
            case 14:
                this.primary = new HashMap<>();
                return;
            default:
                this.primary = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.node.LayoutNode[16]);
                return;
        }
    }

    public SharedHolder(List list) {
        this.primary = list;
        // The output array starts empty with one slot per format and is filled by
        // applyCaptionTracks.
        this.secondary = new androidx.media3.extractor.TrackOutput[list.size()];
    }

    public SharedHolder(Map map) {
        this.primary = map;
        this.secondary = new kotlin.reflect.jvm.internal.impl.storage.StorageManager("Java nullability annotation states").c(new kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl$$Lambda$0(this));
    }

    public SharedHolder(kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder functionRegistry, String className) {
        // A null class name throws before anything is stored. The name later becomes the
        // internalName prefix of every key recordMethodDescriptor builds.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
        this.secondary = functionRegistry;
        this.primary = className;
    }

    public SharedHolder(androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader extensionLoader) {
        this.primary = extensionLoader;
        // The flag starts false, so the first createExtractor call tries to load the extension.
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Both slots stay null until assigned.
     */
    public SharedHolder() {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th); the method
        // never returns.
        throw (T) thrown;
    }
}
