/*
 * Singleton ContentRefAction with value-style equality.
 */
package app.content.uninstall;

public final class WaitingOnUserConfirmation2 implements ContentRefAction {
    public static final WaitingOnUserConfirmation2 INSTANCE = new WaitingOnUserConfirmation2();

    @Override
    public final int hashCode() {
        // Constant hash fits equals, which treats every instance of this class as equal.
        return -1015023974;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof WaitingOnUserConfirmation2;
    }

    @Override
    public final String toString() {
        // The printed name omits the trailing 2.
        return "WaitingOnUserConfirmation";
    }
}
