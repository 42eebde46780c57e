package unnamed;

public final class ErrorResult implements Outcome {
    public final Throwable cause;

    public ErrorResult(Throwable cause) {
        this.cause = cause;
    }
}
