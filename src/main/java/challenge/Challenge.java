/*
 * Holds one challenge: its type, an ordered list of questions, a sort position, and the analytics
 * and page timer objects that travel with it. The constructor sets the type flags at once. It also
 * sets up four lazily computed display values through ChallengeValueProvider; the two boolean ones
 * read the two display-type ones. Ordering uses sort order and then type through PropertySelector
 * keys, while equality and hashing cover the five constructor values. The word lookup and the
 * completion check walk the question list, and writeToParcel writes everything in a fixed order
 * that a reader must repeat.
 */
package challenge;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.LazyKt;
import kotlin.Lazy;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.PageViewTimer;
import app.analytics2.ChallengeAnalytics;
import app.parcel.ParcelCreator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Challenge implements Comparable, Parcelable {
	/**
	 * Built from ParcelCreator with argument 2; whatever it reads back must follow the order
	 * writeToParcel writes in.
	 */
	public static final Parcelable.Creator<Challenge> CREATOR = new ParcelCreator(2);
	public final ChallengeType challengeType;
	/**
	 * Must not be null: the constructor does not check it, but equals, hashCode, writeToParcel and
	 * every question walk call it directly.
	 */
	public final List challengeQuestions;
	public final int sortOrder;
	public final ChallengeAnalytics challengeAnalytics;
	public final PageViewTimer pageViewTimer;
	public final boolean isListen;
	public final boolean isMatch;
	public final boolean isFlashcard;
	public final Lazy primaryDisplayType;
	public final Lazy targetDisplayType;
	public final Lazy isPicture;
	public final Lazy isTextPair;

	public Challenge(ChallengeType challengeType, List challengeQuestions, int sortOrder, ChallengeAnalytics challengeAnalytics, PageViewTimer pageViewTimer) {
		Intrinsics.checkNotNullParameter(challengeType, "challengeType");
		Intrinsics.checkNotNullParameter(challengeAnalytics, "challengeAnalytics");
		Intrinsics.checkNotNullParameter(pageViewTimer, "pageViewTimer");

		this.challengeType = challengeType;
		this.challengeQuestions = challengeQuestions;
		this.sortOrder = sortOrder;
		this.challengeAnalytics = challengeAnalytics;
		this.pageViewTimer = pageViewTimer;
		// The flags are fixed here from the type and never recomputed. They stay out of equals and
		// hashCode, which already compare challengeType.
		this.isListen = ChallengeType.LISTEN == challengeType;
		this.isMatch = ChallengeType.MATCH == challengeType;
		this.isFlashcard = ChallengeType.FLASHCARD == challengeType;

		// Selectors 3 and 0 give the primary and target display types; 2 and 1 give isPicture and
		// isTextPair, which read those two lazies when first asked. Nothing runs until getValue,
		// so an empty question list causes no error at construction.
		this.primaryDisplayType = LazyKt.lazy(new ChallengeValueProvider(this, 3));
		this.targetDisplayType = LazyKt.lazy(new ChallengeValueProvider(this, 0));
		this.isPicture = LazyKt.lazy(new ChallengeValueProvider(this, 2));
		this.isTextPair = LazyKt.lazy(new ChallengeValueProvider(this, 1));
	}

	/**
	 * Null when there is no first question or that question has no answers.
	 */
	public final ElementDisplayType getTargetDisplayType() {
		return (ElementDisplayType) this.targetDisplayType.getValue();
	}

	@Override
	public final int compareTo(Object o) {
		Challenge other = (Challenge) o;
		Intrinsics.checkNotNullParameter(other, "other");
		// Sort order decides first, and only a tie falls through to the type, compared in enum
		// order. For example, sortOrder 1 sorts before sortOrder 2 whatever their types.
		return ComparisonsKt.compareValuesBy(this, other, PropertySelector.SORT_ORDER, PropertySelector.CHALLENGE_TYPE);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Challenge)) {
			return false;
		}

		Challenge other = (Challenge) o;

		ChallengeType challengeType = other.challengeType;
		if (this.challengeType != challengeType) {
			return false;
		}

		if (!this.challengeQuestions.equals(other.challengeQuestions)) {
			return false;
		}

		if (this.sortOrder != other.sortOrder) {
			return false;
		}

		if (!Intrinsics.areEqual(this.challengeAnalytics, other.challengeAnalytics)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.pageViewTimer, other.pageViewTimer)) {
			return false;
		}

		return true;
	}

	public final ElementDisplayType getPrimaryDisplayType() {
		return (ElementDisplayType) this.primaryDisplayType.getValue();
	}

	@Override
	public final int hashCode() {
		// Combines the five fields with the usual multiplier of 31, in field order; the lazy
		// values are left out. Example: if every field hash is 1, the steps give 992, then 30783,
		// then 954304, and the result is 954305.
		int hash = ((this.challengeType.hashCode() * 31) + this.challengeQuestions.hashCode()) * 31;
		int hash1 = ((hash) + Integer.hashCode(this.sortOrder)) * 31;
		int analyticsHash = (this.challengeAnalytics.hashCode() + hash1) * 31;
		return this.pageViewTimer.hashCode() + analyticsHash;
	}

	/**
	 * Returns each question's elementPair in question order, one entry per question, with
	 * duplicates kept.
	 */
	public final ArrayList collectWords() {
		Iterable questions = (Iterable) this.challengeQuestions;
		// Sizes the list to the question count, or to 10 when the Iterable is not a Collection.
		ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questions, 10));

		for (ChallengeQuestion question : (Iterable<ChallengeQuestion>) questions) {
			list.add(question.elementPair);
		}

		return list;
	}

	public final boolean hasMultipleQuestions() {
		return this.challengeQuestions.size() > 1;
	}

	@Override
	public final String toString() {
		return "Challenge(challengeType=" + this.challengeType + ", challengeQuestions=" + this.challengeQuestions + ", sortOrder=" + this.sortOrder + ", challengeAnalytics=" + this.challengeAnalytics + ", pageViewTimer=" + this.pageViewTimer + ")";
	}

	/**
	 * Stops at the first question whose elementPair.elementId equals word. An empty list returns
	 * false without iterating.
	 */
	public final boolean containsWord(String word) {
		Iterable questions = (Iterable) this.challengeQuestions;
		boolean isCollection = questions instanceof Collection;
		boolean found = false;

		if (!isCollection || !((Collection) questions).isEmpty()) {
			Iterator iterator = questions.iterator();

			do {
				if (!iterator.hasNext()) {
					return found;
				}
			} while (!word.equals(((ChallengeQuestion) iterator.next()).elementPair.elementId));

			// Reached only when the loop ended because a match was found, not because the iterator
			// ran out.
			found = true;
		}

		return found;
	}

	@Override
	public final void writeToParcel(Parcel out, int i) {
		Intrinsics.checkNotNullParameter(out, "out");

		// The type goes first by enum name, then the question count, so a reader knows how many
		// question records follow.
		out.writeString(this.challengeType.name());
		out.writeInt(this.challengeQuestions.size());

		Iterator iterator = this.challengeQuestions.iterator();

		while (iterator.hasNext()) {
			((ChallengeQuestion) iterator.next()).writeToParcel(out, i);
		}

		out.writeInt(this.sortOrder);
		this.challengeAnalytics.writeToParcel(out, i);
		this.pageViewTimer.writeToParcel(out, i);
	}

	public final boolean isCompleted() {
		ResponseState answered = ResponseState.ANSWERED_CORRECTLY;

		// For a flashcard, only the first answer of the first question counts: a right or wrong
		// answer both complete it. An empty question list or answer list makes Kotlin's first
		// throw NoSuchElementException.
		if (this.challengeType == ChallengeType.FLASHCARD) {
			ResponseState response = ((ChallengeAnswer) CollectionsKt.first(((ChallengeQuestion) CollectionsKt.first(this.challengeQuestions)).answers)).responseState;
			return response == answered || response == ResponseState.ANSWERED_INCORRECTLY;
		}

		Iterable iterable = this.challengeQuestions;
		boolean isCollection = iterable instanceof Collection;
		boolean allCorrect = true;

		// Every question must report hasCorrectAnswer; an empty list leaves allCorrect true.
		if (!isCollection || !((Collection) iterable).isEmpty()) {
			Iterator iterator = iterable.iterator();

			while (true) {
				if (!iterator.hasNext()) {
					break;
				}

				if (!((ChallengeQuestion) iterator.next()).hasCorrectAnswer()) {
					allCorrect = false;
					break;
				}
			}
		}

		boolean allResponsesCorrect = true;

		// With two or more questions, each question's own responseState must also be
		// ANSWERED_CORRECTLY. Example: two questions that both have a correct answer, but one
		// marked ANSWERED_INCORRECTLY, give false. A single question is judged by hasCorrectAnswer
		// alone, and an empty list returns true.
		if (hasMultipleQuestions() && (!isCollection || !((Collection) iterable).isEmpty())) {
			for (ChallengeQuestion question : (Iterable<ChallengeQuestion>) iterable) {
				if (question.responseState != answered) {
					allResponsesCorrect = false;
					break;
				}
			}
		}

		return allCorrect && allResponsesCorrect;
	}
}
