package unnamed;

public abstract class MessageBase {
    protected int memoizedHashCode = 0;

    public abstract int computeSize(MessageLayout messageLayout);

    public abstract void writeTo(MessageWriter messageWriter);
}
