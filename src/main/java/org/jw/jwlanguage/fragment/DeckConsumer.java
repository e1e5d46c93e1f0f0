package org.jw.jwlanguage.fragment;

/**
 * Marker interface
 * <p/>
 * Indicates the fragment works with the current deck
 */
interface DeckConsumer {}
