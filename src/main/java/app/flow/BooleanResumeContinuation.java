/*
 * Carries a suspended call through resumption. invokeSuspend stores the value it is resumed with
 * in result and sets the top bit of state. It then calls
 * SerialDescriptorFactory.runInSessionWithFlags again with this object and null or false for its
 * other arguments, returning that call's result unchanged.
 */
package app.flow;

import app.util.SessionStore;
import continuations.Continuation;
import coroutines.Resumable;
import functions.Callback;
import support.SerialDescriptorFactory;

public final class BooleanResumeContinuation extends Continuation {
   public Callback flow;
   public Object result;
   public int state;
   public SessionStore owner;
   public boolean first;
   public boolean done;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the call as resumed before re-entering the suspending function.
      this.state |= Integer.MIN_VALUE;
      return SerialDescriptorFactory.runInSessionWithFlags(null, null, this, false, false);
   }

   public BooleanResumeContinuation(Resumable completion) {
      super(completion);
   }
}
