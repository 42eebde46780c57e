/*
 * Routes each broadcast to one handler picked by the kind fixed at construction, and casts target
 * to the type that handler needs. Kind 0 passes a command and its sequence number to a probe
 * controller's executor. Kind 1 runs launcher icon, image picker, activity finish and latch hold
 * or release commands, and reports each outcome through logIconState under a sequence tag. Kind 2
 * applies a pet overlay command and then logs a large snapshot of overlay state. Kinds 3 and 4 act
 * only on screen-off, kind 5 posts work to a main-thread handler, and any other kind finishes a
 * web view activity on a close action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;

import io.flutter.plugins.urllauncher.WebViewActivity;
import io.github.taldafen.dsh_app.MainActivity;
import io.github.taldafen.dsh_app.pet.PetOverlayService;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * One instance serves a single handler for its whole life, because kind and target are final and
 * nothing rechecks them after construction.
 */
public final class CommandReceiver extends BroadcastReceiver {
    // Selects which handler onReceive runs; target is the object that handler works on.
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks that target's type matches kind. A mismatch only shows up when a
     * broadcast arrives and the cast in onReceive throws ClassCastException.
     */
    public CommandReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // The getClass calls on context and intent act as null checks. A null argument
                // throws NullPointerException before any extra is read, and the same idiom recurs
                // at the top of each numbered kind.
                context.getClass();
                intent.getClass();
                // seq defaults to 0 when the extra is absent. A broadcast with no cmd extra is
                // dropped without any log or reply.
                int seq = intent.getIntExtra("seq", 0);
                String cmd = intent.getStringExtra("cmd");
                if (cmd != null) {
                    // The arguments wrap the intent, and the command runs on the controller's
                    // executor rather than on the broadcast thread, so onReceive returns at once.
                    // The order in which commands finish then depends on that executor.
                    CommandArgs args = new CommandArgs(6, intent);
                    ProbeController probeController = (ProbeController) this.target;
                    ((ExecutorService) probeController.executor).execute(new ProbeWorker(probeController, seq, cmd, args, 0));
                }
                return;
            case 1:
                context.getClass();
                intent.getClass();
                // A missing cmd defaults to "state" and a missing seq falls back to the command
                // name. A bare broadcast therefore runs the state query and reports under the tag
                // "state".
                String cmd2 = intent.getStringExtra("cmd");
                if (cmd2 == null) {
                    cmd2 = "state";
                }
                String seq2 = intent.getStringExtra("seq");
                if (seq2 == null) {
                    seq2 = cmd2;
                }
                // Each case matches the string hash first and then confirms with equals. A
                // different string whose hash collides still reports "unknown" instead of running
                // a command, and any unlisted command reaches default.
                switch (cmd2.hashCode()) {
                    case -988477298:
                        if (!cmd2.equals("picker")) {
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                            return;
                        }
                        String str = MainActivity.tag;
                        Reference reference = MainActivity.instanceRef;
                        MainActivity mainActivity = null;
                        // The activity is held only through a reference that may be cleared. A
                        // missing, cleared or destroyed activity throws inside the try, so the
                        // result is logged as "error:IllegalStateException" instead of crashing
                        // the receiver.
                        if (reference != null) {
                            mainActivity = (MainActivity) reference.get();
                        }
                        try {
                            if (mainActivity == null || mainActivity.isDestroyed()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // OPEN_DOCUMENT with an image MIME type and the OPENABLE category asks
                            // the system picker for an openable image. "opened" means only that
                            // startActivity returned, not that a file was chosen. A failure there,
                            // such as no matching activity, is logged by its exception's simple
                            // class name.
                            Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                            intent2.setType("image/*");
                            intent2.addCategory("android.intent.category.OPENABLE");
                            mainActivity.startActivity(intent2);
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "opened", null);
                            return;
                        } catch (Exception e) {
                            BiometricKeyMigrator biometricKeyMigrator = (BiometricKeyMigrator) this.target;
                            biometricKeyMigrator.logIconState(seq2, "error:".concat(e.getClass().getSimpleName()), null);
                            return;
                        }
                    default:
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                    case 113762:
                        // "queued" is logged before the manager call, so it always comes before
                        // whatever IconProbeResult reports later under the same seq. singletonMap
                        // never returns null, so requireNonNull always passes even when the extra
                        // inside the map is null.
                        if (cmd2.equals("set")) {
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "queued", null);
                            ((LauncherIconManager) ((BiometricKeyMigrator) this.target).secondary).onMethodCall(new MethodCall(cmd2, Objects.requireNonNull(Collections.singletonMap("", intent.getStringExtra("")))), new IconProbeResult((BiometricKeyMigrator) this.target, seq2));
                            return;
                        }
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                    case 109757585:
                        // Uses the same call shape as "set", with the method name "state" and the
                        // same single-entry argument map. The reply arrives through
                        // IconProbeResult tagged with seq2.
                        if (cmd2.equals("state")) {
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "queued", null);
                            ((LauncherIconManager) ((BiometricKeyMigrator) this.target).secondary).onMethodCall(new MethodCall(cmd2, Objects.requireNonNull(Collections.singletonMap("", intent.getStringExtra("")))), new IconProbeResult((BiometricKeyMigrator) this.target, seq2));
                            return;
                        }
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                    case 1090594823:
                        if (cmd2.equals("release")) {
                            // Counts down the latch stored by an earlier hold and then clears the
                            // field, so a second release finds nothing to open. With no held latch
                            // it only logs "released".
                            CountDownLatch countDownLatch = (CountDownLatch) ((BiometricKeyMigrator) this.target).tertiary;
                            if (countDownLatch != null) {
                                countDownLatch.countDown();
                            }
                            ((BiometricKeyMigrator) this.target).tertiary = null;
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "released", null);
                            return;
                        }
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                    case -1274442605:
                        // Finishes the activity only if the static reference still yields one.
                        // "finishing" is logged whether or not an activity was found.
                        if (cmd2.equals("finish")) {
                            String str2 = MainActivity.tag;
                            Reference reference2 = MainActivity.instanceRef;
                            if (reference2 != null) {
                                MainActivity mainActivity2 = (MainActivity) reference2.get();
                                if (mainActivity2 != null) {
                                    mainActivity2.finish();
                                }
                            }
                            ((BiometricKeyMigrator) this.target).logIconState(seq2, "finishing", null);
                            return;
                        }
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                    case 3208383:
                        if (cmd2.equals("hold")) {
                            // Any latch from an earlier hold is counted down before it is
                            // replaced, so only one latch is stored in tertiary at a time and the
                            // older one is not left closed.
                            CountDownLatch countDownLatch2 = (CountDownLatch) ((BiometricKeyMigrator) this.target).tertiary;
                            if (countDownLatch2 != null) {
                                countDownLatch2.countDown();
                            }
                            // A count of 1 means the first countDown, from release or from a later
                            // hold, opens this latch.
                            CountDownLatch countDownLatch3 = new CountDownLatch(1);
                            BiometricKeyMigrator biometricKeyMigrator2 = (BiometricKeyMigrator) this.target;
                            biometricKeyMigrator2.tertiary = countDownLatch3;
                            // The task receives the same latch that tertiary now holds, which is
                            // how release and the next hold reach it. Unlike the other commands,
                            // this branch logs nothing on the receiver thread.
                            ShortcutPlugin.executor.execute(new TaskRunnable4(biometricKeyMigrator2, seq2, countDownLatch3, 17));
                            return;
                        }
                        ((BiometricKeyMigrator) this.target).logIconState(seq2, "unknown", null);
                        return;
                }
            case 2:

                context.getClass();
                intent.getClass();
                String cmd3 = intent.getStringExtra("cmd");
                // With no cmd, or with an unrecognised one through default, the overlay is only
                // refreshed. In every case the status snapshot below is still built and logged.
                if (cmd3 != null) {

                    switch (cmd3) {
                        case "ask":
                            PetOverlayController petOverlayController = PetOverlayController.instance;
                            boolean booleanExtra2 = intent.getBooleanExtra("fresh", false);
                            // The ask bar opens only while the pet slot is active, and "fresh"
                            // defaults to false. When the slot is inactive, "ask" changes nothing
                            // and only the snapshot is logged.
                            if (PetOverlayController.isSlotActive(PetOverlayController.petSlot)) {
                                PetOverlayController.openAskBar(booleanExtra2);
                            }
                            break;
                        case "enable":
                            PetOverlayController petOverlayController3 = PetOverlayController.instance;
                            // Both "enable" and "always" default to true when their extra is
                            // missing, so a bare command switches the setting on.
                            PetOverlayController.setEnabled(intent.getBooleanExtra("", true));
                            break;
                        case "always":
                            PetOverlayController petOverlayController4 = PetOverlayController.instance;
                            PetOverlayController.setAlwaysShow(intent.getBooleanExtra("", true));
                            break;
                        case "permission":
                            PetOverlayController petOverlayController10 = PetOverlayController.instance;
                            PetOverlayController.requestPermission();
                            break;
                        case "unsnooze":
                            PetOverlayController petOverlayController5 = PetOverlayController.instance;
                            PetOverlayController.clearSnooze();
                            break;
                        case "notify": {
                            // The key extra defaults to "turn", attention defaults to false, and
                            // missing text falls back to a string resource. The title and the
                            // other resource strings always come from resources looked up through
                            // target, so target must be a Context for this kind.
                            NotificationPoster notificationPoster = new NotificationPoster(Objects.requireNonNull(context.getApplicationContext()));

                            String stringExtra = intent.getStringExtra("key");
                            if (stringExtra == null) {
                                stringExtra = "turn";
                            }
                            boolean booleanExtra4 = intent.getBooleanExtra("attention", false);
                            String b = ResourceUtils.getString((Context) this.target, 2131624182);

                            String stringExtra2 = intent.getStringExtra("text");
                            if (stringExtra2 == null) {
                                stringExtra2 = ResourceUtils.getString((Context) this.target, 2131624180);
                            }

                            // The payload is posted with the current wall-clock time as its
                            // timestamp.
                            notificationPoster.post(new NotificationPayload(
                                    "probe|s1", stringExtra, booleanExtra4, b, stringExtra2,
                                    ResourceUtils.getString((Context) this.target, 2131624181),
                                    "", "{\"kind\":\"local\",\"id\":\"local\"}",
                                    "done", null, false, null, null, null, null, null
                            ), System.currentTimeMillis());
                            break;
                        }
                        case "push": {
                            PetOverlayController petOverlayController8 = PetOverlayController.instance;

                            // The pet state is built entirely from extras with fallbacks: pack
                            // "whale-girl", state "idle", tier 0 and size "medium".
                            String stringExtra5 = intent.getStringExtra("");
                            if (stringExtra5 == null) {
                                stringExtra5 = "whale-girl";
                            }
                            String stringExtra6 = intent.getStringExtra("state");
                            if (stringExtra6 == null) {
                                stringExtra6 = "idle";
                            }
                            // The hosts extra is split into labels, and each label becomes a map
                            // with a ref built from its index, the label, and a current flag. For
                            // example, three labels get indexes 0, 1 and 2, and only index 0 is
                            // marked current.
                            String hostsExtra = intent.getStringExtra("hosts");
                            ArrayList hostList;
                            if (hostsExtra != null) {
                                Iterable hostLabels = LineSplitter.split(hostsExtra, new char[]{}, 0, 6);
                                hostList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(hostLabels));
                                int index = 0;
                                for (Object item : hostLabels) {
                                    int next = index + 1;
                                    // Index overflow guard
                                    if (index < 0) {
                                        ListUtils2.throwIndexOverflow();
                                        throw null;
                                    }
                                    String hostLabel = (String) item;
                                    hostList.add(MapFactory.of(
                                            new EventEntry("ref", ProviderHelpers.appendIntToString(index, "probe-")),
                                            new EventEntry("label", hostLabel),
                                            new EventEntry("current", index == 0)
                                    ));
                                    index = next;
                                }
                            } else {
                                // Without a hosts extra the "hosts" entry is null rather than an
                                // empty list.
                                hostList = null;
                            }
                            // "active" stays null unless the extra is present, so absent and false
                            // can be told apart. A bubble map is added only when "bubble" text is
                            // given, and its untilMs is now plus ttl with a default of 6000 ms.
                            // For example, a broadcast at time T with no ttl gives untilMs T+6000.
                            Map petState = MapFactory.of(new EventEntry("packId", stringExtra5),
                                    new EventEntry("state", stringExtra6),
                                    new EventEntry("tier", Integer.valueOf(intent.getIntExtra("tier", 0))),
                                    new EventEntry("sessionId", intent.getStringExtra("session")),
                                    new EventEntry("host", intent.getStringExtra("host")),
                                    new EventEntry("active", intent.hasExtra("active") ? Boolean.valueOf(intent.getBooleanExtra("active", false)) : null),
                                    new EventEntry("size", intent.getStringExtra("size") != null ? intent.getStringExtra("size") : "medium"),
                                    new EventEntry("bubble",
                                            intent.getStringExtra("bubble") != null ? MapFactory.of(
                                                    new EventEntry("", intent.getStringExtra("bubbleId") != null ? intent.getStringExtra("bubbleId") : "probe-" + System.nanoTime()),
                                                    new EventEntry("kind", intent.getStringExtra("kind") != null ? intent.getStringExtra("kind") : "done"),
                                                    new EventEntry("text", intent.getStringExtra("bubble")),
                                                    new EventEntry("title", intent.getStringExtra("title")),
                                                    new EventEntry("sessionId", intent.getStringExtra("session")),
                                                    new EventEntry("host", intent.getStringExtra("host")),
                                                    new EventEntry("untilMs", System.currentTimeMillis() + intent.getLongExtra("ttl", 6000L)),
                                                    new EventEntry("detail", intent.getStringExtra("detail")),
                                                    new EventEntry("", intent.getStringExtra("") != null ? MapFactory.of(
                                                            new EventEntry("eventId", intent.getStringExtra("eventId") != null ? intent.getStringExtra("eventId") : "probe-event"),
                                                            new EventEntry("token", intent.getLongExtra("requestToken", -1L)),
                                                            new EventEntry("kind", intent.getStringExtra("") != null ? intent.getStringExtra("") : "approval"),
                                                            new EventEntry("text", intent.getStringExtra("")),
                                                            new EventEntry("approvable", intent.getBooleanExtra("approvable", false)),
                                                            new EventEntry("choices", intent.getStringExtra("choices") != null ? LineSplitter.split(intent.getStringExtra("choices"), new char[]{}, 0, 6) : null))
                                                            : null)) : null),
                                    new EventEntry("canStop", intent.getBooleanExtra("canStop", false)),
                                    new EventEntry("hosts", hostList));
                            // The whole map goes to the controller as one state update.
                            PetOverlayController.applyPetState(petState);
                            break;
                        }

                        default:
                            PetOverlayController petOverlayController7 = PetOverlayController.instance;
                            PetOverlayController.refreshOverlay();
                            break;
                    }
                } else {
                    PetOverlayController petOverlayController6 = PetOverlayController.instance;
                    PetOverlayController.refreshOverlay();
                }

                // Collect a snapshot of the overlay state and log it
                String status2 = PetOverlayController.lastVisibility.name().toLowerCase(Locale.ROOT);
                // The visibility and mode enum names are lowercased with Locale.ROOT, so the
                // logged text does not change with the device language.
                status2.getClass();

                String status3 = PetOverlayController.lastReason;
                String status4 = PetOverlayController.mode.name().toLowerCase(Locale.ROOT);
                status4.getClass();
                // All four of these locals read the same layout params field. Each coordinate or
                // size entry in the map becomes null when no layout params exist.
                WindowManager.LayoutParams layoutParams = PetOverlayController.layoutParams;
                WindowManager.LayoutParams layoutParams2 = PetOverlayController.layoutParams;
                WindowManager.LayoutParams layoutParams3 = PetOverlayController.layoutParams;
                WindowManager.LayoutParams layoutParams4 = PetOverlayController.layoutParams;
                SpriteDragView spriteDragView = PetOverlayController.spriteView;
                String str2;
                String str3;
                String str4 = null;
                String str5 = null;
                PixelRect rectModel;
                // The frame text is the sprite view's frame left and top followed by its width and
                // height. It is null when there is no view or no frame.
                if (spriteDragView != null && (rectModel = spriteDragView.getFrame()) != null) {
                    str2 = rectModel.left + "," + rectModel.top + " " + rectModel.width() + "" + rectModel.height();
                } else {
                    str2 = null;
                }
                PetPack petPack = PetOverlayController.spriteSet;
                if (petPack != null) {
                    SpriteLayout layout = petPack.layout();
                    if (layout != null) {
                        ShownBubble shownBubble;
                        SpriteDragView spriteDragView2 = PetOverlayController.spriteView;
                        if (spriteDragView2 != null) {
                            shownBubble = spriteDragView2.getShown();
                        } else {
                            shownBubble = null;
                        }
                        PixelRect hitRect;
                        // The hit rect prefers the slot bounds keyed by the shown bubble's id. It
                        // falls back to layout.reach when nothing is shown or that id has no slot.
                        if (shownBubble == null || (hitRect = (PixelRect) ((LinkedHashMap) layout.slotBounds).get(shownBubble.id)) == null) {
                            hitRect = (PixelRect) layout.reach;
                        }
                        if (hitRect != null) {
                            str3 = hitRect.left + "," + hitRect.top + " " + hitRect.width() + "" + hitRect.height();
                        } else {
                            str3 = null;
                        }
                    } else {
                        str3 = null;
                    }
                } else {
                    str3 = null;
                }
                SpriteDragView spriteDragView3 = PetOverlayController.spriteView;
                ShownBubble shownBubble2;
                if (spriteDragView3 != null && (shownBubble2 = spriteDragView3.getShown()) != null) {
                    str4 = shownBubble2.id;
                }
                Boolean bool = PetOverlayController.resting;
                // The dock text joins the lowercased dock side and the formatted y value with "@".
                String dockSide = PetOverlayController.dockPosition.side.name().toLowerCase(Locale.ROOT);
                String dockText = Logger.format(dockSide, "@",
                        String.format("", Arrays.copyOf(new Object[]{Float.valueOf(PetOverlayController.dockPosition.y)}, 1)));
                Boolean bool2 = PetOverlayController.dragging;


                SpriteDragView spriteDragView4 = PetOverlayController.spriteView;
                Float valueOf = null;
                if (spriteDragView4 != null) {
                    // alpha stays null when there is no sprite view.
                    valueOf = spriteDragView4.getAlpha();
                }

                Boolean bool3 = PetOverlayController.frameLoopActive;

                String bubbleKey = PetOverlayController.bubbleKey;
                BubbleCache bubbleCache = PetOverlayController.state.bubbles;
                long currentTime = System.currentTimeMillis();
                // Building the snapshot is not read-only. It can clear the shared bubble cache, so
                // bubbleAsk below only ever describes a bubble that has not expired.
                BubbleEntry current = (BubbleEntry) bubbleCache.current;
                // Drop the cached bubble once it has expired
                if (current != null && currentTime >= current.expiresAt) {
                    bubbleCache.current = null;
                }
                BubbleEntry current2 = (BubbleEntry) bubbleCache.current;
                ApprovalPrompt pendingAsk;
                String bubbleAsk;
                // bubbleAsk joins the prompt's id, kind and choice count with colons. For example,
                // a prompt with id p, kind approval and two choices gives "p:approval:2".
                if (current2 != null && (pendingAsk = current2.prompt) != null) {
                    bubbleAsk = pendingAsk.id + ":" + pendingAsk.kind + ":" + pendingAsk.choices.size();
                } else {
                    bubbleAsk = null;
                }
                Boolean bool4 = PetOverlayController.radialMenu != null;
                // The ask bar entry is the position and width text when params exist, "open" when
                // the bar exists without params, and null when there is no bar.
                if (PetOverlayController.askBar != null) {
                    WindowManager.LayoutParams layoutParams7 = PetOverlayController.askLayoutParams;
                    if (layoutParams7 != null) {
                        str5 = layoutParams7.x + "," + layoutParams7.y + " " + layoutParams7.width + "";
                    } else {
                        str5 = "open";
                    }
                }
                AskTarget target = PetOverlayController.askState;
                String askTarget = null;
                if (target != null) {
                    AskCandidate candidate;
                    // A fresh ask always uses the second candidate; otherwise the first, falling back to the second
                    if (PetOverlayController.askFresh || (candidate = target.first) == null) {
                        candidate = target.second;
                    }
                    if (candidate != null) {
                        // askTarget is the chosen candidate's label. It stays null when there is
                        // no ask state or no candidate.
                        askTarget = candidate.label;
                    }
                }
                // Only the bubbleId of the hint gate's current value is reported, or null when the
                // gate holds nothing.
                AnsweringState answering = (AnsweringState) PetOverlayController.hintGate.value;

                boolean serviceRunning = PetOverlayService.running;
                Boolean bool5 = PetOverlayService.running;



                PetPack petPack2 = PetOverlayController.spriteSet;
                Float valueOf2 = null;
                if (petPack2 != null) {
                    // scale stays null when no pet pack is loaded.
                    valueOf2 = petPack2.scale;
                }

                String lastPackKey = PetOverlayController.lastPackKey;

                Boolean bool6 = PetOverlayController.visible;

                RequestTracker requestTracker = PetOverlayController.slots;
                Long sessionId = requestTracker.sessionId;
                Collection windows = requestTracker.entries.values();
                windows.getClass();
                // Only entries with a non-null closer are counted, not every entry. For example,
                // three entries where one has no closer give 2.
                int registeredCount;
                if (windows.isEmpty()) {
                    registeredCount = 0;
                } else {
                    Iterator iterator = windows.iterator();
                    registeredCount = 0;
                    while (iterator.hasNext()) {
                        // Count entries that hold a window, guarding against count overflow
                        if (((RegisteredWindow) iterator.next()).closer != null && ++registeredCount < 0) {
                            ListUtils2.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                RequestTracker requestTracker2 = PetOverlayController.slots;


                Map status = MapFactory.of(new EventEntry("visibility", status2),
                        new EventEntry("why", status3),
                        new EventEntry("host", status4),
                        new EventEntry("", layoutParams != null ? Integer.valueOf(layoutParams.x) : null),
                        new EventEntry("", layoutParams2 != null ? Integer.valueOf(layoutParams2.y) : null),
                        new EventEntry("", layoutParams3 != null ? Integer.valueOf(layoutParams3.width) : null),
                        new EventEntry("", layoutParams4 != null ? Integer.valueOf(layoutParams4.height) : null),
                        new EventEntry("frame", str2),
                        new EventEntry("hit", str3),
                        new EventEntry("shown", str4),
                        new EventEntry("dragging", bool),
                        new EventEntry("dock", dockText),
                        new EventEntry("dimmed", bool2),
                        new EventEntry("alpha", valueOf),
                        new EventEntry("looping", bool3),
                        new EventEntry("bubble", bubbleKey),
                        new EventEntry("bubbleAsk", bubbleAsk),
                        new EventEntry("menu", bool4),
                        new EventEntry("", str5),
                        new EventEntry("askTarget", askTarget),
                        new EventEntry("answering", answering != null ? answering.bubbleId : null),
                        new EventEntry("service", bool5),
                        new EventEntry("scale", valueOf2),
                        new EventEntry("pack", lastPackKey),
                        new EventEntry("speaksForResults", bool6),
                        new EventEntry("windowGeneration", sessionId),
                        new EventEntry("registeredWindows", registeredCount),
                        new EventEntry("pendingRemovals", requestTracker2.countPending()),
                        new EventEntry("lastRemovalFailure", requestTracker2.failureName));

                PetOverlayController petOverlayController9 = PetOverlayController.instance;
                // The map built here and the controller's own status snapshot are written together
                // as one info-level log line.
                Map status5 = PetOverlayController.statusSnapshot();
                Log.i("", "probe " + status + " status=" + status5);
                return;

            case 3:
                context.getClass();
                intent.getClass();

                // Any action other than SCREEN_OFF is ignored.
                if (Checks.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
                    PhoneA11yService phoneA11yService = (PhoneA11yService) this.target;

                    ScreenEvent event = ScreenEvent.SCREEN_OFF;
                    event.getClass();

                    // The finally block always invalidates the accessibility session and clears
                    // pending overlay work, even if cancelling the shell or the request throws.
                    // That exception still propagates afterwards.
                    try {
                        PhoneController phoneController = AppSingletons.dispatcher;
                        // With no dispatcher, only the finally block runs.
                        if (phoneController != null) {
                            phoneController.androidShell.cancelAll();
                            phoneController.promptCoordinator.requestManager.cancel(null);

                            phoneController.screenEvents.record("", event);
                        }
                    } finally {

                        PhoneA11yController controller = phoneA11yService.session;
                        if (controller != null) {
                            controller.invalidateState();
                        }
                        OverlayController overlayController = phoneA11yService.overlayController;
                        if (overlayController != null) {
                            // The pending request and the two contexts are copied into locals
                            // before posting, so the handler works on the values seen now even if
                            // the fields change. The request's state is cancelled with "stale"
                            // right away on this thread, before the runnable runs.
                            PhonePromptRequest phonePromptRequest = overlayController.pendingRequest;
                            RequestContext pendingConfirm = overlayController.pendingConfirm;
                            RequestContext pendingLookup = overlayController.pendingPrompt;
                            if (phonePromptRequest != null) {

                                phonePromptRequest.state.cancel("stale");
                            }
                            overlayController.handler.post(new DispatchRunnable2(overlayController, phonePromptRequest, pendingConfirm, pendingLookup, 4));
                        }
                    }
                    return;
                }
                return;
            case 4:
                PhoneController phoneController = (PhoneController) this.target;
                context.getClass();
                intent.getClass();

                // On screen-off the pending prompt request is cancelled first. Then the background
                // preview is refreshed, an interrupt is requested, and a task is queued on the
                // scheduler.
                if (Checks.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
                    phoneController.promptCoordinator.requestManager.cancel(null);

                    phoneController.backgroundPreview.refresh();
                    phoneController.backgroundControl.requestInterrupt(new PhoneTaskAction(phoneController, 10));
                    phoneController.scheduler.execute(new PhoneControllerTask(phoneController, 14));
                }
                return;
            case 5:
                context.getClass();
                intent.getClass();

                PinnedChannelHandler notifier = (PinnedChannelHandler) this.target;
                // The intent's contents are never read. Any broadcast delivered to this kind posts
                // the runnable to the main handler.
                notifier.mainHandler.post(new SwitchRunnable(11, notifier));
                return;
            default:
                // Handles every kind not listed above. The constant is compared first, so a null
                // action does nothing; any other action also leaves the activity open.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                }
                return;
        }
    }
}
