/*
 * Turns a text key into a FilePurpose by checking every constant in declared order, comparing its
 * natural key with equals and returning the first match, or UNKNOWN when none matches.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FilePurpose;


public final class ContentTypeLookup {

    // Returns the first entry whose value matches, or UNKNOWN when none does.
    public static FilePurpose fromValue(String theme) {
        java.util.List entries = FilePurpose.getEntries();
        java.util.Iterator iterator = entries.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!((FilePurpose) found).getNaturalKey().equals(theme));
        FilePurpose purpose = (FilePurpose) found;
        return purpose == null ? FilePurpose.UNKNOWN : purpose;
    }
}
