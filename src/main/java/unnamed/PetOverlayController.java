/*
 * The desktop pet: a sprite window (SpriteDragView) the user can drag, tap, double-tap and
 * long-press, docked to a screen edge, with a speech bubble beside it, an ask bar and a radial
 * menu. It is a process-wide singleton kept in static fields; PetOverlayService starts and stops
 * it. Every window is added on the main thread through the WindowManager, and the pet window is
 * registered in slots, so callbacks made for an older window (an OverlayRequest) are ignored.
 * Events for the app go out on channel when one is attached; their replies come back to the
 * callback given with them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import io.github.taldafen.dsh_app.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

public class PetOverlayController {
    public static final PetOverlayController instance = new PetOverlayController();
    /** Pack shown until the app names another. */
    public static final String DEFAULT_PACK = "whale-girl";
    public static final int WINDOW_TYPE = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : 2002;

    public static Context appContext;
    public static SharedPreferences prefs;
    public static WindowManager windowManager;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The app's side of the pet's events; null while no engine listens. */
    public static MethodChannel channel;
    public static boolean started;
    /** Whether the pet window is meant to be on screen. */
    public static boolean visible;
    public static boolean keepOnScreen = true;
    public static boolean resting = true;
    public static final OverlayState state = new OverlayState();
    public static final RequestTracker slots = new RequestTracker();
    public static OverlayRequest petSlot;

    // The pet window and its look.
    public static SpriteDragView spriteView;
    public static WindowManager.LayoutParams layoutParams;
    public static PetPack spriteSet;
    public static String lastPackKey;
    public static String petState = "idle";
    public static ShownBubble animation;
    public static int frameIndex;
    public static boolean frameLoopActive;
    public static final Runnable frameTick = PetOverlayController::advanceFrame;

    // Dragging and docking.
    public static DockPosition dockPosition = new DockPosition(Side.RIGHT, 0.0f);
    public static ValueAnimator dockAnimator;
    public static IntPoint dragOrigin;
    public static IntPoint dragPosition;
    public static boolean dragging;
    public static final DragState dragState = new DragState();
    public static DismissTarget dismissTarget;
    public static WindowManager.LayoutParams dismissParams;
    public static final AtomicLong lastInteraction = new AtomicLong();

    // The radial menu.
    public static RadialMenuView radialMenu;
    public static WindowManager.LayoutParams radialMenuParams;
    /** A menu fading out, removed when its fade ends. */
    public static RadialMenuView radialMenuPending;
    public static OverlayRequest menuOwner;
    public static boolean canStop;
    public static List hosts = new ArrayList();

    // The speech bubble.
    public static BubbleView bubbleView;
    public static WindowManager.LayoutParams bubbleLayoutParams;
    public static TailSide bubbleAnchor;
    public static String bubbleKey;
    /** The pet's answer in flight (an AnsweringState), at most one at a time. */
    public static final CallbackAdapter hintGate = new CallbackAdapter(null);
    /** The screenshot asked for from the menu (a ConfirmState), at most one at a time. */
    public static final CallbackAdapter suppressor = new CallbackAdapter(null);

    // What the last refresh decided, and why.
    public static final int FLAG_NO_PACK = 1;
    public static final int FLAG_NO_PERMISSION = 2;
    /** What besides the settings kept the pet away at the last refresh (FLAG_ bits); 0 when nothing. */
    public static int lastFlags;
    public static PetVisibility lastVisibility = PetVisibility.HIDDEN;
    /** Why the pet was away at the last refresh; null when it was shown. */
    public static String lastReason;

    // The ask bar.
    public static EditorHolder askBar;
    public static WindowManager.LayoutParams askLayoutParams;
    public static AskTarget askState;
    public static final AskDraft askDraft = new AskDraft();
    public static boolean askFresh;
    /** Generation of voice-input requests; a reply to an older one is dropped. */
    public static long companionCounter;
    /** Generation of ask-target requests; a reply to an older one is dropped. */
    public static long sessionCounter;

    /** True while the pet is put away for a screenshot: no bubble is shown then. */
    public static boolean capturing;
    /** The user picked Settings in the menu: the next update opens the app on them. */
    public static boolean settingsRequested;
    /** Pet settings changed here (enabled, always show) that the app has not been told of. */
    public static int pendingChanges;
    /** What shows the pet now: nothing, or its sprite window (the probe's "host"). */
    public static PetHostMode mode = PetHostMode.NONE;
    /** The window registered for each pet view, while it is up. */
    public static final Map requestsByView = new LinkedHashMap();
    /** Where the pack files of each pet are read from. */
    public static final PackSources sprites = new PackSources();
    /** Saved window origins that move with the pet window when a resize shifts it. */
    public static IntPoint anchorPoint;
    public static IntPoint lastAnchorPoint;
    /** The panel shown beside the web companion, and its window's params, while it is open. */
    public static CompanionPanel companionPanel;
    public static WindowManager.LayoutParams companionPanelParams;

    // ── Start and stop ───────────────────────────────────────────────────

    /** Starts the pet for this process: loads settings and the pack, then shows it if it may be shown. */
    public static void start(Context context) {
        if (started) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app;
        windowManager = app.getSystemService(WindowManager.class);
        SharedPreferences preferences = app.getSharedPreferences("dsh_pet", Context.MODE_PRIVATE);
        prefs = preferences;
        askDraft.setValue(preferences.getString("ask_draft", ""));
        if (preferences.contains("dockY")) {
            dockPosition = new DockPosition("left".equals(preferences.getString("dockSide", null)) ? Side.LEFT : Side.RIGHT,
                    preferences.getFloat("dockY", 0.0f));
        }
        state.enabled = preferences.getBoolean("enabled", true);
        state.alwaysShow = preferences.getBoolean("always", false);
        slots.context = app;
        slots.sessionId++;
        started = true;
        loadPack(preferences.getString("pack", DEFAULT_PACK));
        refreshOverlay();
    }

    /** Takes every pet window down; start shows them again. */
    public static void stop() {
        dismissRadialMenu(false);
        hideComposer();
        hideBubble();
        hidePet();
        lastVisibility = PetVisibility.HIDDEN;
        lastReason = null;
        started = false;
    }

    // ── Registration ─────────────────────────────────────────────────────

    /** Whether a window registration (an OverlayRequest) is still the live one. */
    public static boolean isActive(Object owner) {
        return owner instanceof OverlayRequest && slots.isActive((OverlayRequest) owner);
    }

    public static boolean isSlotActive(OverlayRequest request) {
        return slots.isActive(request);
    }

    // ── The pet window ───────────────────────────────────────────────────

    /** Shows or hides the pet to match its settings, then places its bubble. */
    public static void refreshOverlay() {
        if (!started) {
            return;
        }
        lastFlags = (spriteSet == null ? FLAG_NO_PACK : 0) | (Settings.canDrawOverlays(appContext) ? 0 : FLAG_NO_PERMISSION);
        lastReason = !state.enabled ? "disabled" : state.userHidden ? "userHidden"
                : System.currentTimeMillis() < state.autoHiddenUntil ? "snoozed"
                : (lastFlags & FLAG_NO_PACK) != 0 ? "noPack" : lastFlags != 0 ? "noPermission" : null;
        boolean show = lastReason == null;
        lastVisibility = show ? PetVisibility.SHOWN : PetVisibility.HIDDEN;
        if (show && !isSlotActive(petSlot)) {
            showPet();
        } else if (!show && isSlotActive(petSlot)) {
            hidePet();
        }
        showBubble();
    }

    /** The pet's settings and what the last refresh decided, for the probe's log line. */
    public static Map statusSnapshot() {
        LinkedHashMap status = new LinkedHashMap();
        status.put("visibility", lastVisibility.name().toLowerCase(Locale.ROOT));
        status.put("reason", lastReason);
        status.put("flags", lastFlags);
        status.put("enabled", state.enabled);
        status.put("alwaysShow", state.alwaysShow);
        status.put("userHidden", state.userHidden);
        status.put("autoHiddenUntil", state.autoHiddenUntil);
        status.put("visible", visible);
        status.put("pack", lastPackKey);
        status.put("bubble", bubbleKey);
        return status;
    }

    public static void refreshOverlay(boolean layoutChanged) {
        refreshOverlay();
    }

    public static void showPet() {
        OverlayRequest request = slots.newRequest(OverlayKind.PET);
        if (request == null) {
            return;
        }
        petSlot = request;
        SpriteDragView view = new SpriteDragView(appContext, new DockCallbacks(request));
        view.setSprites(spriteSet);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WINDOW_TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setTitle("pet");
        PixelRect frame = view.getFrame();
        params.width = Math.max(1, frame.width());
        params.height = Math.max(1, frame.height());
        IntPoint position = DockMath.dockedPosition(dockPosition, view.getReach(), screenBounds(), AnimationUtils.dpToPxInt(appContext, 8));
        params.x = position.x + frame.left;
        params.y = position.y + frame.top;
        spriteView = view;
        layoutParams = params;
        requestsByView.put(view, request);
        mode = PetHostMode.SPRITE;
        slots.execute(request, new DispatchThunk(windowManager, view, null, null, 20), new SwitchRunnable2(windowManager, view, params, 12));
        visible = true;
        setAnimation(petState);
    }

    /** Takes the pet window down, and the menu and ask bar it opened with it. */
    public static void hidePet() {
        dismissRadialMenu(false);
        hideComposer();
        RegisteredWindow entry = (RegisteredWindow) slots.entries.get(OverlayKind.PET);
        if (entry != null) {
            entry.active = false;
            slots.cancelEntry(entry);
        }
        handler.removeCallbacks(frameTick);
        frameLoopActive = false;
        if (spriteView != null) {
            requestsByView.remove(spriteView);
        }
        spriteView = null;
        layoutParams = null;
        visible = false;
        mode = PetHostMode.NONE;
    }

    /** Takes down the window of a pet view that is no longer the live one. */
    public static void hideFor(View view) {
        requestsByView.remove(view);
        if (view == spriteView) {
            hidePet();
        } else {
            detachView(view);
        }
    }

    /** Whether a resize of the pet window belongs to its live registration (requestId is that request's sequence). */
    public static boolean isCurrentRequest(long requestId, SpriteDragView view, OverlayRequest request) {
        return view == spriteView && request != null && request.sequence == requestId && isSlotActive(request);
    }

    /** After the pet window moved to stay on screen, its dock follows it, so a later re-dock keeps the place. */
    public static void syncBounds(SpriteDragView view) {
        WindowManager.LayoutParams params = layoutParams;
        if (view != spriteView || params == null) {
            return;
        }
        IntPoint origin = positionOf(view, params);
        PixelRect reach = view.getReach();
        dockPosition = new DockPosition(DockMath.sideFor(origin.x + reach.left, reach.width(), screenBounds(), 0.0f), origin.y + reach.top);
    }

    /**
     * Puts the companion panel beside the pet window, on the right when it fits there, else on the
     * left, its top level with the window's and kept on screen; false when it fits on neither side.
     */
    public static boolean positionPanel(CompanionPanel panel, WindowManager.LayoutParams params) {
        WindowManager.LayoutParams pet = layoutParams;
        if (pet == null) {
            return false;
        }
        ScreenBounds bounds = screenBounds();
        int width = params.width;
        int x;
        if (pet.x + pet.width + width <= bounds.width - bounds.right) {
            x = pet.x + pet.width;
        } else if (pet.x - width >= bounds.left) {
            x = pet.x - width;
        } else {
            return false;
        }
        params.x = x;
        params.y = DockMath.clamp(x, pet.y, width, params.height, bounds).y;
        return true;
    }

    /** Shows or hides the companion panel's window. */
    public static void setPanelVisible(boolean visible) {
        CompanionPanel panel = companionPanel;
        if (panel != null) {
            panel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The pet's view went on or off screen: its frames run only while it is shown. */
    public static void onPetAttached(OverlayRequest owner, boolean attached) {
        if (!attached || !isActive(owner)) {
            handler.removeCallbacks(frameTick);
            frameLoopActive = false;
            return;
        }
        if (!frameLoopActive) {
            frameLoopActive = true;
            advanceFrame();
        }
    }

    // ── Packs and animations ─────────────────────────────────────────────

    /** Loads a pet pack from the app's assets (assets/pets/<id>/pack.json); an unreadable pack leaves the current one. */
    public static void loadPack(String id) {
        if (id.equals(lastPackKey) && spriteSet != null) {
            return;
        }
        UnaryFunction opener = name -> openAsset(id, (String) name);
        InputStream stream = (InputStream) opener.invoke("pack.json");
        if (stream == null) {
            Log.w("DshPet", "pet pack missing: " + id);
            return;
        }
        try {
            byte[] bytes;
            try {
                bytes = stream.readAllBytes();
            } finally {
                stream.close();
            }
            SpriteConfig config = SpriteParser.parse(new String(bytes, "UTF-8"));
            float scale = appContext.getResources().getDisplayMetrics().density;
            spriteSet = new PetPack(id, config, scale, opener);
            lastPackKey = id;
            SpriteDragView view = spriteView;
            if (view != null) {
                view.setSprites(spriteSet);
                setAnimation(petState);
            }
        } catch (Exception e) {
            Log.w("DshPet", "pet pack unreadable: " + id, e);
        }
    }

    public static InputStream openAsset(String pack, String name) {
        try {
            return appContext.getAssets().open("flutter_assets/assets/pets/" + pack + '/' + name);
        } catch (IOException e) {
            return null;
        }
    }

    /** Plays the pack's animation for a pet state from its first frame. */
    public static void setAnimation(String name) {
        petState = name;
        PetPack pack = spriteSet;
        animation = pack != null ? pack.config.findAnimation(0, name) : null;
        frameIndex = 0;
        SpriteDragView view = spriteView;
        if (view != null && animation != null) {
            view.showSprite(animation, 0);
        }
    }

    /** Shows the next frame of the current animation and schedules the one after. */
    public static void advanceFrame() {
        SpriteDragView view = spriteView;
        ShownBubble current = animation;
        if (view == null || current == null || current.frames.isEmpty()) {
            frameLoopActive = false;
            return;
        }
        view.showSprite(current, frameIndex);
        SpriteFrameInfo frame = (SpriteFrameInfo) current.frames.get(frameIndex);
        int next = frameIndex + 1;
        if (next >= current.frames.size()) {
            next = current.loops ? 0 : frameIndex;
        }
        frameIndex = next;
        handler.postDelayed(frameTick, Math.max(16L, frame.durationMs));
    }

    // ── State from the app ───────────────────────────────────────────────

    /**
     * The app's state for the pet: pack, pet state, conversation and its hosts, whether a task can
     * be stopped, and an optional bubble.
     */
    public static void applyPetState(Map petState) {
        Object pack = petState.get("packId");
        if (pack instanceof String) {
            loadPack((String) pack);
        }
        Object name = petState.get("state");
        setAnimation(name instanceof String ? (String) name : "idle");
        canStop = Boolean.TRUE.equals(petState.get("canStop"));
        Object hostList = petState.get("hosts");
        hosts = hostList instanceof List ? (List) hostList : new ArrayList();
        ArrayList hostEntries = new ArrayList();
        for (Object item : hosts) {
            if (item instanceof Map) {
                Map host = (Map) item;
                hostEntries.add(new HostEntry(String.valueOf(host.get("ref")), (String) host.get("label"), Boolean.TRUE.equals(host.get("current"))));
            }
        }
        state.session = new PetSession((String) petState.get("host"), (String) petState.get("sessionId"), hostEntries);
        Object bubble = petState.get("bubble");
        if (bubble instanceof Map) {
            Map map = (Map) bubble;
            Object until = map.get("untilMs");
            Object ask = map.get("prompt");
            ApprovalPrompt prompt = null;
            if (ask instanceof Map) {
                Map given = (Map) ask;
                Object token = given.get("token");
                Object choices = given.get("choices");
                prompt = new ApprovalPrompt(String.valueOf(given.get("eventId")), token instanceof Number ? ((Number) token).longValue() : null,
                        (String) given.get("kind"), (String) given.get("text"), Boolean.TRUE.equals(given.get("approvable")),
                        choices instanceof List ? (List) choices : new ArrayList());
            }
            state.bubbles.current = new BubbleEntry(String.valueOf(map.get("id")), (String) map.get("kind"), (String) map.get("text"),
                    (String) map.get("title"), (String) map.get("detail"), (String) map.get("sessionId"), (String) map.get("host"),
                    until instanceof Number ? ((Number) until).longValue() : Long.MAX_VALUE, prompt);
        }
        refreshOverlay();
    }

    public static void setEnabled(boolean enabled) {
        state.enabled = enabled;
        pendingChanges++;
        prefs.edit().putBoolean("enabled", enabled).apply();
        refreshOverlay();
    }

    public static void setAlwaysShow(boolean always) {
        state.alwaysShow = always;
        pendingChanges++;
        prefs.edit().putBoolean("always", always).apply();
        refreshOverlay();
    }

    /** Puts the pet away for half an hour. */
    public static void snooze() {
        state.autoHiddenUntil = System.currentTimeMillis() + 30L * 60L * 1000L;
        refreshOverlay();
        handler.postDelayed(PetOverlayController::refreshOverlay, 30L * 60L * 1000L + 50L);
    }

    public static void clearSnooze() {
        state.autoHiddenUntil = 0L;
        state.userHidden = false;
        refreshOverlay();
    }

    /**
     * Brings the pet up to date with what is given (a pack id, a pet state name, a bubble map; null
     * keeps the current one), then, when Settings was picked, opens the app and tells it so.
     */
    public static void update(Object pack, Object petStateName, Object bubble) {
        if (pack != null || petStateName != null || bubble != null) {
            LinkedHashMap given = new LinkedHashMap();
            given.put("packId", pack != null ? pack : lastPackKey);
            given.put("state", petStateName != null ? petStateName : petState);
            given.put("bubble", bubble);
            given.put("canStop", canStop);
            given.put("hosts", hosts);
            applyPetState(given);
        }
        if (settingsRequested) {
            settingsRequested = false;
            Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            if (launch != null) {
                startActivityForPet(null, launch);
            }
            sendEvent("openSettings", new LinkedHashMap(), null);
        }
    }

    /** Tells the app the pet settings changed here, so its settings show them. */
    public static void applyPendingChanges() {
        pendingChanges = 0;
        LinkedHashMap args = new LinkedHashMap();
        args.put("enabled", state.enabled);
        args.put("alwaysShow", state.alwaysShow);
        sendEvent("settingsChanged", args, null);
    }

    /** The screenshot path hides the pet's toolbar; the pet here shows none besides the menu and ask bar it closes itself. */
    public static void hideToolbar() {
    }

    /** The screenshot path stops the pet's auto-hide; the pet here hides only by snooze, which a screenshot leaves alone. */
    public static void cancelAutoHide() {
    }

    /** While capturing, the pet stays put away; when capturing ends its view is shown again. */
    public static void setCapturing(boolean value) {
        capturing = value;
        if (!value) {
            SpriteDragView view = spriteView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                visible = true;
            }
            refreshOverlay();
        }
    }

    /** Opens the system page that grants drawing over other apps. */
    public static void requestPermission() {
        startActivityForPet(null, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + appContext.getPackageName())));
    }

    public static void startActivityForPet(Object from, Intent intent) {
        try {
            appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Log.w("DshPet", "cannot open " + intent, e);
        }
    }

    /** Whether the pet may draw now: the permission is held and the screen is on. */
    public static boolean isScreenUsable() {
        PowerManager power = appContext.getSystemService(PowerManager.class);
        return Settings.canDrawOverlays(appContext) && (power == null || power.isInteractive());
    }

    // ── Events to the app ────────────────────────────────────────────────

    /** Sends an event to the app; the callback gets its reply, or null without one. */
    public static void sendEvent(String name, Map args, Function1 callback) {
        MethodChannel target = channel;
        if (target == null) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }
        target.invokeMethod(name, args, new MethodResult() {
            @Override
            public void success(Object result) {
                if (callback != null) {
                    callback.invoke(result);
                }
            }

            @Override
            public void error(String code, String message, Object details) {
                if (callback != null) {
                    callback.invoke(null);
                }
            }

            @Override
            public void notImplemented() {
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        });
    }

    // ── Touches on the pet ───────────────────────────────────────────────

    /** A single tap answers the bubble when one is shown; otherwise it is reported to the app. */
    public static void onPetTapped(OverlayRequest owner, boolean left, float x, float y) {
        if (!isActive(owner)) {
            return;
        }
        state.markInteraction(System.currentTimeMillis());
        BubbleEntry bubble = state.bubbles.current;
        if (bubble != null && bubbleKey != null) {
            onBubbleTapped(bubble);
            return;
        }
        LinkedHashMap args = new LinkedHashMap();
        args.put("side", left ? "left" : "right");
        args.put("x", x);
        args.put("y", y);
        sendEvent("tap", args, null);
    }

    /** A double tap opens the ask bar. */
    public static void onPetActivated(OverlayRequest owner) {
        if (!isActive(owner)) {
            return;
        }
        state.markInteraction(System.currentTimeMillis());
        openAskBar(false);
    }

    public static boolean animationsEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }

    // ── Dragging and docking ─────────────────────────────────────────────

    /** Screen point of the pet's layout origin for its window position. */
    public static IntPoint positionOf(View view, WindowManager.LayoutParams params) {
        PixelRect frame = ((SpriteDragView) view).getFrame();
        return new IntPoint(params.x - frame.left, params.y - frame.top);
    }

    public static void setResting(boolean value) {
        resting = value;
    }

    public static void setBubblesShown(boolean shown) {
        BubbleView view = bubbleView;
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void reportState(String what, boolean interacting, boolean done) {
        LinkedHashMap args = new LinkedHashMap();
        args.put("what", what);
        args.put("interacting", interacting);
        args.put("done", done);
        sendEvent("petInteraction", args, null);
    }

    /** A drag began: the menu and the ask bar make way. */
    public static void onDragStarted() {
        dismissRadialMenu(false);
        hideComposer();
    }

    /** Adds the drop target at the bottom centre of the screen. */
    public static void showDismissTarget() {
        if (dismissTarget != null) {
            return;
        }
        int size = AnimationUtils.dpToPxInt(appContext, 64);
        DismissTarget target = new DismissTarget(appContext);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, WINDOW_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ScreenBounds bounds = screenBounds();
        params.y = bounds.bottom + AnimationUtils.dpToPxInt(appContext, 32);
        try {
            windowManager.addView(target, params);
            dismissTarget = target;
            dismissParams = params;
        } catch (Exception e) {
            Log.w("DshPet", "drop target not shown", e);
        }
    }

    /** Arms the drop target while the pet's centre is over it, and moves the bubble along. */
    public static void onViewMoved(View view) {
        DismissTarget target = dismissTarget;
        WindowManager.LayoutParams params = layoutParams;
        if (target != null && params != null && target.isAttachedToWindow()) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            PixelRect frame = ((SpriteDragView) view).getFrame();
            float cx = params.x + frame.width() / 2.0f;
            float cy = params.y + frame.height() / 2.0f;
            float radius = target.getWidth() * 1.2f;
            boolean over = Math.hypot(cx - (location[0] + target.getWidth() / 2.0f), cy - (location[1] + target.getHeight() / 2.0f)) <= radius;
            target.setArmed(over);
            dragState.target = over ? target : null;
        }
    }

    /** Takes the drop target away at the end of a drag. */
    public static void finishDrag() {
        dragState.target = null;
        DismissTarget target = dismissTarget;
        dismissTarget = null;
        dismissParams = null;
        if (target != null) {
            detachView(target);
        }
    }

    public static void resumeIdle() {
        lastInteraction.set(System.currentTimeMillis());
        setResting(false);
    }

    /** The pet was dropped on the drop target: the user put it away. */
    public static void dismissFromDrag() {
        state.userHidden = true;
        hideBubble();
        refreshOverlay();
    }

    /** Slides the pet window to a position (a layout origin), then runs end. */
    public static void animateTo(View view, WindowManager.LayoutParams params, IntPoint target, AnimationEndAction end) {
        ValueAnimator running = dockAnimator;
        if (running != null) {
            running.cancel();
        }
        PixelRect frame = ((SpriteDragView) view).getFrame();
        int startX = params.x;
        int startY = params.y;
        int endX = target.x + frame.left;
        int endY = target.y + frame.top;
        if (!animationsEnabled() || (startX == endX && startY == endY)) {
            params.x = endX;
            params.y = endY;
            updateViewLayout(view, params);
            dockAnimator = null;
            end.run();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(260L);
        animator.setInterpolator(AnimConfig.STANDARD);
        animator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            params.x = startX + Math.round((endX - startX) * f);
            params.y = startY + Math.round((endY - startY) * f);
            updateViewLayout(view, params);
            if (f >= 1.0f && dockAnimator == animation) {
                dockAnimator = null;
                end.run();
            }
        });
        dockAnimator = animator;
        animator.start();
    }

    public static void updateViewLayout(View view, WindowManager.LayoutParams params) {
        try {
            if (view.isAttachedToWindow()) {
                windowManager.updateViewLayout(view, params);
            }
        } catch (Exception e) {
            Log.w("DshPet", "window update failed", e);
        }
    }

    public static void detachView(View view) {
        try {
            windowManager.removeViewImmediate(view);
        } catch (Exception e) {
            // Already gone.
        }
    }

    /** Display size and the insets of its bars and cutout. */
    public static ScreenBounds screenBounds() {
        WindowManager manager = windowManager;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = manager.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            Rect bounds = metrics.getBounds();
            return new ScreenBounds(bounds.width(), bounds.height(), insets.left, insets.top, insets.right, insets.bottom);
        }
        android.util.DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return new ScreenBounds(metrics.widthPixels, metrics.heightPixels, 0, 0, 0, 0);
    }

    // ── The radial menu ──────────────────────────────────────────────────

    /** A long press opens the menu around the pet; with a raw point the finger can slide to an item and let go. */
    public static void openRadialMenu(OverlayRequest owner, Float x, Float y) {
        if (!isActive(owner) || appContext == null) {
            return;
        }
        state.markInteraction(System.currentTimeMillis());
        dismissRadialMenu(false);
        hideComposer();
        ArrayList rows = new ArrayList();
        addRow(rows, owner, MenuIcon.ASK, R.string.pet_menu_ask);
        addRow(rows, owner, MenuIcon.NEW_CHAT, R.string.pet_menu_new_chat);
        if (hosts.size() > 1) {
            addRow(rows, owner, MenuIcon.SWITCH_HOST, R.string.pet_menu_switch_host);
        }
        addRow(rows, owner, MenuIcon.SCREENSHOT, R.string.pet_menu_screenshot);
        if (canStop) {
            addRow(rows, owner, MenuIcon.STOP, R.string.pet_menu_stop);
        }
        addRow(rows, owner, MenuIcon.SNOOZE, R.string.pet_menu_snooze);
        addRow(rows, owner, MenuIcon.SETTINGS, R.string.pet_menu_settings);
        RadialMenuView menu = new RadialMenuView(appContext, rows, new TaskDispatcher(20, owner),
                new FunctionAdapter(0, instance, PetOverlayController.class, "animationsEnabled", "animationsEnabled()Z", 0, 6));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WINDOW_TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setTitle("pet menu");
        if (!addMenuWindow(menu, params)) {
            return;
        }
        radialMenu = menu;
        radialMenuParams = params;
        placeMenu(menu, params);
        trackMenuOwner(owner);
        if (x != null && y != null) {
            menu.startGesture(x, y);
        }
    }

    private static void addRow(ArrayList rows, OverlayRequest owner, MenuIcon icon, int label) {
        rows.add(new MenuRow(icon.name().toLowerCase(), appContext.getString(label), icon, false,
                new SwitchRunnable2(owner, icon, state.session, 13), 0));
    }

    public static boolean addMenuWindow(RadialMenuView menu, WindowManager.LayoutParams params) {
        try {
            if (menu.getParent() != null) {
                windowManager.updateViewLayout(menu, params);
            } else {
                windowManager.addView(menu, params);
            }
            return true;
        } catch (Exception e) {
            Log.w("DshPet", "menu not shown", e);
            return false;
        }
    }

    /** Lays the menu's ring out around the pet, opening away from the edge the pet rests on. */
    public static void placeMenu(RadialMenuView menu, WindowManager.LayoutParams params) {
        ScreenBounds screen = screenBounds();
        float anchorX = screen.width / 2.0f;
        float anchorY = screen.height / 2.0f;
        SpriteDragView view = spriteView;
        WindowManager.LayoutParams pet = layoutParams;
        if (view != null && pet != null) {
            PixelRect reach = view.getReach();
            IntPoint origin = positionOf(view, pet);
            anchorX = origin.x + (reach.left + reach.right) / 2.0f;
            anchorY = origin.y + (reach.top + reach.bottom) / 2.0f;
        }
        float density = appContext.getResources().getDisplayMetrics().density;
        int count = menu.getRowCount();
        menu.startStates = new PointState[count];
        menu.positions = new PointState[count];
        menu.angles = new PointState[count];
        menu.highlights = new PointState[count];
        menu.labelWidths = new float[count];
        menu.drawOrder = new int[count];
        float widest = 0.0f;
        for (int i = 0; i < count; i++) {
            PointState entry = new PointState(420.0f, 36.0f);
            entry.rotation = 1.0f;
            menu.startStates[i] = entry;
            menu.positions[i] = new PointState(420.0f, 36.0f);
            menu.angles[i] = new PointState(420.0f, 36.0f);
            menu.highlights[i] = new PointState(420.0f, 36.0f);
            menu.labelWidths[i] = menu.labelPaint.measureText(((MenuRow) menu.rows.get(i)).label);
            widest = Math.max(widest, menu.labelWidths[i]);
            menu.drawOrder[i] = i;
        }
        menu.ringLayout = new RingLayout(density, new Bounds(0.0f, 0.0f, screen.width, screen.height), dockPosition.side, count, anchorX, anchorY,
                widest, menu.labelPaint.getTextSize() * 0.88f);
        menu.progress = 1.0f;
        menu.scheduleFrame();
    }

    public static void trackMenuOwner(OverlayRequest owner) {
        menuOwner = owner;
    }

    /** The finger of the opening long press lifted: the item under it is chosen, or the menu stays for a tap. */
    public static void releaseRadialMenu(OverlayRequest owner, boolean cancelled, float x, float y) {
        RadialMenuView menu = radialMenu;
        if (menu != null && isActive(owner)) {
            menu.endGesture(cancelled, x, y);
        }
    }

    /** Closes the menu, fading it out when animate is set and animations are on. */
    public static void dismissRadialMenu(boolean animate) {
        RadialMenuView menu = radialMenu;
        if (menu == null) {
            return;
        }
        radialMenu = null;
        radialMenuParams = null;
        menuOwner = null;
        if (animate && animationsEnabled()) {
            menu.locked = true;
            radialMenuPending = menu;
            menu.animate().alpha(0.0f).setDuration(150L).withEndAction(() -> new TaskDispatcher(18, menu).invoke()).start();
            return;
        }
        detachView(menu);
    }

    // ── The speech bubble ────────────────────────────────────────────────

    /** Shows the current bubble beside the pet, or takes it away when there is none or it expired. */
    public static void showBubble() {
        BubbleEntry entry = state.bubbles.current;
        if (entry != null && System.currentTimeMillis() >= entry.expiresAt) {
            state.bubbles.clear();
            entry = null;
        }
        if (entry == null || capturing || !isSlotActive(petSlot)) {
            hideBubble();
            return;
        }
        BubbleView view = bubbleView;
        if (view == null) {
            view = new BubbleView(appContext);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WINDOW_TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setTitle("pet bubble");
            bubbleView = view;
            bubbleLayoutParams = params;
        }
        BubbleEntry shown = entry;
        if (!entry.key.equals(bubbleKey)) {
            // A new bubble: its prompt's answers become buttons, each handed to ContinuationHandler kind 14.
            view.bind(entry);
            if (entry.prompt != null) {
                view.showActions(promptActions(entry.prompt), entry.prompt.kind, 0L, new ContinuationHandler(petSlot, entry, 14));
            }
        }
        view.setOnClickListener(v -> new DispatchingCallable(petSlot, shown, 19).invoke());
        bubbleKey = entry.key;
        placeBubble();
        if (!view.isAttachedToWindow()) {
            try {
                windowManager.addView(view, bubbleLayoutParams);
            } catch (Exception e) {
                Log.w("DshPet", "bubble not shown", e);
            }
        }
    }

    /** A prompt's answers: each of its choices, else allow and reject; open when it can't be approved here. */
    public static List promptActions(ApprovalPrompt prompt) {
        ArrayList actions = new ArrayList();
        if (!prompt.approvable) {
            actions.add(new Decision(DecisionType.OPEN, null));
        } else if (prompt.choices.isEmpty()) {
            actions.add(new Decision(DecisionType.ALLOW, null));
            actions.add(new Decision(DecisionType.REJECT, null));
        } else {
            for (Object choice : prompt.choices) {
                actions.add(new Decision(DecisionType.ALLOW, String.valueOf(choice)));
            }
        }
        return actions;
    }

    public static void refreshBubbles() {
        if (bubbleView != null) {
            placeBubble();
        }
    }

    private static void placeBubble() {
        BubbleView view = bubbleView;
        WindowManager.LayoutParams params = bubbleLayoutParams;
        BubblePlacement placement = computeBubblePlacement(bubbleAnchor = view.getAnchor(), view.getTailPx());
        if (placement != null) {
            view.setTail(placement.tailAt, placement.tail);
            params.width = placement.width;
            params.height = placement.height;
            params.x = placement.position.x;
            params.y = placement.position.y;
            updateViewLayout(view, params);
        }
    }

    /**
     * Where the bubble goes: beside the pet on the side facing the middle of the screen (the
     * preferred side while it fits), its tail level with the pet's middle; above the pet when
     * neither side has room. Null without a pet window.
     */
    public static BubblePlacement computeBubblePlacement(TailSide preferred, int tailPx) {
        BubbleView view = bubbleView;
        SpriteDragView pet = spriteView;
        WindowManager.LayoutParams petParams = layoutParams;
        if (view == null || pet == null || petParams == null) {
            return null;
        }
        ScreenBounds screen = screenBounds();
        int margin = AnimationUtils.dpToPxInt(appContext, 8);
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.width - 2 * margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        PixelRect reach = pet.getReach();
        IntPoint origin = positionOf(pet, petParams);
        int petLeft = origin.x + reach.left;
        int petRight = origin.x + reach.right;
        int petTop = origin.y + reach.top;
        int petMiddle = origin.y + (reach.top + reach.bottom) / 2;
        boolean roomRight = petRight + width <= screen.width - screen.right - margin;
        boolean roomLeft = petLeft - width >= screen.left + margin;
        TailSide tail;
        if (preferred == TailSide.LEFT && roomRight || preferred == TailSide.RIGHT && roomLeft) {
            tail = preferred;
        } else if (roomRight && (dockPosition.side == Side.LEFT || !roomLeft)) {
            tail = TailSide.LEFT;
        } else if (roomLeft) {
            tail = TailSide.RIGHT;
        } else {
            tail = TailSide.BOTTOM;
        }
        int x;
        int y;
        int tailAt;
        int minY = screen.top + margin;
        int maxY = Math.max(minY, screen.height - screen.bottom - margin - height);
        if (tail == TailSide.BOTTOM) {
            int petCentre = (petLeft + petRight) / 2;
            x = Math.max(screen.left + margin, Math.min(petCentre - width / 2, screen.width - screen.right - margin - width));
            y = Math.max(minY, Math.min(petTop - height, maxY));
            tailAt = petCentre - x;
        } else {
            x = tail == TailSide.LEFT ? petRight : petLeft - width;
            y = Math.max(minY, Math.min(petMiddle - height / 2, maxY));
            tailAt = petMiddle - y;
        }
        return new BubblePlacement(new IntPoint(x, y), width, height, tailAt, tail);
    }

    /** The user tapped the bubble: the app hears of it and the bubble goes. */
    public static void onBubbleTapped(BubbleEntry bubble) {
        LinkedHashMap args = new LinkedHashMap();
        args.put("id", bubble.id);
        args.put("sessionId", bubble.sessionId);
        args.put("host", bubble.host);
        sendEvent("bubbleTap", args, null);
        dismissBubble();
    }

    public static void dismissBubble() {
        state.bubbles.clear();
        hideBubble();
    }

    public static void hideBubble() {
        BubbleView view = bubbleView;
        bubbleView = null;
        bubbleLayoutParams = null;
        bubbleKey = null;
        if (view != null) {
            detachView(view);
        }
    }

    // ── The ask bar ──────────────────────────────────────────────────────

    /** Opens the ask bar above the pet with the saved draft, and asks the app what it would send to. */
    public static void openAskBar(boolean fresh) {
        if (!isSlotActive(petSlot)) {
            return;
        }
        askFresh = fresh;
        EditorHolder bar = askBar;
        if (bar == null) {
            bar = new EditorHolder(appContext, new DockCallbacks(petSlot));
            bar.input.setText(askDraft.value);
            ScreenBounds screen = screenBounds();
            int margin = AnimationUtils.dpToPxInt(appContext, 12);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(screen.width - 2 * margin,
                    WindowManager.LayoutParams.WRAP_CONTENT, WINDOW_TYPE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.y = screen.bottom + margin;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.setTitle("pet ask");
            try {
                windowManager.addView(bar, params);
            } catch (Exception e) {
                Log.w("DshPet", "ask bar not shown", e);
                return;
            }
            askBar = bar;
            askLayoutParams = params;
        }
        bar.input.requestFocus();
        bar.input.post(new SwitchRunnable(6, bar));
        sessionCounter++;
        LinkedHashMap args = new LinkedHashMap();
        args.put("fresh", fresh);
        sendEvent("askTarget", args, new InvokeTask(0, sessionCounter, bar));
    }

    /** Shows the app's latest target and problem on the bar. */
    public static void bindAskBar(EditorHolder editor) {
        AskTarget target = askState;
        if (target == null) {
            return;
        }
        AskCandidate candidate = askFresh || target.first == null ? target.second : target.first;
        editor.targetView.setText(candidate != null ? candidate.label : "");
        editor.showProblem(target.problem, target.problem != null);
    }

    /** Sends the typed question to the app; the bar closes when the app takes it, or shows its problem. */
    public static void submitAsk(EditorHolder editor) {
        if (askBar != editor) {
            return;
        }
        Editable text = editor.input.getText();
        String question = text != null ? text.toString().trim() : "";
        if (question.isEmpty()) {
            return;
        }
        AskTarget target = askState;
        AskCandidate candidate = target == null ? null : askFresh || target.first == null ? target.second : target.first;
        LinkedHashMap args = new LinkedHashMap();
        args.put("text", question);
        args.put("sessionId", candidate != null ? candidate.id : null);
        args.put("fresh", askFresh);
        args.put("offer", target != null ? target.offer : null);
        sendEvent("ask", args, reply -> {
            if (askBar != editor) {
                return kotlin.Unit.INSTANCE;
            }
            Object problem = reply instanceof Map ? ((Map) reply).get("problem") : null;
            if (problem instanceof String) {
                editor.showProblem((String) problem, true);
            } else {
                editor.input.setText("");
                hideComposer();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Closes the ask bar, keeping its draft. */
    public static void hideComposer() {
        EditorHolder bar = askBar;
        askBar = null;
        askLayoutParams = null;
        if (bar != null) {
            detachView(bar);
        }
    }
}
