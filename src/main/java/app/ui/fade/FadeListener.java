/*
 * Animator listener whose behavior is chosen by which constructor is used: mode 0 reveals a view
 * when its animation starts, and mode 1 hides a RecyclerView and resets its alpha when its
 * animation ends. Where the listener changes the view, that happens before the supplied callback
 * runs.
 */
package app.ui.fade;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeListener extends AnimatorListenerAdapter {
   public final int mode;
   public final kotlin.jvm.functions.Function0 onEnd;
   public final kotlin.jvm.functions.Function0 onStart;
   public final View view;

   /**
    * Argument order picks the mode: (View, start, end) gives mode 0, (start, RecyclerView, end)
    * gives mode 1.
    */
   public FadeListener(View view, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd) {
      super();
      this.mode = 0;
      this.view = view;
      this.onStart = onStart;
      this.onEnd = onEnd;
   }

   public FadeListener(kotlin.jvm.functions.Function0 onStart, RecyclerView view, kotlin.jvm.functions.Function0 onEnd) {
      super();
      this.mode = 1;
      this.onStart = onStart;
      // Stored as a plain View; mode 1 casts it back to RecyclerView in onAnimationEnd.
      this.view = (View)view;
      this.onEnd = onEnd;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(animation, "animation");
            this.onEnd.invoke();
            break;
         default:
            // Hides the list and restores full alpha so a later show does not
            // start transparent.
            Intrinsics.checkNotNullParameter(animation, "animation");
            ((RecyclerView)this.view).setVisibility(View.INVISIBLE);
            ((RecyclerView)this.view).setAlpha(1.0F);
            this.onEnd.invoke();
      }
   }

   @Override
   public void onAnimationStart(Animator animation) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(animation, "animation");
            // Alpha is set to 0 before the view becomes VISIBLE, so it does not show at its
            // previous alpha before the first animated frame.
            this.view.setAlpha(0.0F);
            this.view.setVisibility(View.VISIBLE);
            this.onStart.invoke();
            break;
         default:
            Intrinsics.checkNotNullParameter(animation, "animation");
            this.onStart.invoke();
      }
   }
}
