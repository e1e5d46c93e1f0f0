/*
 * Shows a list of publication elements in a RecyclerView in one of three modes: one publication's
 * elements, the primary cards of a deck, or search results. In deck mode a header row sits at
 * position 0, so getItemCount, getPublicationElementViewAt, getPositionOf and getItemViewType all
 * shift between UI positions and list indexes by one. Each row's view type picks a layout in
 * onCreateViewHolder, and the holder looks up the matching views and wires its listeners.
 * onBindViewHolder stores the element on the holder, then decorate styles it by element type, mode
 * and audio state. The adapter registers an audio handler when built and rebinds every row on
 * audio events, so onFragmentDestroy must be called to unregister it; selection, reordering and
 * menu actions go to the FlashcardListener.
 */
package org.jw.jwlanguage.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import androidx.core.view.MotionEventCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.PublicationElementPlayedAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.deck.Deck;
import org.jw.jwlanguage.data.flashcard.setting.AppSettingType;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.ElementType;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.fragment.BaseFragment;
import org.jw.jwlanguage.listener.FlashcardListener;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.task.LoadPublicationBackgroundAsyncTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.SimpleButtonListener;
import org.jw.jwlanguage.util.recycler.ItemTouchHelperAdapter;
import org.jw.jwlanguage.util.recycler.ItemTouchHelperViewHolder;

/**
 * RecyclerView adapter that also takes audio-service and item-touch callbacks; instances come only
 * from the three static factory methods, which fix the mode for the adapter's whole life.
 */
public class PublicationElementViewAdapter extends RecyclerView.Adapter<PublicationElementViewAdapter.ElementViewHolder> implements AudioServiceListener, ItemTouchHelperAdapter {

    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder, decorate and the
     * holder constructor compare against; image and spacer reuse their ElementType ids, while
     * header and text rows use the fixed ids -2 and -1.
     */
    private enum ItemViewType {

        DECK_HEADER(-2),
        PUBLICATION_ELEMENT_IMAGE(ElementType.Image.getID()),
        PUBLICATION_ELEMENT_SPACER(ElementType.Spacer.getID()),
        PUBLICATION_ELEMENT_TEXT(-1);

        /**
         * The initial 0 is always replaced by the constructor argument.
         */
        private int id = 0;

        ItemViewType(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

	/**
	 * Decides the header row, the row layouts, tap behaviour, menus and text styles; it is set
	 * once in the constructor.
	 */
	private enum Mode {
        PUBLICATION,
        DECK,
        SEARCH_RESULTS
	}


	/**
	 * Backing list for the rows; in DECK mode UI position p maps to index p - 1. refresh(List)
	 * replaces it, and refresh(Deck) clears and refills it in place.
	 */
	private List<PublicationElementView> publicationElementViews = new ArrayList<>();
    /**
     * Deck shown in the header; copied to every holder on bind so recycled holders see the latest
     * deck.
     */
    private Deck deck;
    /**
     * The same handler is registered with the audio service and passed to each play call, which
     * ties playback callbacks to this adapter.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

    private MainActivity mainActivity;
    /**
     * Size passed to the background-image loading task for image rows.
     */
    private Point point;
    private Mode mode = Mode.PUBLICATION;
	private String parentName;
    /**
     * Stays null for deck and search-result adapters.
     */
    private String publicationID;
    private FlashcardListener flashcardListener;

    /**
     * Cached SHOW_ROMANIZATION setting, read again on every refresh so that decorateText does not
     * query settings for each row.
     */
    private boolean showRomanizationAppSetting = true;

    /**
     * When true, text rows show a checkbox in place of the action icon.
     */
    private boolean showCheckboxes = false;
    /**
     * The value that the next selectAll() applies; it flips after each call, so repeated calls
     * alternate between checking and unchecking every flashcard.
     */
    private boolean selectAll = true;


    /**
     * Stores the collaborators and registers the audio handler. A list is loaded at once only when
     * one is supplied, as for search results; publication and deck adapters stay empty until
     * refresh is called.
     */
    private PublicationElementViewAdapter(Mode mode, MainActivity mainActivity, Point point, FlashcardListener flashcardListener, String parentName, String publicationID, List<PublicationElementView> publicationElementViews) {
        this.mode = mode;
        this.mainActivity = mainActivity;
        this.point = point;
        this.flashcardListener = flashcardListener;
        this.parentName = parentName;
        this.publicationID = publicationID;

        // The audio service may not exist yet; in that case no handler is registered here.
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }
        if (publicationElementViews != null) {
            refresh(publicationElementViews);
        }
    }

    /**
     * Publication adapter for the given publication id; it starts empty.
     */
    public static PublicationElementViewAdapter createForPublication(MainActivity mainActivity, Point point, FlashcardListener flashcardListener, String parentName, String publicationID) {
        return new PublicationElementViewAdapter(Mode.PUBLICATION, mainActivity, point, flashcardListener, parentName, publicationID, null);
    }

	/**
	 * Deck adapter with a header row; fill it with refresh(Deck).
	 */
	public static PublicationElementViewAdapter createForDeck(MainActivity mainActivity, Point point, FlashcardListener flashcardListener, String parentName) {
        return new PublicationElementViewAdapter(Mode.DECK, mainActivity, point, flashcardListener, parentName, null, null);
	}

	/**
	 * Search-results adapter that holds the given list from the start; tapping a row opens that
	 * row's publication.
	 */
	public static PublicationElementViewAdapter createForSearchResults(MainActivity mainActivity, Point point, FlashcardListener flashcardListener, String parentName, List<PublicationElementView> publicationElementViews) {
        return new PublicationElementViewAdapter(Mode.SEARCH_RESULTS, mainActivity, point, flashcardListener, parentName, null, publicationElementViews);
	}

    /**
     * Keeps a reference to the caller's list rather than a copy, so later reordering or clearing
     * by the adapter acts on that same list object.
     */
    public void refresh(List<PublicationElementView> publicationElementViews) {
        this.publicationElementViews = publicationElementViews;
        // A stored value of 1 turns romanization on; any other value turns it off.
        this.showRomanizationAppSetting = DataManagerFactory.getAppSettingManager().getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the backing list from the deck's primary cards, in order. A null deck leaves the
     * list empty and is still stored, so decorateDeckHeader skips the header.
     */
    public void refresh(Deck deck) {
        this.deck = deck;
        this.publicationElementViews.clear();
        if (deck != null) {
            for (Card card : deck.getPrimaryCards()) {
                this.publicationElementViews.add(card.getPublicationElementView());
            }
        }
        this.showRomanizationAppSetting = DataManagerFactory.getAppSettingManager().getAppSettingValue(AppSettingType.SHOW_ROMANIZATION) == 1;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made by the caller change what the adapter shows.
     */
    public List<PublicationElementView> getItems() {
        return publicationElementViews;
    }

    /**
     * hasHeader, hasFooter and getNumberOfExtraItems answer the ItemTouchHelperAdapter interface:
     * a header is reported for publication and deck modes, a footer never, and one extra item in
     * every mode.
     */
    @Override
    public boolean hasHeader() {
        return mode == Mode.PUBLICATION || mode == Mode.DECK;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getNumberOfExtraItems() {
        return 1;
	}

	/**
	 * Swipe dismissal is ignored, so a swipe never removes a row.
	 */
	@Override
	public void onItemDismiss(final int position) {

	}

	/**
	 * Reorders only in DECK mode, swapping neighbours one step at a time. This shifts the items in
	 * between by one instead of exchanging the two ends. Example: moving 1 to 3 on [a,b,c,d] swaps
	 * 1 with 2 and then 2 with 3, giving [a,c,d,b]. Other modes ignore moves.
	 */
	@Override
	public void onItemMove(int fromPosition, int toPosition) {
        if (mode == Mode.DECK) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(publicationElementViews, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(publicationElementViews, i, i - 1);
                }
            }

            JWLLogger.logInfo("About to invoke notifyItemMoved(" + fromPosition + ", " + toPosition + ")");
            // Animates the move; the full rebind that follows refreshes every row.
            notifyItemMoved(fromPosition, toPosition);
            JWLLogger.logInfo("Finished invoking notifyItemMoved(" + fromPosition + ", " + toPosition + ")");
            notifyDataSetChanged();
        }
	}

    /**
     * Collects flashcard-type elements whose checked flag is set, in list order; elements of other
     * types are skipped even when flagged.
     */
    public List<PublicationElementView> getSelectedPublicationElements() {
        List<PublicationElementView> checkedItems = new ArrayList<>();
        for (PublicationElementView publicationElementView : publicationElementViews) {
            if (publicationElementView.getType().isFlashcard() && publicationElementView.isCheckedInPublicationView()) {
                checkedItems.add(publicationElementView);
            }
        }
        return checkedItems;
    }

    /**
     * Uses the same test as getSelectedPublicationElements but returns at the first match.
     */
    public boolean hasSelectedPublicationElements() {
        for (PublicationElementView publicationElementView : publicationElementViews) {
            if (publicationElementView.getType().isFlashcard() && publicationElementView.isCheckedInPublicationView()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the current selectAll value to every flashcard element and reports each change to
     * the listener, then inverts the flag. Example: the first call checks all and sets the flag to
     * false; the second call unchecks all and sets it back to true.
     */
    public void selectAll() {
        for (PublicationElementView publicationElementView : publicationElementViews) {
            selectFlashcardHelper(publicationElementView, selectAll);
        }
        selectAll = !selectAll;
        notifyDataSetChanged();
    }

    /**
     * Unchecks every flashcard and resets the toggle, so the next selectAll() checks everything.
     */
    public void selectNone() {
        for (PublicationElementView publicationElementView : publicationElementViews) {
            selectFlashcardHelper(publicationElementView, false);
        }
        selectAll = true;
        notifyDataSetChanged();
    }

    /**
     * Skips null entries and non-flashcard types; it sets the element's flag and tells the
     * listener together, so the two agree.
     */
    private void selectFlashcardHelper(PublicationElementView publicationElementView, boolean select) {
        if (publicationElementView != null && publicationElementView.getType().isFlashcard()) {
            publicationElementView.setCheckedInPublicationView(select);
            flashcardListener.onFlashcardSelected(publicationElementView, select);
        }
    }

    /**
     * Only stores the flag; decorateText applies checkbox visibility during the full rebind.
     */
    public void toggleCheckboxVisibility(boolean showCheckboxes) {
        this.showCheckboxes = showCheckboxes;
        notifyDataSetChanged();
    }

	/**
	 * Any playback event rebinds every row, so backgrounds and text styles follow each element's
	 * new audio state.
	 */
	@Override
	public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
		notifyDataSetChanged();
	}

	/**
	 * Must be called when the owning fragment is destroyed, because the constructor registered the
	 * handler with the shared audio service.
	 */
	public void onFragmentDestroy(BaseFragment fragment) {
		if (App.getAudioService() != null) {
			App.getAudioService().unregisterHandler(audioServiceHandler);
		}
	}

	/**
	 * Only position 0 in DECK mode is the header; the other modes have no header row.
	 */
	private boolean isPositionDeckHeader(int position) {
		return position == 0 && mode == Mode.DECK;
	}

	/*
     * This next block of methods contain all of the logic necessary in order for this adapter to
     * decide whether or not to display an extra "Deck Header" item, and how to map real items
     * within the list to their correct UI positions.
     */

	@Override
	public int getItemCount() {

		// Account for the Deck Header in the total.
		//
		if (mode == Mode.DECK) {
			// Example: a deck with 5 primary cards gives 6 rows, the header plus 5 cards.
			return publicationElementViews.size() + 1; // Account for Deck Header
		}

		// Otherwise, just return the total size of the data set.
		//
		return publicationElementViews.size();
	}

	/**
	 * Maps a UI position to its element and returns null for the deck header or for an empty list.
	 * Example in DECK mode: position 3 returns index 2, and position 0 returns null.
	 */
	public PublicationElementView getPublicationElementViewAt(int position) {
		PublicationElementView publicationElementView = null;
		if (!publicationElementViews.isEmpty()) {

			if (mode == Mode.DECK) {
				// Reels in the results by 1 to deal with proper mapping after everything has been
				// shifted to the right by 1 slot to account for the Deck Header in the UI.
				//
				if (position != 0) { // Ensure we're not trying to get the Deck Header.
					publicationElementView = publicationElementViews.get(position - 1);
				}

			} else {
				// Outside DECK mode, positions and indexes match one to one.
				publicationElementView = publicationElementViews.get(position);
			}
		}

		return publicationElementView;
	}

	/*
     * Returns the UI position of the given publication element, -1 if it isn't found.
     */
    public int getPositionOf(String publicationElementID) {
        // A null or empty id, or a null or empty list, returns -1 without searching.
        int position = -1;
        if (StringUtils.isNotEmpty(publicationElementID) && publicationElementViews != null
                && !publicationElementViews.isEmpty()) {
            for (PublicationElementView publicationElement : publicationElementViews) {
                if (StringUtils.equals(publicationElementID, publicationElement.getPublicationElementId())) {
                    // The index is found from the matched element and, in DECK mode, moved up by
                    // one: index 2 becomes UI position 3.
                    position = publicationElementViews.indexOf(publicationElement);
                    if (mode == Mode.DECK) { // Increase by 1 to account for Deck Header
                        position++;
                    }
                    break;
                }
            }
        }
        return position;
    }

    /**
     * In DECK mode every non-header row is a text row, whatever its element type. In other modes
     * image and spacer elements get their own types, and everything else falls back to text,
     * including a position with no element.
     */
    @Override
    public int getItemViewType(int position) {
	    // Determine which type of view is to be inflated later on in onCreateViewHolder().

        if (mode == Mode.DECK) {
            return isPositionDeckHeader(position) ? ItemViewType.DECK_HEADER.getId() : ItemViewType.PUBLICATION_ELEMENT_TEXT.getId();
        }

        // Returns null for an empty list, which leads to the text type below.
        PublicationElementView publicationElementView = getPublicationElementViewAt(position);
        if (publicationElementView != null) {
            int publicationElementType = publicationElementView.getType().getID();
            if (publicationElementType == ElementType.Image.getID()) {
                return ItemViewType.PUBLICATION_ELEMENT_IMAGE.getId();
            } else if (publicationElementType == ElementType.Spacer.getID()) {
                return ItemViewType.PUBLICATION_ELEMENT_SPACER.getId();
            }
        }

        return ItemViewType.PUBLICATION_ELEMENT_TEXT.getId();
	}

	@Override
	public ElementViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Leverages the "viewType" param provided by getItemViewType(int) in order to know
        // and set the proper layout to inflate, accordingly.
        View view;
        // Each branch inflates without attaching to the parent, because RecyclerView attaches the
        // view itself.
        if (viewType == ItemViewType.DECK_HEADER.getId()) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.deck_header, viewGroup, false);

        } else if (viewType == ItemViewType.PUBLICATION_ELEMENT_IMAGE.getId()) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.publication_element_image, viewGroup, false);

        } else if (viewType == ItemViewType.PUBLICATION_ELEMENT_SPACER.getId()) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.publication_element_spacer, viewGroup, false);

        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.publication_element_text, viewGroup, false);
        }

        // Assign the viewType to the newly-inflated View layout, so it can be tracked later.
        return new ElementViewHolder(view, viewType, mode, mainActivity, this.flashcardListener, this.audioServiceHandler,
                this.parentName, this.publicationID, this.deck);
	}

	/**
	 * Each bind refreshes the holder's deck, element and publication fields, which the holder's
	 * listeners read when they fire, and then restyles the row.
	 */
	@Override
	public void onBindViewHolder(ElementViewHolder elementViewHolder, int position) {

        // Set on every bind because the holder got the deck when it was created, and that deck may
        // be older than the current one.
        elementViewHolder.deck = this.deck;
        if (elementViewHolder.viewType != ItemViewType.DECK_HEADER.getId()) {
            // Only retrieve the underlying item from the data set if it's not a Deck Header.
            elementViewHolder.publicationElement = getPublicationElementViewAt(position);

            // Capture publication data to enable navigation and playback.
            if (elementViewHolder.publicationElement != null) {
                // Copied here for the search-result tap, which navigates with these three values.
                elementViewHolder.publicationName = elementViewHolder.publicationElement.getPublicationName();
                elementViewHolder.publicationID = elementViewHolder.publicationElement.getPublicationId();
                elementViewHolder.publicationElementID = elementViewHolder.publicationElement.getPublicationElementId();
            }
        }
        // Runs even when no element was found; the helpers that need an element or a deck check
        // for null themselves.
        decorate(elementViewHolder);
	}


	/* *****************************************************************************************
	 * UI population/styling helper methods
	 * *****************************************************************************************
	 */
	private void decorate(ElementViewHolder elementViewHolder) {
		// Determine what type of view we're trying to normalize, and delegate to the
		// appropriate helper.
		int viewType = elementViewHolder.viewType;

		// Chooses the helper by the type fixed when the holder was created, which matches the
		// views that holder looked up.
		if (viewType == ItemViewType.DECK_HEADER.getId()) {
		    decorateDeckHeader(elementViewHolder);

		} else if (viewType == ItemViewType.PUBLICATION_ELEMENT_IMAGE.getId()) {
            decorateImage(elementViewHolder);

        } else if (viewType == ItemViewType.PUBLICATION_ELEMENT_SPACER.getId()) {
            decorateSpacer(elementViewHolder);

        } else {
		    decorateText(elementViewHolder);
		}
	}

	/**
	 * Sets the row background and starts an async task that loads the element's image into this
	 * holder, sized by the adapter's point; a holder with no element is left unchanged.
	 */
	private void decorateImage(final ElementViewHolder elementViewHolder) {
	    if (elementViewHolder != null && elementViewHolder.publicationElement != null) {

	        PublicationElementView pubElementView = elementViewHolder.publicationElement;

            // Set the background color and load the image asynchronously into the view holder.
            elementViewHolder.itemView.setBackgroundColor(App.getAppContext().getResources().getColor(R.color.publication_element_background_color));

            // A new task starts on every bind, including when a recycled holder is rebound.
            new LoadPublicationBackgroundAsyncTask(pubElementView.getPublicationElementId(), this.point, elementViewHolder).execute();
        }
    }

	/**
	 * Fills the four text fields and the action area of a text row, choosing each field's
	 * visibility from its content, the element type, the mode and the romanization setting, then
	 * sets padding and indent.
	 */
	private void decorateText(ElementViewHolder elementViewHolder) {
		if (elementViewHolder != null && elementViewHolder.publicationElement != null) {

            // Fetch all the Publication Element's Text resources to be assigned in this method.
            //
            PublicationElementView pubElementView = elementViewHolder.publicationElement;
            ElementType pubElementType = pubElementView.getType();

			// Pixel measurements
            //
            boolean isPortrait = AppUtils.isOrientationPortrait();
            // Dimension resources are read as floats and cut to whole pixels.
            int textPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.publication_element_text_padding);
			int marginPx = (int) App.getAppContext().getResources().getDimension(R.dimen.publication_element_indent_margin);

			// The background and every text appearance below depend on the element's audio state,
			// so the rebind after an audio event restyles the row.
			toggleBackgroundColor(elementViewHolder);

			// Primary Text
			String primaryText = pubElementView.getPrimaryTextContent();
			elementViewHolder.pubElementPrimaryText.setText(primaryText);
			elementViewHolder.pubElementPrimaryText.setVisibility(StringUtils.isNotEmpty(primaryText) ? View.VISIBLE : View.GONE);
			togglePrimaryTextStyle(elementViewHolder);
			// Temporary padding; it is replaced further down once the neighbouring fields'
			// visibility is known.
			elementViewHolder.pubElementPrimaryText.setPadding(textPadding, textPadding, textPadding, textPadding);

			// Secondary Text
            //
			String secondaryText = pubElementView.getSecondaryTextContent();
			boolean isSecondaryTextVisible = StringUtils.isNotEmpty(secondaryText);
			elementViewHolder.pubElementSecondaryText.setText(secondaryText);
			toggleSecondaryTextStyle(elementViewHolder);
			elementViewHolder.pubElementSecondaryText.setVisibility(isSecondaryTextVisible ? View.VISIBLE: View.GONE);
			elementViewHolder.pubElementSecondaryText.setPadding(textPadding, textPadding, textPadding, textPadding);

			// Target Text
            //
            String targetText = pubElementView.getTargetTextContent();
			// Target text is hidden for descriptions and for headings without translation, even
			// when it has content.
			boolean displayTargetText = StringUtils.isNotEmpty(targetText) &&
			        !(ElementType.Description == pubElementType) &&
                    !(ElementType.HeadingWithoutTranslation == pubElementType);
			elementViewHolder.pubElementTargetText.setText(targetText);
			toggleTargetTextStyle(elementViewHolder);
			elementViewHolder.pubElementTargetText.setVisibility(displayTargetText ? View.VISIBLE: View.GONE);
			// In portrait the target text sits right under the field above it, so its top padding
			// is zero there.
			int topPadding = isPortrait ? 0 : textPadding;
            elementViewHolder.pubElementTargetText.setPadding(textPadding, topPadding, textPadding, textPadding);

			// Romanized Text
			String romanizedText = pubElementView.getRomanizedTextContent();
            // Romanized text needs the cached setting turned on, plus the same content and type
            // checks as the target text.
            boolean displayRomanizedTextAppSetting = showRomanizationAppSetting;
            boolean displayRomanizedText = displayRomanizedTextAppSetting && StringUtils.isNotEmpty(romanizedText) &&
                    !(ElementType.Description == pubElementType) &&
                    !(ElementType.HeadingWithoutTranslation == pubElementType);
			elementViewHolder.pubElementRomanizedText.setText(romanizedText);
			toggleRomanizedTextStyle(elementViewHolder);
			elementViewHolder.pubElementRomanizedText.setVisibility(displayRomanizedText ? View.VISIBLE: View.GONE);
			elementViewHolder.pubElementRomanizedText.setPadding(textPadding, textPadding, textPadding, textPadding);

			// The action icon container is only shown for flashcard elements.
			elementViewHolder.actionIconContainer.setVisibility(pubElementType.isFlashcard() ? View.VISIBLE : View.GONE);

			// Show either the action icon or the checkbox.
			elementViewHolder.pubElementActionIcon.setVisibility(showCheckboxes ? View.GONE : View.VISIBLE);
			// The checkbox may be absent from the layout, hence the null check. Its checked state
			// is taken from the element, so a recycled row does not keep another element's tick.
			if (elementViewHolder.pubElementActionCheckbox != null) {
			    elementViewHolder.pubElementActionCheckbox.setChecked(pubElementView.isCheckedInPublicationView());
                elementViewHolder.pubElementActionCheckbox.setVisibility(showCheckboxes ? View.VISIBLE : View.GONE);
            }

			// Tighten the padding between adjacent visible text fields.
			//
			elementViewHolder.pubElementPrimaryText.setPadding(textPadding, textPadding, textPadding, isSecondaryTextVisible ? 0 : textPadding);
			// These calls override the padding set above. Example with textPadding 16 and visible
			// secondary text: the primary bottom and secondary top both become 0, so the two lines
			// sit together; with no secondary text both stay 16.
			elementViewHolder.pubElementSecondaryText.setPadding(textPadding, isSecondaryTextVisible ? 0 : textPadding, textPadding, textPadding);
			elementViewHolder.pubElementTargetText.setPadding(textPadding,
			        topPadding,
                    textPadding,
                    displayRomanizedText ? 0 : textPadding);
			// The same pairing for target and romanized text: when romanized text is shown, the
			// target's bottom and the romanized top are both 0.
			elementViewHolder.pubElementRomanizedText.setPadding(textPadding,
			        displayRomanizedText ? 0 : textPadding,
                    textPadding,
                    textPadding);


			// Hide the RelativeLayout that holds all right-aligned text fields for descriptions
			// and headings without translation.
			boolean isNoTranslationHeadingOrDescription =
                    ElementType.Description == pubElementType || ElementType.HeadingWithoutTranslation == pubElementType;
			// Hiding the whole right-hand layout also removes the target and romanized views for
			// these two types.
			elementViewHolder.rightTextLayout.setVisibility(isNoTranslationHeadingOrDescription ? View.GONE : View.VISIBLE);

            // Indent example texts in publication mode.
            //
            boolean indent = mode == Mode.PUBLICATION && pubElementType == ElementType.Example;
            // The margin is set back to 0 for every other row, which matters because holders are
            // recycled across element types.
            RecyclerView.LayoutParams recyclerViewLayoutParams = (RecyclerView.LayoutParams) elementViewHolder.itemView.getLayoutParams();
            recyclerViewLayoutParams.setMargins((indent ? marginPx : 0), 0, 0, 0);
            elementViewHolder.itemView.setLayoutParams(recyclerViewLayoutParams);
            elementViewHolder.itemView.invalidate();
		}
	}

    /**
     * Spacers need no element; their height and drawable come from resources on every bind.
     */
    private void decorateSpacer(ElementViewHolder elementViewHolder) {
        if (elementViewHolder != null) {
            // Pixel size rounded by getDimensionPixelSize, unlike the truncated casts used in the
            // text rows.
            int spacerHeight = App.getAppContext().getResources().getDimensionPixelSize(R.dimen.publication_element_spacer_height);
            elementViewHolder.pubElementSpacerImageView.setMinimumHeight(spacerHeight);
            elementViewHolder.pubElementSpacerImageView.setBackgroundResource(R.drawable.rectangle_spacer);
        }
    }

    /**
     * Fills the header with the deck's phrase count, card rankings and localized button labels;
     * nothing changes until a deck has been set.
     */
    private void decorateDeckHeader(ElementViewHolder elementViewHolder) {
        if (elementViewHolder != null && deck != null) {
            // Assign context-sensitive text to views in the Deck Header.
            int padding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_card_text_padding);

            elementViewHolder.phraseCountLabel.setText(deck.getFormattedPhraseCount());
            elementViewHolder.phraseCountLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_SecondaryText_Bold);
            elementViewHolder.phraseCountLabel.setPadding(0, padding, padding, 0);

            elementViewHolder.rankingCountLabel.setText(deck.getFormattedCardRankings());
            elementViewHolder.rankingCountLabel.setTextAppearance(mainActivity, R.style.JwlText_Deck_SecondaryText);
            elementViewHolder.rankingCountLabel.setPadding(0, 0, padding, 0);

            elementViewHolder.flashcardLessonButton.setText(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_FLASHCARDS));
            elementViewHolder.flashcardLessonButton.setTextAppearance(mainActivity, R.style.JwlText_Deck_ButtonText);
            LinearLayout.LayoutParams flashcardLessonLayoutParams = (LinearLayout.LayoutParams) elementViewHolder.flashcardLessonButton.getLayoutParams();
            // Example with padding 16: the lesson button's margins are 16, 16, 8, 16 and the
            // second button's are 8, 16, 8, 16, so the gap between them is 16. Integer division
            // means an odd padding of 15 gives 7 on each side.
            flashcardLessonLayoutParams.setMargins(padding, padding, padding / 2, padding);
            elementViewHolder.flashcardLessonButton.setLayoutParams(flashcardLessonLayoutParams);

            elementViewHolder.galdaRaButton.setText(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_LESSON_AUDIO));
            elementViewHolder.galdaRaButton.setTextAppearance(mainActivity, R.style.JwlText_Deck_ButtonText);
            LinearLayout.LayoutParams galdaRaLayoutParams = (LinearLayout.LayoutParams) elementViewHolder.galdaRaButton.getLayoutParams();
            galdaRaLayoutParams.setMargins(padding / 2, padding, padding / 2, padding);
            elementViewHolder.galdaRaButton.setLayoutParams(galdaRaLayoutParams);
        }
    }

	/**
	 * Titles, headings and headings without translation get the heading color only in publication
	 * mode while audio is stopped; every other case, including a heading that is playing, takes
	 * the color of its audio state.
	 */
	private void toggleBackgroundColor(ElementViewHolder viewHolder) {

        if (viewHolder != null && viewHolder.itemView != null && viewHolder.publicationElement != null) {
            // Toggle the background color according to the element type and audio state.
            //
            PublicationElementView pubElementView = viewHolder.publicationElement;
            ElementType type = pubElementView.getType();

            boolean isPublicationHeading = (mode == Mode.PUBLICATION) &&
                    (ElementType.Title == type || ElementType.Heading == type || ElementType.HeadingWithoutTranslation == type);
            AudioServiceState audioServiceState = PublicationElementViewAdapter.getAudioState(viewHolder);
            // Example: a Title in PUBLICATION mode with state STOPPED gets the heading color,
            // while the same Title in DECK mode gets STOPPED's own color.
            int colorResourceID = (audioServiceState == AudioServiceState.STOPPED && isPublicationHeading) ?
                    R.color.publication_element_background_color_text_heading : audioServiceState.getColorID();
            viewHolder.itemView.setBackgroundColor(App.getAppContext().getResources().getColor(colorResourceID));
        }
	}

	/**
	 * Picks a stopped or audible style for each element type. Only decorateText calls it, after
	 * that method has checked the element for null.
	 */
	private void togglePrimaryTextStyle(ElementViewHolder viewHolder) {
        PublicationElementView pubElementView = viewHolder.publicationElement;
        ElementType type = pubElementView.getType();

        // Toggle the text style according to the audio state.
        //
        AudioServiceState audioServiceState = PublicationElementViewAdapter.getAudioState(viewHolder);
        // Any state other than STOPPED selects the audible variants.
        boolean isAudioStopped = audioServiceState == AudioServiceState.STOPPED;

        // Search results and decks show every row in paragraph style, whatever the element type.
        if (mode == Mode.SEARCH_RESULTS || mode == Mode.DECK) {
            int resourceID = isAudioStopped
                    ? R.style.JwlText_PubElement_Primary_Paragraph
                    : R.style.JwlText_PubElement_Primary_Paragraph_Audible;
            viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), resourceID);

        } else {
            switch (type) {

                case Title:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Title
                            : R.style.JwlText_PubElement_Primary_Title_Audible);
                    break;
                case Description:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Description
                            : R.style.JwlText_PubElement_Primary_Description_Audible);
                    break;
                case Heading:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Heading
                            : R.style.JwlText_PubElement_Primary_Heading_Audible);
                    break;

                case HeadingWithoutTranslation:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Heading_NoTranslation
                            : R.style.JwlText_PubElement_Primary_Heading_NoTranslation_Audible);
                    break;
                case Paragraph:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Paragraph
                            : R.style.JwlText_PubElement_Primary_Paragraph_Audible);
                    break;
                case Example:
                    viewHolder.pubElementPrimaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                            ? R.style.JwlText_PubElement_Primary_Example
                            : R.style.JwlText_PubElement_Primary_Example_Audible);
                    break;
                // Other element types keep the appearance the view already has.
                default:
                    break;
            }
        }
    }

	/**
	 * Each of these three helpers only switches its field between a plain style and an audible
	 * style.
	 */
	private void toggleSecondaryTextStyle(ElementViewHolder viewHolder) {
        AudioServiceState audioServiceState = PublicationElementViewAdapter.getAudioState(viewHolder);
        boolean isAudioStopped = audioServiceState == AudioServiceState.STOPPED;
        viewHolder.pubElementSecondaryText.setTextAppearance(App.getAppContext(), isAudioStopped
                ? R.style.JwlText_PubElement_Secondary
                : R.style.JwlText_PubElement_Secondary_Audible);
    }

	private void toggleTargetTextStyle(ElementViewHolder viewHolder) {
        AudioServiceState audioServiceState = PublicationElementViewAdapter.getAudioState(viewHolder);
        boolean isAudioStopped = audioServiceState == AudioServiceState.STOPPED;
        viewHolder.pubElementTargetText.setTextAppearance(App.getAppContext(), isAudioStopped
                ? R.style.JwlText_PubElement_Target
                : R.style.JwlText_PubElement_Target_Audible);
    }

	private void toggleRomanizedTextStyle(ElementViewHolder viewHolder) {
        AudioServiceState audioServiceState = PublicationElementViewAdapter.getAudioState(viewHolder);
        boolean isAudioStopped = audioServiceState == AudioServiceState.STOPPED;
        viewHolder.pubElementRomanizedText.setTextAppearance(App.getAppContext(), isAudioStopped
                ? R.style.JwlText_PubElement_Romanized
                : R.style.JwlText_PubElement_Romanized_Audible);

    }

    // Returns the audio state of the holder's publication element, or STOPPED if there is none.
    private static AudioServiceState getAudioState(ElementViewHolder viewHolder) {
	    if (viewHolder != null && viewHolder.publicationElement != null) {
            return AppUtils.getAudioServiceState(viewHolder.publicationElement, false);
        }
        return AudioServiceState.STOPPED;
    }

	/**
	 * Holds the views of one row. Only the fields for its own view type are looked up, and the
	 * rest stay null. The listener fields read the holder's current element, deck and publication
	 * fields when they fire, so they act on whatever was bound last.
	 */
	public static class ElementViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

	    /**
	     * Always overwritten by the constructor with one of the ItemViewType ids.
	     */
	    private int viewType = ElementType.Unknown.getID();
		private PublicationElementView publicationElement;
        /**
         * Copy of the adapter's mode, fixed when the holder is created.
         */
        private Mode mode;
		private MainActivity mainActivity;
        private FlashcardListener flashcardListener;
        private AudioServiceHandler audioServiceHandler;
        private String parentName;

        /**
         * Starts with the adapter's value, then is replaced with the element's own publication id
         * on every bind that has an element.
         */
        private String publicationID;
        private String publicationName;
        private String publicationElementID;
        private Deck deck;

		// Deck Header [Layout] Fields
		private TextView phraseCountLabel;
		private TextView rankingCountLabel;
        private Button flashcardLessonButton;
        private Button galdaRaButton;

		// Image [Layout] Fields
		private ImageView pubElementImageViewBackground;
		private ImageView pubElementImageView;

		// Spacer [Layout] Fields
		private ImageView pubElementSpacerImageView;

		// Text [Layout] Fields
		private RelativeLayout rightTextLayout;
		private TextView pubElementPrimaryText;
		private TextView pubElementSecondaryText;
		private TextView pubElementTargetText;
		private TextView pubElementRomanizedText;
		private ViewGroup actionIconContainer;
		private ImageView pubElementActionIcon;
		private AppCompatCheckBox pubElementActionCheckbox;
        private ViewGroup grabIconContainer;
        private ImageView pubElementGrabIcon;
        private ViewGroup grabIconContainerSpacer;

        //Logo Background
        private Bitmap logoBitmap;
        /**
         * Set and read only through the accessors below; nothing inside this class reads them.
         */
        private Bitmap backgroundBitmap;

        // Deck Header button listeners
        //
        private final SimpleButtonListener flashcardLessonButtonListener = new SimpleButtonListener() {
            @Override
            public void handleButtonClick(View view) {
                // The header buttons do nothing until a deck has been bound.
                if (deck != null) {
                    mainActivity.showLessonPage(deck.getDeckID(), deck.getLabel(), parentName);
                }
            }
        };
        private final SimpleButtonListener galdaRaButtonListener = new SimpleButtonListener() {
            @Override
            public void handleButtonClick(View view) {
                // Uses the same guard as the lesson button and passes the deck id, label and
                // parent name to showGaldaRaPage.
                if (deck != null) {
                    mainActivity.showGaldaRaPage(deck.getDeckID(), deck.getLabel(), parentName);
                }
            }
        };


        // Publication element listeners
        //
        private final View.OnClickListener cardIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built fresh on each tap, so its titles are localized when shown; the
                // deck card menu offers add, remove and copy.
                PopupMenu popupMenu = new PopupMenu(mainActivity, v);
                popupMenu.setOnMenuItemClickListener(cardPopupMenuItemClickListener);
                popupMenu.inflate(R.menu.card_menu);

                MenuItem addToCollectionMenuItem = popupMenu.getMenu().findItem(R.id.card_action_add_to_collection);
                addToCollectionMenuItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_ADD_TO));
                MenuItem removeFromCollectionMenuItem = popupMenu.getMenu().findItem(R.id.card_action_remove_from_collection);
                removeFromCollectionMenuItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_REMOVE));
                MenuItem copyToClipboardMenuItem = popupMenu.getMenu().findItem(R.id.card_action_copy_to_clipboard);
                copyToClipboardMenuItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_COPY));

                popupMenu.show();
            }
        };
        private final PopupMenu.OnMenuItemClickListener cardPopupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the three card actions even when no listener is set, so the
                // menu treats them as handled; any other id returns false.
                boolean handled = false;
                switch (item.getItemId()) {
                    case R.id.card_action_add_to_collection:
                        handled = true;
                        if (flashcardListener != null) {
                            flashcardListener.addFlashcardToDeck(publicationElement);
                        }
                        break;
                    case R.id.card_action_remove_from_collection:
                        handled = true;
                        if (flashcardListener != null) {
                            flashcardListener.removeFlashcardsFromDeck(publicationElement);
                        }
                        break;
                    case R.id.card_action_copy_to_clipboard:
                        handled = true;
                        if (flashcardListener != null) {
                            flashcardListener.copyFlashcardToClipboard(publicationElement);
                        }
                        break;
                }
                return handled;
            }
        };
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only flashcard-type rows react to taps; other types ignore them.
                if (publicationElement != null && publicationElement.getType().isFlashcard()) {
                    if (mode == Mode.SEARCH_RESULTS) {
                        // Search results open the element's publication page, using the ids copied
                        // in onBindViewHolder.
                        mainActivity.showPublicationPage(publicationName, publicationID, publicationElementID, parentName);

                    } else {
                        // Record the event and play the tapped element's audio.
                        if (App.getAudioService() != null) {
                            // Analytics and playback happen only when the audio service exists;
                            // the listener hears about the tap either way.
                            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(
                                    PublicationElementPlayedAnalyticsEvent.create(
                                            publicationElement.getPublicationId(), publicationElement.getPublicationElementId()));
                            App.getAudioService().play(publicationElement, false, audioServiceHandler);
                        }
                        flashcardListener.onFlashcardTapped(publicationElement);
                    }
                }
            }
        };
        private final View.OnClickListener checkboxClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has already toggled the checkbox, so isChecked gives the new state,
                // which is copied to the element and reported.
                if (publicationElement != null && publicationElement.getType().isFlashcard() && pubElementActionCheckbox != null) {
                    publicationElement.setCheckedInPublicationView(pubElementActionCheckbox.isChecked());
                    flashcardListener.onFlashcardSelected(publicationElement, pubElementActionCheckbox.isChecked());
                }
            }
        };
        private final View.OnClickListener actionIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publication and search menus offer only copy and add, and their icons are forced
                // to show.
                PopupMenu popupMenu = new PopupMenu(mainActivity, v);
                popupMenu.setOnMenuItemClickListener(popupMenuItemClickListener);
                popupMenu.inflate(R.menu.publication_element_menu);

                MenuItem copyToClipboardMenuItem = popupMenu.getMenu().findItem(R.id.pub_element_action_copy_to_clipboard);
                copyToClipboardMenuItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COMMON_COPY));
                MenuItem addToCollectionMenuItem = popupMenu.getMenu().findItem(R.id.pub_element_action_add_to_collection);
                addToCollectionMenuItem.setTitle(AppUtils.getTranslatedString(LocalizationTableKey.COLLECTION_ADD_TO));

                AppUtils.forcePopupMenuToShowIcons(popupMenu);
                popupMenu.show();
            }
        };
        private final PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any id not listed reports the click as not handled.
                boolean handled = false;
                switch (item.getItemId()) {
                    case R.id.pub_element_action_add_to_collection:
                        handled = true;
                        if (flashcardListener != null) {
                            flashcardListener.addFlashcardToDeck(publicationElement);
                        }
                        break;
                    case R.id.pub_element_action_copy_to_clipboard:
                        handled = true;
                        if (flashcardListener != null) {
                            flashcardListener.copyFlashcardToClipboard(publicationElement);
                        }
                        break;
                }
                return handled;
            }
        };


		/**
		 * Looks up the views of the inflated layout for the given view type and registers the
		 * corresponding listeners.
		 * @param itemView
		 */
		public ElementViewHolder(View itemView, int viewType, Mode mode, MainActivity mainActivity,
                                 FlashcardListener flashcardListener, AudioServiceHandler audioServiceHandler,
                                 String parentName, String publicationID, Deck deck) {
			super(itemView);
			this.viewType = viewType;
            this.mode = mode;
            this.mainActivity = mainActivity;
            this.flashcardListener = flashcardListener;
            this.audioServiceHandler = audioServiceHandler;
            this.parentName = parentName;
            this.publicationID = publicationID;
            this.deck = deck;


			// Configure the proper corresponding action handlers and listener registration for the respective
			// UI elements contained within.
            //
			if (viewType == ItemViewType.DECK_HEADER.getId()) {
			    // Each header button registers one listener object for click, long-click and touch
			    // events.
			    this.phraseCountLabel = (TextView) itemView.findViewById(R.id.phraseCountLabel);
				this.rankingCountLabel = (TextView) itemView.findViewById(R.id.rankingCountLabel);
				this.flashcardLessonButton = (Button) itemView.findViewById(R.id.flashcardLessonButton);
                this.flashcardLessonButton.setOnClickListener(flashcardLessonButtonListener);
				this.flashcardLessonButton.setOnLongClickListener(flashcardLessonButtonListener);
                this.flashcardLessonButton.setOnTouchListener(flashcardLessonButtonListener);
                this.galdaRaButton = (Button) itemView.findViewById(R.id.galdaRaButton);
                this.galdaRaButton.setOnClickListener(galdaRaButtonListener);
                this.galdaRaButton.setOnLongClickListener(galdaRaButtonListener);
                this.galdaRaButton.setOnTouchListener(galdaRaButtonListener);

            } else if (viewType == ItemViewType.PUBLICATION_ELEMENT_IMAGE.getId()) {
			    this.pubElementImageViewBackground = (ImageView) itemView.findViewById(R.id.pubElementImageViewBackground);
                this.pubElementImageView = (ImageView) itemView.findViewById(R.id.pubElementImageView);

            } else if (viewType == ItemViewType.PUBLICATION_ELEMENT_SPACER.getId()) {
                this.pubElementSpacerImageView = (ImageView) itemView.findViewById(R.id.pubElementSpacerImageView);

            } else {
				this.rightTextLayout = (RelativeLayout) itemView.findViewById(R.id.rightTextLayout);
				this.pubElementPrimaryText = (TextView) itemView.findViewById(R.id.pubElementPrimaryText);
				this.pubElementSecondaryText = (TextView) itemView.findViewById(R.id.pubElementSecondaryText);
				this.pubElementTargetText = (TextView) itemView.findViewById(R.id.pubElementTargetText);
				this.pubElementRomanizedText = (TextView) itemView.findViewById(R.id.pubElementRomanizedText);

				this.actionIconContainer = (ViewGroup) itemView.findViewById(R.id.actionIconContainer);
				this.pubElementActionIcon = (ImageView) itemView.findViewById(R.id.pubElementActionIcon);
				this.pubElementActionCheckbox = (AppCompatCheckBox) itemView.findViewById(R.id.pubElementActionCheckbox);
                // The whole text row is tappable, and itemClickListener handles the tap.
                itemView.setOnClickListener(this.itemClickListener);
                // Reuse the 3-dot menu icon and hook up a different listener callback
                // when we're in "deck" mode.
                if (mode == Mode.DECK) {
                    // The grab views may be missing from the layout, so each lookup is
                    // null-checked before use.
                    this.grabIconContainer = (ViewGroup) itemView.findViewById(R.id.grabIconContainer);
                    if (grabIconContainer != null) {
                        grabIconContainer.setVisibility(View.VISIBLE);
                    }
                    this.pubElementGrabIcon = (ImageView) itemView.findViewById(R.id.pubElementGrabIcon);
                    if (pubElementGrabIcon != null) {
                        pubElementGrabIcon.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Starts a drag only on the first touch-down and returns false, so
                                // the touch is not consumed.
                                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                    flashcardListener.onStartFlashcardDrag(ElementViewHolder.this);
                                }
                                return false;
                            }
                        });
                    }
                    this.grabIconContainerSpacer = (ViewGroup) itemView.findViewById(R.id.grabIconContainerSpacer);
                    if (grabIconContainerSpacer != null) {
                        grabIconContainerSpacer.setVisibility(View.VISIBLE);
                    }
                    // Deck rows use the same action icon as other modes but open the card menu,
                    // which adds a remove option.
                    this.pubElementActionIcon.setOnClickListener(cardIconClickListener);
                } else {
                    this.pubElementActionIcon.setOnClickListener(actionIconClickListener);
                }
                // The checkbox is optional in the layout, so its listener is attached only when it
                // exists.
                if (this.pubElementActionCheckbox != null) {
                    this.pubElementActionCheckbox.setOnClickListener(this.checkboxClickListener);
                }
			}
		}

        /**
         * Image-row accessors; they return null for holders of other view types.
         */
        public ImageView getPubElementImageView() {
            return pubElementImageView;
        }

        public ImageView getPubElementImageViewBackground() {
            return pubElementImageViewBackground;
        }

        public Bitmap getLogoBitmap() {
            return logoBitmap;
        }

        public void setLogoBitmap(Bitmap logoBitmap) {
            this.logoBitmap = logoBitmap;
        }

        public Bitmap getBackgroundBitmap() {
            return backgroundBitmap;
        }

        public void setBackgroundBitmap(Bitmap backgroundBitmap) {
            this.backgroundBitmap = backgroundBitmap;
        }


        /**
         * Called by item-touch handling while the row is dragged; the row turns light gray.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        /**
         * Restores a white background; the audio-state color returns on the next bind.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
