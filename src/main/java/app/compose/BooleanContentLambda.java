/*
 * Re-runs ContentUtils.downloadProgressRow with the dictionary, download state, flag, click
 * callback and float captured at construction, so the same call can be replayed against whichever
 * composer invoke receives.
 */
package app.compose;

import app.compose.content.ContentUtils;
import app.downloads.DownloadingContentState;
import app.downloads.LocalizedStringDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BooleanContentLambda extends Lambda implements Function2 {
   public final LocalizedStringDictionary dictionary;
   public final DownloadingContentState state;
   public final boolean flag;
   public final Function1 onClick;
   public final float value;
   public final int changed;

   public BooleanContentLambda(LocalizedStringDictionary dictionary, DownloadingContentState state, boolean flag, Function1 onClick, float value, int changed) {
      super(2);
      this.dictionary = dictionary;
      this.state = state;
      this.flag = flag;
      this.onClick = onClick;
      this.value = value;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is ORed in before updateChangedFlags, so a stored 6 goes in as 7 and a stored 7
      // stays 7.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      ContentUtils.downloadProgressRow(this.dictionary, this.state, this.flag, this.onClick, this.value, composer, flags);
      return Unit.INSTANCE;
   }
}
