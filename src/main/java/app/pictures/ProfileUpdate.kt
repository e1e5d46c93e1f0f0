/*
 * Flushes the view model's event queue first, then passes a ChallengeEvent carrying Unit to
 * hintFlow.i.
 */
package app.pictures

import app.challenge.ChallengeEvent
import kotlinx.coroutines.CoroutineScope

internal class ProfileUpdate(private val viewModel: ElementsViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.eventQueue.flush()
    viewModel.hintFlow.i(ChallengeEvent(Unit))
  }
}
