/*
 * The app's end of the privileged helper's framed mux: each request (a Bundle) goes out as one frame
 * [long requestId][int length][payload] over the helper's stream pair, and the reader thread hands
 * each reply frame to the request of the same id. A request gets its reply once: from the reader,
 * or null when its deadline passes first. Callbacks run on the callback executor.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;
import android.os.Parcel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Logger;
import unnamed.MuxCallback;
import unnamed.PendingCallback;

public final class FramedMuxSession implements PrivilegedChannel {
    private final DataInputStream input;
    private final DataOutputStream output;
    private final long timeoutMillis;
    private final Executor callbacks;
    private final ScheduledExecutorService deadlines =
            Executors.newSingleThreadScheduledExecutor(runnable -> Logger.newThread(runnable, "dsh-mux-deadline", true));
    private final AtomicLong nextId = new AtomicLong();
    public final AtomicBoolean running = new AtomicBoolean(true);
    private final Map<Long, MuxCallback> waiting = new ConcurrentHashMap<>();
    private final Map<Long, AtomicBoolean> answered = new ConcurrentHashMap<>();
    private final Map<Long, Bundle> replies = new ConcurrentHashMap<>();

    public FramedMuxSession(InputStream input, OutputStream output, long timeoutMillis, Executor callbacks) {
        this.input = new DataInputStream(input);
        this.output = new DataOutputStream(output);
        this.timeoutMillis = timeoutMillis;
        this.callbacks = callbacks;
        Logger.newThread(this::readLoop, "dsh-mux-reader", true).start();
    }

    /** Sends request; callback gets the reply, or null on timeout or a lost stream. */
    public void call(Bundle request, MuxCallback callback) {
        long id = nextId.incrementAndGet();
        if (!running.get()) {
            callback.onReply(id, null);
            return;
        }
        AtomicBoolean done = new AtomicBoolean();
        waiting.put(id, callback);
        answered.put(id, done);
        deadlines.schedule(new PendingCallback(this, id, done, 3), timeoutMillis, TimeUnit.MILLISECONDS);
        try {
            writeFrame(output, id, pack(request));
        } catch (IOException e) {
            close();
        }
    }

    /** The blocking form: the reply, or {ok: false, errorCode: "timeout"}. */
    @Override
    public Bundle execute(Bundle request) {
        CompletableFuture<Bundle> reply = new CompletableFuture<>();
        call(request, (id, answer) -> reply.complete(answer));
        Bundle answer = reply.join();
        if (answer != null) {
            return answer;
        }
        Bundle failure = new Bundle();
        failure.putBoolean("ok", false);
        failure.putString("errorCode", "timeout");
        return failure;
    }

    /** Ends the session: every waiting request gets null. */
    public void close() {
        if (!running.compareAndSet(true, false)) {
            return;
        }
        try {
            input.close();
            output.close();
        } catch (IOException ignored) {
        }
        for (Map.Entry<Long, AtomicBoolean> entry : answered.entrySet()) {
            handleDeadline(this, entry.getKey(), entry.getValue());
        }
        deadlines.shutdownNow();
    }

    private void readLoop() {
        try {
            while (running.get()) {
                long id = input.readLong();
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                AtomicBoolean done = answered.get(id);
                if (done != null && done.compareAndSet(false, true)) {
                    replies.put(id, unpack(payload));
                    callbacks.execute(new PendingCallback(this, id, waiting.get(id), 2));
                }
            }
        } catch (IOException lost) {
            close();
        }
    }

    /** Hands request id's reply to its callback. */
    public static void invokeCallback(FramedMuxSession session, MuxCallback callback, long id) {
        Bundle reply = session.replies.remove(id);
        session.waiting.remove(id);
        session.answered.remove(id);
        callback.onReply(id, reply);
    }

    /** Request id's deadline: unless its reply came first, it ends with null. */
    public static void handleDeadline(FramedMuxSession session, long id, AtomicBoolean done) {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        session.answered.remove(id);
        MuxCallback callback = session.waiting.remove(id);
        if (callback != null) {
            callback.onReply(id, null);
        }
    }

    /** The session's state for the log. */
    public static Object runningState(AtomicBoolean running) {
        return running.get() ? "running" : "closed";
    }

    static void writeFrame(DataOutputStream output, long id, byte[] payload) throws IOException {
        synchronized (output) {
            output.writeLong(id);
            output.writeInt(payload.length);
            output.write(payload);
            output.flush();
        }
    }

    static byte[] pack(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    static Bundle unpack(byte[] payload) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(payload, 0, payload.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(FramedMuxSession.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
