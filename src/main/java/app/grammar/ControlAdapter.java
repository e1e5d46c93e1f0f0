/*
 * Shows a list of SentenceControlViewItem rows in a RecyclerView and styles each row by its
 * selected flag. The constructor selects the first item and posts a DelayedTask to the main
 * thread. That task rebinds every row and later clears initialBinding, so only binds after that
 * window animate through ControlViewHolder. Row clicks go through MultiClickListener to
 * controlListener. select keeps one item selected among the items, refreshes the rows it changed
 * and reports the new choice to the LifecycleRegistry listeners.
 */
package app.grammar;
import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.challenge.MultiClickListener;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import app.playback.DispatchLambda;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.Iterator;
import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;

public final class ControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Rows of SentenceControlViewItem, read by index here and by SessionConsumer; this adapter
    * changes only their selected and veto flags.
    */
   public final ArrayList items;
   public final DispatchLambda controlListener;
   /**
    * True until DelayedTask kind 1 runs; while true, onBindViewHolder styles rows without
    * animating them.
    */
   public boolean initialBinding;

   public ControlAdapter(ArrayList items) {
      this.items = items;
      this.controlListener = new DispatchLambda(14, this);
      this.initialBinding = true;
      // firstOrNull gives null for an empty list, so an empty adapter starts with nothing
      // selected.
      SentenceControlViewItem firstOrNull = (SentenceControlViewItem) CollectionsKt.firstOrNull(items);
      if (firstOrNull != null) {
         firstOrNull.setSelected(true);
      }

      // Deferred to the main thread rather than run inline, so the rebind and the later clearing
      // of initialBinding happen after construction finishes.
      AndroidSchedulers.mainThread().scheduleDirect(new DelayedTask(this, 0));
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ControlViewHolder viewHolder = (ControlViewHolder) holder;
      // Read once, so styling and the animation decision in one bind see the same value.
      boolean initialBinding = this.initialBinding;
      SentenceControlViewItem item;
      // An out-of-range position leaves item null, and the bind then changes nothing on the
      // holder.
      if (position > -1 && this.items.size() > position) {
         item = (SentenceControlViewItem) this.items.get(position);
      } else {
         item = null;
      }

      if (item != null) {
         viewHolder.item = item;
         boolean selected = item.getSelected();
         // The next two lines reset the first layer to opaque and the second to transparent, so a
         // recycled view left mid-animation starts from the resting state.
         View itemView = viewHolder.itemView;
         ((ViewGroup) itemView.findViewById(2131362443)).setAlpha(1.0F);
         ((ViewGroup) itemView.findViewById(2131362447)).setAlpha(0.0F);
         // The background resource depends only on the selected flag; the same pair is the end
         // colour of ControlViewHolder's revert animation.
         itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), selected ? 2131100485 : 2131100486));
         SentenceControlValuePairView pairView = item.getSentenceControlValuePairView();
         String text = pairView.getPrimaryControlValueHelpText();
         boolean helpTextBlank;
         // Computed once and used twice: for the help view's visibility and for the primary view's
         // bottom padding.
         if (!StringsKt.isBlank(text)) {
            helpTextBlank = false;
         } else {
            helpTextBlank = true;
         }

         int primaryAppearance;
         // Primary and secondary appearances each have a selected and an unselected variant;
         // primary styles the primary and target text, secondary styles the help and extra text.
         if (selected) {
            primaryAppearance = 2132017539;
         } else {
            primaryAppearance = 2132017540;
         }

         int secondaryAppearance;
         if (selected) {
            secondaryAppearance = 2132017541;
         } else {
            secondaryAppearance = 2132017542;
         }

         TextView primaryView = (TextView) itemView.findViewById(2131362442);
         primaryView.setText(pairView.getPrimaryControlValueText());
         primaryView.setTextAppearance(primaryAppearance);
         TextView helpView = (TextView) itemView.findViewById(2131362445);
         helpView.setText(text);
         helpView.setTextAppearance(secondaryAppearance);
         int visibility;
         // The help text is hidden when it is blank.
         if (!helpTextBlank) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         helpView.setVisibility(visibility);
         // Target text follows the same rule as help text: a blank value hides the view.
         TextView targetView = (TextView) itemView.findViewById(2131362446);
         text = pairView.getTargetControlValueText();
         targetView.setText(text);
         targetView.setTextAppearance(primaryAppearance);
         if (!StringsKt.isBlank(text)) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         targetView.setVisibility(visibility);
         // The extra view is always emptied and hidden by this adapter.
         TextView extraView = (TextView) itemView.findViewById(2131362444);
         extraView.setText("");
         extraView.setTextAppearance(secondaryAppearance);
         extraView.setVisibility(View.GONE);
         int padding = (int) itemView.getResources().getDimension(2131165292);
         int bottomPadding;
         // With help text shown, the primary view drops its bottom padding and the help view
         // supplies it, so both read as one block: for padding 16 the primary gets 16,16,16,0 and
         // the help gets 16,0,16,16.
         if (!helpTextBlank) {
            bottomPadding = 0;
         } else {
            bottomPadding = padding;
         }

         primaryView.setPadding(padding, padding, padding, bottomPadding);
         helpView.setPadding(padding, 0, padding, padding);
         targetView.setPadding(padding, padding, padding, padding);
         extraView.setPadding(padding, 0, padding, padding);
         // Skipped during the initial window, so the first display does not animate every selected
         // row.
         if (!initialBinding) {
            viewHolder.animateSelection(item);
         }

      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(2131558558, parent, false);
      Intrinsics.checkNotNull(view);
      DispatchLambda listener = this.controlListener;
      Intrinsics.checkNotNullParameter(listener, "onControlSelected");
      ControlViewHolder viewHolder = new ControlViewHolder(view);
      view.setOnClickListener(new MultiClickListener(viewHolder, 1, listener));
      return viewHolder;
   }

   /**
    * Does nothing for null or an already selected item, and then no listener is told. Otherwise it
    * clears every other selected item, selects controlItem and forwards viaBindingListener
    * unchanged to onSentenceControlChanged.
    */
   public final void select(SentenceControlViewItem controlItem, boolean viaBindingListener) {
      if (controlItem != null && !controlItem.getSelected()) {
         ArrayList items1 = this.items;
         if (!items1.isEmpty()) {
            // Selected items are gathered first and changed in a second pass; controlItem is
            // excluded from the set.
            ArrayList selectedItems = new ArrayList();
            Iterator iterator = items1.iterator();

            while (iterator.hasNext()) {
               Object element = iterator.next();
               SentenceControlViewItem candidate = (SentenceControlViewItem) element;
               if (candidate.getSelected() && candidate != controlItem) {
                  selectedItems.add(element);
               }
            }

            Iterator selectedIterator = selectedItems.iterator();

            while (selectedIterator.hasNext()) {
               SentenceControlViewItem selectedItem = (SentenceControlViewItem) selectedIterator.next();
               selectedItem.setSelected(false);
               // Clearing the veto lets a later selection of that item animate again in
               // ControlViewHolder.
               selectedItem.setVetoSelection(false);
               // indexOf finds the first equal element, so it refreshes that row.
               this.notifyItemChanged(items1.indexOf(selectedItem));
            }

            if (!controlItem.getSelected()) {
               controlItem.setSelected(true);
               this.notifyItemChanged(items1.indexOf(controlItem));
            }
         }

         // Listeners are notified even when items is empty and nothing was changed.
         LifecycleDispatcher listeners = LifecycleRegistry.listeners;
         Intrinsics.checkNotNullExpressionValue(listeners, "getInstance(...)");
         listeners.onSentenceControlChanged(controlItem, viaBindingListener);
      }

   }
}
