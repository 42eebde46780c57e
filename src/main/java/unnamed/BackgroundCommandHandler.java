/*
 * Runs one platform channel command for the phone controller as a deferred no-argument function,
 * chosen by caseId. Cases cover ADB pairing, a local OCR or policy update, a task lookup, dropping
 * a batch's foreign items, the background parallel limit and the background viewport. Each reads
 * its arguments from the ChannelCall, resolves the handler's controller, and returns a result map
 * or a Boolean. Shared state is guarded by the lock objects of SessionRegistry and BatchQueue.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

public final class BackgroundCommandHandler implements NoArgFunction {
    public final int caseId;
    public final MethodCall call;
    public final PhoneChannelHandler host;

    public BackgroundCommandHandler(MethodCall channelCall, PhoneChannelHandler phoneChannelHandler, int i) {
        this.caseId = i;
        this.call = channelCall;
        this.host = phoneChannelHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        boolean present = false;
        PolicySet updatedPolicies = null;
        switch (i) {
            case 0: {
                MethodCall channelCall = this.call;
                PhoneChannelHandler phoneChannelHandler = this.host;
                // Case 0, ADB pairing: a missing code counts as empty after trimming. An empty
                // code never reaches the controller and gets ok=false with a reason string from
                // resources. Otherwise the trimmed code and optional port go to adbPair, whose map
                // is returned unchanged.
                String code = (String) channelCall.argument("code");
                String strS = code != null ? LineSplitter.trim(code).toString() : null;
                if (strS == null) {
                    strS = "";
                }
                Map map;
                if (strS.length() == 0) {
                    EventEntry okEntry = new EventEntry("ok", Boolean.FALSE);
                    Context appContext = phoneChannelHandler.appContext;
                    // appContext and control are set later in the handler's life. An unset one
                    // fails through Checks.throwUninitialized, and throw null keeps the path from
                    // continuing if that returns.
                    if (appContext == null) {
                        Checks.throwUninitialized("appContext");
                        throw null;
                    }
                    EventEntry[] entries = new EventEntry[2];
                    entries[0] = okEntry;
                    String reason = ResourceUtils.getString(appContext, 2131624150);
                    entries[1] = new EventEntry("reason", reason);
                    map = MapFactory.mapOf(entries);
                } else {
                    PhoneController control = phoneChannelHandler.control;
                    if (control == null) {
                        Checks.throwUninitialized("control");
                        throw null;
                    }
                    // The port argument is cast straight to Integer. A missing port passes null,
                    // and a non-Integer value throws ClassCastException.
                    map = control.backgroundControl.adbPair(strS, (Integer) channelCall.argument("port"));
                }
                return map;
            }
            case 1: {
                PhoneChannelHandler phoneChannelHandler = this.host;
                MethodCall channelCall = this.call;
                PhoneController control = phoneChannelHandler.control;
                if (control == null) {
                    Checks.throwUninitialized("control");
                    throw null;
                }
                Object obj = channelCall.arguments;
                // Case 1: a non-Map argument becomes null and falls to the policy path below.
                Map map2 = obj instanceof Map ? (Map) obj : null;
                ControllerCallback ocrToggle = new ControllerCallback(control, 10);
                Boolean bool;
                // The OCR path applies only when localOcrEnabled is present. Extra keys alongside
                // it, or a non-Boolean value, give false without any change.
                if (map2 != null && map2.containsKey("localOcrEnabled")) {
                    if (map2.size() != 1) {
                        bool = Boolean.FALSE;
                    } else {
                        Object obj2 = map2.get("localOcrEnabled");
                        Boolean boolValueOf = obj2 instanceof Boolean ? (Boolean) obj2 : null;
                        if (boolValueOf != null) {
                            boolean zBooleanValue = boolValueOf.booleanValue();
                            // A false value invokes ocrToggle with FALSE before the write, so that
                            // happens even if saving fails. A true value invokes ocrToggle only
                            // after a successful commit. Example: true with a failed commit
                            // returns false and leaves ocrToggle uncalled.
                            if (!zBooleanValue) {
                                ocrToggle.invoke(Boolean.FALSE);
                            }
                            boolean zCommit = false;
                            try {
                                // commit is synchronous and reports success. Any exception while
                                // writing counts as a failed commit.
                                zCommit = control.context.getSharedPreferences("dsh_phone_local_ocr", 0).edit().putBoolean("enabled", boolValueOf.booleanValue()).commit();
                            } catch (Exception unused) {
                            }
                            if (!zCommit) {
                                bool = Boolean.FALSE;
                            } else {
                                if (zBooleanValue) {
                                    ocrToggle.invoke(Boolean.TRUE);
                                }
                                bool = Boolean.TRUE;
                            }
                        } else {
                            bool = Boolean.FALSE;
                        }
                    }
                } else {
                    bool = null;
                }
                // bool is null only when localOcrEnabled was absent; the arguments are then
                // treated as a policy update.
                if (bool != null) {
                    present = bool.booleanValue();
                } else {
                    SessionRegistry sessionRegistry = control.sessionRegistry;
                    sessionRegistry.getClass();
                    // The merge and the swap of control.policies happen under the registry lock,
                    // with anyActive available to the merge. A null merge means no change and a
                    // false result.
                    synchronized (sessionRegistry.lock) {
                        PolicySet policyCodec = PolicySet.DEFAULT;
                        PolicySet merged = PolicyParser.merge(map2, control.policies, new FunctionAdapter(0, sessionRegistry, SessionRegistry.class, "anyActive", "anyActive()Z", 0, 21));
                        if (merged != null) {
                            control.policies = merged;
                            Unit unit = Unit.INSTANCE;
                            updatedPolicies = merged;
                        }
                    }
                    // Persisting runs outside the lock, as JSON under the policies key with apply.
                    // The write is asynchronous, and the true result does not wait for it.
                    if (updatedPolicies != null) {
                        SharedPreferences.Editor editor = control.prefs.edit();
                        JsonCodec jsonCodec = JsonCodec.DEFAULT;
                        editor.putString("policies", JsonCodec.encode(updatedPolicies.toSerializable())).apply();
                        present = true;
                    }
                }
                return present;
            }
            case 2: {
                PhoneChannelHandler phoneChannelHandler = this.host;
                // Case 2: true only when a task id argument is present and the session registry
                // still has that task.
                Number numberTaskIdArgument = PhoneChannelHandler.taskIdArgument(this.call);
                if (numberTaskIdArgument != null) {
                    PhoneController control = phoneChannelHandler.control;
                    if (control == null) {
                        Checks.throwUninitialized("control");
                        throw null;
                    }
                    long jLongValue = numberTaskIdArgument.longValue();
                    if (control.sessionRegistry.hasTask(jLongValue)) {
                        present = true;
                    }
                }
                return present;
            }
            case 3: {
                MethodCall channelCall = this.call;
                PhoneChannelHandler phoneChannelHandler = this.host;
                // Case 3: a missing or non-String batchToken returns false without touching the
                // queue.
                Object objA = channelCall.argument("batchToken");
                String str = objA instanceof String ? (String) objA : null;
                if (str != null) {
                    PhoneController control = phoneChannelHandler.control;
                    if (control == null) {
                        Checks.throwUninitialized("control");
                        throw null;
                    }
                    BatchQueue batchQueue = control.batchQueue;
                    batchQueue.getClass();
                    boolean replaced;
                    synchronized (batchQueue.lock) {
                        // Items are filtered only for a running batch with no pending work, a
                        // matching token and a non-empty id set; otherwise nothing is replaced.
                        // Example: owner A's batch with ids {1,2} keeps A's items and any item
                        // whose id is outside {1,2}.
                        if (batchQueue.running && batchQueue.pending == null && str.equals(batchQueue.token) && !batchQueue.ids.isEmpty()) {
                            Iterable items = batchQueue.items;
                            ArrayList list = new ArrayList<>();
                            for (Object item : items) {
                                BatchItem batchItem = (BatchItem) item;
                                // Drops items of other owners that belong to this batch.
                                if (!Checks.areEqual(batchItem.owner, batchQueue.ownerId) && batchQueue.ids.contains(batchItem.id)) {
                                    continue;
                                }
                                list.add(item);
                            }
                            replaced = batchQueue.replaceItems(list);
                        } else {
                            replaced = false;
                        }
                    }
                    // Listeners are notified after the lock is released, even when nothing was
                    // replaced.
                    control.notifyBatchChanged();
                    if (replaced) {
                        present = true;
                    }
                }
                return present;
            }
            case 4: {
                MethodCall channelCall = this.call;
                PhoneChannelHandler phoneChannelHandler = this.host;
                Object obj3 = channelCall.arguments;
                Map map3 = obj3 instanceof Map ? (Map) obj3 : null;
                PhoneController control = phoneChannelHandler.control;
                if (control == null) {
                    Checks.throwUninitialized("control");
                    throw null;
                }
                // Case 4: the limit is forwarded only when the arguments hold exactly the key
                // limit; any other shape passes null.
                Object limit = map3 != null && Checks.areEqual(map3.keySet(), SetFactory.of("limit")) ? map3.get("limit") : null;
                Map<String, Object> response = control.backgroundControl.setBackgroundParallelLimit$android_app_arm64Release(limit);
                // A response with ok=true wakes every thread waiting on the registry lock, then
                // fires onChanged outside the lock. The response map is returned either way.
                if (Checks.areEqual(response.get("ok"), Boolean.TRUE)) {
                    SessionRegistry sessionRegistry = control.sessionRegistry;
                    synchronized (sessionRegistry.lock) {
                        sessionRegistry.lock.notifyAll();
                        Unit unit = Unit.INSTANCE;
                    }
                    sessionRegistry.onChanged.invoke();
                }
                return response;
            }
            default: {
                MethodCall channelCall = this.call;
                PhoneChannelHandler phoneChannelHandler = this.host;
                Object obj4 = channelCall.arguments;
                Map map4 = obj4 instanceof Map ? (Map) obj4 : null;
                PhoneController control = phoneChannelHandler.control;
                if (control == null) {
                    Checks.throwUninitialized("control");
                    throw null;
                }
                // Default case, any caseId other than 0 to 4: the preset is forwarded only for
                // arguments holding exactly the key preset, else null.
                return control.backgroundControl.setBackgroundViewport(map4 != null && Checks.areEqual(map4.keySet(), SetFactory.of("preset"))
                        ? map4.get("preset") : null);
            }
        }
    }

    /**
     * Same fields as the other constructor, with the handler and call arguments in swapped order.
     */
    public BackgroundCommandHandler(PhoneChannelHandler phoneChannelHandler, MethodCall channelCall, int i) {
        this.caseId = i;
        this.host = phoneChannelHandler;
        this.call = channelCall;
    }
}
