/*
 * A holder of up to four values and a handler, which several jobs share (R8 merged their holders
 * into one class): a pending dialog (reply, flags, dialog, timeout), overlay background work (frame
 * buffer, executor) and the owner of an image decode whose result is posted back on its handler.
 * What each slot holds depends on the job that made the holder.
 */
package unnamed;

public final class BiometricKeyMigrator {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object handler;
    public Object executor;

    /**
     * The launcher-icon probe (CommandReceiver kind 1): logs each step of a probe command under its
     * sequence id, with what the step gave.
     */
    public final void logIconState(String seq, String state, Object detail) {
        android.util.Log.i("dsh-icon-probe", seq + " " + state + (detail != null ? " " + detail : ""));
    }
}
