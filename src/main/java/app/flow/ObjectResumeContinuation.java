/*
 * Carries a suspended call through resumption. invokeSuspend keeps the resumed value in result and
 * sets the top bit of state. It then re-enters SerialDescriptorFactory.runInSession with this
 * object and two nulls, passing back whatever that call returns.
 */
package app.flow;

import app.util.SessionStore;
import continuations.Continuation;
import continuations.SuspendLambda;
import coroutines.Resumable;
import support.SerialDescriptorFactory;

public final class ObjectResumeContinuation extends Continuation {
   public Object result;
   public int state;
   public SessionStore owner;
   public SuspendLambda next;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the call as resumed before re-entering the suspending function.
      this.state |= Integer.MIN_VALUE;
      return SerialDescriptorFactory.runInSession(null, null, this);
   }

   public ObjectResumeContinuation(Resumable completion) {
      super(completion);
   }
}
