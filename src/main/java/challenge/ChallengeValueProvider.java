/*
 * Computes the lazy display values of a Challenge, one per selector, from the challenge's first
 * question and that question's first answer.
 */
package challenge;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;


// Lazily computed values of a Challenge, chosen by selector.
public final class ChallengeValueProvider extends Lambda implements Function0 {
	public final int selector;
	public final Challenge challenge;

	public ChallengeValueProvider(Challenge challenge, int selector) {
		super(0);
		this.selector = selector;
		this.challenge = challenge;
	}

	@Override
	public final Object invoke() {
		// Selector 0 gives the target display type, 1 gives isTextPair and 2 gives isPicture. Any
		// other value, such as the 3 that Challenge passes, gives the primary display type.
		switch (selector) {
			case 0: {
				// Null when there is no question or the first question has no answers.
				ChallengeQuestion question = (ChallengeQuestion) CollectionsKt.firstOrNull(this.challenge.challengeQuestions);
				if (question != null) {
					ChallengeAnswer answer = (ChallengeAnswer) CollectionsKt.firstOrNull(question.answers);
					if (answer != null) {
						return answer.displayType;
					}
				}
				return null;
			}
			case 1: {
				Challenge challenge = this.challenge;
				ElementDisplayType primary = challenge.getPrimaryDisplayType();
				ElementDisplayType targetText = ElementDisplayType.TARGET_TEXT;
				// True only when both types are TARGET_TEXT or PRIMARY_TEXT; a null type from an
				// empty challenge makes it false. Reading the two types here makes their lazies
				// compute first.
				return (primary == targetText || challenge.getPrimaryDisplayType() == ElementDisplayType.PRIMARY_TEXT)
						&& (challenge.getTargetDisplayType() == targetText || challenge.getTargetDisplayType() == ElementDisplayType.PRIMARY_TEXT);
			}
			case 2: {
				Challenge challenge = this.challenge;
				ElementDisplayType primary = challenge.getPrimaryDisplayType();
				ElementDisplayType picture = ElementDisplayType.PICTURE;
				// One side showing PICTURE is enough; two null types give false.
				return primary == picture || challenge.getTargetDisplayType() == picture;
			}
			default: {
				ChallengeQuestion question = (ChallengeQuestion) CollectionsKt.firstOrNull(this.challenge.challengeQuestions);
				return question != null ? question.elementDisplayType : null;
			}
		}
	}
}
