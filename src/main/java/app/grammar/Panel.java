/*
 * Panels emitted on GrammarViewModel2's grammarStateSubject; SessionConsumer emits Tags and
 * Permutations.
 */
package app.grammar;

public enum Panel {
   None,
   Tags,
   Sentences,
   Permutations,
   Exit;
}
