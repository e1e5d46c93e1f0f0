/*
 * Supplies four shared one-argument lambdas whose behavior is chosen by the variant index given at
 * construction. Two are no-op content callbacks used as defaults. One maps a DocumentCard to the
 * id of its content key. The last logs ContentState values that the refresh channel could not
 * deliver.
 */
package app.category2;

import app.downloads.ContentState;
import app.downloads2.DocumentCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;

public final class CategoryContentFactory extends Lambda implements Function1 {

    /**
     * Chooses the branch taken in invoke; 0, 1 and 2 have their own cases and every other value
     * falls through to the logging branch.
     */
    public final int variant;

    public static final CategoryContentFactory navigateToContentNoOp;

    public static final CategoryContentFactory downloadContentNoOp;

    public static final CategoryContentFactory contentIdSelector;

    public static final CategoryContentFactory undeliveredRefreshHandler;

    static {
        CategoryContentFactory categoryContentFactory = new CategoryContentFactory(1, 0);
        navigateToContentNoOp = categoryContentFactory;
        CategoryContentFactory categoryContentFactory2 = new CategoryContentFactory(1, 1);
        downloadContentNoOp = categoryContentFactory2;
        CategoryContentFactory categoryContentFactory3 = new CategoryContentFactory(1, 2);
        contentIdSelector = categoryContentFactory3;
        CategoryContentFactory categoryContentFactory4 = new CategoryContentFactory(1, 3);
        undeliveredRefreshHandler = categoryContentFactory4;
    }

    public CategoryContentFactory(int i, int i2) {
        // The first argument is the arity passed to Lambda; every static instance uses 1.
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                // Variants 0 and 1 only null-check the key and return Unit, so as callbacks they
                // do nothing.
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((ContentKey) obj, "it");
                return Unit.INSTANCE;
            case 2:
                DocumentCard documentCard = (DocumentCard) obj;
                Intrinsics.checkNotNullParameter(documentCard, "it");
                // Reads the id straight from the card's content key, so a card always yields its
                // own content id.
                return documentCard.getContentKey().id;
            default:
                // Used as the undelivered-element handler of the channel built by
                // CategoryScreenFactory variant 5, so each dropped status is logged at info level
                // instead of being lost silently.
                ContentState contentState = (ContentState) obj;
                Intrinsics.checkNotNullParameter(contentState, "contentStatus");
                timber.log.Timber.Forest.i("Undelivered message for refresh channel: " + contentState);
                return Unit.INSTANCE;
        }
    }
}
