/*
 * Coroutine body that installs whatever content key a ContentInstaller has pending. create binds a
 * new instance to the same installer, invoke builds one and runs its body straight through, and
 * invokeSuspend reads getPendingKey and hands the key to installContent.
 */
package app.content.uninstall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentKeyRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentInstaller owner;

    public ContentKeyRunner(ContentInstaller contentInstaller, Continuation continuation) {
        super(2, continuation);
        this.owner = contentInstaller;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentKeyRunner(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Whatever invokeSuspend returns, invoke reports Unit to its caller.
        ContentKeyRunner continuation = (ContentKeyRunner)
                this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, before the installer is read.
        ResultKt.throwOnFailure(obj);
        ContentInstaller contentInstaller = this.owner;
        ContentKey contentKey = contentInstaller.getPendingKey();
        // A null pending key throws UninitializedPropertyAccessException for contentKey, and
        // installContent is not called.
        if (contentKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentKey");
            throw null;
        } else {
            contentInstaller.installContent(contentKey);
            return Unit.INSTANCE;
        }
    }
}
