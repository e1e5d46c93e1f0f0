/*
 * Builds an ElementStylePackage from fixed constants: with isResumed false the first three fields
 * share one value and the last two share another, and with isResumed true all five differ.
 */
package app.downloads2;

public final class ElementStylePackageFactory {

    public static ElementStylePackage styleFor(boolean isResumed) {
        int connectedStyle = isResumed ? 2132017506 : 2132017507;
        return new ElementStylePackage(connectedStyle, 2132017507, isResumed ? 2132017505 : 2132017507, 2132017508, isResumed ? 2132017509 : 2132017508);
    }
}
