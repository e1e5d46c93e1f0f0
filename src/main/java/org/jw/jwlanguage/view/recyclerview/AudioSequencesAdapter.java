/*
 * Feeds a RecyclerView with a single-choice list of audio sequences in two blocks, suggested and
 * custom, each under its own heading, followed by a create row with a Done button. refresh
 * supplies the selected id, the count of suggested sequences and the list, which must hold the
 * suggested entries first, because the position helpers and getZentaBexAt map rows back to list
 * indexes by that layout. Each sequence row's radio button reports to the adapter through
 * RadioButtonListener, which unchecks the other tracked buttons and stores a newly chosen sequence
 * through the ZentaBex manager. Create, edit and confirmed delete actions go out to the
 * ZentaBexListener given at construction.
 */
package org.jw.jwlanguage.view.recyclerview;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.DeviceUtil;
import android.content.DialogInterface;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.user.ZentaBex;
import org.jw.jwlanguage.listener.ZentaBexListener;
import org.jw.jwlanguage.listener.RadioButtonListener;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.dialog.AlertDialogBuilder;

public class AudioSequencesAdapter extends RecyclerView.Adapter<AudioSequencesAdapter.ZentaBexViewHolder> implements RadioButtonListener
{
    /**
     * The enum ordinals serve as the int view types returned by getItemViewType and compared in
     * onCreateViewHolder, onBindViewHolder and the holder constructor.
     */
    private enum ViewType
    {
        SUGGESTED_HEADING, CUSTOM_HEADING, AUDIO_SEQUENCE, CREATE
    }

    /**
     * Receives create, edit and delete requests; each holder gets its own reference to it.
     */
    private ZentaBexListener zentaBexListener;
    /**
     * Id of the selected sequence; decorateZentaBex compares each row's id against it to set the
     * radio, and onRadioButtonSelected updates it.
     */
    private int zentaBexID;
    /**
     * Flat list behind every sequence row, suggested entries first; refresh replaces it by
     * reference.
     */
    private List<ZentaBex> audioSequences = new ArrayList<>();
    /**
     * Gets one entry per created holder, and only sequence holders look up a radio button, so
     * heading and create holders add null here. Holders are recycled, so a button stays in this
     * list while it is rebound to other positions.
     */
    private List<AppCompatRadioButton> radioButtons = new ArrayList<>();
    /**
     * Number of leading list entries shown under the suggested heading; it fixes where the custom
     * heading sits.
     */
    private int nbrSuggestedSequences;

    public AudioSequencesAdapter(ZentaBexListener zentaBexListener)
    {
        setZentaBexListener(zentaBexListener);
    }

    /**
     * Replaces all data and redraws every row, so each bound sequence row recomputes its radio
     * state from the new id.
     */
    public void refresh(int zentaBexID, int nbrSuggestedSequences, List<ZentaBex> audioSequences)
    {
        this.zentaBexID = zentaBexID;
        this.audioSequences = audioSequences;
        this.nbrSuggestedSequences = nbrSuggestedSequences;
        notifyDataSetChanged();
    }

    private void setZentaBexListener(ZentaBexListener zentaBexListener)
    {
        this.zentaBexListener = zentaBexListener;
    }

    /**
     * Called from a holder's checked-change listener whenever its button becomes checked,
     * including when decorateZentaBex checks it during binding. Unchecking the other buttons fires
     * their listeners with isChecked false, which they ignore, so this does not recurse.
     */
    @Override
    public void onRadioButtonSelected(CompoundButton button, Object selectedObject)
    {
        /* only ever select one radio button */
        for (AppCompatRadioButton current : radioButtons) {
            if (current != null && current != button)
                current.setChecked(false);
        }

        final ZentaBex zentaBex = (ZentaBex)selectedObject;

        // While binding, the selected row's id already equals zentaBexID, so re-checking it there
        // writes nothing; only picking a different sequence is saved through the manager.
        if (zentaBex != null && zentaBexID != zentaBex.getZentaBexId()) {
            zentaBexID = zentaBex.getZentaBexId();
            DataManagerFactory.INSTANCE.getZentaBexManager().setSelectedZentaBex(zentaBex);
        }
    }

    @Override
    public int getItemCount()
    {
        // Example: two suggested plus three custom sequences give 8 rows: heading 0, suggested
        // 1-2, custom heading 3, custom 4-6, create 7.
        return audioSequences.size() + 3; // +3 -> SUGGESTED + CUSTOM HEADING + CREATE
    }

    /**
     * Maps an adapter position to a list index by subtracting the headings above it; returns null
     * for heading and create rows or when the list is empty.
     */
    private ZentaBex getZentaBexAt(int position)
    {
        ZentaBex zentaBex = null;

        if (!audioSequences.isEmpty() &&
            !isSuggestedHeadingItem(position) &&
            !isCustomHeadingItem(position) &&
            !isCreateItem(position)) {
            // With the example above, position 2 lies before the custom heading at 3 and becomes
            // index 1; position 5 lies after it and becomes index 3.
            if (position < getIndexOfCustomHeading()) {
                position--;
            } else {
                position = position - 2;
            }

            zentaBex = audioSequences.get(position);
        }

        return zentaBex;
    }

    /**
     * The custom heading follows the suggested heading and the suggested rows; with zero suggested
     * sequences it sits at position 1.
     */
    private int getIndexOfCustomHeading() {
        return nbrSuggestedSequences + 1;
    }

    private boolean isSuggestedHeadingItem(int position)
    {
        // With a null or empty list every position counts as the suggested heading, so all three
        // rows from getItemCount take that type.
        return audioSequences == null || audioSequences.isEmpty() || position == 0;
    }

    private boolean isCustomHeadingItem(int position)
    {
        return audioSequences != null && !audioSequences.isEmpty() && position == getIndexOfCustomHeading();
    }

    private boolean isCreateItem(int position)
    {
        // The last position, size + 2, which equals getItemCount() - 1.
        return audioSequences != null && !audioSequences.isEmpty() && position == audioSequences.size() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The heading and create checks run first, so any position left over is a sequence row.
        return isSuggestedHeadingItem(position)
                ? ViewType.SUGGESTED_HEADING.ordinal()
                : isCustomHeadingItem(position)
                ? ViewType.CUSTOM_HEADING.ordinal()
                : isCreateItem(position)
                ? ViewType.CREATE.ordinal()
                : ViewType.AUDIO_SEQUENCE.ordinal();
    }

    @Override
    public ZentaBexViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView;

        if (viewType == ViewType.SUGGESTED_HEADING.ordinal()) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_heading_suggested, viewGroup, false);
        } else if (viewType == ViewType.CUSTOM_HEADING.ordinal()) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_heading_custom, viewGroup, false);
        } else if (viewType == ViewType.CREATE.ordinal()) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence_create, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_sequence, viewGroup, false);
        }

        // The adapter passes itself as the RadioButtonListener, so each row's checked event comes
        // back to onRadioButtonSelected.
        final ZentaBexViewHolder viewHolder = new ZentaBexViewHolder(itemView, viewType, this, zentaBexListener);
        // For heading and create view types the holder's radio button is null.
        radioButtons.add(viewHolder.zentaBexRadioButton);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ZentaBexViewHolder viewHolder, int position)
    {
        // Each branch accepts the holder's type or the position, in the same order as
        // getItemViewType, so a position resolves the same way in both.
        if (ViewType.SUGGESTED_HEADING.ordinal() == viewHolder.viewType || isSuggestedHeadingItem(position)) {
            decorateSuggestedHeading(viewHolder);
        } else if (ViewType.CUSTOM_HEADING.ordinal() == viewHolder.viewType || isCustomHeadingItem(position)) {
            decorateCustomHeading(viewHolder);
        } else if (ViewType.CREATE.ordinal() == viewHolder.viewType || isCreateItem(position)) {
            decorateCreate(viewHolder);
        } else {
            // The sequence is stored on the holder before decorating because the radio, edit and
            // delete listeners read it from the holder when they fire.
            viewHolder.zentaBex = getZentaBexAt(position);
            decorateZentaBex(viewHolder);
        }
    }

    private void decorateSuggestedHeading(final ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexHeadingSuggested.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCE_SUGGESTED));
        viewHolder.zentaBexHeadingSuggested.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_Heading);
    }

    private void decorateCustomHeading(final ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexHeadingCustom.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCE_CUSTOM));
        viewHolder.zentaBexHeadingCustom.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_Heading);
    }

    private void decorateCreate(final ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexCreateTextView.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCE_CREATE));
        viewHolder.zentaBexCreateTextView.setTextAppearance(viewHolder.itemView.getContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Create);
        // Tablets get a separate button style.
        viewHolder.zentaBexDoneButton.setTextAppearance(viewHolder.itemView.getContext(), DeviceUtil.INSTANCE.isDeviceSizeTablet() ? R.style.JwlButton_Colored_GreenPrimary_Tablet : R.style.JwlButton_Colored_GreenPrimary);
        viewHolder.zentaBexDoneButton.setText(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_DONE));
        viewHolder.zentaBexDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done leaves the screen through the current main activity's back navigation, not
                // through zentaBexListener.
                App.Companion.getCurrentMainActivity().onBackPressed();
            }
        });
    }

    private void decorateZentaBex(final ZentaBexViewHolder viewHolder)
    {
        ZentaBex zentaBex = viewHolder.zentaBex;

        // A missing or empty sequence returns without touching the row, so the row keeps whatever
        // a previous bind set on it.
        if (zentaBex == null || zentaBex.nbrItems() < 1) {
            return;
        }

        ViewGroup zentaBexParentViewGroup = (ViewGroup)viewHolder.itemView;
        // A recycled holder's container still holds the item views of the sequence it showed
        // before, so it is emptied first.
        viewHolder.zentaBexItemContainer.removeAllViews();

        String primaryLanguageDisplayName = LanguageState.INSTANCE.getPrimaryLanguageDisplayName();
        String targetLanguageDisplayName = LanguageState.INSTANCE.getTargetLanguageDisplayName();
        int nbrItems = zentaBex.nbrItems();

        for (int i = 0; i < nbrItems; i++) {
            AppUtils.addZentaBexItemToView(viewHolder.itemView.getContext(),
                                                zentaBexParentViewGroup,
                                                viewHolder.zentaBexItemContainer,
                                                primaryLanguageDisplayName,
                                                targetLanguageDisplayName,
                                                zentaBex.getZentaBexItems().get(i),
                                                true);

            // Spacers go only between items: a sequence of n items gets n - 1 spacers.
            if (i < (nbrItems - 1)) {
                AppUtils.addZentaBexSpacerItemToView(zentaBexParentViewGroup,
                                                          viewHolder.zentaBexItemContainer,
                                                          true);
            }
        }

        // Checking the button fires the holder's checked-change listener, which runs
        // onRadioButtonSelected and unchecks every other tracked button.
        if (zentaBexID == zentaBex.getZentaBexId()) {
            viewHolder.zentaBexRadioButton.setChecked(true);
        } else {
            viewHolder.zentaBexRadioButton.setChecked(false);
        }

        // Suggested sequences never show the delete icon.
        boolean shouldShowDeleteIcon = !viewHolder.zentaBex.isSuggested() && getItemCount() > 2;
        viewHolder.zentaBexDeleteIcon.setVisibility(shouldShowDeleteIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up only the views that its view type's layout contains and leaves the other view
     * fields null, so each decorate method must run only for its own type.
     */
    static class ZentaBexViewHolder extends RecyclerView.ViewHolder
    {
        private TextView zentaBexHeadingSuggested;
        private TextView zentaBexHeadingCustom;
        private AppCompatRadioButton zentaBexRadioButton;
        private ViewGroup zentaBexItemContainer;
        private ImageView zentaBexDeleteIcon;
        private TextView zentaBexCreateTextView;
        private AppCompatButton zentaBexDoneButton;
        private ZentaBex zentaBex;
        /**
         * Default that the constructor always overwrites.
         */
        private int viewType = ViewType.AUDIO_SEQUENCE.ordinal();
        private RadioButtonListener radioButtonListener;
        private ZentaBexListener zentaBexListener;

        private final CompoundButton.OnCheckedChangeListener zentaBexRadioButtonClickListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Only the change to checked is reported; the uncheck events caused by
                // onRadioButtonSelected pass through without effect.
                if (isChecked && radioButtonListener != null) {
                    radioButtonListener.onRadioButtonSelected(compoundButton, zentaBex);
                }
            }
        };

        private final View.OnClickListener zentaBexCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zentaBexListener != null) {
                    zentaBexListener.onCreateZentaBex();
                }
            }
        };

        private final View.OnClickListener zentaBexEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a suggested sequence row does nothing; only custom sequences open for
                // editing, by id.
                if (zentaBexListener != null && !zentaBex.isSuggested()) {
                    zentaBexListener.onEditZentaBex(zentaBex.getZentaBexId());
                }
            }
        };

        private final View.OnClickListener zentaBexDeleteIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zentaBex != null) {
                    // Deletion needs confirmation: Cancel has no listener and just closes the
                    // dialog, while Yes passes the listener whatever sequence the holder is bound
                    // to at that moment.
                    AlertDialogBuilder.create(view.getContext())
                            .withMessage(LanguageState.INSTANCE.getTranslatedString(AppStringKey.AUDIO_LESSON_SEQUENCE_DELETE_CONFIRM))
                            .withNegativeButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
                            .withPositiveButton(LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_YES), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (zentaBexListener != null) {
                                        zentaBexListener.onZentaBexDeleteClicked(zentaBex);
                                    }
                                }
                            }).create().show();
                }
            }
        };

        ZentaBexViewHolder(View itemView, int viewType, RadioButtonListener radioButtonListener, ZentaBexListener zentaBexListener)
        {
            super(itemView);

            this.viewType = viewType;
            this.radioButtonListener = radioButtonListener;
            this.zentaBexListener = zentaBexListener;

            if (ViewType.SUGGESTED_HEADING.ordinal() == viewType) {
                zentaBexHeadingSuggested = (TextView)itemView.findViewById(R.id.zentaBexHeadingSuggested);
            } else if (ViewType.CUSTOM_HEADING.ordinal() == viewType) {
                zentaBexHeadingCustom = (TextView)itemView.findViewById(R.id.zentaBexHeadingCustom);
            } else if (ViewType.AUDIO_SEQUENCE.ordinal() == viewType) {
                // The whole row opens editing, while the radio button and the delete icon handle
                // their own taps.
                itemView.setOnClickListener(zentaBexEditClickListener);
                zentaBexRadioButton = (AppCompatRadioButton)itemView.findViewById(R.id.zentaBexRadioButton);
                zentaBexRadioButton.setOnCheckedChangeListener(zentaBexRadioButtonClickListener);
                zentaBexItemContainer = (ViewGroup)itemView.findViewById(R.id.zentaBexItemContainer);
                zentaBexDeleteIcon = (ImageView)itemView.findViewById(R.id.zentaBexDeleteIcon);
                zentaBexDeleteIcon.setOnClickListener(zentaBexDeleteIconClickListener);
            } else if (ViewType.CREATE.ordinal() == viewType) {
                // The row and its text label both start creating a new sequence.
                itemView.setOnClickListener(zentaBexCreateClickListener);
                zentaBexCreateTextView = (TextView)itemView.findViewById(R.id.zentaBexCreateTextView);
                zentaBexCreateTextView.setOnClickListener(zentaBexCreateClickListener);
                zentaBexDoneButton = (AppCompatButton)itemView.findViewById(R.id.zentaBexDoneButton);
            }
        }
    }
}
