/*
 * Builds the sentences screen by inflating the sentences layout into a caller-supplied container
 * rather than into this view, then configuring its RecyclerView as a vertical list with dividers
 * and the adapter supplied by the view model. Destruction is forwarded through onDestroy so the
 * view model can release its adapter.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;

public class SentencesView extends View {
  private SentencesViewModel viewModel;

  public SentencesView(Context context) {
    super(context);
  }

  public SentencesView(final Context context, ViewGroup viewGroup, SentencesViewModel sentencesViewModel) {
    super(context);

    // Rejected early because onDestroy dereferences the view model without a check.
    if (sentencesViewModel == null) {
      throw new IllegalArgumentException("View model cannot be null");
    }

    this.viewModel = sentencesViewModel;

    // Inflate the view
    LayoutInflater.from(context).inflate(R.layout.sentences_view, viewGroup);

    // Looked up on the container, not on this view, because the inflated layout is attached to the
    // container.
    final RecyclerView recyclerView = viewGroup.findViewById(R.id.sentencesRecyclerView);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new ElementLineDivider(context));
    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

    // Passing true removes and recycles any views left by a previous adapter.
    recyclerView.swapAdapter(sentencesViewModel.getSentencesAdapter(), true);
  }

  /**
   * Notifies the view model that the view is being destroyed
   */
  void onDestroy() {
    viewModel.onViewDestroy();
  }
}
