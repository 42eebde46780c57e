/*
 * Runs managed-skill installs one at a time: one active task and at most one pending behind it
 * (RuntimePlugin fills the slots under the lock). act asks the task's approval sink, then writes the
 * skill's files into a staging directory beside root/.dsh/skills/<name> and swaps it in. Every task
 * is settled exactly once through finish, which answers its caller on the main thread
 * (SwitchRunnable2 9: the answer counts as current only while the task is active) and moves the
 * pending task up.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SkillWatchdog {
    /** How a task ends: the reason, and the result when it installed. */
    public static final class Settle {
        public final Object result;
        public final String reason;

        public Settle(String reason) {
            this(null, reason);
        }

        public Settle(Object result, String reason) {
            this.result = result;
            this.reason = reason;
        }
    }

    private final DshController controller;
    private final Object lock = new Object();
    private InstallTask active;
    private InstallTask pending;

    public SkillWatchdog(DshController controller) {
        this.controller = controller;
    }

    public Object getLock() {
        return lock;
    }

    public InstallTask getActive() {
        return active;
    }

    public void setActive(InstallTask active) {
        this.active = active;
    }

    public InstallTask getPending() {
        return pending;
    }

    public void setPending(InstallTask pending) {
        this.pending = pending;
    }

    /** Runs a piece of watchdog work on the runtime's executor. */
    public Function1<Function0<Unit>, Unit> getDispatcher() {
        return work -> {
            controller.executor.execute(work::invoke);
            return Unit.INSTANCE;
        };
    }

    /** Cancels the token's tasks (all of them, or the one with requestId). */
    public void cancel(ManagedSkillToken token, String requestId) {
        InstallTask dropped = null;
        synchronized (lock) {
            for (InstallTask task : new InstallTask[]{active, pending}) {
                if (task != null && task.getToken() == token
                        && (requestId == null || requestId.equals(task.getRequest().getRequestId()))) {
                    task.getHandle().setCancelled(true);
                    if (task == pending) dropped = task;
                }
            }
        }
        // The active task settles itself when its install step sees the cancel.
        if (dropped != null) finish(dropped, new Settle("cancelled"));
    }

    public void act(InstallTask task) {
        if (!task.isActive()) {
            finish(task, new Settle(task.getHandle().isCancelled() ? "cancelled" : "stale"));
            return;
        }
        long contentLength = 0L;
        for (String text : task.getRequest().getFiles().values()) {
            contentLength += text.getBytes(StandardCharsets.UTF_8).length;
        }
        int version = new File(task.getHandle().skillDir, "SKILL.md").isFile() ? 1 : 0;
        task.getApprovalSink().approval(version, contentLength, approved -> {
            getDispatcher().invoke(() -> {
                install(task, Boolean.TRUE.equals(approved));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private void install(InstallTask task, boolean approved) {
        if (!task.isActive()) {
            finish(task, new Settle(task.getHandle().isCancelled() ? "cancelled" : "stale"));
            return;
        }
        if (!approved) {
            finish(task, new Settle("denied"));
            return;
        }
        SkillRequest request = task.getRequest();
        File skillDir = task.getHandle().skillDir;
        File staging = new File(skillDir.getPath() + ".installing");
        File previous = new File(skillDir.getPath() + ".previous");
        try {
            EngineUpgrade.deleteRecursively(staging);
            EngineUpgrade.deleteRecursively(previous);
            for (Map.Entry<String, String> file : request.getFiles().entrySet()) {
                File target = new File(staging, file.getKey());
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (skillDir.exists() && !skillDir.renameTo(previous)) throw new IllegalStateException("could not move the installed skill aside");
            if (!staging.renameTo(skillDir)) throw new IllegalStateException("could not put the skill in place");
            EngineUpgrade.deleteRecursively(previous);
        } catch (Exception error) {
            EngineUpgrade.deleteRecursively(staging);
            controller.log("[dsh-app] managed skill " + request.getName() + " not installed: " + error.getMessage());
            finish(task, new Settle("failed"));
            return;
        }
        controller.log("[dsh-app] installed managed skill " + request.getName());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", request.getName());
        result.put("path", "/root/.dsh/skills/" + request.getName());
        result.put("files", request.getFiles().size());
        finish(task, new Settle(result, "installed"));
    }

    /** Settles the task once, answers its caller and moves the pending task up. */
    public void finish(InstallTask task, Settle settle) {
        InstallTask next = null;
        synchronized (lock) {
            if (task.getHandle().settled) return;
            task.getHandle().settled = true;
            if (active == task) {
                active = pending;
                pending = null;
                next = active;
            } else if (pending == task) {
                pending = null;
            }
        }
        SwitchRunnable2 answer = new SwitchRunnable2(task, new RequestOutcome(settle.result, settle.reason), task.getReply(), 9);
        controller.mainHandler.post(answer::invoke);
        if (next != null) {
            InstallTask following = next;
            getDispatcher().invoke(() -> {
                act(following);
                return Unit.INSTANCE;
            });
        }
    }
}
