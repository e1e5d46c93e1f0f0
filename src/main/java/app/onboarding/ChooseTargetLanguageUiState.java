/*
 * A marker type for target-language screen states; it declares no members.
 */
package app.onboarding;

public interface ChooseTargetLanguageUiState {
}
