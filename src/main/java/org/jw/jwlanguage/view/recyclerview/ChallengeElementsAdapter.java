/*
 * Shows a challenge's element items as picture or text cards, turns taps on them into answers, and
 * animates and voices the result when a response for the same challenge comes back. A tap runs
 * through the holder's click listener: it marks the item selected, colors it and forwards it to
 * the ChallengeListener. The response returns through onChallengeResponseReceived, which picks an
 * animation style per item and hands the list to startAnimationPipeline; that plays audio, waits
 * on a background task, animates on the UI thread and then re-enables taps. The allowClickEvents
 * flag is shared by the click handler, the response handler and that background task. The
 * constructor registers with two message mediators, so the owner must call onViewDestroy to
 * unregister.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.ChallengeItemAnimationStyle;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.listener.ChallengeListener;
import org.jw.jwlanguage.listener.ChallengeResponseListener;
import org.jw.jwlanguage.listener.InternetConnectivityListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.presenter.challenge.ChallengeAnimator;

public class ChallengeElementsAdapter extends RecyclerView.Adapter<ChallengeElementsAdapter.ElementViewHolder> implements ChallengeResponseListener, InternetConnectivityListener {

    /**
     * The ordinals serve as RecyclerView view-type ints. Only PICTURE gets its own layout;
     * TARGET_TEXT and PRIMARY_TEXT share the text layout, and TARGET_TEXT is also the fallback for
     * unknown or missing items.
     */
    private enum ItemViewType {
        PICTURE,
        TARGET_TEXT,
        PRIMARY_TEXT
    }

    /**
     * Only responses whose challenge equals this one are handled. It is also read by the holders
     * for hasMultipleQuestions, isFinished and the selection count.
     */
    private Challenge challenge;
    /**
     * Held as given, with no copy, so changes the caller makes to the list show up here. It stays
     * null until the constructor or refresh supplies a list.
     */
    private List<ChallengeElementItem> challengeElementItems;
    /**
     * Passed as both the width and the height argument to AppUtils.decoratePictureView, so picture
     * cells are laid out square.
     */
    private int pictureHeight = 0;
    /**
     * Gate for taps. It is cleared by the click handler after a single-question answer or once
     * more than one item is selected, and by a multi-question response. It is set again at the end
     * of the animation task, or at once when there is nothing to animate.
     */
    private boolean allowClickEvents = true;

    /**
     * Registration happens before the list is set. With a null list no refresh runs and the item
     * list stays null until refresh is called.
     */
    public ChallengeElementsAdapter(Challenge challenge,
                                    List<ChallengeElementItem> challengeElementItems,
                                    int pictureHeight) {
        this.challenge = challenge;
        this.pictureHeight = pictureHeight;

        // Register this adapter, so that it can listen for network and challenge response events
        MessageMediatorFactory.forInternetConnectivityListeners().registerListener(this);
        MessageMediatorFactory.forChallengeResponseListeners().registerListener(this);

        if (challengeElementItems != null) {
            refresh(challengeElementItems);
        }
    }

    /**
     * The field is replaced on the calling thread. Only the change notification is posted through
     * AppUtils.runOnUiThread, because RecyclerView notifications belong on the UI thread.
     */
    public void refresh(List<ChallengeElementItem> challengeElementItems) {
        this.challengeElementItems = challengeElementItems;
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Any connectivity change rebinds every row, so binding code that depends on connectivity runs
     * again.
     */
    @Override
    public void onInternetDisconnected() {
        notifyDataSetChanged();
    }

    @Override
    public void onInternetConnected() {
        notifyDataSetChanged();
    }

    /**
     * Stops any running item animation when its view leaves the window, so a recycled view does
     * not carry an animation into another position.
     */
    @Override
    public void onViewDetachedFromWindow(ElementViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Mirrors the two registrations made in the constructor. Without this call the mediators keep
     * a reference to the adapter and keep delivering events to it.
     */
    public void onViewDestroy() {
        // Unregister this adapter's listeners
        MessageMediatorFactory.forInternetConnectivityListeners().unregisterListener(this);
        MessageMediatorFactory.forChallengeResponseListeners().unregisterListener(this);
    }

    @Override
    public int getItemCount() {
        return challengeElementItems.size();
    }

    public List<ChallengeElementItem> getChallengeElementItems() { return challengeElementItems; }

    /**
     * Returns null only for an empty list, which getItemViewType maps to TARGET_TEXT. On a
     * non-empty list a position out of range still throws from List.get.
     */
    private ChallengeElementItem getChallengeElementItem(int position) {
        return challengeElementItems.isEmpty() ? null : challengeElementItems.get(position);
    }

    /**
     * Collects every item whose element id equals elementId, skipping items with no element. A
     * ConcurrentSkipListSet orders items with compareTo, so ChallengeElementItem must be
     * Comparable, and items that compare as equal are kept only once.
     */
    public Set<ChallengeElementItem> getChallengeElementItems(String elementId) {
        Set<ChallengeElementItem> results = new ConcurrentSkipListSet<>();

        if (!challengeElementItems.isEmpty()) {
            for (ChallengeElementItem challengeElementItem : challengeElementItems) {
                if (challengeElementItem.getElement() != null &&
                        StringUtils.equals(elementId, challengeElementItem.getElement().getElementId())) {
                    results.add(challengeElementItem);
                }
            }
        }

        return results;
    }

    /**
     * Builds a snapshot of the currently selected items, with the same compareTo-based set rules
     * as above.
     */
    private Set<ChallengeElementItem> getSelectedChallengeElementItems() {
        Set<ChallengeElementItem> selectedChallengeElementItems = new ConcurrentSkipListSet<>();
        // Find the selected challenge element items
        if (!challengeElementItems.isEmpty()) {
            for (ChallengeElementItem challengeElementItem : challengeElementItems) {
                if (challengeElementItem.isSelected()) {
                    selectedChallengeElementItems.add(challengeElementItem);
                }
            }
        }
        return selectedChallengeElementItems;
    }

    /**
     * Used only in multi-question (matching) challenges so that at most one question and one
     * answer stay selected. Example: question Q1 is selected and the user taps question Q2; Q1 is
     * deselected, reset to UNANSWERED and its row refreshed, while a selected answer is left
     * alone.
     */
    private void deselectSelectionsOfSameType(final ElementViewHolder elementViewHolder) {
        // Check if we have multiple questions to match
        if (challenge.hasMultipleQuestions()) {
            Set<ChallengeElementItem> selectedChallengeElementItems = getSelectedChallengeElementItems();
            if (!selectedChallengeElementItems.isEmpty()) {
                ChallengeElementItem potentiallySelectedItem = elementViewHolder.challengeElementItem;
                final List<Integer> indexesToRefresh = new ArrayList<>();
                for (ChallengeElementItem selectedChallengeElementItem : selectedChallengeElementItems) {
                    // && binds tighter than ||, so this reads as (both questions) or (both
                    // answers).
                    boolean isSameType = selectedChallengeElementItem.isQuestion() && potentiallySelectedItem.isQuestion() ||
                            selectedChallengeElementItem.isAnswer() && potentiallySelectedItem.isAnswer();
                    if (isSameType) {
                        selectedChallengeElementItem.setSelected(false);
                        selectedChallengeElementItem.setResponseState(ChallengeItemResponseState.UNANSWERED);
                        // Positions are collected on the calling thread. The UI-thread runnable
                        // below then notifies each one.
                        indexesToRefresh.add(getPositionOf(selectedChallengeElementItem));
                    }
                }

                // Make sure we update the UI if needed
                if (!indexesToRefresh.isEmpty()) {
                    AppUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            for (Integer position : indexesToRefresh) {
                                notifyItemChanged(position);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A linear scan with equals finds a match, then indexOf looks it up again with equals, so the
     * result is the first index of an equal item. It returns -1 for a null or empty list or when
     * nothing matches.
     */
    public int getPositionOf(ChallengeElementItem element) {
        if (challengeElementItems != null && !challengeElementItems.isEmpty()) {
            ChallengeElementItem possibleMatch = null;
            boolean matchFound = false;
            Iterator<ChallengeElementItem> challengeElementItemsIterator = challengeElementItems.iterator();
            while (!matchFound && challengeElementItemsIterator.hasNext()) {
                possibleMatch = challengeElementItemsIterator.next();
                matchFound = possibleMatch.equals(element);
            }
            return matchFound ? challengeElementItems.indexOf(possibleMatch) : -1;
        }
        return -1;
    }

    /**
     * Maps the item's display type to an ItemViewType ordinal. The variable starts at TARGET_TEXT,
     * so a null item or an unlisted display type yields the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = ItemViewType.TARGET_TEXT.ordinal();
        ChallengeElementItem item = getChallengeElementItem(position);

        if (item == null) {
            viewType = ItemViewType.TARGET_TEXT.ordinal();
        }
        else {
            switch (item.getChallengeElementDisplayType()) {
                case PICTURE:
                    viewType = ItemViewType.PICTURE.ordinal();
                    break;
                case PRIMARY_TEXT:
                    viewType = ItemViewType.PRIMARY_TEXT.ordinal();
                    break;
                case TARGET_TEXT:
                default:
                    viewType = ItemViewType.TARGET_TEXT.ordinal();
                    break;
            }
        }

        return viewType;
    }

    /**
     * The viewType is handed to the holder so it knows which set of child views it looked up; the
     * fields of the other layout stay null.
     */
    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == ItemViewType.PICTURE.ordinal()) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.challenge_element_picture, viewGroup, false);
        } else { // all other cases should only include text
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.challenge_element_text, viewGroup, false);
        }
        return new ElementViewHolder(view, viewType, this);
    }

    @Override
    public void onBindViewHolder(final ElementViewHolder viewHolder, int position) {
        // The holder's item is set first because the decoration calls, setSelectedColor and the
        // click listener all read it from the holder.
        viewHolder.challengeElementItem = getChallengeElementItem(position);

        Context context = viewHolder.itemView.getContext();
        if (viewHolder.viewType == ItemViewType.PICTURE.ordinal()) {
            // For pictures, the flag tells the decorator whether this is a MATCH challenge, and
            // pictureHeight is used for both dimensions.
            AppUtils.decoratePictureView(context,
                    viewHolder.challengeElementPictureContainer,
                    viewHolder.pictureProgressSpinner,
                    viewHolder.challengeElementItem,
                    (challenge.getChallengeType() == ChallengeType.MATCH),
                    pictureHeight,
                    pictureHeight);
        }
        else { // The challenge is text only
            // The item is given its container and both text views so later code can reach them.
            // setSelectedColor uses getTextViews to dim a disabled text item.
            viewHolder.challengeElementItem.setTextContainer(viewHolder.challengeElementTextContainer);
            viewHolder.challengeElementItem.setTextViews(Arrays.asList(
                    viewHolder.challengeElementMainText,
                    viewHolder.challengeElementSecondaryText));
            AppUtils.decorateChallengeTextView(context,
                    viewHolder.challengeElementTextContainer,
                    viewHolder.challengeElementMainText,
                    viewHolder.challengeElementSecondaryText,
                    viewHolder.challengeElementItem,
                    true);
        }

        // Runs after decoration so the background reflects the item's current response state on
        // every rebind.
        viewHolder.setSelectedColor();
    }

    /**
     * Defines what should happen if/when a response for a given challenge has been received.
     */
    @Override
    public void onChallengeResponseReceived(ChallengeResponse challengeResponse) {
        // Validate the challenge
        if (challengeResponse.getChallenge().equals(challenge)) {
            // The mediator delivers every response to each registered adapter, so the equals check
            // above keeps only this adapter's challenge. A multi-question response blocks taps
            // here; a single-question one was already blocked by the click handler.
            boolean hasMultipleQuestions = challenge.hasMultipleQuestions();
            if (hasMultipleQuestions) {
                // Don't allow any click events until the animations have finished
                allowClickEvents = false;
            }
            boolean answeredCorrectly = challengeResponse.isCorrect();
            List<ChallengeElementItem> itemsToAnimate = new ArrayList<>();
            ChallengeElementItem challengeElementItem;
            // Iterate through each ChallengeElementItem
            Iterator<ChallengeElementItem> challengeElementItemsIterator = challengeElementItems.iterator();
            while (challengeElementItemsIterator.hasNext()) {
                boolean displayAnimation;
                challengeElementItem = challengeElementItemsIterator.next();
                // Multi-question: only items matching the response's question or answer are
                // animated, with CORRECT_MULTIPLE or INCORRECT_MULTIPLE. Single-question: every
                // item is animated and its style comes from its response state. UNANSWERED items
                // keep whatever style they already had.
                if (hasMultipleQuestions) { // check if the challenge element item matches a question or answer
                    boolean displayQuestionAnimation = challengeElementItem.isQuestion() &&
                            challengeResponse.hasQuestion(challengeElementItem.getQuestion());
                    boolean displayAnswerAnimation = challengeElementItem.isAnswer() &&
                            challengeResponse.hasAnswer(challengeElementItem.getAnswer());
                    displayAnimation = displayQuestionAnimation || displayAnswerAnimation;
                    if (displayAnimation) {
                        // Only add the item to the list if it matches the response
                        challengeElementItem.setChallengeItemAnimation(answeredCorrectly ? ChallengeItemAnimationStyle.CORRECT_MULTIPLE :
                                ChallengeItemAnimationStyle.INCORRECT_MULTIPLE);
                        itemsToAnimate.add(challengeElementItem);
                    }
                }
                else {
                    itemsToAnimate.add(challengeElementItem);
                    // check the response state of the challenge element item
                    switch (challengeElementItem.getResponseState()) {
                        case DISABLED: // animate the item as disabled
                            challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.DISABLED);
                            break;
                        case ANSWERED_CORRECTLY: // animate the item as correct
                            challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.CORRECT);
                            break;
                        case ANSWERED_INCORRECTLY: // animate the item as incorrect
                            // An incorrect item whose style is NEVER keeps NEVER; setSelectedColor
                            // treats that as a disabled item, giving it the plain background and
                            // dimmed text.
                            if (challengeElementItem.getChallengeItemAnimation() != ChallengeItemAnimationStyle.NEVER) {
                                challengeElementItem.setChallengeItemAnimation(ChallengeItemAnimationStyle.INCORRECT);
                            }
                            break;
                    }
                }
            }
            startAnimationPipeline(itemsToAnimate, answeredCorrectly);
        }
    }

    /**
     * Single-question challenges first animate DISABLED items at once, plus picture items when the
     * answer was correct; those items are animated again by the background task below. Then audio
     * may play, and the task animates everything. An empty or null list only re-enables taps.
     */
    private void startAnimationPipeline(final List<ChallengeElementItem> itemsToAnimate,
                                        final boolean answeredCorrectly) {
        if (itemsToAnimate != null && !itemsToAnimate.isEmpty()) {
            // Check if the challenge has 1 or more questions
            if (!challenge.hasMultipleQuestions()) {
                for (ChallengeElementItem itemToAnimate : itemsToAnimate) {
                    if (itemToAnimate != null) {
                        if (itemToAnimate.getChallengeItemAnimation() == ChallengeItemAnimationStyle.DISABLED) {
                            ChallengeAnimator.animateChallengeItem(challenge, itemToAnimate);
                        }
                        else if (answeredCorrectly && itemToAnimate.getChallengeElementDisplayType() == ChallengeElementDisplayType.PICTURE) {
                            ChallengeAnimator.animateChallengeItem(challenge, itemToAnimate);
                        }
                    }
                }
            }

            // Play audio if the answer was correct and the challenge is not a LISTEN challenge
            if (answeredCorrectly && shouldPlayAudioForCorrectResponse()) {
                // Picks the first item in list order that can play audio, so at most one phrase is
                // voiced per response. In a correct match of a picture question and a text answer,
                // whichever comes first in the list is heard.
                ChallengeElementItem audibleItem = null;
                Iterator<ChallengeElementItem> itemsToPlayAudioFor = itemsToAnimate.iterator();
                while (audibleItem == null && itemsToPlayAudioFor.hasNext()) {
                    ChallengeElementItem item = itemsToPlayAudioFor.next();
                    if (item != null && item.canPlayAudio()) {
                        audibleItem = item;
                    }
                }

                if (audibleItem != null) {
                    playAudio(audibleItem);
                }
            }

            // The waiting runs at IMMEDIATE priority on TaskExecutor, keeping the pauses off the
            // UI thread. LISTEN challenges stop audio and animate right away. Other types pause
            // with AppUtils.wait(500) and then AppUtils.waitForAudioToFinish, so the animation
            // follows the phrase played above.
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                @Override
                public TaskPriority getPriority() {
                    return TaskPriority.IMMEDIATE;
                }

                @Override
                public void run() {
                    // Check if the challenge is a LISTEN type
                    if (challenge.getChallengeType() == ChallengeType.LISTEN) {
                        App.stopAudio();
                    } else { // All other types of activities
                        AppUtils.wait(500);
                        AppUtils.waitForAudioToFinish(30, 1);
                    }

                    // Each animation is posted to the UI thread on its own. The item's selection
                    // is cleared in the same runnable, so the next round of taps starts with
                    // nothing selected.
                    for (final ChallengeElementItem itemToAnimate : itemsToAnimate) {
                        if (itemToAnimate != null) {
                            AppUtils.runOnUiThread(new Runnable() {
                                public void run() {
                                    ChallengeAnimator.animateChallengeItem(challenge, itemToAnimate);
                                    // Reset this item's selected state
                                    itemToAnimate.setSelected(false);
                                }
                            });
                        }
                    }

                    // A final pause before taps are allowed again, set from this background
                    // thread.
                    AppUtils.wait(500);

                    allowClickEvents = true;
                }
            });

        }
        else {
            // With nothing to animate, taps are re-enabled at once; otherwise they would stay
            // blocked after a multi-question response.
            allowClickEvents = true;
        }
    }

    /**
     * False when there is no challenge or when it is a LISTEN challenge.
     */
    private boolean shouldPlayAudioForCorrectResponse() {
        return challenge != null && challenge.getChallengeType() != ChallengeType.LISTEN;
    }

    /**
     * Plays only when challenge audio is on and the item can play audio. If the phrase is not
     * installed and there is no connection, a snackbar asks the user to connect instead. Otherwise
     * the lesson audio-speed setting value is used as the key into the audio-speed lookup, and the
     * phrase is played or streamed at that speed.
     */
    private void playAudio(ChallengeElementItem challengeElementItem) {
        // Check if the challenge audio is turned on and this challenge element is not null
        if (AppUtils.isChallengeAudioOn() && challengeElementItem != null && challengeElementItem.canPlayAudio()) {
            ElementPairView elementPair = challengeElementItem.getElement();
            // Check if this element pair is not null
            if (elementPair != null) {
                if (elementPair.isAudioInstalled(false) == false && App.hasStealthyInternet() == false) {
                    SnackbarUtil.showSnackbarConnectForAudio();
                } else { // The audio is already installed or there is an Internet connection
                    AudioSpeedLookup audioSpeedLookup = (AudioSpeedLookup) DataManagerFactory.INSTANCE.getLookupManager().getAllAudioSpeedsByID().get(DataManagerFactory.INSTANCE.getAppSettingManager()
                            .getAppSettingValue(AppSettingType.AUDIO_SPEED_LESSON));
                    AppUtils.playOrStreamPhrase(elementPair, false, null, audioSpeedLookup);
                }
            }
        }
    }

    /**
     * Holds the views of one layout, either picture or text, and a reference to the adapter so the
     * click listener can read the challenge and the allowClickEvents gate and change them.
     */
    static class ElementViewHolder extends RecyclerView.ViewHolder {

        private int viewType;
        private ChallengeElementsAdapter adapter;

        // Picture view properties
        private RelativeLayout challengeElementPictureContainer;
        private ProgressBar pictureProgressSpinner;

        // Text view properties
        private ViewGroup challengeElementTextMatteBorder;
        private ViewGroup challengeElementTextContainer;
        private TextView challengeElementMainText;
        private TextView challengeElementSecondaryText;

        private ChallengeElementItem challengeElementItem;

        ElementViewHolder(View itemView, int viewType, ChallengeElementsAdapter adapter) {
            super(itemView);
            this.viewType = viewType;
            this.adapter = adapter;

            if (viewType == ItemViewType.PICTURE.ordinal()) {
                challengeElementPictureContainer = (RelativeLayout) itemView.findViewById(R.id.challengeElementPictureContainer);
                pictureProgressSpinner = (ProgressBar) itemView.findViewById(R.id.pictureProgressSpinner);
                AppUtils.adjustProgressColor(pictureProgressSpinner);
            }
            else {
                challengeElementTextMatteBorder = (ViewGroup) itemView.findViewById(R.id.challengeElementTextMatteBorder);
                challengeElementTextContainer = (ViewGroup) itemView.findViewById(R.id.challengeElementTextContainer);
                challengeElementMainText = (TextView) itemView.findViewById(R.id.challengeElementMainText);
                challengeElementSecondaryText = (TextView) itemView.findViewById(R.id.challengeElementSecondaryText);
            }

            // Field initializers run after super(itemView) and before the rest of this constructor
            // body, so itemClickListener is already assigned here.
            itemView.setOnClickListener(itemClickListener);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }

        /**
         * Chooses a background color from the response state and animation style. Example: a
         * single-question text item that is ANSWERED_INCORRECTLY with style INCORRECT gets
         * ranking_color_incorrect on its matte border. In single-question challenges, picture
         * items are skipped entirely.
         */
        void setSelectedColor() {
            ChallengeElementDisplayType challengeElementDisplayType = challengeElementItem.getChallengeElementDisplayType();
            // Determine what type of challenge (does it have multiple questions to match)
            boolean hasMultipleQuestions = adapter.challenge.hasMultipleQuestions();

            // Only color picture items when the challenge has multiple questions
            if (hasMultipleQuestions ||
                    challengeElementDisplayType != ChallengeElementDisplayType.PICTURE) {
                Context context = super.itemView.getContext();
                boolean disabledTextItem = false;
                int backgroundColor;
                ChallengeItemResponseState responseState = challengeElementItem.getResponseState();
                switch (responseState) {
                    default:
                        // Covers every state other than DISABLED and UNANSWERED, and both branches
                        // break, so nothing falls through. A NEVER style means a disabled item
                        // with the plain background. Otherwise multi-question items always get the
                        // correct color, and single-question items get it only when
                        // ANSWERED_CORRECTLY.
                        if (challengeElementItem.getChallengeItemAnimation() == ChallengeItemAnimationStyle.NEVER) {
                            disabledTextItem = true;
                            backgroundColor = AppUtils.getColor(context, R.color.challenge_background_color);
                            break;
                        }
                        else {
                            backgroundColor = AppUtils.getColor(
                                    context,
                                    hasMultipleQuestions || responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY ? R.color.ranking_color_correct : R.color.ranking_color_incorrect);
                            break;
                        }
                    case DISABLED:
                    case UNANSWERED:
                        backgroundColor = AppUtils.getColor(context, R.color.challenge_background_color);
                }
                // Check if the view type is for pictures
                if (challengeElementDisplayType == ChallengeElementDisplayType.PICTURE) {
                    if (challengeElementPictureContainer != null) {
                        challengeElementPictureContainer.setBackgroundColor(backgroundColor);
                    }
                }
                else if (challengeElementDisplayType == ChallengeElementDisplayType.TARGET_TEXT ||
                            challengeElementDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT) {
                    if (challengeElementTextMatteBorder != null) {
                        challengeElementTextMatteBorder.setBackgroundColor(backgroundColor);
                    }
                    if (disabledTextItem) {
                        List<TextView> textViews = challengeElementItem.getTextViews();
                        if (textViews != null && textViews.isEmpty() == false) {
                            for (TextView textView : textViews) {
                                if (textView != null) {
                                    // Set the alpha level for the text views
                                    textView.setAlpha(0.3F);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Defines what should happen during a click event.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {

            // A tap counts only when there is an item, the adapter gate is open, the item is
            // UNANSWERED and the challenge is not finished. Single-question taps close the gate at
            // once. Multi-question taps first deselect the same type and close the gate only once
            // the challenge reports more than one selected item. The response is set before the
            // item is selected and colored so the color reflects the new state; then the tap is
            // relayed to the challenge listener.
            @Override
            public void onClick(View view) {
                // Make sure we have a valid challenge element item
                if (challengeElementItem != null) {
                    // Make sure the adapter is not null
                    if (adapter != null &&
                            // Also make sure we are allowed to handle click events
                            adapter.allowClickEvents) {
                        // Determine what type of challenge (does it have multiple questions to match)
                        boolean hasMultipleQuestions = adapter.challenge.hasMultipleQuestions();
                        // Determine if the item has already been answered
                        boolean isUnanswered = challengeElementItem.getResponseState() == ChallengeItemResponseState.UNANSWERED;

                        boolean isChallengeFinished = adapter.challenge.isFinished();
                        // Make sure the item has not been answered and the challenge is not finished
                        if (isUnanswered && !isChallengeFinished) {
                            if (hasMultipleQuestions) {
                                // Deselect any other challenge element items of the same type
                                adapter.deselectSelectionsOfSameType(ElementViewHolder.this);
                                if (adapter.challenge.getNbrSelectedItems() > 1) {
                                    adapter.allowClickEvents = false;
                                }
                            }
                            else {
                                adapter.allowClickEvents = false;
                            }

                            // Tell the challenge item to set its initial response
                            challengeElementItem.setInitialResponse();

                            // set this item to being selected
                            challengeElementItem.setSelected(true);

                            // set the correct color resource of the challenge
                            setSelectedColor();

                            // Relay the click event to the challenge listener
                            ChallengeListener challengeListener = MessageMediatorFactory.forChallengeListeners().forwardMessage();
                            challengeListener.onChallengeAnswered(adapter.challenge, challengeElementItem);
                        }
                    }
                }
            }
        };

    }
}
