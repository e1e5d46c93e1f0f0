/*
 * Memberless marker interface; PublicationLinkProvider implements it alongside KoinComponent.
 */
package app.content3;

public interface Cacheable {}
