/*
 * Row holder for ControlAdapter that runs a two-stage highlight when a selected row with non-blank
 * target text is bound. The first set shifts the background from the selected colour to another
 * colour, fades the first layer out and fades the second in. The second set, which reverses those
 * steps, is handed to a ChainAnimatorListener on the first set rather than started here.
 * vetoSelection on the item stops the highlight from starting again until ControlAdapter.select
 * clears it.
 */
package app.grammar;
import kotlin.text.StringsKt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

public final class ControlViewHolder extends RecyclerView.ViewHolder {

   /**
    * Set by ControlAdapter.onBindViewHolder to the item most recently bound to this row.
    */
   public SentenceControlViewItem item;

   public ControlViewHolder(View view) {
      super(view);
   }

   public final void animateSelection(SentenceControlViewItem controlItem) {
      boolean selected = controlItem.getSelected();
      boolean vetoSelection = controlItem.getVetoSelection();
      // All three conditions must hold: blank target text, an unselected item or a set veto means
      // no animation.
      if (!StringsKt.isBlank(controlItem.getSentenceControlValuePairView().getTargetControlValueText()) && selected && !vetoSelection) {
         Context context = itemView.getContext();
         ViewGroup vg1 = (ViewGroup) itemView.findViewById(2131362443);
         ViewGroup vg2 = (ViewGroup) itemView.findViewById(2131362447);
         // Set before anything starts, so a rebind during the animation does not start a second
         // one.
         controlItem.setVetoSelection(true);
         // Clears view animations already attached to the row and both layers before new animators
         // target them.
         itemView.clearAnimation();
         vg1.clearAnimation();
         vg2.clearAnimation();
         AnimatorSet revert = new AnimatorSet();
         revert.setDuration(250L);
         // The end colour is chosen from the selected flag when this set is built, not when it
         // plays.
         ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(context, 2131099673), ContextCompat.getColor(context, controlItem.getSelected() ? 2131100485 : 2131100486));
         colorAnimator.addUpdateListener(new BackgroundColorAnimListener(controlItem, colorAnimator, this, 0));
         revert.playTogether(new Animator[]{colorAnimator, ObjectAnimator.ofFloat(vg1, "alpha", new float[]{0.0F, 1.0F}), ObjectAnimator.ofFloat(vg2, "alpha", new float[]{1.0F, 0.0F})});
         revert.addListener(new FadeListener(this, vg1, vg2, controlItem));
         AnimatorSet otherSet = new AnimatorSet();
         ValueAnimator reapply = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(context, 2131100485), ContextCompat.getColor(context, 2131099673));
         reapply.setDuration(250L);
         reapply.addUpdateListener(new BackgroundColorAnimListener(controlItem, reapply, this, 1));
         ObjectAnimator fadeOut = ObjectAnimator.ofFloat(vg1, "alpha", new float[]{1.0F, 0.0F});
         // Layer one fades out in 100 ms while layer two fades in over 250 ms, so the layers
         // briefly overlap while both are partly transparent.
         fadeOut.setDuration(100L);
         ObjectAnimator fadeIn = ObjectAnimator.ofFloat(vg2, "alpha", new float[]{0.0F, 1.0F});
         fadeIn.setDuration(250L);
         otherSet.playTogether(new Animator[]{reapply, fadeOut, fadeIn});
         otherSet.addListener(new ChainAnimatorListener(revert, 3, controlItem));
         otherSet.start();
      }
   }
}
