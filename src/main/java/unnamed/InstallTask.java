/*
 * One queued managed-skill install: the engine token it belongs to, the request, the runtime root it
 * writes into (root/.dsh/skills/<name>), where it asks for approval and where it replies. Its handle
 * is ready when the root is the one the request names, and a newer request or a cancel marks it
 * cancelled.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InstallTask implements ActiveRequest {
    public static final class Handle {
        public final File skillDir;
        private final boolean ready;
        private volatile boolean cancelled;
        /** Set by the first settle; later ones are dropped. */
        public boolean settled;

        public Handle(File skillDir, boolean ready) {
            this.skillDir = skillDir;
            this.ready = ready;
        }

        public boolean isReady() {
            return ready;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    private final ManagedSkillToken token;
    private final SkillRequest request;
    private final ApprovalSink approvalSink;
    private final Function1<Object, Unit> reply;
    private final Handle handle;

    public InstallTask(ManagedSkillToken token, SkillRequest request, File root, ApprovalSink approvalSink,
            Function1<Object, Unit> reply) {
        this.token = token;
        this.request = request;
        this.approvalSink = approvalSink;
        this.reply = reply;
        this.handle = new Handle(new File(root, "root/.dsh/skills/" + request.getName()),
                root.getAbsolutePath().equals(request.getExpectedRoot()) && root.isDirectory());
    }

    public ManagedSkillToken getToken() {
        return token;
    }

    public SkillRequest getRequest() {
        return request;
    }

    public ApprovalSink getApprovalSink() {
        return approvalSink;
    }

    public Function1<Object, Unit> getReply() {
        return reply;
    }

    public Handle getHandle() {
        return handle;
    }

    @Override
    public boolean isActive() {
        return token.getValid() && !handle.isCancelled();
    }
}
