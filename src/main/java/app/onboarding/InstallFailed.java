/*
 * An install outcome that carries the error text of a failed job, or the fallback text. Two
 * failures are equal when their messages are equal.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;


public final class InstallFailed implements InstallResult {
    public final String errorMessage;

    public InstallFailed(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InstallFailed)) return false;
        InstallFailed installFailed = (InstallFailed) obj;

        if (!Intrinsics.areEqual(this.errorMessage, installFailed.errorMessage)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // This hashes only the message, matching equals. InstallStateCollector always passes a
        // non-null message here.
        return this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("InstallFailed(errorMessage=").append(this.errorMessage).append(")").toString();
    }
}
