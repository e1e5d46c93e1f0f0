/*
 * Applies one of two kinds of view-model output to the lesson screen, chosen by the kind number
 * passed in. Kind 0 takes a playback command and sets the toolbar play icon. Any other kind takes
 * a playback-data event and lays out the card pager: the message views, pager and container
 * visibility are set, a shuffle toast is shown when the order changes, a new LessonPagerAdapter is
 * built over the lesson cards, and the pager moves to the saved or pending card. Each
 * late-initialized fragment view is checked first, and an uninitialized one throws.
 */
package app.galdara;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.Unit;
import app.deck.Card;
import app.challenge.ChallengeEvent;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class GaldaRaBindLambda extends Lambda implements Function1 {
    /**
     * 0 selects the play-icon update; any other value selects the playback-data handling.
     */
    public final int switching_field;
    public final GaldaRaFragment fragment;

    public GaldaRaBindLambda(GaldaRaFragment galdaRaFragment, int switchingField) {
        // Arity 1: invoke takes one argument and always returns Unit.
        super(1);
        this.switching_field = switchingField;
        this.fragment = galdaRaFragment;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.switching_field) {
            case 0:
                // Play shows the play icon with the play-audio description; every other command
                // shows the pause icon with the pause description.
                PlaybackCommand playbackCommand = (PlaybackCommand) input;
                Intrinsics.checkNotNullParameter(playbackCommand, "playbackControl");
                PlaybackCommand playCommand = PlaybackCommand.Play;
                int iconRes = R.drawable.audio_lesson_play_icon;
                if (playbackCommand != playCommand) {
                    iconRes = R.drawable.audio_lesson_pause_icon;
                }
                ImageView imageView = this.fragment.audioToolbarPlayIcon;
                if (imageView != null) {
                    imageView.setImageResource(iconRes);
                    imageView.setContentDescription(this.fragment.getUiBinding().translate(playbackCommand != playCommand ? AppStringKey.COMMON_PAUSE : AppStringKey.COMMON_PLAY_AUDIO));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("audioToolbarPlayIcon");
                throw null;
            default:
                ChallengeEvent challengeEvent = (ChallengeEvent) input;
                Intrinsics.checkNotNullParameter(challengeEvent, "playbackDataEvent");
                // A null payload leaves the screen unchanged, and so does data whose canPlay is
                // false, since nothing below runs then.
                GaldaRaPlaybackData galdaRaPlaybackData = (GaldaRaPlaybackData) challengeEvent.getContentIfNotHandled();
                if (galdaRaPlaybackData != null) {
                    GaldaRaFragment galdaRaFragment = this.fragment;
                    if (galdaRaPlaybackData.canPlay) {
                        boolean hasLessonCards = galdaRaPlaybackData.hasLessonCards;
                        // Publishes whether there are lesson cards to the fragment's playbackState
                        // subject before any view is changed.
                        galdaRaFragment.playbackState.onNext(Boolean.valueOf(hasLessonCards));
                        View notAvailableLayout = galdaRaFragment.notAvailableLayout;
                        if (notAvailableLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("notAvailableLayout");
                            throw null;
                        }
                        // The three message views are hidden whenever playback is possible.
                        notAvailableLayout.setVisibility(View.GONE);
                        View noPhrasesFoundText = galdaRaFragment.noPhrasesFoundText;
                        if (noPhrasesFoundText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noPhrasesFoundText");
                            throw null;
                        }
                        noPhrasesFoundText.setVisibility(View.GONE);
                        View updateYourSettingsText = galdaRaFragment.updateYourSettingsText;
                        if (updateYourSettingsText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateYourSettingsText");
                            throw null;
                        }
                        updateYourSettingsText.setVisibility(View.GONE);
                        if (!hasLessonCards) {
                            View pagerView = galdaRaFragment.viewPager;
                            if (pagerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                throw null;
                            }
                            pagerView.setVisibility(View.GONE);
                            View galdaRaContainer = galdaRaFragment.galdaRaContainer;
                            if (galdaRaContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("galdaRaContainer");
                                throw null;
                            }
                            galdaRaContainer.setVisibility(View.GONE);
                            // Without lesson cards the message views are shown in its place.
                            notAvailableLayout.setVisibility(View.VISIBLE);
                            noPhrasesFoundText.setVisibility(View.VISIBLE);
                            updateYourSettingsText.setVisibility(View.VISIBLE);
                        } else {
                            View pagerView = galdaRaFragment.viewPager;
                            if (pagerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                throw null;
                            }
                            pagerView.setVisibility(View.VISIBLE);
                            galdaRaFragment.galdaRaContainer.setVisibility(View.VISIBLE);
                            // currentIndex holds the last playback order that was announced.
                            // Example: currentIndex 0 and order 1 show the shuffle-on toast and
                            // store 1, so a later event with order 1 shows nothing.
                            int currentIndex = galdaRaFragment.currentIndex;
                            boolean isShuffleOn = galdaRaPlaybackData.isShuffleOn;
                            int playbackOrder = galdaRaPlaybackData.playbackOrder;
                            if (currentIndex != playbackOrder) {
                                Context context = galdaRaFragment.getContext();
                                if (context != null) {
                                    // The toast is skipped when the fragment has no context, but
                                    // currentIndex is still updated. The duration 0 is
                                    // Toast.LENGTH_SHORT.
                                    Toast.makeText(context, galdaRaFragment.getUiBinding().translate(isShuffleOn ? AppStringKey.COMMON_SHUFFLE_ON : AppStringKey.COMMON_SHUFFLE_OFF), 0).show();
                                }
                                galdaRaFragment.currentIndex = playbackOrder;
                            }
                            View audioPlaybackOrderToggle = galdaRaFragment.audioPlaybackOrderToggle;
                            if (audioPlaybackOrderToggle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlaybackOrderToggle");
                                throw null;
                            }
                            // With shuffle on the toggle is fully opaque; with shuffle off it is
                            // dimmed to 0.26 alpha.
                            audioPlaybackOrderToggle.setAlpha(isShuffleOn ? 1.0f : 0.26f);
                            GaldaRaViewModel galdaRaViewModel = galdaRaFragment.viewModel;
                            if (galdaRaViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // selectedCardId is used as a page index here, and it is the page
                            // shown unless a pending card overrides it.
                            int page = galdaRaViewModel.selectedCardId;
                            FragmentManager childFragmentManager = galdaRaFragment.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                            List list = galdaRaPlaybackData.lessonCards;
                            // Each event replaces the adapter with one built over this event's
                            // lesson cards through the child fragment manager. The pager and
                            // CardPageChangeListener read the list size from this field.
                            LessonPagerAdapter lessonPagerAdapter = galdaRaFragment.cardPagerAdapter = new LessonPagerAdapter(childFragmentManager, list);
                            ViewPager viewPager = galdaRaFragment.viewPager;
                            if (viewPager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                throw null;
                            }
                            viewPager.setAdapter(lessonPagerAdapter);
                            GaldaRaViewModel galdaRaViewModel2 = galdaRaFragment.viewModel;
                            if (galdaRaViewModel2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            int pendingCardId = galdaRaViewModel2.pendingCardId;
                            // A pendingCardId above 0 names a card to open. Its position in the
                            // new adapter's list is found by cardId, the first match wins, and a
                            // missing id gives 0. Example: cards with ids 7, 9 and 12 and pending
                            // id 12 give page 2, which is stored back as selectedCardId.
                            if (pendingCardId > 0) {
                                LessonPagerAdapter lessonPagerAdapter2 = galdaRaFragment.cardPagerAdapter;
                                if (lessonPagerAdapter2 != null) {
                                    Object match = null;
                                    Iterator it = CollectionsKt.withIndex((Iterable) lessonPagerAdapter2.lessonCards).iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        Object next = it.next();
                                        if (((Card) ((IndexedValue) next).getValue()).cardId == pendingCardId) {
                                            match = next;
                                            break;
                                        }
                                    }
                                    IndexedValue indexedValue = (IndexedValue) match;
                                    int index = indexedValue != null ? indexedValue.getIndex() : 0;
                                    GaldaRaViewModel galdaRaViewModel3 = galdaRaFragment.viewModel;
                                    if (galdaRaViewModel3 != null) {
                                        galdaRaViewModel3.selectedCardId = index;
                                        page = index;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("cardPagerAdapter");
                                    throw null;
                                }
                            }
                            // TRUE is passed as the second goToPage argument here, where
                            // CardPageChangeListener passes FALSE.
                            galdaRaFragment.goToPage(page, Boolean.TRUE);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
