/*
 * Replays FileSizeFormatter.downloadIndicator with the captured dictionary, download state, index
 * and float, and returns Unit. Each invoke passes its own composer, with flags derived from the
 * captured changed value.
 */
package app.compose;

import app.compose.content.FileSizeFormatter;
import app.downloads.DownloadingContentState;
import app.downloads.LocalizedStringDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatContentLambda extends Lambda implements Function2 {
   public final LocalizedStringDictionary dictionary;
   public final DownloadingContentState state;
   public final int index;
   public final float value;
   public final int changed;

   public FloatContentLambda(LocalizedStringDictionary dictionary, DownloadingContentState state, int index, float value, int changed) {
      super(2);
      this.dictionary = dictionary;
      this.state = state;
      this.index = index;
      this.value = value;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is ORed in before updateChangedFlags, so a captured 0 goes in as 1; the changedArg
      // read above plays no part.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      FileSizeFormatter.downloadIndicator(this.dictionary, this.state, this.index, this.value, composer, flags);
      return Unit.INSTANCE;
   }
}
