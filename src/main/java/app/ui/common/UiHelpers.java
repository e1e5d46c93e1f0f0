/*
 * Static helpers for an Android Compose app, plus a few Kotlin-reflection and framework utilities.
 * The composables (EmptyState, DeleteButton, DocumentPreview, PictureElementItem,
 * CollectionNameField, TargetLanguageSelection) receive a composer and a changed mask. Each one
 * stores a restart lambda holding its original arguments whenever composer.s() returns a scope.
 * All of them except DocumentPreview first fold their arguments into a dirty mask that can skip
 * the body. createPropertyAccessor picks a reflective Caller for a property, falling back to
 * createFieldAccessor and using getBoundReceiver and isNonNullType for bound and setter variants.
 * The other helpers parse status lines, save and read the app-locale XML record file, load
 * drawables with a fallback steered by the shared useFrameworkVectors flag, merge updated list
 * items and build a remembered activity-result launcher.
 */
package app.ui.common;

import app.actions.ActionHandler;

import app.audio.AudioServiceState;
import app.audio.AudioStateUtilsKt;

import app.browser.BrowserButton;

import app.collections.ConfirmNameLambda;

import app.compose.ActionComposable;
import app.compose.CollectionNameDialogContent;
import app.compose.IconProvider;

import app.content.CheckedChangeLambda;
import app.content.ContentLambda;
import app.content.ItemClickLambda;
import app.content.PhraseScopeTask;
import app.content.SettingCallbackAction;

import app.downloads2.ElementItem;

import app.languages.LanguageEntry;

import app.layout.Dimensions;
import app.coroutines.WindowSettings;

import app.downloads.ContentType;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;

import app.pictures.App;
import app.pictures.PictureScreenLambda;

import app.playback.PlaybackComposables;

import app.settings.LanguageItemLaunchHandler;
import app.settings.TargetLanguageSelectionUiState;

import app.speech.AudioButton;

import app.theme.AppIcons;
import app.theme.AppTheme;

import app.ui.ImageStateLambda;
import app.ui.RecomposeLambda;
import app.ui.RestartGroupLambda;
import app.ui.StateSetterLambda;

import app.viewer.ContentComposables;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.FixedScale;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import androidx.compose.ui.node.NodeCoordinator;

import androidx.compose.ui.platform.InspectionModeKt;

import kotlin.jvm.functions.Function2;

import androidx.activity.compose.ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate;

import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import kotlin.reflect.jvm.internal.JvmPropertySignature;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl.Accessor;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import kotlin.reflect.jvm.internal.UtilKt;

import kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundJvmStaticInObject;
import kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundStatic;
import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass.Unbound;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.collection.MutableVector;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

import androidx.compose.ui.unit.IntRect;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.Alignment;

import androidx.media3.common.util.Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import coil.size.RealSizeResolver;
import coil.size.Size;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.collections.IndexedValue;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Abstract only because of the three instance methods at the end; every other member is static, so
 * the helpers are called without an instance.
 */
public abstract class UiHelpers {
   /**
    * In this class it is only ever set to false, by loadDrawableCompat after a
    * NoClassDefFoundError. It is volatile so that once one thread flips it, other threads see the
    * change without locking.
    */
   public static volatile boolean useFrameworkVectors = true;
   public static ImageVector cachedIcon;
   /**
    * Filled by getRemoveRedEyeIcon on its first call and returned from then on instead of
    * rebuilding the path.
    */
   public static ImageVector cachedRemoveRedEyeIcon;
   public static ImageVector cachedIconAlt;

   /**
    * Reads one attribute through the framework style android.R.style.Animation_Activity and
    * returns the resource id found there, or -1 when that style gives the attribute no resource.
    */
   public static int resolveAttributeResourceId(Context context, int attrColorKey) {
      TypedArray attrs = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrColorKey});
      int resourceId = attrs.getResourceId(0, -1);
      // The TypedArray is recycled before returning because the framework pools these arrays, so
      // it must not be read after this line.
      attrs.recycle();

      return resourceId;
   }

   /**
    * Takes the time elapsed from startTimeNanos to currentFrameTimeNanos, scales it by 1,000,000 /
    * clampFactor through Media3's Util.scaleLargeTimestamp (which avoids overflowing the
    * intermediate product), and adds the result to prevFrameTimeNanos. clampFactor therefore acts
    * as the divisor. Example: prev 5, current 3,000, start 1,000 and clampFactor 1,000 give 5 +
    * 2,000 × 1,000,000 / 1,000 = 2,000,005.
    */
   public static long advanceFrameTime(long prevFrameTimeNanos, long currentFrameTimeNanos, long startTimeNanos, int clampFactor) {
      return prevFrameTimeNanos + Util.scaleLargeTimestamp(currentFrameTimeNanos - startTimeNanos, 1000000L, clampFactor);
   }

   // Depth-first walk over the semantics tree; matching nodes are reported and their subtrees searched one level deeper.
   public static final void collectFocusableNodes(SemanticsNode parent, int indentation, Function1 appender) {
      androidx.compose.runtime.collection.MutableVector stack = new androidx.compose.runtime.collection.MutableVector(new SemanticsNode[16]);
      // parent.g is called with three false flags here and again for each visited node below, so
      // the same child-list rules apply at every level of the walk.
      List children = parent.g(false, false, false);
      outer:
      while (true) {
         stack.e(children, stack.y);
         while (stack.m()) {
            SemanticsNode node = (SemanticsNode) stack.o(stack.y - 1);
            androidx.compose.ui.node.NodeCoordinator outerWrapper = node.c();
            // A node continues only when its coordinator is null or its Y0() result is false; any
            // other node is dropped together with its subtree. A null coordinator gets past this
            // test but then fails the non-null check below with an IllegalStateException.
            if (outerWrapper != null ? !outerWrapper.Y0() : true) {
               SemanticsPropertyKey key = SemanticsProperties.m;
               androidx.compose.ui.semantics.SemanticsPropertyReceiver semanticsConfig = node.d;
               LinkedHashMap properties = semanticsConfig.w;
               // Nodes carrying the SemanticsProperties.m or SemanticsProperties.i property are skipped along with their subtrees.
               if (!properties.containsKey(key) && !properties.containsKey(SemanticsProperties.i)) {
                  androidx.compose.ui.node.NodeCoordinator coordinator = node.c();
                  Object range = null;
                  if (coordinator == null) {
                     androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Expected semantics node to have a coordinator.");
                     throw null;
                  }
                  IntRect boundsInRoot = com.bumptech.glide.d_2.c0(androidx.compose.ui.layout.LayoutCoordinatesKt.boundsInRoot(coordinator));
                  // The rect needs a < c and b < d. A node whose bounds in root collapse on either
                  // axis is dropped together with its subtree, even if its descendants would
                  // qualify.
                  if (boundsInRoot.a < boundsInRoot.c && boundsInRoot.b < boundsInRoot.d) {
                     SemanticsPropertyKey actionKey = androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getScrollByOffset();
                     Object action = semanticsConfig.w.get(actionKey);
                     if (action == null) {
                        action = null;
                     }
                     // A missing action or range entry leaves actionFunction or scrollRange null,
                     // and the test below then treats the node as a non-candidate rather than as
                     // an error.
                     kotlin.jvm.functions.Function2 actionFunction = (kotlin.jvm.functions.Function2) action;
                     Object rangeValue = properties.get(SemanticsProperties.p);
                     if (rangeValue != null) {
                        range = rangeValue;
                     }
                     ScrollAxisRange scrollRange = (ScrollAxisRange) range;
                     // A node is reported only if it has the action under SemanticsActions.ScrollByOffset, a range under
                     // SemanticsProperties.p, and a current range value above zero. Its children are then searched
                     // by recursion with the raised indentation, not through this stack.
                     if (actionFunction != null && scrollRange != null && ((Number) ((kotlin.jvm.functions.Function0) scrollRange.b).c()).floatValue() > 0.0F) {
                        // The candidate and its recursive search both get indentation + 1, so
                        // nested scrollable nodes sit one level deeper than their scrollable
                        // ancestor. Example: called with 0, a matching node is reported with 1,
                        // and a matching node inside it is reported with 2.
                        int childIndentation = indentation + 1;
                        appender.invoke(new ScrollCaptureCandidate(node, childIndentation, boundsInRoot, coordinator));
                        collectFocusableNodes(node, childIndentation, appender);
                        // This continue resumes the inner loop with the next stacked node. The
                        // reported node's children are therefore searched only by the recursive
                        // call and never also through this stack.
                        continue;
                     }
                     // A node with non-empty bounds that fails the scroll test is not reported.
                     // Its children are fetched, and continue outer feeds them into this same
                     // search at the unchanged indentation.
                     children = node.g(false, false, false);
                     continue outer;
                  }
               }
            }
         }
         // Reached once stack.m() returns false with no new child list pending. Every candidate
         // has already gone to appender, so there is nothing to return.
         return;
      }
   }

   /**
    * Packs the raw IEEE-754 bits of val1 into the upper 32 bits and those of val2 into the lower
    * 32, so -0.0 and NaN payloads survive unchanged. Example: val1 = 1.0F and val2 = 2.0F give
    * 0x3F80000040000000.
    */
   public static final long packFloats(float val1, float val2) {
      // The sign extension of high is harmless because the shift by 32 pushes the extended bits
      // out. The 0xffffffffL mask on val2 is required: without it, -1.0F (bits 0xBF800000) would
      // sign-extend and fill the upper half with ones, wiping out val1.
      long high = Float.floatToRawIntBits(val1);
      return Float.floatToRawIntBits(val2) & 0xffffffffL | high << 32;
   }

   /**
    * Draws a column that fills the available size and is centered on both axes, holding an
    * optional icon, a title and an optional subtitle, all localized through
    * primaryLanguageLocalizedStrings. The icon appears only when emptyStateTopic.getIcon() is
    * non-null and the subtitle only when emptyStateTopic.a() is non-null. The title's key from
    * emptyStateTopic.b() also serves as the icon's content description.
    */
   public static final void EmptyState(LocalizedStringDictionary primaryLanguageLocalizedStrings, IconProvider emptyStateTopic, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emptyStateTopic, "emptyStateTopic");
      composer.U(-1138996911);
      int dirty;
      // Each parameter owns a 3-bit group in changed: 0xe for the first and 0x70 for the second.
      // When a group is zero, the result of composer.f decides whether 4 or 2 (32 or 16 for the
      // second group) is ORed into dirty. A non-zero group is kept exactly as the caller passed
      // it.
      if ((changed & 0xe) == 0) {
         dirty = (composer.f(primaryLanguageLocalizedStrings) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the body is skipped only when the result is 18
      // (2 + 16) and composer.z() returns true. Example: dirty 18 with z() true calls
      // composer.M(). Dirty 20 (4 + 16) masks to 16, because bit 2 is outside the mask, so the
      // column is drawn.
      if ((((changed & 0x70) == 0 ? dirty | (composer.f(emptyStateTopic) ? 32 : 16) : dirty) & 0x5b) == 18 && composer.z()) {
         composer.M();
      } else {
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         // The fraction 1.0 makes the column take the full width and height, and its measure
         // policy centers children vertically through the arrangement and horizontally through the
         // alignment.
         androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
         androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), composer, 54);
         int compositeKeyHash = composer.P_2;
         androidx.compose.runtime.CompositionLocalMap compositionLocalMap = composer.m();
         androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         composer.W();
         // This node setup pattern repeats for every layout in this class: when composer.O is true
         // a node is built from nodeConstructor, otherwise composer.f0() is called. The setters
         // that follow then apply the measure policy, composition locals, key hash and modifier in
         // that order.
         if (composer.O) {
            composer.l(nodeConstructor);
         } else {
            composer.f0();
         }

         app.compose.ComposeInterop.set(composer, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
         app.compose.ComposeInterop.set(composer, compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash setter runs when composer.O is true or when composer.I() differs from
         // compositeKeyHash. Otherwise the stored hash stays as it is.
         if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
            app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setCompositeKeyHash);
         }

         app.compose.ComposeInterop.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
         // A topic without an icon skips the Icon call entirely, so the title becomes the first
         // child of the column.
         ImageVector iconPainter = emptyStateTopic.getIcon();
         composer.S(-2028323926);
         if (iconPainter != null) {
            androidx.compose.ui.Modifier iconModifier = com.bumptech.glide.c_2.D(app.coroutines.JavaComposeBridge.size(modifier, Dimensions.a), 0.54F);
            androidx.compose.material3.IconKt.a(iconPainter, primaryLanguageLocalizedStrings.a(emptyStateTopic.b()), iconModifier, 0L, composer, 384, 8);
         }

         composer.q(false);
         AppTheme theme = AppTheme.a;
         androidx.compose.ui.Modifier titleModifier = com.bumptech.glide.c_2.D(app.compose.ComposeInterop.padding(modifier, AppTheme.c(composer).d,
               AppTheme.c(composer).b, AppTheme.c(composer).d, 0.0F, 8), 0.54F);
         // Title and subtitle differ only in the value passed to PlaybackComposables.E (20 here,
         // 14 below) and in their string key. Both use the same padding expression built from
         // AppTheme.c spacing values.
         long titleFontSize = PlaybackComposables.E(20);
         androidx.compose.material3.TextKt.b(primaryLanguageLocalizedStrings.a(emptyStateTopic.b()), titleModifier, 0L, titleFontSize, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null,
               composer, 3072, 0, 130548);
         StringKey keyText = emptyStateTopic.a();
         composer.S(-2028293064);
         if (keyText != null) {
            androidx.compose.ui.Modifier textModifier = com.bumptech.glide.c_2.D(app.compose.ComposeInterop.padding(modifier, AppTheme.c(composer).d,
                  AppTheme.c(composer).b, AppTheme.c(composer).d, 0.0F, 8), 0.54F);
            long textFontSize = PlaybackComposables.E(14);
            androidx.compose.material3.TextKt.b(primaryLanguageLocalizedStrings.a(keyText), textModifier, 0L, textFontSize, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null,
                  null, composer, 3072, 0, 130548);
         }

         composer.q(false);
         composer.q(true);
      }

      // Runs on both the skip path and the draw path. Whenever composer.s() returns a scope, it
      // receives a RestartGroupLambda holding the same two arguments and the caller's original
      // changed value, not dirty.
      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         scope.d = new RestartGroupLambda(changed, 27, primaryLanguageLocalizedStrings, emptyStateTopic);
      }

   }

   /**
    * Draws the AppIcons.c icon through c_2.i, labelled with the localized StringKey.COMMON_DELETE
    * text and wired to onClick. Four argument groups feed the skip test, but the tint group is
    * never compared, and on the default path tint is replaced by a theme color.
    */
   public static final void DeleteButton(androidx.compose.ui.Modifier modifier, LocalizedStringDictionary primaryLanguageLocalizedStrings, kotlin.jvm.functions.Function0 onClick, long tint, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
      composer.U(-1774495534);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composer.f(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composer.f(primaryLanguageLocalizedStrings) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composer.h(onClick) ? 256 : 128;
      }

      // When the caller leaves the tint group at zero it is set to 0x400 without any comparison,
      // which is the value the skip test expects. Tint alone therefore never forces a redraw.
      if ((changed & 0x1c00) == 0) {
         dirty |= 0x400;
      }

      // Mask 0x16db keeps bit 0 plus the low and high bits of each group, and 1170 is 2 + 16 + 128
      // + 1024. Example: a new onClick sets its group to 256, which lies outside the mask, so the
      // masked value drops to 1042 and the button is redrawn.
      if ((dirty & 0x16db) == 1170 && composer.z()) {
         composer.M();
      } else {
         composer.O();
         int effectiveDirty;
         // The passed tint is kept only when bit 0 of changed is set and composer.y() is false.
         // Otherwise tint becomes AppTheme.b(composer).e when onClick is non-null, or
         // AppTheme.b(composer).f when it is null.
         if ((changed & 1) != 0 && !composer.y()) {
            composer.M();
            effectiveDirty = dirty & ~0x1c00;
         } else {
            if (onClick != null) {
               composer.S(-2043278639);
               AppTheme theme = AppTheme.a;
               tint = AppTheme.b(composer).e;
               composer.q(false);
            } else {
               composer.S(-2043217104);
               AppTheme theme = AppTheme.a;
               tint = AppTheme.b(composer).f;
               composer.q(false);
            }
            // Both branches clear the tint group (0x1c00), so tint's flags never reach c_2.i.
            effectiveDirty = dirty & ~0x1c00;
         }

         composer.r();
         // Flags for c_2.i: the modifier group stays in 0xe, 0x30 is ORed in, and a left shift by
         // 6 moves onClick's group from 0x380 to 0xe000. Example: onClick group 256 becomes 16384.
         // The other groups shift into bits that the 0xe000 mask drops.
         com.bumptech.glide.c_2.i(modifier, AppIcons.c, tint, primaryLanguageLocalizedStrings.a(StringKey.COMMON_DELETE), onClick, composer,
               effectiveDirty & 0xe | 0x30 | effectiveDirty << 6 & 0xe000, 0);
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         // The restart lambda captures tint after any theme override above, together with the
         // caller's original changed value.
         scope.d = new ActionComposable(modifier, primaryLanguageLocalizedStrings, onClick, tint, changed, 2);
      }

   }

   /**
    * Converts windowSize.a and windowSize.c to pixels, then fills a full-width box with the
    * document. When a is greater than c, fileUri is loaded with Coil; otherwise fileUri and
    * fallbackFileName go to ContentComposables.d. This is the only composable here with no skip
    * test, so its body runs on every call. The box's graphics layer block is remembered and
    * rebuilt from size according to that argument's changed group.
    */
   public static final void DocumentPreview(androidx.compose.ui.Modifier parentModifier, WindowSettings windowSize, Uri fileUri, String fallbackFileName, Float size, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowSize, "windowSize");
      composer.U(-158134414);
      androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
      androidx.compose.runtime.StaticProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.b;
      Resources resources = ((Context) composer.k(localContext)).getResources();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      float windowWidthDp = windowSize.a;
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is multiplied by the display density
      // and truncated to int. Example: 411.5 at density 2.625 gives 1080.1875, which becomes 1080.
      int windowWidth = (int) TypedValue.applyDimension(1, windowWidthDp, displayMetrics);
      Resources heightResources = ((Context) composer.k(localContext)).getResources();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(heightResources, "getResources(...)");
      DisplayMetrics heightDisplayMetrics = heightResources.getDisplayMetrics();
      float windowHeightDp = windowSize.c;
      int windowHeight = (int) TypedValue.applyDimension(1, windowHeightDp, heightDisplayMetrics);
      androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
      composer.S(1657080694);
      // size's group sits in 0xe000. Group 0 XORed with 0x6000 gives 24576, which exceeds 16384,
      // so composer.f(size) decides. Group 0x4000 XORs to 8192 but equals 16384 under the 0x6000
      // mask, so it forces a rebuild. Without a rebuild, the stored ActionHandler is reused unless
      // the slot is still Composer.Empty.
      int sizeChanged = (0xe000 & changed ^ 0x6000) > 16384 && composer.f(size) || (changed & 0x6000) == 16384 ? 1 : 0;
      Object layerSlot = composer.I();
      if (sizeChanged != 0 || layerSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
         layerSlot = new ActionHandler(16, size);
         composer.c0(layerSlot);
      }

      Function1 layerBlock = (Function1) layerSlot;
      composer.q(false);
      androidx.compose.ui.Modifier layerModifier = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(fillMaxSize, layerBlock);
      androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
      int compositeKeyHash = composer.P_2;
      androidx.compose.runtime.CompositionLocalMap compositionLocalMap = composer.m();
      androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, layerModifier);
      androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
      kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
      composer.W();
      if (composer.O) {
         composer.l(nodeConstructor);
      } else {
         composer.f0();
      }

      app.compose.ComposeInterop.set(composer, boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
      app.compose.ComposeInterop.set(composer, compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
      kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
      if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
         app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setCompositeKeyHash);
      }

      app.compose.ComposeInterop.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
      // Wide branch: Coil is asked for an image windowWidth pixels wide and 60% of windowHeight
      // tall, truncated to int. Example: 2400 × 1080 px gives a 2400 × 648 target.
      if (windowWidthDp > windowHeightDp) {
         composer.S(-74718330);
         Context context = (Context) composer.k(localContext);
         coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(context);
         requestBuilder.c = fileUri;
         coil.size.Dimension.Pixels imageWidth = new coil.size.Dimension.Pixels(windowWidth);
         coil.size.Dimension.Pixels imageHeight = new coil.size.Dimension.Pixels((int) (windowHeight * 0.6F));
         Size imageSize = new Size(imageWidth, imageHeight);
         requestBuilder.n = new RealSizeResolver(imageSize);
         requestBuilder.p = null;
         requestBuilder.q = null;
         requestBuilder.r = null;
         requestBuilder.b();
         coil.request.ImageRequest imageRequest = requestBuilder.a();
         AppTheme theme = AppTheme.a;
         // The image box has a theme background and an aspect ratio of 2.0, so its width is twice
         // its height. The placeholder and error painters use that same theme color, so a failed
         // load looks like the empty box.
         androidx.compose.ui.Modifier imageModifier = androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(app.coroutines.JavaComposeBridge.background(modifier, AppTheme.b(composer).d,
               androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), 2.0F, false);
         long placeholderColor = AppTheme.b(composer).d;
         androidx.compose.ui.graphics.painter.ColorPainter placeholder = new androidx.compose.ui.graphics.painter.ColorPainter(placeholderColor);
         long errorColor = AppTheme.b(composer).d;
         androidx.compose.ui.graphics.painter.ColorPainter error = new androidx.compose.ui.graphics.painter.ColorPainter(errorColor);
         // ContentScale.None draws the loaded image at its own size instead of scaling it to fit
         // the box.
         FixedScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getNone();
         coil.compose.SingletonAsyncImageKt.AsyncImage(imageRequest, fallbackFileName, imageModifier, null, placeholder, error, new ImageStateLambda(fileUri, fallbackFileName, 1), contentScale, composer, changed >> 6 & 0x70 | 0x48008, 6, 64200);
         composer.q(false);
      } else {
         // When a is not greater than c, this branch delegates to ContentComposables.d with
         // ContentType.PhraseDocument and builds no Coil request here.
         composer.S(-73475726);
         ContentComposables.d(null, null, 0L, null, ContentType.PhraseDocument, fileUri, fallbackFileName, null, composer, changed << 9 & 0x380000 | 0x46000, 143);
         composer.q(false);
      }

      composer.q(true);
      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         scope.d = new RecomposeLambda(modifier, windowSize, fileUri, fallbackFileName, size, changed);
      }

   }

   /**
    * Draws one clickable full-width row for pictureElementItem: an image on the left, a weighted
    * text block in the middle and a trailing column of controls. The row background and control
    * tints come from AudioStateUtilsKt applied to pictureElementItem.t. When pictureElementItem.p
    * is true the trailing column holds a control bound to pictureElementItem.q; otherwise it holds
    * an audio control followed by a browser button.
    */
   public static final void PictureElementItem(WindowSettings windowSize, ElementItem pictureElementItem, Function1 toggleSelection, Function1 playAudio, Function1 openBrowserUrl, kotlin.jvm.functions.Function2 toggleTagCheckboxOnClick, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pictureElementItem, "pictureElementItem");
      composer.U(880127741);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composer.f(windowSize) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composer.f(pictureElementItem) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composer.h(toggleSelection) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= composer.h(playAudio) ? 2048 : 1024;
      }

      if ((changed & 0xe000) == 0) {
         dirty |= composer.h(openBrowserUrl) ? 16384 : 8192;
      }

      if ((changed & 0x70000) == 0) {
         dirty |= composer.h(toggleTagCheckboxOnClick) ? 131072 : 65536;
      }

      // Six groups are compared here. 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, so the body is
      // skipped only when each group holds its low value under mask 0x5b6db and composer.z()
      // returns true.
      if ((dirty & 0x5b6db) == 74898 && composer.z()) {
         composer.M();
      } else {
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
         AudioServiceState.Companion.getClass();
         AudioServiceState audioServiceState = pictureElementItem.t;
         long backgroundColor = AudioStateUtilsKt.a(audioServiceState, composer);
         androidx.compose.ui.graphics.Shape rectangleShape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
         androidx.compose.ui.Modifier backgroundModifier = app.coroutines.JavaComposeBridge.background(fillMaxWidth, backgroundColor, rectangleShape);
         composer.S(-1467334680);
         int itemDirty = dirty & 0x70;
         int toggleDirty = 0x70000 & dirty;
         // The click lambda captures the item, toggleTagCheckboxOnClick and toggleSelection. It is
         // rebuilt only when one of their groups holds 32, 131072 or 256 respectively, or when the
         // slot is still Composer.Empty; otherwise clickable receives the same stored
         // ItemClickLambda instance.
         int clickInvalid = (itemDirty == 32 ? 1 : 0) | (toggleDirty == 131072 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
         Object clickSlot = composer.I();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         if (clickInvalid != 0 || clickSlot == empty) {
            clickSlot = new ItemClickLambda(pictureElementItem, toggleTagCheckboxOnClick, toggleSelection, 3);
            composer.c0(clickSlot);
         }

         kotlin.jvm.functions.Function0 onItemClick = (kotlin.jvm.functions.Function0) clickSlot;
         composer.q(false);
         androidx.compose.ui.Modifier clickableModifier = app.compose.ComposeInterop.clickable(backgroundModifier, false, null, onItemClick, 7);
         androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceBetween(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);
         int rowKeyHash = composer.P_2;
         androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer.m();
         androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickableModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
         composer.W();
         if (composer.O) {
            composer.l(nodeConstructor);
         } else {
            composer.f0();
         }

         kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
         app.compose.ComposeInterop.set(composer, rowMeasurePolicy, setMeasurePolicy);
         kotlin.jvm.functions.Function2 setCompositionLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         app.compose.ComposeInterop.set(composer, rowLocalMap, setCompositionLocalMap);
         kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), rowKeyHash)) {
            app.compose.ComposeInterop.setKeyHash(composer, rowKeyHash, setCompositeKeyHash);
         }

         kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
         app.compose.ComposeInterop.set(composer, rowModifier, setModifier);
         androidx.compose.foundation.layout.RowScope rowScope = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
         // When the value read from LocalInspectionMode is true, a plain box of the same size and color is drawn
         // instead of loading the image.
         if ((Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode())) {
            composer.S(565938838);
            AppTheme theme = AppTheme.a;
            androidx.compose.foundation.layout.SpacerKt.Spacer(
                  app.coroutines.JavaComposeBridge.background(app.coroutines.JavaComposeBridge.size(app.compose.ComposeInterop.padding(modifier,
                  AppTheme.c(composer).d), Dimensions.l(windowSize)), AppTheme.b(composer).d, rectangleShape), composer, 0);
            composer.q(false);
         } else {
            composer.S(566319983);
            // The request adds an SvgDecoder factory, so SVG sources at pictureElementItem.b
            // decode alongside the formats Coil already handles.
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder((Context) composer.k(AndroidCompositionLocals_androidKt.b));
            requestBuilder.c = pictureElementItem.b;
            requestBuilder.f = new coil.decode.SvgDecoder.Factory();
            requestBuilder.b();
            coil.request.ImageRequest imageRequest = requestBuilder.a();
            AppTheme theme = AppTheme.a;
            // The image is sized by Dimensions.l(windowSize), padded by theme spacing d, and held
            // square with an aspect ratio of 1.0.
            androidx.compose.ui.Modifier imageModifier = androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(app.coroutines.JavaComposeBridge.size(app.compose.ComposeInterop.padding(modifier,
                  AppTheme.c(composer).d), Dimensions.l(windowSize)), 1.0F, false);
            androidx.compose.ui.graphics.painter.ColorPainter placeholder = new androidx.compose.ui.graphics.painter.ColorPainter(AppTheme.b(composer).d);
            androidx.compose.ui.graphics.painter.ColorPainter error = new androidx.compose.ui.graphics.painter.ColorPainter(AppTheme.b(composer).d);
            FixedScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getNone();
            composer.S(572487047);
            // Only the item's group matters here, because App is built from pictureElementItem
            // alone; 32 forces a new instance.
            int imageInvalid = itemDirty == 32 ? 1 : 0;
            Object imageSlot = composer.I();
            if (imageInvalid != 0 || imageSlot == empty) {
               imageSlot = new App(pictureElementItem, 1);
               composer.c0(imageSlot);
            }

            Function1 onImageState = (Function1) imageSlot;
            composer.q(false);
            // pictureElementItem.d is the content description. The placeholder and error painters
            // share one theme color, so a failed load keeps the plain box.
            coil.compose.SingletonAsyncImageKt.AsyncImage(imageRequest, pictureElementItem.d, imageModifier, null, placeholder, error, onImageState, contentScale, composer, 294920, 6, 64200);
            composer.q(false);
         }

         // A weight of 1 with fill true gives the text block all the width the image and the
         // trailing column leave over. itemDirty | 0x180 forwards the item's group to H7.a_2.c.
         androidx.compose.ui.Modifier weightedModifier = rowScope.weight(modifier, 1.0f, true).f(fillMaxWidth);
         AppTheme theme = AppTheme.a;
         H7.a_2.c(app.compose.ComposeInterop.padding(weightedModifier, 0, AppTheme.c(composer).d, AppTheme.c(composer).a, AppTheme.c(composer).d, 0),
               pictureElementItem, false, null, false, null, null, false, null, false, null, null, composer, itemDirty | 0x180, 0, 4088);
         // Selection mode switches the trailing column's end padding from theme spacing a to
         // spacing b.
         boolean selectionMode = pictureElementItem.p;
         float endPadding;
         if (selectionMode) {
            composer.S(568296419);
            endPadding = AppTheme.c(composer).b;
            composer.q(false);
         } else {
            composer.S(568378848);
            endPadding = AppTheme.c(composer).a;
            composer.q(false);
         }

         androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(modifier, 0.0F, 0.0F, endPadding, 0.0F, 11);
         androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
         androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
         int columnKeyHash = composer.P_2;
         androidx.compose.runtime.CompositionLocalMap columnLocalMap = composer.m();
         androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedModifier);
         // The trailing column reuses the node constructor and the four setters fetched for the
         // row; only its measure policy, locals, key hash and modifier are its own.
         composer.W();
         if (composer.O) {
            composer.l(nodeConstructor);
         } else {
            composer.f0();
         }

         app.compose.ComposeInterop.set(composer, columnMeasurePolicy, setMeasurePolicy);
         app.compose.ComposeInterop.set(composer, columnLocalMap, setCompositionLocalMap);
         if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), columnKeyHash)) {
            app.compose.ComposeInterop.setKeyHash(composer, columnKeyHash, setCompositeKeyHash);
         }

         app.compose.ComposeInterop.set(composer, columnModifier, setModifier);
         if (selectionMode) {
            composer.S(-1686357201);
            composer.S(-1716962422);
            int toggleChanged;
            if (toggleDirty == 131072) {
               toggleChanged = 1;
            } else {
               toggleChanged = 0;
            }

            // The check lambda is rebuilt when toggleTagCheckboxOnClick's group is 131072 or the
            // item's group is 32, and ContentComposables.e receives pictureElementItem.q as its
            // state.
            int checkInvalid = toggleChanged | (itemDirty == 32 ? 1 : 0);
            Object checkSlot = composer.I();
            if (checkInvalid != 0 || checkSlot == empty) {
               checkSlot = new CheckedChangeLambda(toggleTagCheckboxOnClick, pictureElementItem, 3);
               composer.c0(checkSlot);
            }

            Function1 onCheckedChange = (Function1) checkSlot;
            composer.q(false);
            ContentComposables.e(null, pictureElementItem.q, onCheckedChange, composer, 0, 1);
            composer.q(false);
         } else {
            composer.S(-1685933431);
            // pictureElementItem.o chooses PlaybackComposables.d or AudioButton.b. Both receive
            // pictureElementItem.a, the tint from the audio state and a SettingCallbackAction over
            // playAudio, whose last argument differs (9 versus 10).
            if (pictureElementItem.o) {
               composer.S(-1685899052);
               composer.S(-1716944625);
               // Rebuilt when playAudio's group is 2048 or the item's group is 32, the same keys
               // the other audio branch uses.
               int audioInvalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (itemDirty == 32 ? 1 : 0);
               Object audioSlot = composer.I();
               if (audioInvalid != 0 || audioSlot == empty) {
                  audioSlot = new SettingCallbackAction(playAudio, pictureElementItem, 9);
                  composer.c0(audioSlot);
               }

               kotlin.jvm.functions.Function0 onPlayAudio = (kotlin.jvm.functions.Function0) audioSlot;
               composer.q(false);
               long tint = AudioStateUtilsKt.c(audioServiceState, composer);
               PlaybackComposables.d(null, pictureElementItem.a, onPlayAudio, tint, composer, 0);
               composer.q(false);
            } else {
               composer.S(-1685388296);
               composer.S(-1716928273);
               int audioInvalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (itemDirty == 32 ? 1 : 0);
               Object audioSlot = composer.I();
               if (audioInvalid != 0 || audioSlot == empty) {
                  audioSlot = new SettingCallbackAction(playAudio, pictureElementItem, 10);
                  composer.c0(audioSlot);
               }

               kotlin.jvm.functions.Function0 onPlayAudio = (kotlin.jvm.functions.Function0) audioSlot;
               composer.q(false);
               long tint = AudioStateUtilsKt.c(audioServiceState, composer);
               AudioButton.b(null, pictureElementItem.a, onPlayAudio, tint, composer, 0, 1);
               composer.q(false);
            }

            // The browser button follows whichever audio control was drawn. Its lambda is rebuilt
            // when openBrowserUrl's group is 16384 or the item's group is 32.
            composer.S(-1716913536);
            int browserInvalid = (itemDirty == 32 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object browserSlot = composer.I();
            if (browserInvalid != 0 || browserSlot == empty) {
               browserSlot = new SettingCallbackAction(openBrowserUrl, pictureElementItem, 11);
               composer.c0(browserSlot);
            }

            kotlin.jvm.functions.Function0 onOpenBrowser = (kotlin.jvm.functions.Function0) browserSlot;
            composer.q(false);
            long tint = AudioStateUtilsKt.c(audioServiceState, composer);
            BrowserButton.d(null, pictureElementItem.a, onOpenBrowser, tint, composer, 0, 1);
            composer.q(false);
         }

         composer.q(true);
         composer.q(true);
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         scope.d = new PictureScreenLambda(windowSize, pictureElementItem, toggleSelection, playAudio, openBrowserUrl, toggleTagCheckboxOnClick, changed);
      }

   }

   /**
    * Keeps an editable collection name in composition state and passes it to
    * CollectionNameDialogContent inside c_2.o, along with onCancel, a validity flag, a confirm
    * lambda and a focus requester. The name is valid when, after trimming, it has 1 to 50
    * characters. The confirm lambda is built from onConfirm and the trimmed text.
    */
   public static final void CollectionNameField(WindowSettings windowSize, LocalizedStringDictionary primaryLanguageLocalizedStrings, String currentUserCollectionName, kotlin.jvm.functions.Function0 onCancel, Function1 onConfirm, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentUserCollectionName, "currentUserCollectionName");
      composer.U(1888458130);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composer.f(windowSize) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composer.f(primaryLanguageLocalizedStrings) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composer.f(currentUserCollectionName) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= composer.h(onCancel) ? 2048 : 1024;
      }

      if ((changed & 0xe000) == 0) {
         dirty |= composer.h(onConfirm) ? 16384 : 8192;
      }

      // The same skip test as the other five-argument composables: mask 0xb6db must give 9362 (2 +
      // 16 + 128 + 1024 + 8192) and composer.z() must return true.
      if ((0xb6db & dirty) == 9362 && composer.z()) {
         composer.M();
      } else {
         composer.S(-1243263450);
         Object focusSlot = composer.I();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         // Created once with no keys, so the same FocusRequester lasts through every recomposition
         // of this call site.
         if (focusSlot == empty) {
            focusSlot = new androidx.compose.ui.focus.FocusRequester();
            composer.c0(focusSlot);
         }

         androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) focusSlot;
         composer.q(false); composer.S(-1243261505); Object nameSlot = composer.I();
         // currentUserCollectionName seeds the state only while the slot is empty. A later change
         // to that argument does not replace the text already stored.
         if (nameSlot == empty) {
            nameSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(currentUserCollectionName, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.c0(nameSlot);
         }

         androidx.compose.runtime.MutableState nameState = (androidx.compose.runtime.MutableState) nameSlot;
         composer.q(false);
         String trimmedName = kotlin.text.StringsKt.trim((String) nameState.getValue()).toString();
         int length = trimmedName.length();
         // Example: "  Trips  " trims to "Trips" (5 chars, valid), "   " trims to an empty string
         // (0, invalid), and a 51-char name is invalid. length() counts UTF-16 units, so a
         // character outside the BMP counts twice.
         boolean isValid = 1 <= length && length <= 50;
         composer.S(-1243251874);
         boolean confirmChanged = (dirty & 0xe000) == 16384;
         // The confirm lambda is rebuilt when composer.f(trimmedName) is true or onConfirm's group
         // is 16384, so it captures the trimmed text of this composition.
         boolean confirmInvalid = composer.f(trimmedName) | confirmChanged;
         Object confirmSlot = composer.I();
         if (confirmInvalid || confirmSlot == empty) {
            confirmSlot = new ConfirmNameLambda(onConfirm, trimmedName);
            composer.c0(confirmSlot);
         }

         kotlin.jvm.functions.Function0 onConfirmClick = (kotlin.jvm.functions.Function0) confirmSlot;
         composer.q(false);
         com.bumptech.glide.c_2.o(null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(1004606743, new CollectionNameDialogContent(windowSize, primaryLanguageLocalizedStrings, onCancel, isValid, onConfirmClick, focusRequester, nameState), composer), composer, 54);
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         scope.d = new RecomposeLambda(windowSize, primaryLanguageLocalizedStrings, currentUserCollectionName, onCancel, onConfirm, changed);
      }

   }

   /**
    * Keeps the chosen language in composition state, seeded from targetLanguageSelectionUiState.d.
    * That state, a setter and all four callbacks go to ContentLambda, which c_2.o shows with
    * targetLanguageSelectionUiState.b as its first argument.
    */
   public static final void TargetLanguageSelection(TargetLanguageSelectionUiState targetLanguageSelectionUiState, LanguageItemLaunchHandler onCloseLanguageSelection, LanguageItemLaunchHandler onSaveTargetLanguageSelection, PhraseScopeTask onDeselectTargetLanguage, LanguageItemLaunchHandler onShowAllLanguages, androidx.compose.runtime.Composer composer, int changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetLanguageSelectionUiState, "targetLanguageSelectionUiState");
      composer.U(-618314018);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composer.f(targetLanguageSelectionUiState) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composer.h(onCloseLanguageSelection) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         dirty |= composer.h(onSaveTargetLanguageSelection) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= composer.h(onDeselectTargetLanguage) ? 2048 : 1024;
      }

      // The same five-group skip test as CollectionNameField: mask 0xb6db must give 9362 and
      // composer.z() must return true.
      if ((((0xe000 & changed) == 0 ? dirty | (composer.h(onShowAllLanguages) ? 16384 : 8192) : dirty) & 0xb6db) == 9362 && composer.z()) {
         composer.M();
      } else {
         composer.S(380487932);
         Object selectionSlot = composer.I();
         Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         // Seeded once from the y field of the ui state's d entry, or null when d is null. A later
         // ui state with a different d does not change the stored selection.
         if (selectionSlot == empty) {
            LanguageEntry selectedLanguage = targetLanguageSelectionUiState.d;
            selectionSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(selectedLanguage != null ? selectedLanguage.y : null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.c0(selectionSlot);
         }

         androidx.compose.runtime.MutableState selectionState = (androidx.compose.runtime.MutableState) selectionSlot;
         composer.q(false); composer.S(380493145); Object setterSlot = composer.I();
         // Created once with no keys, because its only capture is selectionState, which is itself
         // kept in a slot.
         if (setterSlot == empty) {
            setterSlot = new StateSetterLambda(selectionState, 15);
            composer.c0(setterSlot);
         }

         Function1 setSelection = (Function1) setterSlot;
         composer.q(false);
         androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(299441251, new ContentLambda(targetLanguageSelectionUiState, onDeselectTargetLanguage, onShowAllLanguages, selectionState, setSelection, onCloseLanguageSelection, onSaveTargetLanguageSelection), composer);
         com.bumptech.glide.c_2.o(targetLanguageSelectionUiState.b, content, composer, 48);
      }

      androidx.compose.runtime.ScopeUpdateScope scope = composer.s();
      if (scope != null) {
         scope.d = new RecomposeLambda(targetLanguageSelectionUiState, onCloseLanguageSelection, onSaveTargetLanguageSelection, onDeselectTargetLanguage, onShowAllLanguages, changed, 10);
      }

   }

   /**
    * Chooses a reflective Caller for the getter (isGetter true) or setter of accessor's property,
    * and returns ThrowingCaller for local properties. Otherwise the property's JVM signature
    * decides. A Kotlin property uses its accessor method, falling back to an inline-class unbox
    * method or a field. A Java field goes to createFieldAccessor. Java-method and mapped Kotlin
    * properties use their getter or setter method. Bound variants are chosen whenever accessor.s()
    * is true.
    */
   public static final kotlin.reflect.jvm.internal.calls.Caller createPropertyAccessor(Accessor accessor, boolean isGetter) {
      kotlin.reflect.jvm.internal.calls.Caller caller;
      if (KDeclarationContainerImpl.LOCAL_PROPERTY_SIGNATURE.matches(accessor.u().A)) {
         caller = kotlin.reflect.jvm.internal.calls.ThrowingCaller.INSTANCE;
      } else {
         kotlin.reflect.jvm.internal.impl.name.ClassId signatureMapper = RuntimeTypeMapper.a;
         JvmPropertySignature signature = RuntimeTypeMapper.b(accessor.u().n());
         kotlin.reflect.jvm.internal.calls.Caller method;
         if (signature instanceof kotlin.reflect.jvm.internal.JvmPropertySignature.KotlinProperty) {
            kotlin.reflect.jvm.internal.JvmPropertySignature.KotlinProperty runtimeDescriptor = (kotlin.reflect.jvm.internal.JvmPropertySignature.KotlinProperty) signature;
            kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature jvmProperty = runtimeDescriptor.e;
            Method accessorMethod = null;
            kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmMethodSignature methodSignature;
            // Bit 4 of jvmProperty.x gates field A as the getter signature and bit 8 gates field B
            // as the setter signature. With the bit clear, methodSignature stays null and the
            // fallback below runs.
            if (isGetter) {
               if ((jvmProperty.x & 4) == 4) {
                  methodSignature = jvmProperty.A;
               } else {
                  methodSignature = null;
               }
            } else if ((jvmProperty.x & 8) == 8) {
               methodSignature = jvmProperty.B;
            } else {
               methodSignature = null;
            }

            if (methodSignature != null) {
               KDeclarationContainerImpl container = accessor.u().y;
               int methodName = methodSignature.y;
               kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver nameResolver = runtimeDescriptor.f;
               // The name and descriptor are stored as ints and turned into strings by
               // nameResolver.a before findMethodBySignature searches the declaring container. A
               // null result leads to the fallback below.
               accessorMethod = container.findMethodBySignature(nameResolver.a(methodName), nameResolver.a(methodSignature.z));
            }

            // With no accessor method, inline-class underlying properties go through their unbox
            // method. Every other property needs a backing field, or KotlinReflectionInternalError is thrown.
            if (accessorMethod == null) {
               // The unbox path needs both tests: the descriptor is the underlying property of an
               // inline class, and its f() visibility equals DescriptorVisibilities.INTERNAL. Any
               // other property reads the lazy field held in accessor.u().C.
               if (kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(accessor.u().n()) && kotlin.jvm.internal.Intrinsics.areEqual(accessor.u().n().f(), kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities.INTERNAL)) {
                  Class inlineClass = kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt.toInlineClass(accessor.u().n().r_3());
                  if (inlineClass == null) {
                     throw new KotlinReflectionInternalError("Underlying property of inline class " + accessor.u() + " should have a field");
                  }

                  Method unboxMethod = kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt.getInlineClassUnboxMethod(inlineClass, accessor.u().n());
                  method = accessor.s() ? new kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass.Bound(unboxMethod, getBoundReceiver(accessor))
                        : new kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass.Unbound(unboxMethod);
               } else {
                  Field field = (Field) ((kotlin.Lazy) accessor.u().C).getValue();
                  if (field == null) {
                     throw new KotlinReflectionInternalError("No accessors or field is found for property " + accessor.u());
                  }

                  method = createFieldAccessor(accessor, isGetter, field);
               }
            } else {
               // A non-static method gives Method.BoundInstance (bound) or Method.Instance. A static method gives
               // JvmStaticInObject or Static, depending on whether the descriptor's i() passes O(UtilKt.a). Bound accessors
               // take their receiver from getBoundReceiver.
               method = !Modifier.isStatic(accessorMethod.getModifiers())
                     ? accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundInstance(accessorMethod, getBoundReceiver(accessor)) : new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.Instance(accessorMethod)
                     : accessor.u().n().i().O(UtilKt.a) ? accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundJvmStaticInObject(accessorMethod) : new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.JvmStaticInObject(accessorMethod)
                     : accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundStatic(accessorMethod, getBoundReceiver(accessor)) : new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.Static(accessorMethod);
            }
         } else if (signature instanceof kotlin.reflect.jvm.internal.JvmPropertySignature.JavaField) {
            method = createFieldAccessor(accessor, isGetter, ((kotlin.reflect.jvm.internal.JvmPropertySignature.JavaField) signature).getField());
         } else {
            if (!(signature instanceof kotlin.reflect.jvm.internal.JvmPropertySignature.JavaMethodProperty)) {
               if (!(signature instanceof kotlin.reflect.jvm.internal.JvmPropertySignature.MappedKotlinProperty)) {
                  // Signature kinds other than KotlinProperty, JavaField, JavaMethodProperty and MappedKotlinProperty are rejected.
                  throw new kotlin.NoWhenBranchMatchedException();
               }

               // Mapped Kotlin properties always get an instance caller, bound or unbound, and
               // return directly. The value-class wrapping at the end of this method is therefore
               // never applied to them. A setter request without a d signature throws.
               kotlin.reflect.jvm.internal.JvmFunctionSignature.KotlinFunction methodSignature;
               if (isGetter) {
                  methodSignature = ((kotlin.reflect.jvm.internal.JvmPropertySignature.MappedKotlinProperty) signature).c;
               } else {
                  methodSignature = ((kotlin.reflect.jvm.internal.JvmPropertySignature.MappedKotlinProperty) signature).d;
                  if (methodSignature == null) {
                     throw new KotlinReflectionInternalError("No setter found for property " + accessor.u());
                  }
               }

               KDeclarationContainerImpl container = accessor.u().y;
               kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature.Method jvmMethod = methodSignature.c;
               String methodDesc = jvmMethod.c;
               Method accessorMethod = container.findMethodBySignature(jvmMethod.b, methodDesc);
               if (accessorMethod == null) {
                  throw new KotlinReflectionInternalError("No accessor found for property " + accessor.u());
               }

               Modifier.isStatic(accessorMethod.getModifiers());
               return accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundInstance(accessorMethod, getBoundReceiver(accessor)) : new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.Instance(accessorMethod);
            }

            // Java-method properties use c as the getter. A setter request whose d is null throws
            // KotlinReflectionInternalError naming c.
            Method javaMethod;
            if (isGetter) {
               javaMethod = ((kotlin.reflect.jvm.internal.JvmPropertySignature.JavaMethodProperty) signature).c;
            } else {
               kotlin.reflect.jvm.internal.JvmPropertySignature.JavaMethodProperty javaSignature = (kotlin.reflect.jvm.internal.JvmPropertySignature.JavaMethodProperty) signature;
               javaMethod = javaSignature.d;
               if (javaMethod == null) {
                  throw new KotlinReflectionInternalError("No source found for setter of Java method property: " + javaSignature.c);
               }
            }

            method = accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundInstance(javaMethod, getBoundReceiver(accessor)) : new kotlin.reflect.jvm.internal.calls.CallerImpl.Method.Instance(javaMethod);
         }

         // Every non-throwing path except local and mapped Kotlin properties ends here, where
         // createValueClassAwareCallerIfNeeded may wrap method using accessor.t(), with false as
         // its last argument.
         caller = kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt.createValueClassAwareCallerIfNeeded(method, accessor.t(), false);
      }

      return caller;
   }

   /**
    * Builds a field-based getter or setter Caller for accessor's property. A static field normally
    * gets a Static or JvmStaticInObject caller, but the labeled block can send it to the instance
    * callers instead, and every non-static field also ends up there. Setters carry the
    * isNonNullType flag, and bound callers carry the value from getBoundReceiver.
    */
   public static final kotlin.reflect.jvm.internal.calls.CallerImpl createFieldAccessor(Accessor accessor, boolean isGetter, Field field) {
      kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor descriptor = accessor.u().n();
      kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor container = descriptor.getContainingDeclaration();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container, "getContainingDeclaration(...)");
      staticCheck: {
         // Containers passing kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.l whose outer class is neither INTERFACE nor
         // ANNOTATION_CLASS, or descriptors moved from an interface companion (JvmProtoBufUtil.isMovedFromInterfaceCompanion), skip the static handling and
         // go to the instance path.
         if (kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.l(container)) {
            kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor outerClass = container.getContainingDeclaration();
            if (!kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.n(outerClass, kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.INTERFACE) && !kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.n(outerClass, kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ANNOTATION_CLASS)
                  || descriptor instanceof kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor && kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil.isMovedFromInterfaceCompanion(((kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor) descriptor).getProto())) {
               break staticCheck;
            }
         }

         // Static fields split on the same i().O(UtilKt.a) test as methods. Setters get the
         // nullability flag from isNonNullType, and getters never do.
         if (Modifier.isStatic(field.getModifiers())) {
            // The choice between JvmStaticInObject and plain Static uses the same i().O(UtilKt.a)
            // test that createPropertyAccessor applies to static methods.
            if (accessor.u().n().i().O(UtilKt.a)) {
               if (isGetter) {
                  return accessor.s() ? new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldGetter.BoundJvmStaticInObject(field) : new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldGetter.JvmStaticInObject(field);
               }

               if (accessor.s()) {
                  boolean nonNull = isNonNullType(accessor);
                  return new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldSetter.BoundJvmStaticInObject(field, nonNull);
               }

               boolean nonNull = isNonNullType(accessor);
               return new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldSetter.JvmStaticInObject(field, nonNull);
            }

            if (isGetter) {
               return new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldGetter.Static(field);
            }

            boolean nonNull = isNonNullType(accessor);
            return new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldSetter.Static(field, nonNull);
         }
      }

      // Reached for every non-static field and for static fields that broke out of staticCheck.
      // The bound/unbound choice again follows accessor.s().
      kotlin.reflect.jvm.internal.calls.CallerImpl fieldCaller;
      if (isGetter) {
         if (accessor.s()) {
            Object receiver = getBoundReceiver(accessor);
            fieldCaller = new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldGetter.BoundInstance(field, receiver);
         } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
            fieldCaller = new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldGetter.Instance(field);
         }
      } else if (accessor.s()) {
         boolean nonNull = isNonNullType(accessor);
         Object receiver = getBoundReceiver(accessor);
         fieldCaller = new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldSetter.BoundInstance(field, nonNull, receiver);
      } else {
         boolean nonNull = isNonNullType(accessor);
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
         fieldCaller = new kotlin.reflect.jvm.internal.calls.CallerImpl.FieldSetter.Instance(field, nonNull);
      }

      return fieldCaller;
   }

   /**
    * Called only when a setter caller is built. The result is the negation of TypeUtils.e on the
    * descriptor's c() type, and it is passed on as the setter's flag.
    */
   public static final boolean isNonNullType(Accessor accessor) {
      return !TypeUtils.e(accessor.u().n().c());
   }

   /**
    * Returns a read-only copy of items in which each element of updatedItems replaces the first
    * element for which matcher, called with the existing element and the update, returns true.
    * Updates that match nothing are dropped, not appended, and items itself stays unchanged
    * because the work happens on a mutable copy. Example with an id matcher: items [A1, B1] and
    * updates [B2, C1] give [A1, B2].
    */
   public static final List mergeUpdatedItems(kotlinx.collections.immutable.ImmutableList items, List updatedItems, kotlin.jvm.functions.Function2 matcher) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatedItems, "updatedItems");
      ArrayList list = kotlin.collections.CollectionsKt.toMutableList(items);
      for (Object updated : updatedItems) {
         // Each update restarts the scan from index 0, so the worst case costs items × updates
         // matcher calls. An earlier update has already replaced its match, so a later update for
         // the same element is tested against that earlier update and, if it matches, overwrites
         // it.
         Iterator iterator = kotlin.collections.CollectionsKt.withIndex(list).iterator();
         Object found;
         do {
            kotlin.collections.IndexingIterator indexedIterator = (kotlin.collections.IndexingIterator) iterator;
            if (!indexedIterator.hasNext()) {
               found = null;
               break;
            }

            found = indexedIterator.next();
         } while (!(Boolean) matcher.m(((IndexedValue) found).b, updated));

         IndexedValue indexedItem = (IndexedValue) found;
         if (indexedItem != null) {
            list.set(indexedItem.a, updated);
         }
      }

      return kotlin.collections.CollectionsKt.toList(list);
   }

   /**
    * Delegates to the DataStore Preferences edit extension, which runs block against mutable
    * preferences in one transaction. The Continuation parameter makes this a suspend call for
    * Kotlin callers, so the return may be the suspension marker rather than a value.
    */
   public static final Object runSuspendAction(androidx.datastore.core.DataStore dataStore, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
      return androidx.datastore.preferences.core.PreferencesKt.edit(dataStore, block, continuation);
   }

   public static final boolean areIntsEqual(int int1, int int2) {
      return int1 == int2;
   }

   /**
    * Supplies the receiver for every Bound caller built above. It reads the KPropertyImpl's B
    * value and coerces it with coerceToExpectedReceiverType against the property descriptor.
    */
   public static final Object getBoundReceiver(Accessor accessor) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessor, "<this>");
      KPropertyImpl property = accessor.u();
      PropertyDescriptor descriptor = property.n();
      return kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt.coerceToExpectedReceiverType(property.B, descriptor);
   }

   /**
    * A ColorDrawable yields a single-color list built from its current color.
    * ColorStateListDrawable is checked only on API 29 or higher, where that class exists. Any
    * other drawable, including null, gives null.
    */
   public static ColorStateList getColorStateList2(Drawable drawable) {
      if (drawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
      }

      if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
         return ((ColorStateListDrawable) drawable).getColorStateList();
      }

      return null;
   }

   public static Collection getCallableDescriptors(kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope scope, kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter nameFilter, int defaults) {
      // When bit 1 of defaults is set, nameFilter is ignored and kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter.m is used instead.
      kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter kindFilter = (defaults & 1) != 0 ? kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter.m : nameFilter;
      kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope.a.getClass();
      // Names are never filtered: the name predicate is always MemberScope's ALL_NAME_FILTER,
      // whatever defaults holds.
      return scope.d(kindFilter, kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Companion.getALL_NAME_FILTER());
   }

   /**
    * Tries createThemedDrawable first and falls back to ResourcesCompat.getDrawable, using theme
    * or, when it is null, resourceContext's own theme. A Resources.NotFoundException from the
    * first attempt is swallowed and also leads to that fallback.
    */
   public static Drawable loadDrawableCompat(Context context, Context resourceContext, int id, Resources.Theme theme) {
      try {
         // After the first NoClassDefFoundError this flag stays false for the whole process, so
         // every later call goes straight to the ResourcesCompat fallback below.
         if (useFrameworkVectors) {
            return createThemedDrawable(resourceContext, id, theme);
         }
      } catch (NoClassDefFoundError e) {
         useFrameworkVectors = false;
      } catch (IllegalStateException e) {
         // An IllegalStateException for the app's own package is rethrown. For resources of
         // another package, androidx.core.content.ContextCompat.getDrawable is used instead.
         if (context.getPackageName().equals(resourceContext.getPackageName())) {
            throw e;
         }

         return androidx.core.content.ContextCompat.getDrawable(resourceContext, id);
      } catch (Resources.NotFoundException e) {
      }

      Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
      Resources resources = resourceContext.getResources();
      return androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, resolvedTheme);
   }

   /**
    * Returns the cached vector when one exists. Otherwise it builds the vector, stores it in
    * cachedRemoveRedEyeIcon and returns it, so later calls reuse that instance.
    */
   public static final ImageVector getRemoveRedEyeIcon() {
      ImageVector icon = cachedRemoveRedEyeIcon;
      if (icon != null) {
         return icon;
      }

      // Named Filled.RemoveRedEye, with a 24 × 24 default size and a 24 × 24 viewport, so at the
      // default size one path unit maps to one dp.
      androidx.compose.ui.graphics.vector.ImageVector.Builder builder = new androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.RemoveRedEye", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
      int defaultFillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
      androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.ColorKt.Color(4278190080L));
      androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
      // Three closed subpaths follow. The first is an outline from x 1 to 23 through (12, 4.5) and
      // (12, 19.5). The second is a circle of radius 5 around (12, 12), and the third a circle of
      // radius 3 around the same center.
      pathBuilder.moveTo(12.0F, 4.5F);
      pathBuilder.curveTo(7.0F, 4.5F, 2.73F, 7.61F, 1.0F, 12.0F);
      pathBuilder.curveToRelative(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
      pathBuilder.reflectiveCurveToRelative(9.27F, -3.11F, 11.0F, -7.5F);
      pathBuilder.curveToRelative(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
      pathBuilder.close();
      pathBuilder.moveTo(12.0F, 17.0F);
      pathBuilder.curveToRelative(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
      pathBuilder.reflectiveCurveToRelative(2.24F, -5.0F, 5.0F, -5.0F);
      pathBuilder.reflectiveCurveToRelative(5.0F, 2.24F, 5.0F, 5.0F);
      pathBuilder.reflectiveCurveToRelative(-2.24F, 5.0F, -5.0F, 5.0F);
      pathBuilder.close();
      pathBuilder.moveTo(12.0F, 9.0F);
      pathBuilder.curveToRelative(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
      pathBuilder.reflectiveCurveToRelative(1.34F, 3.0F, 3.0F, 3.0F);
      pathBuilder.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F);
      pathBuilder.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
      pathBuilder.close();
      androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, pathBuilder.getNodes(), fill);
      return cachedRemoveRedEyeIcon = builder.b();
   }

   /**
    * Shifts value right by shift and keeps the low 5 bits, so the result is always 0 to 31.
    * Example: 864 (0b1101100000) with shift 5 gives 27 (0b11011). For negative values the
    * arithmetic shift copies the sign in, but the mask still limits the result.
    */
   public static final int extractBits(int value, int shift) {
      return value >> shift & 0x1f;
   }

   /**
    * With a non-null theme, the context is wrapped in an AppCompat ContextThemeWrapper for that
    * theme before AppCompatResources.getDrawable resolves id. With a null theme the given context
    * is used as is.
    */
   public static Drawable createThemedDrawable(Context context, int id, Resources.Theme theme) {
      if (theme != null) {
         androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, theme);
         // applyOverrideConfiguration is allowed only before the wrapper's resources are first
         // used, so it comes straight after construction. It copies the configuration of the
         // theme's own Resources.
         themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
         context = themedContext;
      }

      return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
   }

   // Wraps the value into the range 0..65535.
   public static int toUnsignedShort(int value) {
      // Java's % keeps the dividend's sign, so negative input needs the correction. Example: -1 %
      // 65536 is -1 and becomes 65535, while 70000 % 65536 is 4464 and is returned as is.
      int remainder = value % 65536;
      return remainder < 0 ? remainder + 65536 : remainder;
   }

   /**
    * Accepts three line forms and throws ProtocolException for anything else. "HTTP/1.0" and
    * "HTTP/1.1" lines put the code at index 9, "ICY " lines at index 4 with HTTP_1_0, and
    * "SOURCETABLE " lines at index 12 with HTTP_1_1. Examples: "HTTP/1.1 404 Not Found" gives
    * HTTP_1_1, 404 and "Not Found"; "ICY 200 OK" gives HTTP_1_0, 200 and "OK".
    */
   public static okhttp3.internal.http.StatusLine parseStatusLine(String statusLine) throws ProtocolException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusLine, "statusLine");
      boolean isHttp1 = kotlin.text.StringsKt.startsWith(statusLine, "HTTP/1.", false);
      okhttp3.Protocol protocol = okhttp3.Protocol.HTTP_1_0;
      okhttp3.Protocol http11 = okhttp3.Protocol.HTTP_1_1;
      int codeStart;
      if (isHttp1) {
         int length = statusLine.length();
         codeStart = 9;
         // An HTTP/1.x line must be at least 9 chars long with a space at index 8, as in "HTTP/1.1
         // 200"; "HTTP/1.1" alone throws.
         if (length < 9 || statusLine.charAt(8) != ' ') {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         // Subtracting 48, the char code of '0', turns the character after "HTTP/1." into a digit.
         // 0 keeps HTTP_1_0, 1 selects HTTP_1_1, and any other value throws, so "HTTP/1.2" is
         // rejected.
         int minorVersion = statusLine.charAt(7) - 48;
         if (minorVersion != 0) {
            if (minorVersion != 1) {
               throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }

            protocol = http11;
         }
      } else if (kotlin.text.StringsKt.startsWith(statusLine, "ICY ", false)) {
         // ICY lines keep the default HTTP_1_0 protocol; only the code position changes.
         codeStart = 4;
      } else {
         if (!kotlin.text.StringsKt.startsWith(statusLine, "SOURCETABLE ", false)) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         // SOURCETABLE lines always report HTTP_1_1, with the code starting after the 12-char
         // prefix.
         codeStart = 12;
         protocol = http11;
      }

      int length = statusLine.length();
      int codeEnd = codeStart + 3;
      // Exactly three characters after codeStart form the code, so a line that ends early throws.
      if (length < codeEnd) {
         throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }

      String codeText = statusLine.substring(codeStart, codeEnd);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(codeText, "substring(...)");
      // Any three characters that toIntOrNull cannot parse, such as "2x0", throw.
      Integer code = kotlin.text.StringsKt.toIntOrNull(codeText);
      if (code == null) {
         throw new ProtocolException("Unexpected status line: ".concat(statusLine));
      }

      int codeValue = code;
      String message;
      // Anything after the code must start with a space. "HTTP/1.1 200OK" throws, while "HTTP/1.1
      // 200" ends here and gets an empty message.
      if (statusLine.length() > codeEnd) {
         if (statusLine.charAt(codeEnd) != ' ') {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
         }

         // codeStart + 4 equals codeEnd + 1, which skips the separating space. "HTTP/1.1 200 "
         // therefore yields an empty message as well.
         message = statusLine.substring(codeStart + 4);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "substring(...)");
      } else {
         message = "";
      }

      return new okhttp3.internal.http.StatusLine(protocol, codeValue, message);
   }

   /**
    * Saves appLocales into the app-private record file, or deletes that file when appLocales is
    * the empty string. Failures are logged and swallowed, so the caller never sees an exception.
    */
   public static void saveAppLocales(Context context, String appLocales) {
      if (appLocales.equals("")) {
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
         return;
      }

      FileOutputStream fout;
      try {
         // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier contents of the file.
         fout = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
      } catch (FileNotFoundException e) {
         Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
         return;
      }

      // Writes one locales element whose application_locales attribute holds appLocales, in a
      // UTF-8 document declared standalone. readAppLocales looks up exactly this element and
      // attribute.
      XmlSerializer serializer = Xml.newSerializer();
      try {
         serializer.setOutput(fout, null);
         serializer.startDocument("UTF-8", Boolean.TRUE);
         serializer.startTag(null, "locales");
         serializer.attribute(null, "application_locales", appLocales);
         serializer.endTag(null, "locales");
         serializer.endDocument();
         Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + appLocales + " persisted successfully.");
      } catch (Exception e) {
         // A write failure is only logged. The file opened above is not deleted here, so it may
         // keep whatever was already written.
         Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: ".concat(appLocales), e);
      } finally {
         if (fout != null) {
            try {
               // Closing happens on every path once the file is open, and an IOException from
               // close is ignored.
               fout.close();
            } catch (IOException e) {
            }
         }
      }
   }

   /**
    * Reads the value written by saveAppLocales. It returns an empty string when the file is
    * absent, and deletes the file when no non-empty value is read from it.
    */
   public static String readAppLocales(Context context) {
      String appLocales = "";
      FileInputStream fileInputStream;
      try {
         fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } catch (FileNotFoundException e) {
         Log.w("AppLocalesStorageHelper", "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
         return "";
      }

      try {
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(fileInputStream, "UTF-8");
         int outerDepth = parser.getDepth();
         while (true) {
            int type = parser.next();
            // The loop stops at the end of the document or at an end tag at or above the starting
            // depth. End tags, text and elements not named locales are skipped, and the first
            // locales element ends the search with its attribute value.
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth)) {
               break;
            }

            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT || !parser.getName().equals("locales")) {
               continue;
            }

            appLocales = parser.getAttributeValue(null, "application_locales");
            break;
         }
      } catch (XmlPullParserException | IOException e) {
         // On a parse or I/O error appLocales is still the empty string, because a successful read
         // breaks out of the loop at once.
         Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } finally {
         if (fileInputStream != null) {
            try {
               fileInputStream.close();
            } catch (IOException e) {
            }
         }
      }

      // An empty result deletes the record file, so the next read takes the file-not-found path
      // instead of parsing again.
      if (!appLocales.isEmpty()) {
         Log.d("AppLocalesStorageHelper", "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: ".concat(appLocales));
      } else {
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }

      return appLocales;
   }

   /**
    * Builds an activity-result launcher that stays stable across recompositions. The registry
    * owner comes from LocalActivityResultRegistryOwner or from the context chain, a saveable key
    * is generated, and registration runs in a disposable effect. It throws IllegalStateException
    * when no registry owner can be found.
    */
   public static final androidx.activity.compose.ManagedActivityResultLauncher rememberActivityResultLauncher(android.support.v4.media.session.b_2 contract, Function1 onResult, androidx.compose.runtime.Composer composer) {
      composer.T(-1408504823);
      androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(contract, composer);
      androidx.compose.runtime.MutableState currentOnResult = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(onResult, composer);
      // The key comes from the library's key generator and is kept with rememberSaveable, so it is
      // restored with saved state and registration after recreation uses the same key.
      String key = (String) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(new Object[0], null, androidx.activity.compose.ActivityResultRegistryKt$rememberLauncherForActivityResult$key$1.INSTANCE, composer, 3072, 6);
      composer.T(1418020823);
      androidx.activity.result.ActivityResultRegistryOwner registryOwner = (androidx.activity.result.ActivityResultRegistryOwner) androidx.activity.compose.LocalActivityResultRegistryOwner.INSTANCE.getCurrent(composer, 0);
      // When LocalActivityResultRegistryOwner supplies nothing, the Compose context is searched.
      // If that also fails, the IllegalStateException below is thrown.
      if (registryOwner == null) {
         Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
         // Unwrap the context chain until a registry owner is found.
         while (true) {
            if (context instanceof ContextWrapper) {
               if (!(context instanceof androidx.activity.result.ActivityResultRegistryOwner)) {
                  context = ((ContextWrapper) context).getBaseContext();
                  continue;
               }
            } else {
               // A context that is not a ContextWrapper ends the search with null, even if it
               // implements the owner interface itself.
               context = null;
            }

            registryOwner = (androidx.activity.result.ActivityResultRegistryOwner) context;
            break;
         }
      }

      composer.q(false);
      if (registryOwner == null) {
         throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
      }

      c.k registry = registryOwner.g();
      composer.T(-1672765924);
      Object holderSlot = composer.I();
      Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
      // The holder and the launcher are created once with no keys. The returned launcher is
      // therefore the same instance across recompositions, and registration work goes through the
      // holder it wraps.
      if (holderSlot == empty) {
         holderSlot = new androidx.activity.compose.ActivityResultLauncherHolder();
         composer.c0(holderSlot);
      }

      androidx.activity.compose.ActivityResultLauncherHolder launcherHolder = (androidx.activity.compose.ActivityResultLauncherHolder) holderSlot;
      composer.q(false);
      composer.T(-1672765850);
      Object launcherSlot = composer.I();
      if (launcherSlot == empty) {
         launcherSlot = new androidx.activity.compose.ManagedActivityResultLauncher(launcherHolder);
         composer.c0(launcherSlot);
      }

      androidx.activity.compose.ManagedActivityResultLauncher launcher = (androidx.activity.compose.ManagedActivityResultLauncher) launcherSlot;
      composer.q(false);
      composer.T(-1672765582);
      // The register lambda captures all five values and is rebuilt when composer.f reports a
      // difference for any of them.
      boolean registerInvalid = composer.f(launcherHolder) | composer.f(registry) | composer.f(key) | composer.f(contract) | composer.f(currentOnResult);
      Object registerSlot = composer.I();
      if (registerInvalid || registerSlot == empty) {
         ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1 register = new ActivityResultRegistryKt$rememberLauncherForActivityResult$1$1(launcherHolder, registry, key, contract, currentOnResult);
         composer.c0(register);
         registerSlot = register;
      }

      Function1 registerEffect = (Function1) registerSlot;
      composer.q(false);
      // The DisposableEffectImpl is keyed only on registry, key and contract. Because onResult
      // reaches it through the currentOnResult state, a new callback does not re-register. Keeping
      // the DisposableEffectImpl in a composition slot is what runs its effect when it is
      // remembered and disposes it when it is replaced or forgotten.
      boolean registryChanged = composer.f(registry);
      boolean keyChanged = composer.f(key) | registryChanged;
      boolean effectInvalid = composer.f(contract) | keyChanged;
      Object effectSlot = composer.I();
      if (effectInvalid || effectSlot == empty) {
         effectSlot = new androidx.compose.runtime.DisposableEffectImpl(registerEffect);
         composer.c0(effectSlot);
      }

      androidx.compose.runtime.DisposableEffectImpl disposableEffect = (androidx.compose.runtime.DisposableEffectImpl) effectSlot;
      composer.q(false);
      return launcher;
   }

   public abstract void setEditable(boolean enabled);

   public abstract void setSelected(boolean selected);

   public abstract InputFilter[] applyInputFilters(InputFilter[] filters);
}
