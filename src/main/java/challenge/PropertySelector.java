/*
 * Supplies single-argument property getters, and the shown compareTo methods pass them to Kotlin's
 * compareValuesBy. That function calls each getter on both objects in turn and stops at the first
 * pair of keys that differ. Each constant fixes a selector, and invoke casts its argument to the
 * type that selector expects, so a constant applied to the wrong type throws ClassCastException.
 * Primitive keys come back boxed; enums and objects come back unchanged.
 */
package challenge;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.content2.LessonElement;
import app.deck.Card;

// Property getters used as keys when comparing challenge objects.
public final class PropertySelector extends Lambda implements Function1 {
	/**
	 * Every constant uses arity 1 because invoke() takes one argument. Its selector picks the case
	 * in invoke(), and the name says whose field is read.
	 */
	public static final PropertySelector SORT_ORDER = new PropertySelector(1, 0);
	public static final PropertySelector CHALLENGE_TYPE = new PropertySelector(1, 1);
	public static final PropertySelector ELEMENT_ID = new PropertySelector(1, 2);
	public static final PropertySelector ELEMENT_PAIR_VIEW = new PropertySelector(1, 3);
	public static final PropertySelector POSITION = new PropertySelector(1, 4);
	public static final PropertySelector RESPONSE_STATE = new PropertySelector(1, 5);
	public static final PropertySelector SELECTED = new PropertySelector(1, 6);
	public static final PropertySelector CONTENT_CHALLENGE_TYPE = new PropertySelector(1, 7);
	public static final PropertySelector CONTENT_ENTITY_TYPE = new PropertySelector(1, 8);
	public static final PropertySelector CONTENT_ENTITY_ID = new PropertySelector(1, 9);
	public static final PropertySelector CONTENT_DECK_ID = new PropertySelector(1, 10);
	public static final PropertySelector CONTENT_LANGUAGE_CODE = new PropertySelector(1, 11);
	public static final PropertySelector CONTENT_PICTURES = new PropertySelector(1, 12);
	public static final PropertySelector CARD_IS_FLASHCARD = new PropertySelector(1, 13);
	public static final PropertySelector ITEM_POSITION = new PropertySelector(1, 14);
	public static final PropertySelector ITEM_PAIR_COUNT = new PropertySelector(1, 15);
	public static final PropertySelector ITEM_ELEMENT_PAIR = new PropertySelector(1, 16);
	public static final PropertySelector ITEM_QUESTION = new PropertySelector(1, 17);
	public static final PropertySelector ITEM_CURRENT_ANSWER = new PropertySelector(1, 18);
	public static final PropertySelector GROUP_SIZE = new PropertySelector(1, 19);
	public static final PropertySelector QUESTION_ELEMENT_PAIR = new PropertySelector(1, 20);
	public static final PropertySelector QUESTION_POSITION = new PropertySelector(1, 21);
	public static final PropertySelector QUESTION_RESPONSE_STATE = new PropertySelector(1, 22);
	public static final PropertySelector QUESTION_SHOWN = new PropertySelector(1, 23);
	public static final PropertySelector QUESTION_RANK = new PropertySelector(1, 24);
	public static final PropertySelector ANSWER_TO_STRING = new PropertySelector(1, 25);
	public static final PropertySelector SNAPSHOT_CHALLENGE = new PropertySelector(1, 26);
	public static final PropertySelector SNAPSHOT_QUESTION_COUNT = new PropertySelector(1, 27);
	public static final PropertySelector SNAPSHOT_ANSWER_COUNT = new PropertySelector(1, 28);
	public static final PropertySelector SNAPSHOT_IS_CORRECT = new PropertySelector(1, 29);
	/**
	 * Values 0..28 have their own case. 29 (SNAPSHOT_IS_CORRECT) and any other value take the default
	 * branch.
	 */
	public final int selector;

	public PropertySelector(int arity, int selector) {
		super(arity);
		this.selector = selector;
	}

	@Override
	public final Object invoke(Object o) {
		// Cases group by argument type: 0–1 take a Challenge, 2–6 a ChallengeAnswer, 7–12 a
		// ChallengeContent, 13 a Card, 14–18 a ChallengeItem, 19–24 a ChallengeQuestion, 25 a
		// ChallengeAnswer again, and 26 onward a ChallengeSnapshot.
		switch (selector) {
			case 0: {
				Challenge challenge = (Challenge) o;
				// In every case, Kotlin's parameter check throws on a null argument before any
				// field is read.
				Intrinsics.checkNotNullParameter(challenge, "it");
				// The int is boxed to an Integer so that compareValuesBy can compare it as a
				// Comparable.
				return challenge.sortOrder;
			}
			case 1: {
				Challenge challenge = (Challenge) o;
				Intrinsics.checkNotNullParameter(challenge, "it");
				// Enum keys compare by declaration order.
				return challenge.challengeType;
			}
			case 2: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				return answer.elementId;
			}
			case 3: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				// The element is returned as it is and compared only when the element ids tie.
				return answer.elementPair;
			}
			case 4: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				return answer.position;
			}
			case 5: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				return answer.responseState;
			}
			case 6: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				// Boolean keys sort false before true.
				return answer.selected;
			}
			case 7: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.challengeType;
			}
			case 8: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.entityType;
			}
			case 9: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.entityId;
			}
			case 10: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.deckId;
			}
			case 11: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.languageCode;
			}
			case 12: {
				ChallengeContent content = (ChallengeContent) o;
				Intrinsics.checkNotNullParameter(content, "it");
				return content.pictures;
			}
			case 13: {
				Card card = (Card) o;
				Intrinsics.checkNotNullParameter(card, "it");
				LessonElement element = card.element;
				// A card with no element gives false instead of throwing; otherwise its element
				// type decides.
				return element != null && element.elementType.isFlashcard();
			}
			case 14: {
				ChallengeItem item = (ChallengeItem) o;
				Intrinsics.checkNotNullParameter(item, "it");
				// Item cases go through the ChallengeItem interface, so each implementation, such
				// as ChallengeAnswerViewItem, supplies its own values.
				return item.getPosition();
			}
			case 15: {
				ChallengeItem item = (ChallengeItem) o;
				Intrinsics.checkNotNullParameter(item, "it");
				return item.getPairCount();
			}
			case 16: {
				ChallengeItem item = (ChallengeItem) o;
				Intrinsics.checkNotNullParameter(item, "it");
				return item.getElementPair();
			}
			case 17: {
				ChallengeItem item = (ChallengeItem) o;
				Intrinsics.checkNotNullParameter(item, "it");
				// Answer items return null here.
				return item.getChallengeQuestion();
			}
			case 18: {
				ChallengeItem item = (ChallengeItem) o;
				Intrinsics.checkNotNullParameter(item, "it");
				return item.getCurrentAnswer();
			}
			case 19: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.groupSize;
			}
			case 20: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.elementPair;
			}
			case 21: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.position;
			}
			case 22: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.responseState;
			}
			case 23: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.shown;
			}
			case 24: {
				ChallengeQuestion question = (ChallengeQuestion) o;
				Intrinsics.checkNotNullParameter(question, "it");
				return question.rank;
			}
			case 25: {
				ChallengeAnswer answer = (ChallengeAnswer) o;
				Intrinsics.checkNotNullParameter(answer, "it");
				// Compares answers by their toString text, which ChallengeAnswer builds from
				// primaryTextContent, correctness and response state.
				return answer.toString();
			}
			case 26: {
				ChallengeSnapshot snapshot = (ChallengeSnapshot) o;
				Intrinsics.checkNotNullParameter(snapshot, "it");
				return snapshot.challenge;
			}
			case 27: {
				ChallengeSnapshot snapshot = (ChallengeSnapshot) o;
				Intrinsics.checkNotNullParameter(snapshot, "it");
				return snapshot.questionCount;
			}
			case 28: {
				ChallengeSnapshot snapshot = (ChallengeSnapshot) o;
				Intrinsics.checkNotNullParameter(snapshot, "it");
				return snapshot.answerCount;
			}
			// This value is computed by calling isCorrect instead of being read from a field.
			default: {
				ChallengeSnapshot snapshot = (ChallengeSnapshot) o;
				Intrinsics.checkNotNullParameter(snapshot, "it");
				return snapshot.isCorrect();
			}
		}
	}
}
