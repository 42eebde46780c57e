/*
 * Flutter plugin that plays local video files into Flutter textures, driven over the
 * "dsh/media_video" method channel. Each open player is kept in players under its texture id as a
 * VideoPlayerState, and its pending open reply stays in that state until it is answered or
 * disposePlayer fails it. All disposal goes through disposePlayer, which cancels the main-thread
 * timeout, releases the MediaPlayer and surface, and gives up audio focus once no player is left.
 * The play call takes audio focus and pauses every other player. Poster requests run one at a time
 * on a single-thread executor with a 10-second timeout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;

public final class VideoPlayerPlugin
        implements FlutterPlugin,
        ActivityAware,
        MethodCallHandler {

    /**
     * Set in onAttachedToEngine; open casts it to FlutterRenderer to create surface producers.
     */
    public TextureSource textureRegistry;

    public Application application;

    public Activity activity;

    /**
     * play is refused while this is false; detaching from the activity clears it.
     */
    public boolean inForeground;

    /**
     * True from onAttachedToEngine until onDetachedFromEngine.
     */
    public boolean attached;

    public AudioManager audioManager;

    /**
     * Non-null while audio focus is held or being requested, so play only requests focus when this
     * is null.
     */
    public CameraSessionRef focusListener;

    /**
     * The same instance is registered and unregistered with the application, so unregistering
     * matches the earlier registration.
     */
    public final ActivityLifecycleListener activityCallbacks;

    /**
     * Keys are boxed Long texture ids; lookups with a primitive long are boxed to Long too and
     * match, while an Integer key never would.
     */
    public final HashMap players;

    public final ExecutorService executor;

    /**
     * Keeps at most one poster job running; a second request made meanwhile gets success(null) at
     * once.
     */
    public final AtomicBoolean posterInProgress;

    /**
     * Posts and cancels timeouts on the main thread; removeCallbacks only finds callbacks posted
     * through this same handler.
     */
    public final Handler handler;

    public VideoPlayerPlugin() {
        this.handler = new Handler(Looper.getMainLooper());
        this.players = new HashMap();
        this.executor = Executors.newSingleThreadExecutor(new PlayerThreadFactory(10));
        this.posterInProgress = new AtomicBoolean(false);
        this.activityCallbacks = new ActivityLifecycleListener(1, this);
    }

    /**
     * Pauses every ready player, then releases audio focus. Each pause failure is logged, so one
     * failure does not keep the others from pausing.
     */
    public static final void pauseAllPlayers(final VideoPlayerPlugin plugin) {
        final Iterable values = plugin.players.values();
        final ArrayList readyPlayers = new ArrayList();

        // Players whose ready flag is false are skipped.
        for (Object element : values) {
            if (((VideoPlayerState) element).ready) {
                readyPlayers.add(element);
            }
        }

        for (var i = 0; i < readyPlayers.size(); i++) {
            final Object value = readyPlayers.get(i);
            try {
                ((VideoPlayerState) value).player.pause();
            } catch (Throwable error) {
                ErrorLogger.logError(error);
            }
        }

        plugin.releaseAudioFocus();
    }

    public final void releaseAudioFocus() {
        final var listener = this.focusListener;

        if (listener == null) {
            return;
        }

        // The field is cleared before abandoning, so a repeated call returns early and never
        // abandons focus twice.
        this.focusListener = null;
        this.audioManager.abandonAudioFocus(listener);
    }

    public final void disposePlayer(final long textureId, final String errorCode) {
        final VideoPlayerState removed;

        // Removing first makes a repeat dispose for the same id a no-op; for example,
        // disposePlayer(7, "closed") on an unknown id does nothing.
        removed = (VideoPlayerState) this.players.remove(textureId);
        if (removed != null) {
            final PendingCallback timeout;

            timeout = removed.timeoutCallback;
            if (timeout != null) {
                this.handler.removeCallbacks(timeout);
            }

            final MethodResult eventSink;

            eventSink = removed.eventSink;
            if (eventSink != null) {
                // If the open call's reply is still held, it fails here with errorCode; clearing
                // the field below keeps it from being answered twice.
                eventSink.error(errorCode, "video unavailable", null);
            }

            removed.eventSink = null;

            // Player and surface are released in separate try blocks, so a failure releasing one
            // still lets the other be released.
            try {
                removed.player.release();
            } catch (Throwable error) {
                ErrorLogger.logError(error);
            }

            try {
                removed.surfaceProducer.release();
            } catch (Throwable error) {
                ErrorLogger.logError(error);
            }

            // Focus is given up only when the last player is gone.
            if (this.players.isEmpty()) {
                this.releaseAudioFocus();
            }
        }
    }

    public final void disposeAllPlayers() {
        final Set textureIds = this.players.keySet();

        // disposePlayer removes entries from players, so walking the live keySet view while it
        // does so would throw ConcurrentModificationException; the loop walks the list from
        // CollectionUtils.toList instead.
        for (Long textureId : (List<Long>) CollectionUtils.toList(textureIds)) {
            this.disposePlayer(textureId, "closed");
        }

        // Runs even when no player existed, so any held focus is always released.
        this.releaseAudioFocus();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = ((EngineActivityBinding) binding).activity;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        final Context context;

        // The application context is cast to Application, which is needed to register activity
        // lifecycle callbacks.
        context = binding.applicationContext;
        this.application = (Application) context;

        this.audioManager = (AudioManager) this.application.getSystemService(Context.AUDIO_SERVICE);
        this.textureRegistry = binding.textureRegistry;

        final var channel = new MethodChannel(binding.binaryMessenger, "dsh/media_video");

        channel.setMethodCallHandler(this);
        this.attached = true;

        this.application.registerActivityLifecycleCallbacks(this.activityCallbacks);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only clears the flag and the lifecycle callbacks; players are not disposed here.
        this.attached = false;
        this.application.unregisterActivityLifecycleCallbacks(this.activityCallbacks);
    }

    @Override
    public void onDetachedFromActivity() {
        // Final detachment is handled the same way as a configuration-change detach.
        this.onDetachedFromActivityForConfigChanges();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.inForeground = false;
        // Every player is disposed with "closed", which also fails any open reply that is still
        // pending.
        this.disposeAllPlayers();
        this.activity = null;
    }

    @Override
    public void onMethodCall(final MethodCall call, MethodResult result) {
        final String method;

        // "open" is handled after this block; "poster" needs a path, and every other method is
        // routed by its texture argument.
        method = call.method;

        if (!method.equals("open")) {
            if (method.equals("poster")) {
                final String path = (String) call.argument("path");

                // The path must be absolute and name an existing regular file; anything else gets
                // the "invalid" error.
                if (path != null && new File(path).isAbsolute() && new File(path).isFile()) {
                    if (!this.posterInProgress.compareAndSet(false, true)) {
                        ((MethodResult) result).success(null);
                        return;
                    }

                    final ChangeFlag flag = new ChangeFlag();
                    final MethodResult reply = (MethodResult) result;
                    final CallbackTask timeout = new CallbackTask(flag, reply, 16);

                    // The same flag and reply go both to the 10 000 ms timeout on the main handler
                    // and to the PosterTask on the executor.
                    this.handler.postDelayed(timeout, 10000L);
                    this.executor.execute(new PosterTask(this, path, timeout, flag, reply));
                    return;
                }

                ((MethodResult) result).error("invalid", "a local video file is required", null);
                return;
            }

            final Number texture = (Number) call.argument("texture");
            // A missing texture becomes -1, which matches no key: close then does nothing and
            // still succeeds, and any other method replies "closed".
            final long textureId = texture != null ? texture.longValue() : -1L;

            if (method.equals("close")) {
                this.disposePlayer(textureId, "closed");
                ((MethodResult) result).success(null);
                return;
            }

            final VideoPlayerState state = (VideoPlayerState) this.players.get(textureId);

            // A player that is missing or not yet ready gets the "closed" error below.
            if (state != null && state.ready) {
                final MediaPlayer player = state.player;

                try {
                    switch (method) {
                        case "play": {
                            if (!this.inForeground) {
                                ((MethodResult) result).error("background", "app is not in foreground", null);
                                return;
                            }

                            boolean focusGranted = true;

                            if (this.focusListener == null) {
                                final var listener = new CameraSessionRef(this);

                                // The listener is stored before the request so releaseAudioFocus
                                // can abandon it if the request throws or is denied.
                                this.focusListener = listener;
                                final int focusResult;

                                try {
                                    // 3 and 1 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN; a
                                    // result of 1 is AUDIOFOCUS_REQUEST_GRANTED.
                                    focusResult = this.audioManager.requestAudioFocus(listener, 3, 1);
                                } catch (Throwable error) {
                                    this.releaseAudioFocus();
                                    // The rethrown exception reaches the catch below, which
                                    // disposes this player and replies "playback".
                                    throw error;
                                }

                                if (focusResult != 1) {
                                    focusGranted = false;
                                }

                                if (!focusGranted) {
                                    // Clearing the listener on denial lets the next play request
                                    // focus again.
                                    this.releaseAudioFocus();
                                }
                            }

                            if (!focusGranted) {
                                ((MethodResult) result).error("audio_focus", "audio focus unavailable", null);
                                return;
                            }

                            // Only one player plays at a time: pause every other ready player.
                            final Iterable values = this.players.values();
                            final ArrayList otherPlayers = new ArrayList();

                            for (Object element : values) {
                                final VideoPlayerState candidate = (VideoPlayerState) element;

                                if (candidate != state && candidate.ready) {
                                    otherPlayers.add(element);
                                }
                            }

                            for (var i = 0; i < otherPlayers.size(); i++) {
                                final var other = (VideoPlayerState) otherPlayers.get(i);

                                try {
                                    // A failure pausing another player is swallowed, so it does
                                    // not stop this player from starting.
                                    other.player.pause();
                                } catch (Throwable throwable) {
                                    new Result.Failure(throwable);
                                }
                            }

                            player.start();
                            ((MethodResult) result).success(null);
                            return;
                        }
                        case "seek": {
                            final Number position = (Number) call.argument("positionMs");

                            // A missing position seeks to 0, and the position is clamped to [0,
                            // max(0, duration)]. For example, 90000 with a 60000 duration seeks to
                            // 60000, and a negative duration caps the seek at 0.
                            player.seekTo((int) MathUtil.clamp(position != null ? position.longValue() : 0L, 0L, Math.max(0, player.getDuration())), 2);
                            ((MethodResult) result).success(null);
                            return;
                        }
                        case "pause":
                            player.pause();
                            // Pausing gives up audio focus, so the next play must request it
                            // again.
                            this.releaseAudioFocus();
                            ((MethodResult) result).success(null);
                            return;
                        case "state": {
                            final KeyValue[] entries = new KeyValue[3];

                            entries[0] = new KeyValue("positionMs", Integer.valueOf(player.getCurrentPosition()));
                            entries[1] = new KeyValue("durationMs", Integer.valueOf(player.getDuration()));
                            entries[2] = new KeyValue("playing", Boolean.valueOf(player.isPlaying()));

                            // Replies with a map of positionMs, durationMs and playing.
                            final Map stateMap = MapFactory.mapOf(entries);

                            ((MethodResult) result).success(stateMap);
                            return;
                        }
                        default:
                            break;
                    }

                    ((MethodResult) result).notImplemented();
                    return;
                } catch (Exception ignored) {
                    this.disposePlayer(textureId, "closed");
                    ((MethodResult) result).error("playback", "video playback failed", null);
                    return;
                }
            }

            ((MethodResult) result).error("closed", "video is closed", null);
            return;
        }

        final String path = (String) call.argument("path");

        if (path == null || !new File(path).isAbsolute() || !new File(path).isFile()) {
            ((MethodResult) result).error("invalid", "a local video file is required", null);
            return;
        }

        // Every open disposes all existing players before adding one, so players holds at most one
        // entry, and an earlier pending open fails with "closed".
        this.disposeAllPlayers();

        // Declared outside the try so the failure path below can release whatever was created.
        MediaPlayer player = null;
        TextureRegistry.SurfaceProducer producer = null;

        try {
            final SurfaceMode manualProducer = SurfaceMode.manual;

            producer = ((io.flutter.embedding.engine.renderer.FlutterRenderer) (this.textureRegistry)).createSurfaceProducer(manualProducer);

            player = new MediaPlayer();

            final long id = producer.id();
            final VideoPlayerState state = new VideoPlayerState(producer, player);

            // The open reply is not answered here; it waits in state.eventSink, which
            // disposePlayer fails if the player is closed first.
            state.eventSink = (MethodResult) result;

            // The state is registered before anything else can fail, so a later failure is cleaned
            // up through disposePlayer.
            this.players.put(id, state);
            final PendingCallback timeout = new PendingCallback(state, this, id, 4);
            state.timeoutCallback = timeout;

            // 20-second timeout on the main handler; disposePlayer removes it.
            this.handler.postDelayed(timeout, 20000L);

            producer.setCallback(new SurfaceOverlayHandler(this, id, state, player, producer));

            // Usage 1 and content type 3 are AudioAttributes.USAGE_MEDIA and CONTENT_TYPE_MOVIE.
            final var audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).build();

            player.setAudioAttributes(audioAttributes);
            player.setOnVideoSizeChangedListener(new VideoSizeListener(this, id, state, producer));
            player.setOnCompletionListener(new VideoCompletionListener(this, id, state));
            player.setOnErrorListener(new VideoErrorListener(this, id));
            player.setOnPreparedListener(new VideoPlayerPreparedListener(this, id, state, producer));

            final FileInputStream stream = new FileInputStream(path);

            try {
                player.setDataSource(stream.getFD());
            } catch (Throwable throwable) {
                CloseHelper.closeFinally(stream, throwable);
                throw throwable;
            }

            // MediaPlayer allows the descriptor to be closed once setDataSource returns, so the
            // stream is closed right away.
            stream.close();
            player.setSurface(producer.getSurface());
            // Returns immediately; the prepared listener learns when the player is ready.
            player.prepareAsync();
            return;
        } catch (Exception ignored) {
        }

        // Opening failed: a registered player is disposed, anything else is released here.
        final Long producerId = producer != null ? Long.valueOf(producer.id()) : null;

        // If the failure came after the state was registered, disposePlayer answers the open reply
        // with "unsupported"; if it came earlier, such as in createSurfaceProducer, whatever
        // exists is released here and the reply fails directly.
        if (producerId != null && this.players.containsKey(producerId)) {
            this.disposePlayer(producerId, "unsupported");
        } else {
            try {
                final Unit unit;

                if (player != null) {
                    player.release();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }

            } catch (Throwable ex) {
                ErrorLogger.logError(ex);
            }

            try {
                final Unit unit;

                if (producer != null) {
                    producer.release();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }

            } catch (Throwable ex) {
                ErrorLogger.logError(ex);
            }

            ((MethodResult) result).error("unsupported", "cannot open video", null);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(final ActivityPluginBinding binding) {
        // Reattaching after a configuration change only records the new activity, as a first
        // attach does.
        this.onAttachedToActivity(binding);
    }

}
