/*
 * Computes a PhraseCollectionItem's two lazy values, chosen by the kind number. Kind 0 returns the
 * size of the available items list; any other kind builds that list by keeping, in order, each
 * ElementItem whose isAudioAvailable is true.
 */
package app.downloads2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhraseCollectionItemProvider extends Lambda implements Function0 {

    public final int $switch_field;
    public final PhraseCollectionItem this$0;

    public PhraseCollectionItemProvider(PhraseCollectionItem phraseCollectionItem, int kind) {
        super(0);
        this.$switch_field = kind;
        this.this$0 = phraseCollectionItem;
    }

    public final Object invoke() {
        switch (this.$switch_field) {
            case 0:
                // Reading availableItems here computes it if needed; a collection of five items in
                // which two have audio yields 2.
                return Integer.valueOf(((List) this.this$0.availableItems.getValue()).size());
            default:
                // Builds a new ArrayList each run, but the lazy runs this at most once per
                // collection instance.
                Iterable iterable = this.this$0.elementItems;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((ElementItem) next).isAudioAvailable()) {
                        arrayList.add(next);
                    }
                }
                return arrayList;
        }
    }
}
