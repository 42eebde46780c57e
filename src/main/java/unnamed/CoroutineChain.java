/*
 * A continuation for CoroutineOwner: when resumed, it records the result and re-enters
 * CoroutineOwner.resume, passing itself.
 */
package unnamed;

public final class CoroutineChain extends ContinuationBase {
    public final CoroutineOwner owner;
    public int bitField;
    public Object value;
    public ChannelResultHolder pending;

    public CoroutineChain(CoroutineOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of bitField before re-entering; the lower bits are left unchanged.
        this.bitField |= Integer.MIN_VALUE;
        return CoroutineOwner.resume(owner, null, this);
    }
}
