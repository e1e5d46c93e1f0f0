/*
 * Deletes one CmsFile's local copy and, only when that succeeds, its database row, and reports the
 * outcome as a Success or Failure instead of throwing. invoke builds a fresh instance through
 * create, which stores the FileInfo, then runs invokeSuspend at once; there is no suspension
 * point, so the Result comes straight back.
 */
package app.download;

import app.content2.FileInfo;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import app.database.AppDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteCmsFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;

  public DeleteCmsFileCoroutine(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    DeleteCmsFileCoroutine cont = (DeleteCmsFileCoroutine) create((FileInfo) p1, (Continuation) p2);
    return cont.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    DeleteCmsFileCoroutine cont = new DeleteCmsFileCoroutine(2, continuation);
    cont.L$0 = value;
    return cont;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Throws only if the resume value is a failed kotlin.Result; invoke always passes Unit.
    ResultKt.throwOnFailure(result);
    FileInfo cmsFile = (FileInfo) this.L$0;
    Result outcome;
    try {
      // The disk comes first, so a false from deleteLocalFile keeps the row. If the database
      // delete throws after the file is gone, the catch still yields Failure.
      if (cmsFile.deleteLocalFile()) {
        AppDatabase.wrapDatabase(null, true).delete(CollectionsKt.listOf(cmsFile));
        outcome = new Success(Boolean.TRUE);
      } else {
        outcome = new Failure(new Exception("Could not delete file from file system: " + cmsFile.getLabel()));
      }
    } catch (Exception e) {
      outcome = new Failure(e);
    }
    return outcome;
  }
}
