/*
 * Fades a hidden view in by animating its alpha from 0 to 1 over 250 milliseconds, letting a
 * FadeListener make the view visible when the animation starts.
 */
package app.ui.fade;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.animation.PathInterpolatorCompat;

import android.animation.ObjectAnimator;
import android.view.View;

public final class FadeAnimator {
   public static final int initialValue;

   static {
      initialValue = 0;
      // The created interpolator is only checked for null.
      Intrinsics.checkNotNullExpressionValue(PathInterpolatorCompat.create(0.77F, 0.0F, 0.175F, 1.0F), "create(...)");
   }

   public static void fadeIn(View view) {
      NoOpAction onStart = NoOpAction.FIRST;
      NoOpAction onEnd = NoOpAction.SECOND;
      Intrinsics.checkNotNullParameter(view, "view");
      // A view that is already VISIBLE is left as is and no callbacks run; INVISIBLE or GONE views
      // are faded in.
      if (view.getVisibility() != View.VISIBLE) {
         ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(250L);
         Intrinsics.checkNotNullExpressionValue(animator, "setDuration(...)");
         animator.addListener(new FadeListener(view, onStart, onEnd));
         animator.start();
      }
   }
}
