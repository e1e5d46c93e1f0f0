/*
 * Keeps a single sequence radio button checked across the adapter's rows and requests selection of
 * the newly checked sequence. When a button turns on for a row that has a section, every other
 * checked button in adapter.radioButtons is turned off. If that section differs from both the
 * adapter's and the view model's current selection, a type 0 SequenceActionTask is scheduled on
 * the io scheduler.
 */
package app.zentabex;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.deck.SortedSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class RadioSelectionListener implements CompoundButton.OnCheckedChangeListener {

    public final ZentaBexViewHolder holder;
    public final ZentaBexAdapter adapter;

    public RadioSelectionListener(ZentaBexViewHolder holder, ZentaBexAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ZentaBexViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        ZentaBexAdapter adapter = this.adapter;
        // Unchecked events do nothing, so the setChecked(false) calls below re-enter this listener
        // without triggering further work.
        if (checked) {
            SortedSection it = holder.zentaBex;
            // A row whose section is null ignores the check.
            if (it != null) {
                // Uncheck every other radio button so that only one sequence stays selected.
                List buttons = adapter.radioButtons;
                Collection matches = new ArrayList();
                for (Object element : buttons) {
                    AppCompatRadioButton radioButton = (AppCompatRadioButton) element;
                    if (!(Intrinsics.areEqual(radioButton, compoundButton))) {
                        matches.add(element);
                    }
                }
                buttons = (List) matches;
                matches = new ArrayList();
                for (Object element : buttons) {
                    AppCompatRadioButton radioButton = (AppCompatRadioButton) element;
                    if (radioButton.isChecked()) {
                        matches.add(element);
                    }
                }
                // The two passes keep every button except the one that fired, then keep only those
                // still checked; only those are turned off.
                Iterable checkedButtons = (Iterable) matches;
                for (Object element : checkedButtons) {
                    AppCompatRadioButton radioButton = (AppCompatRadioButton) element;
                    radioButton.setChecked(false);
                }
                // Checking the row the adapter already records as selected ends here, so no task
                // is scheduled.
                if (adapter.sequenceState.zentaBexId != it.id) {
                    ZentaBexFragment listener = (ZentaBexFragment) adapter.getHost();
                    Objects.requireNonNull(listener);
                    AudioSequencesViewModel viewModel = listener.viewModel;
                    if (viewModel == null) {
                        // An unset viewModel raises Kotlin's uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    AudioSequencesMetaData value = (AudioSequencesMetaData) viewModel.metaDataState.getValue();
                    Intrinsics.checkNotNull(value);
                    // The section is checked again against the view model's subject, whose value
                    // can be newer than the adapter's copy. Example: with subject id 4, checking a
                    // row with id 7 schedules selection of 7, while a row with id 4 schedules
                    // nothing.
                    if (it.id != value.zentaBexId) {
                        Schedulers.io().scheduleDirect(new SequenceActionTask(viewModel, it, 0));
                    }
                }
            }
        }
    }

}
