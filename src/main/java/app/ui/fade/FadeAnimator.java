package app.ui.fade;

import F7.l_2;

import G1.a_2;

import android.animation.ObjectAnimator;
import android.view.View;

public final class FadeAnimator {
   public static final int initialValue;

   static {
      initialValue = 0;
      // The created interpolator is only checked for null.
      l_2.d(a_2.b(0.77F, 0.0F, 0.175F, 1.0F), "create(...)");
   }

   public static void fadeIn(View view) {
      NoOpAction onStart = NoOpAction.FIRST;
      NoOpAction onEnd = NoOpAction.SECOND;
      l_2.e(view, "view");
      // Only a view that is not VISIBLE is faded, so calling this on a shown view does nothing.
      if (view.getVisibility() != 0) {
         ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(250L);
         l_2.d(animator, "setDuration(...)");
         // The listener makes the view transparent and VISIBLE as the 250 ms fade starts.
         animator.addListener(new FadeListener(view, onStart, onEnd));
         animator.start();
      }
   }
}
