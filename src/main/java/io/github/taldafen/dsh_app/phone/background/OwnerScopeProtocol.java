/*
 * Requests made in an owner's name ("owner", echoed in the reply): the helper serves one owner at a
 * time and answers another owner's request with "admitted" false, which marks the scope not
 * admitted. An admitted request asking for a release receipt registers the callback told when what
 * it was granted is released.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OwnerScopeProtocol {
    public static final OwnerScopeProtocol INSTANCE = new OwnerScopeProtocol();

    private OwnerScopeProtocol() {
    }

    /** One owner's requests. */
    public static final class Scope {
        private final String owner;
        private boolean notAdmitted;
        private final List<Function1> onRelease = new ArrayList<>();

        public Scope(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return owner;
        }

        public synchronized boolean wasNotAdmitted() {
            return notAdmitted;
        }

        /** What the scope was granted is released: each waiting callback gets the receipt, once. */
        public void release(Object receipt) {
            List<Function1> callbacks;
            synchronized (this) {
                callbacks = new ArrayList<>(onRelease);
                onRelease.clear();
            }
            for (Function1 callback : callbacks) {
                callback.invoke(receipt);
            }
        }
    }

    /** Sends request in scope's name; the reply. */
    public BaseBundle first(Scope scope, PrivilegedChannel channel, Bundle request, Function1 onRelease) {
        request.putString("owner", scope.owner);
        Bundle reply = channel.execute(request);
        synchronized (scope) {
            scope.notAdmitted = !reply.getBoolean("admitted", true);
            if (!scope.notAdmitted && request.getInt("releaseReceipt") == 1) {
                scope.onRelease.add(onRelease);
            }
        }
        return reply;
    }

    /** Runs block and hands its value to then. */
    public static Object runScoped(Function1 then, Function0 block) {
        return then.invoke(block.invoke());
    }

    /** Sends request, hands the reply to onReply, and runs release afterwards whatever happened. */
    public static Object callWithChannel(PrivilegedChannel channel, Bundle request, Function1 onReply, Function0 release) {
        try {
            return onReply.invoke(channel.execute(request));
        } finally {
            release.invoke();
        }
    }
}
