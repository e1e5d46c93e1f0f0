package app.grammar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

/**
 * Listener of the restore set of ControlViewHolder.animateSelection: clears vetoSelection when the
 * restore ends, and on cancel also clears the animations of the view and both groups.
 */
public final class FadeListener extends AnimatorListenerAdapter {
   private final ControlViewHolder holder;
   private final ViewGroup primaryGroup;
   private final ViewGroup targetGroup;
   private final SentenceControlViewItem item;

   public FadeListener(ControlViewHolder holder, ViewGroup primaryGroup, ViewGroup targetGroup, SentenceControlViewItem item) {
      this.holder = holder;
      this.primaryGroup = primaryGroup;
      this.targetGroup = targetGroup;
      this.item = item;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      item.setVetoSelection(false);
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      holder.itemView.clearAnimation();
      primaryGroup.clearAnimation();
      targetGroup.clearAnimation();
      item.setVetoSelection(false);
   }
}
