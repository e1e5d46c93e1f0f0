/*
 * No-argument function that packs a document id and an optional scroll target into Koin
 * parameters. Selector 0 wraps them as phrase document nav args, and any other selector wraps them
 * as picture document nav args.
 */
package app.content;

import app.pictures.PictureDocumentNavArgs;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhraseFlowTask extends Lambda implements Function0 {
    public final int $r8$classId;
    public final String $documentId;
    public final String $scrollToElementId;

    public PhraseFlowTask(int i, String documentId, String scrollToElementId) {
        super(0);
        this.$r8$classId = i;
        this.$documentId = documentId;
        this.$scrollToElementId = scrollToElementId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // A new args object is built on every call, so the captured strings are read only
                // when the parameters are requested.
                return ParametersHolderKt.parametersOf(new PhraseDocumentNavArgs(this.$documentId, this.$scrollToElementId));
            default:
                return ParametersHolderKt.parametersOf(new PictureDocumentNavArgs(this.$documentId, this.$scrollToElementId));
        }
    }
}
