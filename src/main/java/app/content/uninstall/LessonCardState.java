package app.content.uninstall;

/**
 * The view-model base that the launch view model (WorkflowHostActivity) shares with the screens'
 * view models: the injected services of InjectedViewModel, with no members of its own.
 */
public abstract class LessonCardState extends ExtensionHolder {
}
