/*
 * Stands for Shizuku's client API (rikka.shizuku.Shizuku; Shizuku's API is not served and the
 * Shizuku host is not on this machine). It plays the host: binder is Shizuku's binder while it runs
 * (null while it is stopped; the host hands it over), checkSelfPermission and requestPermission are
 * the app's permission and its request (the user allows it), bindUserService runs a user service and
 * binds it, and unbindUserService unbinds it and, with remove, ends it with the destroy transaction;
 * newProcess starts a command as the
 * host's user and getUid names that user. The user service is built with the app's context and
 * runs in a process of its own (Service: here a group of this process's threads, which its binder
 * calls run on and which every thread it starts joins); the app gets it as a remote binder, dead
 * once that process ends.
 */
package rikka.shizuku;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class Shizuku {
    public static volatile IBinder binder;

    private static volatile int permission = PackageManager.PERMISSION_DENIED;
    /** Running user services by tag, with the version each was started as. */
    private static final Map<String, Remote> services = new HashMap<>();
    private static final Map<String, Integer> versions = new HashMap<>();

    private Shizuku() {
    }

    private static IBinder host() {
        IBinder binder = Shizuku.binder;
        if (binder == null || !binder.isBinderAlive()) {
            throw new IllegalStateException("binder haven't been received");
        }
        return binder;
    }

    /** checkSelfPermission */
    public static int checkSelfPermission() {
        host();
        return permission;
    }

    /** requestPermission: the user answers Shizuku's prompt with allow. */
    public static void requestPermission(int requestCode) {
        host();
        permission = PackageManager.PERMISSION_GRANTED;
    }

    /** bindUserService: starts the service unless one of the tag and version runs, then connects. */
    public static void bindUserService(UserServiceArgs args, ServiceConnection connection) throws Exception {
        host();
        if (permission != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission denied");
        }
        Remote service;
        synchronized (services) {
            service = services.get(args.tag);
            Integer version = versions.get(args.tag);
            if (service == null || !service.isBinderAlive() || version == null || version != args.version) {
                Class<?> type = Class.forName(args.component.getClassName());
                Service process = new Service(args.tag);
                service = new Remote(process, process.threads.submit(() -> (IBinder) type
                        .getConstructor(android.content.Context.class)
                        .newInstance(ActivityThread.currentApplication())).get());
                services.put(args.tag, service);
                versions.put(args.tag, args.version);
            }
        }
        connection.onServiceConnected(args.component, service);
    }

    /** unbindUserService: with remove, the service gets the destroy transaction and is forgotten. */
    public static void unbindUserService(UserServiceArgs args, boolean remove) throws RemoteException {
        host();
        if (!remove) {
            return;
        }
        Remote service;
        synchronized (services) {
            service = services.remove(args.tag);
            versions.remove(args.tag);
        }
        if (service == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(service.service.getInterfaceDescriptor());
            service.transact(16777115, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** newProcess: runs cmd as the host's user (here the host runs in this process). */
    public static Process newProcess(String[] cmd, String[] env, String dir) throws java.io.IOException {
        host();
        if (permission != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission denied");
        }
        return new ProcessBuilder(cmd).directory(dir != null ? new java.io.File(dir) : null).start();
    }

    /** getUid: the host's user id. */
    public static int getUid() {
        host();
        return android.os.Process.myUid();
    }

    /**
     * A user service's process: its binder threads and every thread they start. It ends (close) when
     * the service ends its process: its threads are interrupted and its binder is dead.
     */
    public static final class Service extends ThreadGroup implements AutoCloseable {
        final ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(this, r, getName() + ":binder");
            thread.setDaemon(true);
            return thread;
        });
        volatile boolean alive = true;

        Service(String tag) {
            super("shizuku:" + tag);
        }

        @Override
        public void close() {
            alive = false;
            threads.shutdown();
            interrupt();
        }
    }

    /** The service as another process sees it: calls go through transact on its process's threads. */
    private static final class Remote extends Binder {
        private final Service process;
        private final IBinder service;

        Remote(Service process, IBinder service) {
            this.process = process;
            this.service = service;
        }

        @Override
        public boolean isBinderAlive() {
            return process.alive;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (!process.alive) {
                throw new android.os.DeadObjectException();
            }
            Future<Boolean> call = process.threads.submit(() -> service.transact(code, data, reply, flags));
            if ((flags & FLAG_ONEWAY) != 0) {
                return true;
            }
            try {
                return call.get();
            } catch (ExecutionException e) {
                if (e.getCause() instanceof RemoteException remote) {
                    throw remote;
                }
                throw e.getCause() instanceof RuntimeException failure ? failure : new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new android.os.DeadObjectException();
            }
        }
    }

    /**
     * A user service's arguments: the service class to run in Shizuku's process, its version,
     * process-name suffix, tag and daemon flag.
     */
    public static final class UserServiceArgs {
        /** The service class. */
        public final ComponentName component;
        /** Version: a bind with another version replaces a running service of the same tag. */
        public int version;
        /** Process-name suffix. */
        public String processNameSuffix;
        /** Tag: one service runs per tag. */
        public String tag;
        /** Daemon: the service outlives the app's unbind. */
        public boolean daemon;

        public UserServiceArgs(ComponentName component) {
            this.component = component;
        }
    }
}
