/*
 * Backs a RecyclerView list of audio sequences split into a suggested group and a custom group,
 * each under its own heading row, followed by a final row that starts creating a new sequence.
 * refresh supplies the list, how many of its leading entries are suggested, and the selected ID.
 * getItemViewType and getZentaBexAt map adapter positions onto that list. Each sequence row's
 * radio button reports back to the adapter, which unchecks every other tracked button and stores a
 * changed choice for the deck. Edit, create and delete requests are passed to the
 * ZentaBexListener.
 */
package org.jw.jwlanguage.adapter;

import android.content.DialogInterface;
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

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBex;
import org.jw.jwlanguage.data.flashcard.zentabex.ZentaBexItem;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.ZentaBexListener;
import org.jw.jwlanguage.listener.RadioButtonListener;
import org.jw.jwlanguage.util.AlertDialogBuilder;
import org.jw.jwlanguage.util.AppUtils;

public class AudioSequencesAdapter extends RecyclerView.Adapter<AudioSequencesAdapter.ZentaBexViewHolder> implements RadioButtonListener
{
    private MainActivity mainActivity;
    private int deckID;
    /**
     * ID of the selected sequence; each bound row compares against it to set its radio button, and
     * it changes when the user picks another row.
     */
    private int zentaBexID;
    /**
     * Number of entries at the start of audioSequences that sit under the suggested heading; the
     * position mapping only holds if they come before all custom entries.
     */
    private int nbrSuggestedSequences;
    private List<ZentaBex> audioSequences = new ArrayList<>();
    /**
     * Radio button of every view holder created, used to keep only one checked; holders of heading
     * and create rows contribute null entries, and entries are only ever added.
     */
    private List<AppCompatRadioButton> radioButtons = new ArrayList<>();
    private ZentaBexListener zentaBexListener;

    /**
     * Ordinals serve as the integer view types RecyclerView hands back to onCreateViewHolder and
     * that the holder uses to pick which views to look up.
     */
    private enum ViewType
    {
        SUGGESTED_HEADING,
        CUSTOM_HEADING,
        AUDIO_SEQUENCE,
        CREATE
    }

    public static class ZentaBexViewHolder extends RecyclerView.ViewHolder
    {
        private TextView zentaBexHeadingSuggested;
        private TextView zentaBexHeadingCustom;
        private AppCompatRadioButton zentaBexRadioButton;
        private ViewGroup zentaBexItemContainer;
        private ImageView zentaBexDeleteIcon;
        private TextView zentaBexCreateTextView;

        /**
         * Sequence this holder shows; set in onBindViewHolder and read by the listeners at click
         * time, so a recycled holder acts on the sequence it was last bound to.
         */
        private ZentaBex zentaBex;
        private int viewType = ViewType.AUDIO_SEQUENCE.ordinal();
        private MainActivity mainActivity;
        private RadioButtonListener radioButtonListener;
        private ZentaBexListener zentaBexListener;

        public ZentaBexViewHolder(final View itemView, int viewType, MainActivity mainActivity,
                                       RadioButtonListener radioButtonListener,
                                       ZentaBexListener zentaBexListener)
        {
            super(itemView);

            this.viewType = viewType;
            this.mainActivity = mainActivity;
            this.radioButtonListener = radioButtonListener;
            this.zentaBexListener = zentaBexListener;

            // Only the views of the row's own layout are looked up; the other view fields stay
            // null, so they may only be used for the matching view type.
            if (ViewType.SUGGESTED_HEADING.ordinal() == viewType)
            {
                zentaBexHeadingSuggested = (TextView) itemView.findViewById(R.id.zentaBexHeadingSuggested);
            }
            else if (ViewType.CUSTOM_HEADING.ordinal() == viewType)
            {
                zentaBexHeadingCustom = (TextView) itemView.findViewById(R.id.zentaBexHeadingCustom);
            }
            else if (ViewType.AUDIO_SEQUENCE.ordinal() == viewType)
            {
                itemView.setOnClickListener(zentaBexEditClickListener);

                zentaBexRadioButton = (AppCompatRadioButton) itemView.findViewById(R.id.zentaBexRadioButton);
                zentaBexRadioButton.setOnCheckedChangeListener(zentaBexRadioButtonClickListener);

                zentaBexItemContainer = (ViewGroup) itemView.findViewById(R.id.zentaBexItemContainer);

                zentaBexDeleteIcon = (ImageView) itemView.findViewById(R.id.zentaBexDeleteIcon);
                zentaBexDeleteIcon.setOnClickListener(zentaBexDeleteIconClickListener);
            }
            else if (ViewType.CREATE.ordinal() == viewType)
            {
                // Registered on both the row and its text so a tap on either starts creating a
                // sequence.
                itemView.setOnClickListener(zentaBexCreateClickListener);

                zentaBexCreateTextView = (TextView) itemView.findViewById(R.id.zentaBexCreateTextView);
                zentaBexCreateTextView.setOnClickListener(zentaBexCreateClickListener);
            }
        }

        private final CompoundButton.OnCheckedChangeListener zentaBexRadioButtonClickListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only a button becoming checked is reported; unchecking, including the adapter's
                // own setChecked(false) calls on other buttons, is ignored, so the uncheck loop
                // does not re-enter.
                if (isChecked)
                {
                    if (radioButtonListener != null)
                    {
                        radioButtonListener.onRadioButtonSelected(buttonView, zentaBex);
                    }
                }
            }
        };

        private final View.OnClickListener zentaBexCreateClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (zentaBexListener != null)
                {
                    zentaBexListener.onCreateZentaBex();
                }
            }
        };

        private final View.OnClickListener zentaBexEditClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Suggested sequences cannot be edited; only custom ones reach onEditZentaBex.
                if (zentaBexListener != null && !zentaBex.isSuggested())
                {
                    zentaBexListener.onEditZentaBex(zentaBex.getZentaBexID());
                }
            }
        };

        private final View.OnClickListener zentaBexDeleteIconClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The delete is only requested after the positive button of the confirmation
                // dialog is chosen; cancel passes no handler.
                if (zentaBex != null)
                {
                    AlertDialogBuilder.create(mainActivity)
                            .withMessage(AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCE_DELETE_CONFIRM))
                            .withNegativeButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_CANCEL), null)
                            .withPositiveButton(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_YES), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    if (zentaBexListener != null)
                                    {
                                        zentaBexListener.onZentaBexDeleteClicked(zentaBex);
                                    }
                                }
                            }).create().show();
                }
            }
        };
    }

    public AudioSequencesAdapter(MainActivity mainActivity, int deckID, ZentaBexListener zentaBexListener)
    {
        this.mainActivity = mainActivity;
        this.deckID = deckID;
        this.zentaBexListener = zentaBexListener;
    }

    public void refresh(int zentaBexID, int nbrSuggestedSequences, List<ZentaBex> audioSequences)
    {
        // The list must not be null because getItemCount calls size() on it, and its first
        // nbrSuggestedSequences entries must be the suggested ones; the full notify rebinds every
        // row and so reapplies every radio state.
        this.zentaBexID = zentaBexID;
        this.audioSequences = audioSequences;
        this.nbrSuggestedSequences = nbrSuggestedSequences;

        notifyDataSetChanged();
    }

    @Override
    public void onRadioButtonSelected(CompoundButton selectedButton, Object genericValue)
    {
        // Enforce single selection
        for (AppCompatRadioButton radioButton : radioButtons)
        {
            // Unchecking the other buttons fires their listeners with isChecked false, which they
            // ignore.
            if (radioButton != null && radioButton != selectedButton)
            {
                radioButton.setChecked(false);
            }
        }


        ZentaBex zentaBex = (ZentaBex) genericValue;
        // Saved only when the ID changes, so rebinding the already selected row, which calls
        // setChecked(true), writes nothing to the deck.
        if (zentaBex != null && zentaBexID != zentaBex.getZentaBexID())
        {
            zentaBexID = zentaBex.getZentaBexID();

            DataManagerFactory.getDeckManager().setZentaBexForDeck(deckID, zentaBexID);
        }
    }

    @Override
    public int getItemCount()
    {
        // Three fixed rows (suggested heading, custom heading, create) plus one per sequence; for
        // example 5 sequences give 8 rows.
        int itemCount = 3;

        itemCount += audioSequences.size();

        return itemCount;
    }

    public ZentaBex getZentaBexAt(int position)
    {
        ZentaBex zentaBex = null;
        // Rows before the custom heading are offset by the suggested heading alone (index =
        // position - 1), rows after it by both headings (index = position - 2). With 5 sequences,
        // 2 suggested: positions 1-2 give indices 0-1, 3 is the custom heading, 4-6 give indices
        // 2-4, 7 is create. Heading and create rows, and every position of an empty list, give
        // null.
        if (!audioSequences.isEmpty() && !isSuggestedHeadingItem(position) && !isCustomHeadingItem(position) && !isCreateItem(position))
        {
            if (position < getIndexOfCustomHeading())
            {
                zentaBex = audioSequences.get(position - 1);
            }
            else
            {
                zentaBex = audioSequences.get(position - 2);
            }
        }
        return zentaBex;
    }

    private int getIndexOfCustomHeading()
    {
        // The custom heading follows the suggested heading and the suggested rows; with 2
        // suggested it is at position 3.
        return nbrSuggestedSequences + 1;
    }

    private boolean isSuggestedHeadingItem(int position)
    {
        // With a null or empty list every position counts as the suggested heading, so all three
        // rows of an empty adapter take that type.
        return audioSequences == null || audioSequences.isEmpty() || position == 0;
    }

    private boolean isCustomHeadingItem(int position)
    {
        return audioSequences != null && !audioSequences.isEmpty() && position == getIndexOfCustomHeading();
    }

    private boolean isCreateItem(int position)
    {
        // The create row is the last row, at index size + 2, which is getItemCount() - 1.
        return audioSequences != null && !audioSequences.isEmpty() && position == (audioSequences.size() + 2);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The suggested heading is tested first, so for an empty list it wins over every other
        // type.
        return isSuggestedHeadingItem(position)
                ? ViewType.SUGGESTED_HEADING.ordinal()
                : (isCustomHeadingItem(position)
                    ? ViewType.CUSTOM_HEADING.ordinal()
                    : (isCreateItem(position)
                        ? ViewType.CREATE.ordinal()
                        : ViewType.AUDIO_SEQUENCE.ordinal()));
    }

    @Override
    public ZentaBexViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView;

        if (viewType == ViewType.SUGGESTED_HEADING.ordinal())
        {
            itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.audio_sequence_heading_suggested, viewGroup, false);
        }
        else if (viewType == ViewType.CUSTOM_HEADING.ordinal())
        {
            itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.audio_sequence_heading_custom, viewGroup, false);
        }
        else if (viewType == ViewType.CREATE.ordinal())
        {
            itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.audio_sequence_create, viewGroup, false);
        }
        else
        {
            itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.audio_sequence, viewGroup, false);
        }

        // Passing this adapter as the RadioButtonListener routes every row's checked event to
        // onRadioButtonSelected; heading and create holders have no radio button, so null is added
        // for them.
        ZentaBexViewHolder viewHolder = new ZentaBexViewHolder(itemView, viewType, mainActivity, this, zentaBexListener);
        radioButtons.add(viewHolder.zentaBexRadioButton);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ZentaBexViewHolder viewHolder, int position)
    {
        // The holder's type matches the position's type because RecyclerView creates holders from
        // getItemViewType, so either test picks the same branch.
        if (ViewType.SUGGESTED_HEADING.ordinal() == viewHolder.viewType || isSuggestedHeadingItem(position))
        {
            decorateSuggestedHeading(viewHolder);
        }
        else if (ViewType.CUSTOM_HEADING.ordinal() == viewHolder.viewType || isCustomHeadingItem(position))
        {
            decorateCustomHeading(viewHolder);
        }
        else if (ViewType.CREATE.ordinal() == viewHolder.viewType || isCreateItem(position))
        {
            decorateCreate(viewHolder);
        }
        else
        {
            // The sequence must be set before decorating, since decorateZentaBex reads it and
            // setChecked(true) there fires the checked listener with it.
            viewHolder.zentaBex = getZentaBexAt(position);
            decorateZentaBex(viewHolder);
        }
    }

    private void decorateSuggestedHeading(ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexHeadingSuggested.setText(AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCE_SUGGESTED));
        viewHolder.zentaBexHeadingSuggested.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_Heading);
    }

    private void decorateCustomHeading(ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexHeadingCustom.setText(AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCE_CUSTOM));
        viewHolder.zentaBexHeadingCustom.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_Heading);
    }

    private void decorateCreate(ZentaBexViewHolder viewHolder)
    {
        viewHolder.zentaBexCreateTextView.setText(AppUtils.getTranslatedString(LocalizationTableKey.AUDIO_LESSON_SEQUENCE_CREATE));
        viewHolder.zentaBexCreateTextView.setTextAppearance(App.getAppContext(), R.style.JwlText_AppSetting_Lesson_ZentaBex_Create);
    }

    private void decorateZentaBex(ZentaBexViewHolder viewHolder)
    {
        ZentaBex zentaBex = viewHolder.zentaBex;
        if (zentaBex != null && zentaBex.getZentaBexItems() != null)
        {
            ViewGroup rootLayout = (ViewGroup) viewHolder.itemView;
            // Recycled holders still hold the item views of their previous sequence, so the
            // container is emptied before this sequence's items are added.
            viewHolder.zentaBexItemContainer.removeAllViews();
            String primaryLanguageName = AppUtils.getPrimaryLanguageDisplayName();
            String targetLanguageName = AppUtils.getTargetLanguageDisplayName();
            int nbrItems = zentaBex.getZentaBexItems().size();
            for (int itemIndex = 0; itemIndex < nbrItems; itemIndex++)
            {
                int innerTextAppearanceResourceID = 0;
                ZentaBexItem zentaBexItem = zentaBex.getZentaBexItems().get(itemIndex);
                AppUtils.addZentaBexItemToView(rootLayout, viewHolder.zentaBexItemContainer,
                        primaryLanguageName, targetLanguageName, innerTextAppearanceResourceID, zentaBexItem);


                // Spacers go only between items: n items get n - 1 spacers.
                if (itemIndex < nbrItems - 1)
                {
                    AppUtils.addZentaBexSpacerItemToView(rootLayout, viewHolder.zentaBexItemContainer);
                }
            }
            // Both states are set because the holder may be recycled from another row; checking
            // fires onRadioButtonSelected, which finds the ID unchanged and saves nothing.
            if (zentaBexID == zentaBex.getZentaBexID())
            {
                viewHolder.zentaBexRadioButton.setChecked(true); // setup checked state
            }
            else
            {
                viewHolder.zentaBexRadioButton.setChecked(false);
            }
            // Suggested sequences never show the delete icon.
            boolean showDeleteIconImageView = !viewHolder.zentaBex.isSuggested() && getItemCount() > 2;

            viewHolder.zentaBexDeleteIcon.setVisibility(showDeleteIconImageView ? View.VISIBLE : View.GONE);
        }
    }
}
