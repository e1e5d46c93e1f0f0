package org.jw.jwlanguage.view

/**
 * Marker interface: the fragment works with the current deck.
 */
interface DeckConsumer
