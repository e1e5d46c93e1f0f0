/*
 * Maps WindowSizeClass ordinals to switch cases: ordinal 3 gives 1, ordinal 2 gives 2, and every
 * other ordinal gives 0. StandardBottomSheetContent treats 1 and 2 as wide.
 */
package app.compose;

import app.coroutines.WindowSizeClass;

public abstract class WindowSizeSwitchMap {
   public static final int[] $SwitchMap$app$coroutines$WindowSizeClass;

   static {
      int[] ordinalCases = new int[WindowSizeClass.values().length];

      try {
         ordinalCases[3] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalCases[2] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$coroutines$WindowSizeClass = ordinalCases;
   }
}
