package app.content2;

import org.jw.jwlanguage.data.model.publication.FilePurpose;

import app.enums.EnumEntryList;
import app.iteration.EntryIterator;

public final class ContentTypeLookup {

    // Returns the first entry whose value matches, or UNKNOWN when none does.
    public static FilePurpose fromValue(String theme) {
        EnumEntryList entries = FilePurpose.ENTRIES;
        EntryIterator iterator = new EntryIterator(7, entries);
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!((FilePurpose) found).value.equals(theme));
        FilePurpose purpose = (FilePurpose) found;
        return purpose == null ? FilePurpose.UNKNOWN : purpose;
    }
}
