package challenge;

/**
 * ChallengeContent's companion object; it holds no members.
 */
public final class ChallengeContentCompanion {
}
