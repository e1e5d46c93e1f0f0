package app.zentabex;

/**
 * The screen that shows the audio sequences (ZentaBexFragment). The sequences' view model is built
 * with it as its Koin parameter and hands it to the adapter, whose create row goes back to it.
 */
public interface ZentaBexHost {
}
