/*
 * Callback for items a channel could not deliver: it logs how many ContentKeys were undelivered at
 * info level, so a list of 3 gives "3 ContentKeys were undelivered".
 */
package app.download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UndeliveredKeysLogger extends Lambda implements Function1 {
  public static final UndeliveredKeysLogger logUndelivered = new UndeliveredKeysLogger(1);

  public UndeliveredKeysLogger(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object value) {
    List list = (List) value;
    String str = list.size() + " ContentKeys were undelivered";
    timber.log.Timber.Forest.i(str);
    return Unit.INSTANCE;
  }
}
