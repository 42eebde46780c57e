package unnamed;

public abstract class MessageBase {
    protected int memoizedHashCode = 0;

    public abstract int computeSize(MessageSchema3 messageLayout);

    public abstract void writeTo(CodedOutput messageWriter);
}
