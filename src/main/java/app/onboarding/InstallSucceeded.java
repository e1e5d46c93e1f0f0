/*
 * A success outcome that records whether the finished job was an upgrade. Instances with the same
 * flag are equal and have the same hash.
 */
package app.onboarding;

public final class InstallSucceeded implements InstallResult {
    public final boolean isUpgrade;

    public InstallSucceeded(boolean isUpgrade) {
        // InstallStateCollector sets this from the view model's isUpgrade when the job reaches
        // label 4.
        this.isUpgrade = isUpgrade;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InstallSucceeded)) return false;
        InstallSucceeded installSucceeded = (InstallSucceeded) obj;

        return this.isUpgrade == installSucceeded.isUpgrade;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isUpgrade);
    }

    @Override
    public final String toString() {

        boolean isUpgrade1 = this.isUpgrade;

        return "InstallSucceeded(isUpgrade=" + isUpgrade1 + ")";
    }
}
