package app.downloads2;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * PictureCollectionItem's two derived values, as PhraseCollectionItemProvider gives the phrase
 * collection's: kind 1 (pictureLabel) the picture elements whose audio is available, in order;
 * kind 0 (pictureSummary) how many there are, which forces kind 1's lazy first.
 */
public final class PictureCollectionSupplier extends Lambda implements Function0 {
    public final PictureCollectionItem owner;
    public final int kind;

    public PictureCollectionSupplier(PictureCollectionItem owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return ((List) owner.pictureLabel.getValue()).size();
        }
        ArrayList available = new ArrayList();
        for (Object element : owner.pictureElements) {
            if (((ElementItem) element).isAudioAvailable()) {
                available.add(element);
            }
        }
        return available;
    }
}
