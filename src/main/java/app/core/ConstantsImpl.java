package app.core;

/**
 * The app's Constants, as Koin hands them to the activities.
 */
public final class ConstantsImpl implements Constants {
}
