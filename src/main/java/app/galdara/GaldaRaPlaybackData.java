/*
 * Immutable snapshot of what the lesson player needs: readiness, the sequence section, playback
 * order, deck, lesson cards and play count, plus four values the constructor derives from them.
 * copy builds a new snapshot that mixes source fields and arguments by bit mask. It always reruns
 * the constructor, so the derived values stay in step with the inputs. equals, hashCode and
 * toString cover only the seven constructor inputs.
 */
package app.galdara;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.deck.Deck;
import app.deck.SortedSection;
import kotlin.jvm.internal.Intrinsics;

public final class GaldaRaPlaybackData {
    /**
     * Same list object as zentaBex.items, not a copy.
     */
    public final List audioCards;
    public final SortedSection zentaBex;
    public final boolean canPlay;
    public final Deck deck;
    public final int deckId;
    public final boolean hasLessonCards;
    public final boolean isGaldaRaPlaybackReady;
    public final boolean isShuffleOn;
    public final List lessonCards;
    public final int nbrCardsPlayed;
    /**
     * GaldaRaBindLambda compares this value with the fragment's currentIndex to decide when to
     * announce a shuffle change.
     */
    public final int playbackOrder;

    public GaldaRaPlaybackData(boolean isGaldaRaPlaybackReady, SortedSection zentaBex, int playbackOrder, int deckId, Deck deck, List lessonCards, int nbrCardsPlayed) {
        Intrinsics.checkNotNullParameter(lessonCards, "lessonCards");
        this.isGaldaRaPlaybackReady = isGaldaRaPlaybackReady;
        this.zentaBex = zentaBex;
        this.playbackOrder = playbackOrder;
        this.deckId = deckId;
        this.deck = deck;
        this.lessonCards = lessonCards;
        this.nbrCardsPlayed = nbrCardsPlayed;
        // zentaBex must be non-null because its items are read here. canPlay needs readiness
        // and a non-empty lessonCards list, and shuffle means a playbackOrder of exactly 1. For
        // example, ready with no cards gives canPlay false.
        boolean isNotEmpty = CollectionsKt.any((Iterable) lessonCards);
        this.hasLessonCards = isNotEmpty;
        this.audioCards = zentaBex.items;
        this.canPlay = isGaldaRaPlaybackReady && isNotEmpty;
        this.isShuffleOn = playbackOrder == 1;
    }

    // Bits of mask choose which values are taken from source instead of the arguments.
    public static GaldaRaPlaybackData copy(GaldaRaPlaybackData source, boolean isGaldaRaPlaybackReady, SortedSection zentaBex, int playbackOrder, Deck deck, List lessonCards, int nbrCardsPlayed, int mask) {
        // The masks are 1 for readiness, 4 for order, 16 for deck, 32 for lessonCards and 64 for
        // the play count. deckId is always taken from source, and zentaBex always comes from
        // the argument.
        boolean ready = (mask & 1) != 0 ? source.isGaldaRaPlaybackReady : isGaldaRaPlaybackReady;
        // Example: mask 5 takes readiness and order from source, and takes the deck, cards and
        // play count from the arguments; bits 2 and 8 have no effect.
        int order = (mask & 4) != 0 ? source.playbackOrder : playbackOrder;
        int deckId = source.deckId;
        Deck copiedDeck = (mask & 16) != 0 ? source.deck : deck;
        List cards = (mask & 32) != 0 ? source.lessonCards : lessonCards;
        int played = (mask & 64) != 0 ? source.nbrCardsPlayed : nbrCardsPlayed;
        // These checks run after the mask is applied, so a null lessonCards argument is accepted
        // when bit 32 takes the source list.
        Intrinsics.checkNotNullParameter(zentaBex, "zentaBex");
        Intrinsics.checkNotNullParameter(cards, "lessonCards");
        return new GaldaRaPlaybackData(ready, zentaBex, order, deckId, copiedDeck, cards, played);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GaldaRaPlaybackData)) {
            return false;
        }
        GaldaRaPlaybackData galdaRaPlaybackData = (GaldaRaPlaybackData) other;
        // The seven constructor inputs are compared in order. The derived fields need no check
        // because equal inputs give equal derived values.
        if (this.isGaldaRaPlaybackReady != galdaRaPlaybackData.isGaldaRaPlaybackReady) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zentaBex, galdaRaPlaybackData.zentaBex)) {
            return false;
        }
        if (this.playbackOrder != galdaRaPlaybackData.playbackOrder) {
            return false;
        }
        if (this.deckId != galdaRaPlaybackData.deckId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deck, galdaRaPlaybackData.deck)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonCards, galdaRaPlaybackData.lessonCards)) {
            return false;
        }
        return this.nbrCardsPlayed == galdaRaPlaybackData.nbrCardsPlayed;
    }

    @Override
    public final int hashCode() {
        // Built as h = h * 31 + field over readiness, zentaBex, order and deckId, then deck (0
        // when null), lessonCards and the play count. These are the same fields that equals
        // compares.
        int hash = (((((this.zentaBex.hashCode() + (Boolean.hashCode(this.isGaldaRaPlaybackReady) * 31)) * 31) + Integer.hashCode(this.playbackOrder)) * 31) + Integer.hashCode(this.deckId)) * 31;
        Deck deck = this.deck;
        return Integer.hashCode(this.nbrCardsPlayed) + ((hash + (deck == null ? 0 : deck.hashCode())) * 31 + this.lessonCards.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        boolean ready = this.isGaldaRaPlaybackReady;
        SortedSection sortedSection = this.zentaBex;
        int order = this.playbackOrder;
        int deckId = this.deckId;
        Deck deck = this.deck;
        List list = this.lessonCards;
        int played = this.nbrCardsPlayed;
        StringBuilder sb = new StringBuilder();
        // Lists the seven constructor inputs in declaration order and leaves out the derived
        // fields.
        sb.append("GaldaRaPlaybackData(isGaldaRaPlaybackReady=");
        sb.append(ready);
        sb.append(", zentaBex=");
        sb.append(sortedSection);
        sb.append(", playbackOrder=");
        sb.append(order);
        sb.append(", deckId=");
        sb.append(deckId);
        sb.append(", deck=");
        sb.append(deck);
        sb.append(", lessonCards=");
        sb.append(list);
        sb.append(", nbrCardsPlayed=");
        return sb.append(played).append(")").toString();
    }
}
