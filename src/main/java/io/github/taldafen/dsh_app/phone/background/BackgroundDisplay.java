/*
 * One task's background display, run by the privileged helper over its channel: created with
 * applyDisplay, released with restoreDisplay. Work on the display runs under its lock; the target
 * says whether the task's app is shown in front or partly.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.ChannelScope;
import unnamed.DisplayCallback;
import unnamed.DisplayRequest;
import unnamed.DisplayState;
import unnamed.DisplayTarget;

public final class BackgroundDisplay {
    public final long taskId;
    public final Object lock = new Object();
    public volatile PrivilegedChannel channel;
    public DisplayCallback callback;
    public int displayId = -1;
    public DisplayState state = DisplayState.NONE;
    public DisplayTarget target = DisplayTarget.FRONT;

    public BackgroundDisplay(long taskId) {
        this.taskId = taskId;
    }

    private static Bundle failure(String errorCode) {
        Bundle reply = new Bundle();
        reply.putBoolean("ok", false);
        reply.putString("errorCode", errorCode);
        return reply;
    }

    /** Asks the helper for the display; extras carry its size. */
    public static Object applyDisplay(BackgroundDisplay display, Bundle extras) {
        PrivilegedChannel current = display.channel;
        if (current == null) {
            return failure("unavailable");
        }
        Bundle request = new Bundle(extras);
        request.putString("op", "displayCreate");
        request.putLong("taskId", display.taskId);
        Bundle reply = current.execute(request);
        if (reply.getBoolean("ok")) {
            synchronized (display.lock) {
                display.displayId = reply.getInt("displayId", -1);
                display.state = DisplayState.CREATED;
            }
        }
        return reply;
    }

    /** Releases the display; the task's app goes back where it was. */
    public static Object restoreDisplay(BackgroundDisplay display, Bundle extras) {
        PrivilegedChannel current = display.channel;
        int displayId;
        synchronized (display.lock) {
            displayId = display.displayId;
            display.displayId = -1;
            display.state = DisplayState.RELEASED;
        }
        if (current == null || displayId < 0) {
            return failure("noDisplay");
        }
        Bundle request = new Bundle(extras);
        request.putString("op", "displayRelease");
        request.putInt("displayId", displayId);
        return current.execute(request);
    }

    /** Runs fn once the display exists. */
    public static Object callOnDisplay(Function0 fn, BackgroundDisplay display) {
        synchronized (display.lock) {
            if (display.displayId < 0) {
                throw new IllegalStateException("noDisplay");
            }
        }
        return fn.invoke();
    }

    /** Runs fn while the display shows the task's app; null when it doesn't. */
    public static Object callOnSurface(Function0 fn, BackgroundDisplay display) {
        synchronized (display.lock) {
            return display.state == DisplayState.SHOWING ? fn.invoke() : null;
        }
    }

    /** Runs fn under the display's lock. */
    public static Object callBlocking(Function0 fn, BackgroundDisplay display) {
        synchronized (display.lock) {
            return fn.invoke();
        }
    }

    /** Runs fn, then releases the display whatever happened. */
    public static Object callAndRelease(Function0 fn, BackgroundDisplay display) {
        try {
            return fn.invoke();
        } finally {
            restoreDisplay(display, Bundle.EMPTY);
        }
    }

    /** The helper's channel is up: the display works through it from now on. */
    public static Object onChannelReady(BackgroundDisplay display, DisplayCallback callback, PrivilegedChannel channel) {
        display.callback = callback;
        display.channel = channel;
        return Unit.INSTANCE;
    }

    /** Runs first and then second under the display's lock; second's value is the result. */
    public static Object runActions(BackgroundDisplay display, Function0 first, Function0 second) {
        synchronized (display.lock) {
            first.invoke();
            return second.invoke();
        }
    }

    /** Takes channel for the display while scope is open and channel is the one expected. */
    public static Object handleChannel(PrivilegedChannel expected, BackgroundDisplay display, ChannelScope scope,
            PrivilegedChannel channel) {
        synchronized (scope) {
            if (scope.closed || channel != expected) {
                return Boolean.FALSE;
            }
            scope.current = channel;
        }
        display.channel = channel;
        return Boolean.TRUE;
    }

    /** Runs work, then cleanup whatever happened; work's value is the result. */
    public static Object runBoth(Function0 work, Function0 cleanup) {
        try {
            return work.invoke();
        } finally {
            cleanup.invoke();
        }
    }

    /** Sends request about this display to the helper. */
    public static Object applyRequest(BackgroundDisplay display, DisplayRequest request) {
        PrivilegedChannel current = display.channel;
        if (current == null) {
            return failure("unavailable");
        }
        Bundle bundle = request.toBundle();
        bundle.putInt("displayId", display.displayId);
        return current.execute(bundle);
    }

    /** Runs work under the display's lock and hands its value to deliver. */
    public static Object runAndDeliver(Function0 work, Function1 deliver, BackgroundDisplay display) {
        deliver.invoke(callBlocking(work, display));
        return Unit.INSTANCE;
    }

    /** Runs work with the task's app shown as target says. */
    public static Object runForTarget(Function0 work, BackgroundDisplay display, DisplayTarget target) {
        synchronized (display.lock) {
            display.target = target;
            if (display.displayId >= 0) {
                display.state = DisplayState.SHOWING;
            }
        }
        return work.invoke();
    }

    /** Runs work; a failure is reported as "label: message" and gives null. */
    public static Object runAndReport(Function0 work, Function1 report, String label) {
        try {
            return work.invoke();
        } catch (RuntimeException e) {
            report.invoke(label + ": " + e.getMessage());
            return null;
        }
    }

    public static String describeLine(String line) {
        return "[dsh-background-display] " + line;
    }

    public static String describeChannel(PrivilegedChannel channel) {
        return channel == null ? "none" : channel.getClass().getSimpleName();
    }

    public static String describeState(DisplayState state) {
        return state.name().toLowerCase(Locale.ROOT);
    }
}
