/*
 * Builds a Progress from current and total; a percent of 75 gives text "75%" and fraction 0.75.
 */
package app.core;

import app.support.work.AppSupportKt;

public final class ProgressFactory {
   public static Progress create(int current, int total) {
      int percent = AppSupportKt.percentOf(current, total);
      return new Progress(total, current, percent, percent + "%", percent / 100.0F);
   }
}
