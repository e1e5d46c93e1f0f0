/*
 * Handles clicks in a popup menu for one of two screens, chosen by mode. For ZentaBexFragment it
 * appends a primary-language, target-language or pause item to the adapter's list and then scrolls
 * to the end. For GrammarFragment it copies the second sentence's display text to the clipboard.
 * Each click reads the owner's view model or presenter at that moment.
 */
package app.audio3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;


import kotlin.text.StringsKt;

import app.content.uninstall.BaseFragment;
import app.content2.SentencePermutationPairView;
import app.core.AppEnvironmentContract;
import app.deck.SequenceItemType;
import app.grammar.GrammarFragment;
import app.grammar.GrammarViewModel;
import app.ui.util.ComposeUiUtilKt;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * One listener serves two owners. Mode 0 casts the owner to ZentaBexFragment and any other
 * mode casts it to GrammarFragment, so the mode passed in must match the fragment's type or the
 * cast fails.
 */
public final class ActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final BaseFragment owner;

    public ActionMenuListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    /**
     * Following the PopupMenu listener contract, returning true marks the click as consumed. Only
     * the ids handled below return true; any other id returns false.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId;
        boolean copyToClipboard;
        switch (this.mode) {
            case 0:
                ZentaBexFragment zentaBexFragment = (ZentaBexFragment) this.owner;
                Intrinsics.checkNotNullParameter(zentaBexFragment, "this$0");
                itemId = menuItem.getItemId();
                if (itemId == 2131361867) {
                    ZentaBexViewModel zentaBexViewModel = zentaBexFragment.viewModel;
                    // A null viewModel is treated as an uninitialised late property and throws, so
                    // no item can be added before the view model exists.
                    if (zentaBexViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    zentaBexViewModel.adapter.addItem(SequenceItemType.PRIMARY_LANGUAGE);
                    // Scrolling comes after addItem because addItem always appends the new item at
                    // the end of the adapter's list.
                    zentaBexFragment.scrollToBottom();
                    return true;
                }
                if (itemId == 2131361868) {
                    ZentaBexViewModel zentaBexViewModel2 = zentaBexFragment.viewModel;
                    if (zentaBexViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    zentaBexViewModel2.adapter.addItem(SequenceItemType.TARGET_LANGUAGE);
                    zentaBexFragment.scrollToBottom();
                    return true;
                }
                // This is the last of the three handled ids, and it adds a pause. Any other id is
                // reported as not consumed.
                if (itemId != 2131361866) {
                    return false;
                }
                ZentaBexViewModel zentaBexViewModel3 = zentaBexFragment.viewModel;
                if (zentaBexViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                zentaBexViewModel3.adapter.addItem(SequenceItemType.PAUSE);
                zentaBexFragment.scrollToBottom();
                return true;
            default:
                GrammarFragment grammarFragment = (GrammarFragment) this.owner;
                Intrinsics.checkNotNullParameter(grammarFragment, "this$0");
                itemId = menuItem.getItemId();
                if (itemId == 2131362464) {
                    GrammarViewModel grammarViewModel = grammarFragment.presenter;
                    if (grammarViewModel != null) {
                        // secondSentenceControl may be null. In that case displayText stays null
                        // and nothing is copied.
                        SentencePermutationPairView sentencePermutationPairView = grammarViewModel.secondSentenceControl;
                        String displayText = null;
                        if (sentencePermutationPairView != null) {
                            displayText = (String) sentencePermutationPairView.displayText.getValue();
                        }
                        // Null or blank text, for example "  ", is never copied.
                        if (displayText != null && !StringsKt.isBlank(displayText)) {
                            org.jw.jwlanguage.util.AppUtils.copyToClipboard(grammarFragment.requireContext(), "", displayText);
                        }
                    }
                    // The id counts as consumed even when the presenter is null or nothing was
                    // copied.
                    copyToClipboard = true;
                } else {
                    copyToClipboard = false;
                }
                return copyToClipboard;
        }
    }
}
