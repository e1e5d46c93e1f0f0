/*
 * Lazy dependency source chosen by index: 0 builds a new PageViewTimer on each call. Indexes 1, 2
 * and any other value fetch Context, ContentLoader and ValueSource from the Koin root scope at
 * call time.
 */
package app.grammar;

import android.content.Context;
import app.analytics.PageViewTimer;
import app.content3.ValueSource;
import app.core.ContentLoader;
import kotlin.jvm.functions.Function0;
import org.koin.core.context.GlobalContext;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider extends Lambda implements Function0 {

   /**
    * Shared provider with index 0, so each invoke returns a fresh PageViewTimer.
    */
   public static final DependencyProvider instance = new DependencyProvider(0);
   public final int index;

   // the argument is only the lambda arity; this constructor always provides index 0
   public DependencyProvider(int arity) {
      super(arity);
      this.index = 0;
   }

   @Override
   public final Object invoke() {
      switch (index) {
      case 0:
         return new PageViewTimer();
      case 1:
         return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      case 2:
         return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContentLoader.class), null, null);
      // Every index above 2 lands here and yields ValueSource.
      default:
         return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ValueSource.class), null, null);
      }
   }

   /**
    * The index selects the branch in invoke.
    */
   public DependencyProvider(Object owner, int index) {
      super(0);
      this.index = index;
   }
}
