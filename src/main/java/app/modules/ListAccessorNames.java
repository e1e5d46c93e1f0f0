/*
 * Holds the shared identifier names getFirst and getLast, created once when the class loads.
 */
package app.modules;

import app.names.IdentifierName;

public abstract class ListAccessorNames {
   public static final IdentifierName firstName = IdentifierName.identifier("getFirst");
   public static final IdentifierName lastName = IdentifierName.identifier("getLast");
}
