/*
 * Handles a tap on one list item's option. The String argument must be non-null but is otherwise
 * unused. The item's name is written into selectedCategory, and a coroutine is then launched on
 * scope with a job that receives the SheetState and categoryState. kind picks the job: 0 gives
 * ContentDocument, 1 gives AddToCollectionJob, and any other value gives AddToCollectionFlowJob.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

import app.downloads2.ElementItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.SheetState;

public final class SelectHandler extends Lambda implements Function1 {
    public final int kind;
    public final ElementItem category;
    public final CoroutineScope scope;
    public final MutableState selectedCategory;
    public final SheetState navController;
    public final MutableState categoryState;

    /**
     * super(1) records an arity of one. The item is captured at construction, so a handler always
     * acts on the row it was built for.
     */
    public SelectHandler(ElementItem elementItem, CoroutineScope coroutineScope, MutableState mutableState, SheetState stateEmitter, MutableState mutableState2, int i) {
        super(1);
        this.kind = i;
        this.category = elementItem;
        this.scope = coroutineScope;
        this.selectedCategory = mutableState;
        this.navController = stateEmitter;
        this.categoryState = mutableState2;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                ElementItem elementItem = this.category;
                // The name is set on the calling thread before the job is launched, so it is
                // already stored when launch returns.
                this.selectedCategory.setValue(elementItem.name);
                CoroutineDispatchers.launch$default(this.scope, null, null, new ContentDocument(this.navController, this.categoryState, null), 3);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                ElementItem elementItem2 = this.category;
                this.selectedCategory.setValue(elementItem2.name);
                CoroutineDispatchers.launch$default(this.scope, null, null, new AddToCollectionJob(this.navController, this.categoryState, null), 3);
                return Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                ElementItem elementItem3 = this.category;
                this.selectedCategory.setValue(elementItem3.name);
                CoroutineDispatchers.launch$default(this.scope, null, null, new AddToCollectionFlowJob(this.navController, this.categoryState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
