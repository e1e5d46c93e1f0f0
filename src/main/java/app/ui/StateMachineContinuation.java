/*
 * Resumes a PictureViewModel suspend call: invokeSuspend saves the delivered value, sets
 * labelState's sign bit, and calls owner.execute again with this object.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public PictureViewModel stateMachine;

    public final PictureViewModel owner;


    public StateMachineContinuation(PictureViewModel owner, ContinuationImpl continuation) { 
       super(continuation);
       this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value0) {
      result = value0;
      // flag the resumption so the suspend function reuses this continuation
      labelState |= Integer.MIN_VALUE;
      return owner.execute(this);
    }

}
