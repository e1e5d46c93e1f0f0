package app.grammar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

/**
 * Listener of the flash set of ControlViewHolder.animateSelection: when the flash ends on a still
 * selected item, the target stays shown for 2000 ms (as in the older GrammarControlViewHolder) and then the next set (restore) starts; a
 * cancelled flash cancels the next set and clears vetoSelection.
 */
public final class ChainAnimatorListener extends AnimatorListenerAdapter {
   private final Animator next;
   /** The id R8 gave this listener among its merged ones (3); it selects nothing here. */
   private final int id;
   private final SentenceControlViewItem item;

   public ChainAnimatorListener(Animator next, int id, SentenceControlViewItem item) {
      this.next = next;
      this.id = id;
      this.item = item;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      if (item.getSelected()) {
         AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (!item.getSelected()) {
               next.cancel();
            } else {
               next.start();
            }
         }, 2000L, TimeUnit.MILLISECONDS);
      }
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      next.cancel();
      item.setVetoSelection(false);
   }
}
