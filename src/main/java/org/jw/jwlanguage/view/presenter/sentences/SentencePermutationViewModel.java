/*
 * Turns one sentence's controls into one SentenceControlsAdapter per control, in ascending
 * control-coordinate order, and maps the current selections to a matching sentence permutation.
 * getSelectedControlValueCoordinates reads each adapter's selected item into a control to
 * value-coordinate map, which getSelectedControlValueCoordinatesAsString joins into the string key
 * of the permutation map. old and new permutation only move when updateSelectedPermutation is
 * called, so callers must call it after each selection change to compare the two. The clipboard
 * text is built from the new permutation.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentencePairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.DelimitedStringUtil;
import org.jw.jwlanguage.util.JWLLogger;

class SentencePermutationViewModel {
    private final SentencePairView sentencePairView;
    /**
     * Keys are control coordinates; display order comes from sorting them, not from the map.
     */
    private final Map<Integer, List<SentenceControlValuePairView>> controlListsByControlCoordinate;
    /**
     * Keyed by the selected value coordinates joined with commas in control-coordinate order, as
     * built by getSelectedControlValueCoordinatesAsString.
     */
    private final Map<String, SentencePermutationPairView> sentencePermutationPairViews;
    /**
     * Built lazily, one adapter per control list; stays null until getControlAdapters runs.
     */
    private List<SentenceControlsAdapter> controlsAdapters;
    private final boolean tutorial;

    private final Locale targetLocale;

    private SentencePermutationPairView oldSentencePermutationPairView;
    private SentencePermutationPairView newSentencePermutationPairView;

    SentencePermutationViewModel(final SentencePairView sentencePairView, final Map<Integer, List<SentenceControlValuePairView>> controlListsByControlCoordinate, final Map<String, SentencePermutationPairView> sentencePermutationPairViews, final boolean tutorial) {

        this.sentencePairView = sentencePairView;
        this.controlListsByControlCoordinate = controlListsByControlCoordinate;
        this.sentencePermutationPairViews = sentencePermutationPairViews;
        this.tutorial = tutorial;

        // Trigger the creation of all the adapter items:
        getControlAdapters();

        // Adapters already exist here, and each adapter's refresh selected its first item, so the
        // starting permutation is the first value of every control.
        this.targetLocale = RepositoryFactory.INSTANCE.getLanguageRepository().getLocaleFor(LanguageState.INSTANCE.getTargetLanguageCode());

        // Get and store the currently selected permutation
        newSentencePermutationPairView = getPermutation(getSelectedControlValueCoordinates());
        // Old equals new at first, so the first comparison shows no change.
        oldSentencePermutationPairView = newSentencePermutationPairView;
    }

    boolean isTutorial() {
        return tutorial;
    }

    /**
     * Passes the view teardown on to each adapter that exists.
     */
    public void onViewDestroy() {
        List<SentenceControlsAdapter> adapters = controlsAdapters;

        if (adapters != null) {
            for (SentenceControlsAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.onViewDestroy();
                }
            }
        }
    }

    SentencePairView getSentencePairView() {
        return sentencePairView;
    }

    /**
     * A null or empty map gives an empty list; e.g. keys {3, 1} give [list for 1, list for 3].
     */
    private List<List<SentenceControlValuePairView>> getAllControlLists() {
        List<List<SentenceControlValuePairView>> allControls = new ArrayList<>();

        if (this.controlListsByControlCoordinate != null && !this.controlListsByControlCoordinate.isEmpty()) {
            // Iterate through the control coordinates in order:
            List<Integer> controlCoordinates = new ArrayList<>(this.controlListsByControlCoordinate.keySet());

            Collections.sort(controlCoordinates);

            for (Integer controlCoordinate : controlCoordinates) {
                allControls.add(this.controlListsByControlCoordinate.get(controlCoordinate));
            }
        }

        return allControls;
    }

    /**
     * Built once; items start unselected and not vetoed, and each adapter's constructor then
     * selects its first item.
     */
    List<SentenceControlsAdapter> getControlAdapters() {
        if (controlsAdapters == null) {
            controlsAdapters = new ArrayList<>();

            for (List<SentenceControlValuePairView> controlViews : getAllControlLists()) {
                List<SentenceControlViewItem> viewItems = new ArrayList<>();

                for (SentenceControlValuePairView sentenceControlValuePairView : controlViews) {
                    viewItems.add(new SentenceControlViewItem(sentenceControlValuePairView, false, false));
                }

                controlsAdapters.add(new SentenceControlsAdapter(viewItems));
            }
        }

        return controlsAdapters;
    }

    private Map<Integer, Integer> getSelectedControlValueCoordinates() {
        // A TreeMap keeps control coordinates in ascending order.
        final Map<Integer, Integer> coordinates = new TreeMap<>();
        List<SentenceControlsAdapter> controlsAdapters = getControlAdapters();

        if (controlsAdapters != null) {
            for (SentenceControlsAdapter adapter : controlsAdapters) {
                List<SentenceControlViewItem> controlViewItems = adapter.getSentenceControlViewItems();
                int controlCoordinate = -1;
                int controlValueCoordinate = -1;

                // If there are controls, one should be selected; otherwise the coordinates stay at -1
                if (controlViewItems != null && !controlViewItems.isEmpty()) {
                    // The loop stops at the first selected item, since controlValueCoordinate is
                    // then at least 0.
                    for (Iterator<SentenceControlViewItem> iterator = controlViewItems.iterator(); controlValueCoordinate < 0 && iterator.hasNext(); ) {
                        SentenceControlViewItem controlViewItem = iterator.next();

                        if (controlViewItem.getSelected()) {
                            if (controlCoordinate < 0) {
                                // The control coordinate comes from the selected item's own data,
                                // not from the adapter's position in the list.
                                controlCoordinate = controlViewItem.getSentenceControlValuePairView().getPrimaryControlCoordinate();
                            }

                            controlValueCoordinate = controlViewItem.getSentenceControlValuePairView().getPrimaryControlValueCoordinate();
                        }
                    }
                }

                // An adapter with no selected item adds nothing, so the map can hold fewer entries
                // than there are adapters.
                if (controlCoordinate > -1 && controlValueCoordinate > -1) {
                    coordinates.put(controlCoordinate, controlValueCoordinate);
                }
            }
        }

        return coordinates;
    }

    /**
     * A null or empty argument falls back to the current selection; e.g. {0=2, 1=0, 2=1} gives
     * "2,0,1".
     */
    String getSelectedControlValueCoordinatesAsString(Map<Integer, Integer> coordinates) {
        if (coordinates == null || coordinates.isEmpty()) {
            coordinates = getSelectedControlValueCoordinates();
        }

        List<Integer> controlCoordinates = new ArrayList<>(coordinates.keySet());

        Collections.sort(controlCoordinates);

        List<Integer> selectedControlValueCoordinates = new ArrayList<>();

        for (Integer controlCoordinate : controlCoordinates) {
            selectedControlValueCoordinates.add(coordinates.get(controlCoordinate));
        }

        return DelimitedStringUtil.createForIntegers(",", selectedControlValueCoordinates);
    }

    /**
     * Returns null for an empty selection, an empty permutation map, or a key with no permutation.
     */
    private SentencePermutationPairView getPermutation(Map<Integer, Integer> coordinates) {
        if (coordinates != null && !coordinates.isEmpty() && this.sentencePermutationPairViews != null && !this.sentencePermutationPairViews.isEmpty()) {
            // Every control must have a selection; a shorter map is logged with the sentence id
            // and name, and null is returned.
            if (coordinates.size() != getControlAdapters().size()) {
                JWLLogger.logException(new RuntimeException("Number of coordinates (" + coordinates.size() + ") does not match the number of controls (" + getControlAdapters().size() + ") for sentenceId: " + this.sentencePairView.getSentenceId() + ": " + this.sentencePairView.getPrimarySentenceName()));
                return null;
            }

            final String selectedControlValueCoordinates = getSelectedControlValueCoordinatesAsString(coordinates);
            return this.sentencePermutationPairViews.get(selectedControlValueCoordinates);
        }

        return null;
    }

    Locale getTargetLocale() {
        return targetLocale;
    }

    SentencePermutationPairView getOldSelectedPermutation() {
        return this.oldSentencePermutationPairView;
    }

    SentencePermutationPairView getNewSelectedPermutation() {
        return this.newSentencePermutationPairView;
    }

    /**
     * Shifts the new permutation into old, then recomputes new from the adapters' current
     * selections.
     */
    SentencePermutationPairView updateSelectedPermutation() {
        // Get and store the currently selected permutation
        this.oldSentencePermutationPairView = this.newSentencePermutationPairView;
        this.newSentencePermutationPairView = getPermutation(getSelectedControlValueCoordinates());

        return this.newSentencePermutationPairView;
    }

    /**
     * Joins target text, the romanized line when romanization is visible and not blank, then the
     * primary text, separated by newlines; null when no permutation is selected.
     */
    String getClipboardPayload() {
        String title = null;

        if (this.newSentencePermutationPairView != null) {
            final String targetText = this.newSentencePermutationPairView.getTargetPermutation();
            final String romanizedPermutation = this.newSentencePermutationPairView.getRomanizedPermutation();

            title = RepositoryFactory.INSTANCE.getAppSettingRepository().isRomanizationVisible() && StringUtils.isNotBlank(romanizedPermutation) ? (targetText + "\n" + romanizedPermutation) : targetText;
            title = title + "\n" + this.newSentencePermutationPairView.getPrimaryPermutation();
        }

        return title;
    }
}
