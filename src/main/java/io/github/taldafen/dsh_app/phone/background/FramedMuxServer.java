/*
 * The privileged helper's end of the framed mux (see FramedMuxSession): it reads request frames from
 * the app, runs each on its worker pool through the handler, and writes the reply under the same id.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CallbackTask;
import unnamed.Logger;

public final class FramedMuxServer {
    private final DataInputStream input;
    private final DataOutputStream output;
    private final PrivilegedChannel handler;
    private final ExecutorService workers =
            Executors.newCachedThreadPool(runnable -> Logger.newThread(runnable, "dsh-mux-worker", true));

    /** One request read from the app. */
    public static final class Request {
        public final long id;
        public final Bundle body;

        public Request(long id, Bundle body) {
            this.id = id;
            this.body = body;
        }
    }

    public FramedMuxServer(InputStream input, OutputStream output, PrivilegedChannel handler) {
        this.input = new DataInputStream(input);
        this.output = new DataOutputStream(output);
        this.handler = handler;
    }

    /** Reads requests until the app's end closes. */
    public void run() {
        try {
            while (true) {
                long id = input.readLong();
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                workers.execute(new CallbackTask(this, new Request(id, FramedMuxSession.unpack(payload)), 3));
            }
        } catch (IOException closed) {
            workers.shutdownNow();
        }
    }

    /** Answers one request; a failing handler answers {ok: false, error}. */
    public static void serve(FramedMuxServer server, Request request) {
        Bundle reply;
        try {
            reply = server.handler.execute(request.body);
        } catch (RuntimeException e) {
            reply = new Bundle();
            reply.putBoolean("ok", false);
            reply.putString("error", String.valueOf(e.getMessage()));
        }
        try {
            FramedMuxSession.writeFrame(server.output, request.id, FramedMuxSession.pack(reply));
        } catch (IOException ignored) {
        }
    }
}
