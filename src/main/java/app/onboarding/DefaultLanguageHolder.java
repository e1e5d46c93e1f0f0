/*
 * Stateless ChooseTargetLanguageUiState shared through its single INSTANCE.
 */
package app.onboarding;

public final class DefaultLanguageHolder implements ChooseTargetLanguageUiState {
    public static final DefaultLanguageHolder INSTANCE = new DefaultLanguageHolder();
}
