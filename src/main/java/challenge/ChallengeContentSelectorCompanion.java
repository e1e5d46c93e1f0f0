package challenge;

/**
 * ChallengeContentSelector's companion object; it holds no members.
 */
public final class ChallengeContentSelectorCompanion {
}
