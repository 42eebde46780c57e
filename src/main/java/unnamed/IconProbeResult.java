/*
 * The method-channel result the launcher-icon probe (CommandReceiver kind 1) hands to the icon
 * manager: each outcome is logged under the probe's sequence id.
 */
package unnamed;

public final class IconProbeResult implements MethodResult {
    public final BiometricKeyMigrator probe;
    public final String seq;

    public IconProbeResult(BiometricKeyMigrator probe, String seq) {
        this.probe = probe;
        this.seq = seq;
    }

    @Override
    public final void success(Object result) {
        probe.logIconState(seq, "ok", result);
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        probe.logIconState(seq, "error:" + errorCode, errorMessage);
    }

    @Override
    public final void notImplemented() {
        probe.logIconState(seq, "notImplemented", null);
    }
}
