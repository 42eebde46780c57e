/*
 * One self-check run: the engine generation that started it (token, check), what it holds (a
 * lease and the borrowed privileged channel), its profile, and its progress.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.OwnerScopeProtocol;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class SelfCheckRun {
    public final String handle = UUID.randomUUID().toString();
    public final Object token;
    public final Function0 check;
    public final RuntimeLease lease;
    public final BackgroundControl.SelfCheckBorrow borrow;
    public final SelfCheckProfile profile;
    public final Function0 onFinished;
    public boolean running = true;
    public boolean cancelled;
    public String phase = "running";
    public SelfCheckOutcome outcome;
    public final Map<SelfCheckStep, Map<String, Object>> steps = new LinkedHashMap<>();
    /** The key the helper's ABI version travels under in requests and answers. */
    public final String abiKey = "abiVersion";
    public final SelfCheckRecorder recorder = new SelfCheckRecorder(steps);
    /** The helper admits the run's requests in this owner's name, one owner at a time. */
    public final OwnerScopeProtocol.Scope scope = new OwnerScopeProtocol.Scope("self-check-" + handle);

    public SelfCheckRun(Object token, Function0 check, RuntimeLease lease, BackgroundControl.SelfCheckBorrow borrow,
            SelfCheckProfile profile, Function0 onFinished) {
        this.token = token;
        this.check = check;
        this.lease = lease;
        this.borrow = borrow;
        this.profile = profile;
        this.onFinished = onFinished;
    }
}
