package app.content3;

/**
 * The tutorial (grammar) repository as Koin hands it out; TutorialRepository is the implementation.
 */
public interface ObserveContentAction {
}
