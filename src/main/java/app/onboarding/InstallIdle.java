package app.onboarding;

/**
 * The install state while no install or upgrade work has finished (no WorkInfo yet, or one that
 * is enqueued, running or blocked).
 */
public final class InstallIdle implements InstallResult {
    public static final InstallIdle INSTANCE = new InstallIdle();

    private InstallIdle() {
    }

    @Override
    public final String toString() {
        return "InstallIdle";
    }
}
