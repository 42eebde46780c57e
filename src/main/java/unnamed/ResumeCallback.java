/*
 * Continuation that, when resumed, records the result, sets the top bit of bitField and re-enters
 * StateMachine.execute with itself as the continuation.
 */
package unnamed;

public final class ResumeCallback extends ContinuationBase {
    public int bitField;
    public Object result;
    public final StateMachine stateMachine;

    public ResumeCallback(StateMachine stateMachine, ContinuationBase continuationBase) {
        super(continuationBase);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is the sign bit alone, so OR-ing it leaves the other bits unchanged.
        this.bitField |= Integer.MIN_VALUE;
        return StateMachine.execute(this.stateMachine, null, null, this);
    }
}
