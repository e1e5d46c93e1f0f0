/*
 * Memberless interface; PublicationLinkProvider casts its lazy service through it to
 * LanguageRepository.
 */
package app.content3;

public interface ValueSource {}
