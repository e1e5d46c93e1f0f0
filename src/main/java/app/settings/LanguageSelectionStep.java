/*
 * Enumerates five steps: two language choices, then terms, license and privacy policy.
 */
package app.settings;

public enum LanguageSelectionStep {
    PrimaryLanguageSelection,
    TargetLanguageSelection,
    TermsOfUse,
    LicenseAgreement,
    PrivacyPolicy
}
