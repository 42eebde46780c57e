/*
 * A continuation that stores the value delivered on resume and re-enters its owner's call with
 * itself.
 */
package unnamed;

/**
 * Holds the state saved across a suspension point and resumes the call on
 * its {@link SuspendOwner}.
 */
public final class SuspendContinuation extends ContinuationBase {

  public SuspendContinuation(SuspendOwner owner,
      ContinuationBase continuation) {
    super(continuation);
    this.owner = owner;
  }

  public Object result;
  public DataSource parent;
  public String label;
  public final SuspendOwner owner;
  public int state;


  @Override
  public final Object invokeSuspend(Object o) {
    result = o;
    // Only the top bit is set and the lower bits keep the saved step, so state 2 becomes
    // 0x80000002.
    state |= Integer.MIN_VALUE;
    return owner.call(null, this);
  }
}
