package app.ui;

import app.search2.SuggestedDocument;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a suggested document row (the app's lambda of the R8-merged SwitchLambda2, its case 27):
 * the row's text argument is only null-checked, and the suggestion's document goes to
 * onDocumentClick.
 */
public final class SuggestedDocumentClick extends Lambda implements Function1 {
    public final Function1 onDocumentClick;
    public final SuggestedDocument suggestedDocument;

    public SuggestedDocumentClick(Function1 onDocumentClick, SuggestedDocument suggestedDocument) {
        super(1);
        this.onDocumentClick = onDocumentClick;
        this.suggestedDocument = suggestedDocument;
    }

    @Override
    public final Object invoke(Object arg) {
        String it = (String) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        this.onDocumentClick.invoke(this.suggestedDocument.documentPairView);
        return Unit.INSTANCE;
    }
}
