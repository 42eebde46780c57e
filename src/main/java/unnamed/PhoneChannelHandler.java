/*
 * Bridges a Flutter engine to the phone controller. When attached it registers one method channel
 * and two event channels, then answers each named method call either inline on the calling thread
 * or by queuing work on one of two single-thread executors, so queued calls of each kind finish in
 * the order they were submitted. A generation token, replaced on every engine attach, together
 * with the engineAttached flag and the edit-owner snapshot, lets queued callbacks and checks tell
 * whether they still belong to the current attachment. Activity attach and detach bind the prompt
 * coordinator, the intent listener and the preview consumer to the visible activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.github.taldafen.dsh_app.R;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.BackgroundPreview;
import io.github.taldafen.dsh_app.phone.background.PrivilegedActionGate;
import io.github.taldafen.dsh_app.phone.background.PrivilegedKeepState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Pattern;

public final class PhoneChannelHandler
    implements FlutterPlugin, ActivityAware, MethodCallHandler, EventStreamHandler,
        ChannelAware {
  public Context appContext;
  public PhoneController control;
  public EventSink3 eventSink;
  public CallbackDispatcher eventListener;
  public ActivityPluginBinding binding;
  /**
   * Identity key for this handler's preview consumer; the same object is passed to addConsumer and
   * removeConsumer, so detaching removes only this registration.
   */
  public final Object consumerKey = new Object();
  /**
   * Task whose preview is shown to the app dialog; notifyPreviewConsumer does nothing while it is
   * null.
   */
  public Long taskId;
  /**
   * Volatile because it is read from executor threads and prompt callbacks; presentPrompt,
   * handlesIntent, inspectSkillReplay and preview registration all refuse to act while it is
   * false.
   */
  public volatile boolean engineAttached;
  /**
   * Edit owner built at engine attach from the skill edit cache token; skill draft calls answer
   * "stale" while it is null, and discardSkillReplay skips its work.
   */
  public volatile EditOwner snapshot;
  public final ActivityLifecycleListener lifecycleCallbacks =
      new ActivityLifecycleListener(3, this);
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  // Normal ops and daemon/shell control ops run on separate ordered executors.
  public final ExecutorService workerExecutor =
      Executors.newSingleThreadExecutor(new CallableTask(22));
  /**
   * Runs calls that runOnExecutor marks as control operations, plus keep-ticket cleanup and skill
   * draft calls, one at a time in submission order.
   */
  public final ExecutorService slowWorkerExecutor =
      Executors.newSingleThreadExecutor(new CallableTask(23));
  /**
   * Captured by calls before they queue work and handed to their checks and callbacks; a fresh
   * object is assigned on each engine attach, so a token captured under an earlier attach differs
   * from the current one.
   */
  public volatile Object generationToken = new Object();
  public Object collectionLock = new Object();
  /**
   * select() is called by setEnabled(false), prepareRoot and setBackgroundMode; snapshot() by
   * grantSecureSettings, requestShizukuPermission and adbConnect; the returned epoch is wrapped in
   * an EpochCheck and handed to the queued work.
   */
  public final PrivilegedActionGate actionGate = new PrivilegedActionGate();

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    // Stores the application context, builds the edit owner, registers lifecycle callbacks and a
    // new generation, and only then opens the channels, so no call can arrive before the
    // controller and token are ready.
    Context ctx = binding.applicationContext;
    appContext = ctx;
    control = PhoneController.INSTANCE.get(ctx);
    SkillEditCache cache = control.skillEdits;
    EditOwner owner;
    // The cache token is read under the cache's monitor so the owner is built from a single
    // consistent token value.
    synchronized (cache) {
      Object token = cache.token;
      owner = new EditOwner();
      owner.token = token;
      owner.active = true;
    }
    // The owner is fully built before it is published through the volatile field, so readers never
    // see a half-initialised owner.
    snapshot = owner;
    ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    // A new generation is installed before engineAttached becomes true, so checks that pass from
    // then on see the new token.
    generationToken = new Object();
    engineAttached = true;
    control.backgroundControl.restoreKeptChannel();

    // Method calls arrive on this handler's onMethodCall; the events channel uses onListen and
    // onCancel; the preview channel has its own stream adapter.
    new MethodChannel(binding.binaryMessenger, "dsh/phone").setMethodCallHandler(this);
    new EventChannel(binding.binaryMessenger, "dsh/phone/events").setStreamHandler(this);
    new EventChannel(binding.binaryMessenger, "dsh/phone/preview")
        .setStreamHandler(new StreamHandlerAdapter(9, this));
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    engineAttached = false;
    ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodResult result) {
    // Unknown names answer notImplemented. After the switch, three method names also wake the
    // status listeners.
    switch (call.method) {
      case "status":
        {
          // Status is built on the controller's main handler; the callback delivers it back
          // through the channel result.
          ContinuationCallback callback =
              new ContinuationCallback(PhoneChannelHandler.this, (ChannelResult) result, 1);
          control.mainHandler.post(new TaskRunnable2(control, callback, 7));
          break;
        }
      case "actionLog":
        {
          ActionLog log = control.actionLog;
          // The limit defaults to 100 and is clamped to 0..log.capacity; for example, a limit of
          // 500 with capacity 200 yields at most 200 entries, and a negative limit yields an empty
          // list.
          Integer limitArg = (Integer) call.argument("limit");
          if (limitArg == null) limitArg = 100;
          int limit = limitArg;
          ArrayList<Map<String, Object>> entries;
          ActionDeque deque = (ActionDeque) log.entries;
          // Entries are copied under the deque's monitor so concurrent appends cannot change it
          // during iteration.
          synchronized (deque) {
            Iterable<ActionRecord> selected =
                ListUtils.take(ListUtils.asList(deque), Clamp.clampInt(limit, 0, log.capacity));
            entries = new ArrayList<Map<String, Object>>(IterableSizes.sizeOrDefault(selected));
            for (ActionRecord r : selected) {
              // Linked maps keep key order time, tool, app, summary, decision in each entry.
              entries.add(
                  MapFactory.linkedOf(
                      new EventEntry("time", r.time),
                      new EventEntry("tool", r.tool),
                      new EventEntry("app", r.app),
                      new EventEntry("summary", r.summary),
                      new EventEntry("decision", r.decision)));
            }
          }
          ((ChannelResult) result).success(entries);
          break;
        }
      case "resumeTask":
        {
          Number taskId = taskIdArgument(call);
          // A missing or non-positive taskId gives false without reaching the controller.
          boolean ok = taskId != null && control.resumeTask(taskId.longValue());
          ((ChannelResult) result).success(ok);
          break;
        }
      case "pauseTask":
        {
          Number taskId = taskIdArgument(call);
          boolean ok = false;
          if (taskId != null) {
            long id = taskId.longValue();
            // Only an exact Boolean.TRUE pauses; a missing or non-boolean value unpauses.
            boolean paused = Checks.equal(call.argument("paused"), Boolean.TRUE);
            // The session is found first, then the record inside its controller; a miss at either
            // step leaves the answer false.
            TaskSession session = control.sessionRegistry.find(id);
            if (session != null) {
              TaskController controller = session.controller;
              TaskRecord record = controller.find(id);
              if (record != null) {
                ok = controller.setPaused(record, paused);
              }
            }
          }
          ((ChannelResult) result).success(ok);
          break;
        }
      case "stopTask":
        {
          boolean ok = false;
          // Proceeds when taskId is absent, or when it is present and parses as a positive number;
          // a present but invalid id such as 0 or a string answers false instead of falling
          // through to stopping an unbound session.
          if (!call.hasArgument("taskId") || taskIdArgument(call) != null) {
            Long taskId = taskIdArgument(call);
            SessionRegistry tasks = control.sessionRegistry;
            TaskSession session = null;
            if (taskId == null) {
              // Without a task id, stop the first session that is not bound to one.
              Iterator iterator = tasks.all().iterator();
              while (iterator.hasNext()) {
                TaskSession candidate = (TaskSession) iterator.next();
                if (candidate.boundTaskId == null) {
                  session = candidate;
                  break;
                }
              }
            } else {
              session = tasks.find(taskId);
            }
            if (session != null) {
              TaskSnapshot state = session.controller.current();
              // With an id, the stop happens only if the session's current snapshot still reports
              // that same task id.
              if (taskId == null || state.taskId == taskId.longValue()) {
                ok = tasks.stop(session, new KeepTicketHandler(session, state, 6));
              }
            }
          }
          ((ChannelResult) result).success(ok);
          break;
        }
      case "finishTask":
        {
          // The generation is captured here on the calling thread, before queuing, so the runnable
          // can tell whether the engine was reattached meanwhile.
          Object token = generationToken;
          Long taskId = taskIdArgument(call);
          String sessionId = (String) call.argument("sessionId");
          // An empty sessionId is treated as absent.
          if (sessionId == null || sessionId.length() <= 0) sessionId = null;
          String host = (String) call.argument("host");
          // When appOnly is true the app-side session is dropped, while sessionId itself is still
          // passed on.
          String appSession =
              Checks.equal(call.argument("appOnly"), Boolean.TRUE) ? null : sessionId;
          boolean reopen = Checks.equal(call.argument("reopen"), Boolean.TRUE);
          String runId = (String) call.argument("runId");
          Object rawGeneration = call.argument("generation");
          // Generation accepts an Integer (widened to Long) or a Long; any other type or an absent
          // value becomes null.
          Long generationArg =
              rawGeneration instanceof Integer
                  ? Long.valueOf(((Number) rawGeneration).intValue())
                  : rawGeneration instanceof Long ? (Long) rawGeneration : null;
          workerExecutor.execute(
              new FinishTaskRunnable(
                  this,
                  token,
                  taskId,
                  sessionId,
                  (ChannelResult) result,
                  runId,
                  generationArg,
                  reopen,
                  appSession,
                  host));
          break;
        }
      case "testScreen":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 2));
          break;
        }
      case "setEnabled":
        {
          boolean on = Checks.equal(call.argument("enabled"), Boolean.TRUE);
          // Before any work is queued, disabling revokes the self check, advances the action gate
          // epoch, clears the keep state into a ticket released on the slow executor, and cancels
          // any root selection.
          if (!on) {
            control.selfCheck.revoke(null);
            actionGate.select();
            PrivilegedKeepState.Ticket ticket =
                control.backgroundControl.clearKeep$android_app_arm64Release();
            slowWorkerExecutor.execute(new KeepTicketRunnable(PhoneChannelHandler.this, ticket, 1));
            control.backgroundControl.cancelRootSelection();
          }
          if (on) {
            runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 9));
          } else {
            Executor slow = slowWorkerExecutor;
            Executor worker = workerExecutor;
            IntSwitchRunnable disable = new IntSwitchRunnable(PhoneChannelHandler.this, 0);
            IntSwitchRunnable afterDisable = new IntSwitchRunnable(PhoneChannelHandler.this, 1);
            ContinuationCallback callback =
                new ContinuationCallback(PhoneChannelHandler.this, (ChannelResult) result, 0);
            // The disable step runs as a future on the slow executor; that future, the follow-up
            // step and the result callback are handed together to a runnable on the worker
            // executor.
            FutureTask task = new FutureTask<>(new TaskCallable(4, disable));
            slow.execute(task);
            worker.execute(new TaskRunnable4(callback, task, afterDisable, 28));
          }
          break;
        }
      case "presentPrompt":
        {
          // The token is captured before parsing and is passed to the coordinator, its check and
          // the reply dispatcher.
          Object promptToken = generationToken;
          Map<String, Object> raw = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          PromptRequest request = PromptParser.parse(raw);
          // A detached engine answers "stale" before the request is looked at; a request that does
          // not parse (including non-map arguments) answers "invalid".
          if (!engineAttached) {
            ((ChannelResult) result).success(
                MapFactory.of(
                    new EventEntry("decision", PromptDecision.UNAVAILABLE.wireName()),
                    new EventEntry("presented", PromptPresented.NONE.wireName()),
                    new EventEntry("reason", "stale")));
          } else if (request == null) {
            ((ChannelResult) result).success(
                MapFactory.of(
                    new EventEntry("decision", PromptDecision.UNAVAILABLE.wireName()),
                    new EventEntry("presented", PromptPresented.NONE.wireName()),
                    new EventEntry("reason", "invalid")));
          } else {
            control
                .promptCoordinator
                .handleRequest(
                    request,
                    promptToken,
                    new GenerationCheck(PhoneChannelHandler.this, promptToken, 0),
                    new DispatchLambda(PhoneChannelHandler.this, promptToken, (ChannelResult) result, 7));
          }
          break;
        }
      case "cancelPrompt":
        {
          String requestId = (String) call.argument("requestId");
          boolean ok = false;
          // requestId must be 1 to 200 characters long; the lookup runs under the registry lock,
          // while cancel runs outside it.
          if (requestId != null && requestId.length() >= 1 && requestId.length() < 201) {
            PromptRegistry registry = control.promptCoordinator.requestManager;
            PromptState pending;
            synchronized (registry.lock) {
              EventEntry entry = (EventEntry) ((LinkedHashMap) registry.entries).get(requestId);
              pending = entry != null ? (PromptState) entry.second : null;
            }
            ok = pending != null && pending.cancel("cancelled");
          }
          ((ChannelResult) result).success(ok);
          break;
        }
      case "androidShellStatus":
        {
          // Status uses the control executor (true), so it is ordered with configureAndroidShell
          // and the other control operations.
          runOnExecutor((ChannelResult) result, true, new IntSwitchRunnable(PhoneChannelHandler.this, 3));
          break;
        }
      case "androidShellRequestPermission":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 6));
          break;
        }
      case "androidShellStartPairing":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 7));
          break;
        }
      case "androidShellPair":
        {
          Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          Object rawCode = args != null ? args.get("code") : null;
          String code = rawCode instanceof String ? (String) rawCode : null;
          Object rawPort = args != null ? args.get("port") : null;
          Integer port = rawPort instanceof Integer ? (Integer) rawPort : null;
          boolean valid = false;
          if (args != null) {
            // Only "code" and "port" are accepted as keys.
            boolean keysAllowed = true;
            for (Object key : args.keySet()) {
              if (!ListUtils.contains(ByteArrayFormatter.toSet("code", "port"), key)) {
                keysAllowed = false;
                break;
              }
            }
            // code is required as a String; port may be missing or null but otherwise must be an
            // Integer. For example, {"code": "x", "port": "5555"} is rejected because port is a
            // String.
            valid = keysAllowed && code != null && (args.get("port") == null || port != null);
          }
          if (valid) {
            runOnExecutor((ChannelResult) result, false, new SwitchRunnable2(PhoneChannelHandler.this, code, port, 27));
          } else {
            ((ChannelResult) result).success(
                MapFactory.of(
                    new EventEntry("ok", Boolean.FALSE),
                    new EventEntry("errorCode", "invalidArguments")));
          }
          break;
        }
      case "androidShellConnect":
        {
          Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          Object rawPort = args != null ? args.get("port") : null;
          Integer port = rawPort instanceof Integer ? (Integer) rawPort : null;
          // No arguments at all is accepted; otherwise only an optional integer "port".
          boolean valid = call.arguments == null;
          if (!valid && args != null) {
            boolean keysAllowed = true;
            for (Object key : args.keySet()) {
              if (!Checks.equal(key, "port")) {
                keysAllowed = false;
                break;
              }
            }
            valid = keysAllowed && (args.get("port") == null || port != null);
          }
          if (valid) {
            runOnExecutor((ChannelResult) result, false, new KeepTicketHandler(PhoneChannelHandler.this, port, 0));
          } else {
            ((ChannelResult) result).success(
                MapFactory.of(
                    new EventEntry("ok", Boolean.FALSE),
                    new EventEntry("errorCode", "invalidArguments")));
          }
          break;
        }
      case "androidShellStop":
        {
          // Cancellation runs inline, and the call always answers true.
          control.androidShell.cancelAll();
          ((ChannelResult) result).success(Boolean.TRUE);
          break;
        }
      case "configureAndroidShell":
        {
          Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          Object rawEnabled = args != null ? args.get("enabled") : null;
          Boolean enabled = rawEnabled instanceof Boolean ? (Boolean) rawEnabled : null;
          Object rawBackend = args != null ? args.get("backend") : null;
          String backend = rawBackend instanceof String ? (String) rawBackend : null;
          // The key set must equal exactly {enabled, backend}, enabled must be a Boolean, and
          // backend must be "shizuku" or "adb".
          if (Checks.equal(args != null ? args.keySet() : null, ByteArrayFormatter.toSet("enabled", "backend"))
              && enabled != null
              && ListUtils.contains(ByteArrayFormatter.toSet("shizuku", "adb"), backend)) {
            // Only enabling requires shell support; a disable request goes to the control executor
            // even when support is missing.
            if (enabled && !ShellSupport.isAvailable(control.context)) {
              ((ChannelResult) result).success(
                  MapFactory.of(
                      new EventEntry("ok", Boolean.FALSE),
                      new EventEntry("errorCode", "disabled")));
            } else {
              runOnExecutor((ChannelResult) result, true, new SwitchRunnable2(PhoneChannelHandler.this, enabled, backend, 26));
            }
          } else {
            ((ChannelResult) result).success(
                MapFactory.of(
                    new EventEntry("ok", Boolean.FALSE),
                    new EventEntry("errorCode", "invalidArguments")));
          }
          break;
        }
      case "openAccessibilitySettings":
        {
          ((ChannelResult) result).success(startIntent(control.a11yIntent()));
          break;
        }
      case "prepareRoot":
        {
          // select() advances the epoch so work queued under an older epoch can detect it; pending
          // unwanted actions are cancelled before the new work is queued.
          long epoch = actionGate.select();
          EpochCheck check = new EpochCheck(1, epoch, this);
          control.backgroundControl.cancelUnwantedPending();
          runOnExecutor((ChannelResult) result, false, new RootSettingsSupplier(check, PhoneChannelHandler.this, 0));
          break;
        }
      case "grantSecureSettings":
        {
          // snapshot() takes the current epoch without advancing it, unlike prepareRoot.
          long epoch = actionGate.snapshot();
          EpochCheck check = new EpochCheck(1, epoch, this);
          runOnExecutor((ChannelResult) result, false, new RootSettingsSupplier(check, PhoneChannelHandler.this, 1));
          break;
        }
      case "setBackgroundMode":
        {
          String mode = (String) call.argument("mode");
          // A missing mode means "off".
          if (mode == null) mode = "off";
          control.selfCheck.revoke(null);
          long epoch = actionGate.select();
          EpochCheck check = new EpochCheck(1, epoch, this);
          PrivilegedKeepState.Ticket ticket =
              control.backgroundControl.clearKeepForMode$android_app_arm64Release(mode);
          // A null ticket means there is nothing to release; otherwise release runs on the slow
          // executor ahead of later control work.
          if (ticket != null) {
            slowWorkerExecutor.execute(new KeepTicketRunnable(PhoneChannelHandler.this, ticket, 0));
          }
          // Outside root mode, drop any pending root selection.
          if (!mode.equals("root")) control.backgroundControl.cancelRootSelection();
          runOnExecutor((ChannelResult) result, false, new StringArgRunnable(check, PhoneChannelHandler.this, mode, 0));
          break;
        }
      case "requestShizukuPermission":
        {
          long epoch = actionGate.snapshot();
          EpochCheck check = new EpochCheck(1, epoch, this);
          // The "provider" argument is passed through unchecked and may be null.
          String readiness = (String) call.argument("provider");
          runOnExecutor((ChannelResult) result, false, new StringArgRunnable(check, PhoneChannelHandler.this, readiness, 1));
          break;
        }
      case "adbStartPairing":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 4));
          break;
        }
      case "adbPair":
        {
          // The whole call is handed to the runnable, so argument checks happen on the worker
          // thread.
          runOnExecutor((ChannelResult) result, false, new BackgroundCommandHandler(call, PhoneChannelHandler.this, 0));
          break;
        }
      case "adbConnect":
        {
          long epoch = actionGate.snapshot();
          EpochCheck check = new EpochCheck(1, epoch, this);
          runOnExecutor((ChannelResult) result, false, new SwitchRunnable2(PhoneChannelHandler.this, call, check, 25));
          break;
        }
      case "openAppDetails":
        {
          // Opens the system details screen for this app's own package; NEW_TASK lets it start
          // from any context.
          Intent intent =
              new Intent(
                      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                      Uri.parse("package:" + control.context.getPackageName()))
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ((ChannelResult) result).success(startIntent(intent));
          break;
        }
      case "setOverlayPrefs":
        {
          Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          // The answer reports the values savePrefs returns, not the raw arguments; opacity is
          // widened to double for the channel.
          OverlayPrefs applied = OverlayWindow.savePrefs(appContext, args);
          ((ChannelResult) result).success(
              MapFactory.linkedOf(
                  new EventEntry("idleOpacity", (double) applied.idleOpacity),
                  new EventEntry("autoCollapse", applied.autoCollapse)));
          break;
        }
      case "overlayPrefs":
        {
          SharedPreferences prefs =
              appContext.getSharedPreferences("dsh_phone_overlay", Context.MODE_PRIVATE);
          // Stored opacity defaults to 0.7, NaN falls back to 0.7, and other values are clamped to
          // 0.3..1.0 and rounded to two decimals: 0.456 becomes 0.46 and 0.1 becomes 0.3.
          float rawOpacity = prefs.getFloat("idleOpacity", 0.7F);
          float opacity =
              !Float.isNaN(rawOpacity)
                  ? MathUtils.roundToInt(Clamp.clampFloat(rawOpacity, 0.3F, 1.0F) * 100.0F) / 100.0F
                  : 0.7F;
          ((ChannelResult) result).success(
              MapFactory.linkedOf(
                  new EventEntry("idleOpacity", (double) opacity),
                  new EventEntry("autoCollapse", prefs.getBoolean("autoFold", true))));
          break;
        }
      case "setBackgroundPreview":
        {
          boolean enabled = Checks.equal(call.argument("enabled"), Boolean.TRUE);
          // Answers with the value setEnabled returns rather than echoing the request.
          boolean current = control.backgroundPreview.setEnabled(enabled);
          ((ChannelResult) result).success(current);
          break;
        }
      case "setBackgroundParallelLimit":
        {
          runOnExecutor((ChannelResult) result, true, new BackgroundCommandHandler(call, PhoneChannelHandler.this, 4));
          break;
        }
      case "getPolicies":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 5));
          break;
        }
      case "retryTaskInterruptionStorage":
        {
          runOnExecutor((ChannelResult) result, false, new IntSwitchRunnable(PhoneChannelHandler.this, 8));
          break;
        }
      case "setPolicies":
        {
          runOnExecutor((ChannelResult) result, false, new BackgroundCommandHandler(PhoneChannelHandler.this, call, 1));
          break;
        }
      case "setBackgroundKeep":
        {
          String mode = (String) call.argument("mode");
          // A missing mode becomes the empty string, which changeKeep receives unchanged.
          if (mode == null) mode = "";
          boolean enabled = Checks.equal(call.argument("enabled"), Boolean.TRUE);
          control.selfCheck.revoke(null);
          EventEntry change =
              control.backgroundControl.changeKeep$android_app_arm64Release(mode, enabled);
          // The pair carries a ticket first and an error second; a null ticket means the change
          // was refused and is answered inline with the failure map.
          PrivilegedKeepState.Ticket ticket = (PrivilegedKeepState.Ticket) change.first;
          String error = (String) change.second;
          if (ticket == null) {
            Map<String, Object> failure =
                control.backgroundControl.keepFailure$android_app_arm64Release(error);
            ((ChannelResult) result).success(failure);
          } else {
            runOnExecutor((ChannelResult) result, true, new KeepTicketHandler(PhoneChannelHandler.this, ticket, 3));
          }
          break;
        }
      case "acknowledgeTaskInterruption":
        {
          runOnExecutor((ChannelResult) result, false, new BackgroundCommandHandler(call, PhoneChannelHandler.this, 3));
          break;
        }
      case "retryTaskCleanup":
        {
          runOnExecutor((ChannelResult) result, false, new BackgroundCommandHandler(PhoneChannelHandler.this, call, 2));
          break;
        }
      case "setSkillSavePrompt":
        {
          Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          Object rawEnabled = args != null ? args.get("enabled") : null;
          Boolean raw = rawEnabled instanceof Boolean ? (Boolean) rawEnabled : null;
          // Only the "enabled" value is checked; a missing or non-boolean value answers false
          // without queuing, and other keys are ignored.
          if (raw == null) {
            ((ChannelResult) result).success(Boolean.FALSE);
          } else {
            runOnExecutor((ChannelResult) result, true, new KeepTicketHandler(PhoneChannelHandler.this, raw, 2));
          }
          break;
        }
      case "setBackgroundViewport":
        {
          runOnExecutor((ChannelResult) result, true, new BackgroundCommandHandler(call, PhoneChannelHandler.this, 5));
          break;
        }
      // Skill draft calls share one ordered path on the control executor.
      case "skillDraft":
      case "saveSkillDraft":
      case "discardSkillDraft":
      {
        // The owner is read once into a local so the stale check and the queued runnable use the
        // same owner.
        EditOwner sink = snapshot;
        if (sink == null) {
          Map<String, Object> fail = ErrorResponses.of("stale");
          ((ChannelResult) result).success(fail);
        } else {
          slowWorkerExecutor.execute(new DispatchRunnable2(call, PhoneChannelHandler.this, sink, (ChannelResult) result, 9));
        }
        break;
      }
      case "inspectSkillReplay":
        {
          inspectSkillReplay(call, (ChannelResult) result);
          break;
        }
      case "prepareSkillReplay":
        {
          prepareSkillReplay(call, (ChannelResult) result);
          break;
        }
      case "discardSkillReplay":
        {
          Map<String, Object> raw = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
          Object rawInvocation = raw != null ? raw.get("invocation") : null;
          String invocation = rawInvocation instanceof String ? (String) rawInvocation : null;
          // A current owner, a key set of exactly {"invocation"} and a String value are required
          // before a stored snapshot is signalled under the cache lock.
          if (snapshot != null
              && Checks.equal(raw != null ? raw.keySet() : null, KeySets.singleton("invocation"))
              && invocation != null) {
            SkillEditCache cache = control.skillEdits;
            synchronized (cache.lock) {
              ProviderHelpers.signalIfPresent(cache.snapshots.get(invocation));
            }
          }
          // Every request, including one that signalled a snapshot, answers rejected with "stale".
          Map<String, Object> rejected = rejectedResult("stale");
          ((ChannelResult) result).success(rejected);
          break;
        }
      case "startPhoneSelfCheck":
      case "phoneSelfCheckStatus":
      case "cancelPhoneSelfCheck":
        {
          handleSelfCheck(call, (ChannelResult) result);
          break;
        }
      default:
        ((ChannelResult) result).notImplemented();
        break;
    }
    // This runs after the switch, so for these calls the queued work has been submitted but may
    // not have finished when listeners are woken.
    if (call.method.equals("setBackgroundMode")
        || Checks.equal(call.method, "adbConnect")
        || Checks.equal(call.method, "requestShizukuPermission")) {
      // These calls can change the privileged status; wake the status listeners.
      control.notifyStatusChanged();
    }
  }

  @Override
  public void onCancel(Object arguments) {
    // Removes this handler's listener from the controller's shared sink set, so events stop
    // reaching a cancelled stream.
    CallbackDispatcher listener = eventListener;
    if (listener != null) control.statusListeners.remove(listener);
    eventListener = null;
  }

  @Override
  public void onListen(Object arguments, EventSink events) {
    // Any previous listener is removed first, so each handler keeps at most one registered
    // listener; then a task is posted on the controller's main handler.
    CallbackDispatcher previous = eventListener;
    if (previous != null) control.statusListeners.remove(previous);
    eventListener = new CallbackDispatcher(25, (EventSink3) events);
    control.statusListeners.add(eventListener);
    control.mainHandler.post(new PhoneControllerTask(control, 12));
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    // Registers for new intents, binds the prompt coordinator to the current generation and
    // activity, lets it handle the launch intent, and then tries to register the preview consumer.
    this.binding = binding;
    EngineActivityBinding activityBinding = (EngineActivityBinding) binding;
    activityBinding.intentListeners.add(this);
    control
        .promptCoordinator
        .updateActivity(
            generationToken,
            activityBinding.activity);
    control.promptCoordinator.handlePromptIntent(activityBinding.activity.getIntent());
    notifyPreviewConsumer();
  }

  @Override
  public boolean handlesIntent(Intent intent) {
    // Returns false while engineAttached is not set; otherwise the prompt coordinator decides.
    return engineAttached && control.promptCoordinator.handlePromptIntent(intent);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Configuration changes reuse the full detach and attach paths, so the preview consumer and
    // prompt session are rebound to the new activity.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    // Removes exactly this handler's preview registration, drops the intent listener, and unbinds
    // the prompt session by passing a null activity.
    control.backgroundPreview.removeConsumer(consumerKey);
    if (binding != null) ((EngineActivityBinding) binding).removeIntentListener(this);
    control.promptCoordinator.updateActivity(generationToken, null);
    binding = null;
  }

  /** Registers the app dialog as preview consumer for the selected task while an activity is shown. */
  public void notifyPreviewConsumer() {
    // Every guard returns silently: it needs a selected task, an open event sink, a bound usable
    // activity and an attached engine before registering as the APP_DIALOG consumer.
    if (taskId == null) return;
    long selectedTaskId = taskId.longValue();
    EventSink3 sink = eventSink;
    if (sink == null) return;
    if (binding == null) return;
    Activity activity = ((EngineActivityBinding) binding).activity;
    if (activity == null || !engineAttached) return;
    if (!ActivityGuard.isUsable(activity)) return;
    control
        .backgroundPreview
        .addConsumer(
            consumerKey,
            selectedTaskId,
            BackgroundPreview.ConsumerKind.APP_DIALOG,
            new CallbackDispatcher(24, sink));
  }

  public Map<String, Object> checkAvailability() {
    // Always a failure map with ok false and a localized reason string.
    return MapFactory.of(
        new EventEntry("ok", Boolean.FALSE),
        new EventEntry(
            "reason",
            ResourceUtils.getString(appContext, R.string.phone_settings_save_unavailable)));
  }

  public static Map<String, Object> rejectedResult(String reason) {
    // Shape shared by the skill replay and discard answers: {kind: "rejected", reason}.
    final Map<String, Object> result =
        MapFactory.of(
            new EventEntry("kind", "rejected"),
            new EventEntry("reason", reason));
    return result;
  }

  public void inspectSkillReplay(MethodCall call, ChannelResult result) {
    // Arguments must be exactly {skillId}, with an id of "phone-task-" followed by 32 lowercase
    // hex characters, or the answer is "invalid"; an uppercase hex digit fails the match.
    Map<String, Object> raw = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
    Object rawSkillId = raw != null ? raw.get("skillId") : null;
    String skillId = rawSkillId instanceof String ? (String) rawSkillId : null;
    EditOwner owner = snapshot;
    Activity activity = binding == null ? null : ((EngineActivityBinding) binding).activity;
    // Fresh identity for this request, handed to the callback along with the owner, version and
    // session.
    Object requestOwner = new Object();
    if (Checks.equal(raw != null ? raw.keySet() : null, KeySets.singleton("skillId")) && skillId != null) {
      Pattern pattern = Pattern.compile("phone-task-[a-f0-9]{32}");
      if (pattern.matcher(skillId).matches()) {
        // A valid id still needs an attached engine, a current owner and a usable activity;
        // otherwise the answer is "unavailable".
        if (engineAttached && owner != null && activity != null && ActivityGuard.isUsable(activity)) {
          DshController runtime = DshController.gate.get(appContext);
          RuntimeSession session = runtime.currentSession();
          // The cache version is captured before the inspection is queued and handed to the
          // callback with the owner and session.
          final long captured = control.skillEdits.version();
          if (session == null) {
            result.success(rejectedResult("stale"));
            return;
          }
          ContinuationHandler callback =
              new ContinuationHandler(result, PhoneChannelHandler.this, owner, captured, session, requestOwner);
          // Replay arguments are a read-only copy, so the inspection cannot change the shared map.
          Map replayArguments = Collections.unmodifiableMap(new LinkedHashMap<>(PrivacyKey.INSTANCE));
          // The answer is delivered later by the callback from the runtime's executor, not from
          // this thread.
          runtime.executor.execute(new ReplayInspection(runtime, session, skillId, replayArguments, callback));
          return;
        }
        result.success(rejectedResult("unavailable"));
        return;
      }
    }
    result.success(rejectedResult("invalid"));
  }

  public void prepareSkillReplay(MethodCall call, ChannelResult result) {
    Map<String, Object> raw =
        call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
    SkillReplayTarget target = null;
    // do/while(false) works as a breakable block: any failed check breaks out with target still
    // null, which answers "invalid".
    do {
    // Required shape: exactly {skillId, revision, sessionId, parameters}; parameters exactly
    // {appSlots, values}; values an empty map; appSlots exactly {app1}, holding exactly
    // {packageName, uid}.
    if (raw == null || !Checks.equal(raw.keySet(), ByteArrayFormatter.toSet("skillId", "revision", "sessionId", "parameters"))) {
      break;
    }
    Object rawSkillId = raw.get("skillId");
    String skillId = rawSkillId instanceof String ? (String) rawSkillId : null;
    if (skillId == null) break;
    if (!SkillEditCache.SKILL_ID_VALIDATOR.check(skillId)) skillId = null;
    if (skillId == null) break;
    Object rawRevision = raw.get("revision");
    String revision = rawRevision instanceof String ? (String) rawRevision : null;
    if (revision == null) break;
    if (!SkillEditCache.REVISION_VALIDATOR.check(revision)) revision = null;
    if (revision == null) break;
    String sessionId = StringCoercer.toStringOrNull(raw.get("sessionId"));
    if (sessionId == null) break;
    Object parameters = raw.get("parameters");
    Map<String, Object> parameterMap =
        parameters instanceof Map ? (Map<String, Object>) parameters : null;
    if (parameterMap == null || !Checks.equal(parameterMap.keySet(), ByteArrayFormatter.toSet("appSlots", "values"))) {
      break;
    }
    Object values = parameterMap.get("values");
    Map<String, Object> valueMap =
        values instanceof Map ? (Map<String, Object>) values : null;
    // Any non-empty values map is rejected.
    if (valueMap == null || !valueMap.isEmpty()) break;
    Object appSlots = parameterMap.get("appSlots");
    Map<String, Object> appSlotMap =
        appSlots instanceof Map ? (Map<String, Object>) appSlots : null;
    if (appSlotMap == null || !Checks.equal(appSlotMap.keySet(), KeySets.singleton("app1"))) break;
    Object rawSlot = appSlotMap.get("app1");
    Map<String, Object> slot = rawSlot instanceof Map ? (Map<String, Object>) rawSlot : null;
    if (slot == null || !Checks.equal(slot.keySet(), ByteArrayFormatter.toSet("packageName", "uid"))) {
      break;
    }
    String packageName = StringCoercer.toStringOrNull(slot.get("packageName"));
    if (packageName == null) break;
    Object uidValue = slot.get("uid");
    // Integer and Long uids are accepted; any other type becomes -1, which the range check
    // rejects.
    long uid =
        uidValue instanceof Integer
            ? ((Number) uidValue).longValue()
            : uidValue instanceof Long ? (Long) uidValue : -1L;
    // The range 0..2147483647 keeps the int cast exact; a uid of 2147483648 is rejected.
    if (!(0 <= uid && uid < 2147483648L)) break;
    target = new SkillReplayTarget((int) uid, skillId, revision, sessionId, packageName);
    } while (false);
    if (target == null) {
      result.success(rejectedResult("invalid"));
      return;
    }
    // Well-formed requests are still answered as stale.
    result.success(rejectedResult("stale"));
  }

  public void handleSelfCheck(MethodCall call, ChannelResult result) {
    // The only accepted protocol value; an Integer 1 passes, while a Long 1 fails the instanceof
    // test.
    Integer version = 1;
    Object token = generationToken;
    GenerationCheck check = new GenerationCheck(this, token, 1);
    boolean current = (Boolean) check.invoke();
    SelfCheckOutcome noOutcome = null;
    // A stale generation answers RETIRED before any argument is checked.
    if (!current) {
      result.success(control.selfCheck.outcomeResult(SelfCheckOutcome.RETIRED));
      return;
    }
    Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : null;
    String method = call.method;
    // Breaking out of this block answers INVALID_ARGUMENTS. Status takes no arguments. Start needs
    // v, plus an optional profile that must parse. Cancel needs exactly v and a String runHandle.
    validArguments: {
      if (method.equals("phoneSelfCheckStatus")) {
        if (call.arguments != null) {
          break validArguments;
        }
      } else if (method.equals("startPhoneSelfCheck")) {
        if (args == null || !(args.get("v") instanceof Integer) || !Checks.equal(args.get("v"), version)) {
          break validArguments;
        }
        if (!Checks.equal(args.keySet(), KeySets.singleton("v"))) {
          if (!Checks.equal(args.keySet(), ByteArrayFormatter.toSet("v", "profile"))) {
            break validArguments;
          }
          if (SelfCheckProfile.parse(args.get("profile")) == null) {
            break validArguments;
          }
        }
      } else if (args == null || !Checks.equal(args.keySet(), ByteArrayFormatter.toSet("v", "runHandle"))
          || !(args.get("v") instanceof Integer) || !Checks.equal(args.get("v"), version)
          || !(args.get("runHandle") instanceof String)) {
        break validArguments;
      }
      String name = call.method;
      LinkedHashMap response;
      respond: {
        if (name.equals("startPhoneSelfCheck")) {
          Activity activity = binding != null ? ((EngineActivityBinding) binding).activity : null;
          if (activity != null && ActivityGuard.isUsable(activity)) {
            SelfCheckCoordinator coordinator = control.selfCheck;
            SelfCheckProfile requested = SelfCheckProfile.parse(args != null ? args.get("profile") : null);
            // With no profile given, PROBE_B is used.
            SelfCheckProfile profile = requested == null ? SelfCheckProfile.PROBE_B : requested;
            KeepTicketHandler onFinished = new KeepTicketHandler(this, check, 1);
            // A blocking outcome, when present, is answered before any start slot is reserved.
            SelfCheckOutcome blocked = (SelfCheckOutcome) coordinator.blockingOutcome.invoke();
            if (blocked != null) {
              response = coordinator.outcomeResult(blocked);
              break respond;
            }
            Object lock = coordinator.lock;
            boolean started;
            PendingStart pending;
            // Reserve the start slot under the coordinator lock.
            reserved: {
              synchronized (lock) {
                // The generation is checked again under the lock, because it can change between
                // the first check and acquiring the lock.
                boolean stillCurrent = (Boolean) check.invoke();
                started = false;
                if (!stillCurrent) {
                  response = coordinator.statusResult(false, SelfCheckOutcome.RETIRED);
                } else {
                  // A start is reserved only when no other start is pending and no run is active
                  // and running; otherwise the answer is BUSY.
                  if (coordinator.pendingStart == null) {
                    SelfCheckRun active = coordinator.activeRun;
                    if (active == null || !active.running) {
                      pending = new PendingStart();
                      pending.token = token;
                      pending.check = check;
                      coordinator.pendingStart = pending;
                      break reserved;
                    }
                  }
                  response = coordinator.statusResult(false, SelfCheckOutcome.BUSY);
                }
                break respond;
              }
            }
            // These steps run outside the lock. Each failure undoes the reservation through
            // abandonStart; a failed borrow also releases the lease it has already taken.
            if (!(Boolean) coordinator.isSupported.invoke()) {
              response = coordinator.abandonStart(pending, SelfCheckOutcome.UNAVAILABLE);
              break respond;
            }
            RuntimeLease lease = coordinator.host.acquireLease();
            if (lease == null) {
              response = coordinator.abandonStart(pending, SelfCheckOutcome.BUSY);
              break respond;
            }
            BackgroundControl.SelfCheckBorrow borrow =
                coordinator.backgroundControl.tryBorrowSelfCheck$android_app_arm64Release();
            if (borrow == null) {
              coordinator.host.releaseLease(lease);
              response = coordinator.abandonStart(pending, SelfCheckOutcome.CHANNEL_UNAVAILABLE);
              break respond;
            }
            SelfCheckRun run = new SelfCheckRun(token, check, lease, borrow, profile, onFinished);
            // Under the lock the run starts only if the reservation was not cancelled and the
            // generation is still current; otherwise it is installed already cancelled in the
            // "cleaning" phase and cleaned up.
            synchronized (coordinator.lock) {
              if (!pending.cancelled && (Boolean) check.invoke()) {
                started = true;
              }
              coordinator.pendingStart = null;
              coordinator.activeRun = run;
              if (!started) {
                run.cancelled = true;
                run.phase = "cleaning";
              }
              SelfCheckSteps.recordStep(run.steps, SelfCheckStep.DEVICE, StepResult.PASS, true, null, null, 24);
            }
            if (!started) {
              coordinator.cleanup(run);
            }
            // The launch task is queued whether or not the run started, with the started flag
            // passed in.
            coordinator.executor.execute(new SelfCheckLaunch(started, coordinator, run));
            coordinator.onStarted.invoke();
            synchronized (coordinator.lock) {
              // A run that did not start is reported as CANCELLED; a started run reports no
              // outcome.
              response = coordinator.statusResult(started, !started ? SelfCheckOutcome.CANCELLED : noOutcome);
              break respond;
            }
          }
          // Without a usable activity, start answers UNAVAILABLE.
          response = control.selfCheck.outcomeResult(SelfCheckOutcome.UNAVAILABLE);
        } else {
          boolean isStatus = name.equals("phoneSelfCheckStatus");
          if (isStatus) {
            SelfCheckCoordinator coordinator = control.selfCheck;
            synchronized (coordinator.lock) {
              // Status is read under the coordinator lock so it reflects one consistent state.
              response = coordinator.statusResult(true, null);
            }
          } else {
            SelfCheckCoordinator coordinator = control.selfCheck;
            if (args == null) {
              Failures.illegalState("Required value was null.");
              return;
            }
            Object runHandle = args.get("runHandle");
            // Validation already required runHandle to be a String for this method.
            response = coordinator.cancelRun((String) runHandle);
          }
        }
      }
      result.success(response);
      return;
    }
    result.success(control.selfCheck.outcomeResult(SelfCheckOutcome.INVALID_ARGUMENTS));
  }

  public boolean startIntent(Intent intent) {
    // Uses the bound activity when present; otherwise it starts from the application context with
    // NEW_TASK, which Android requires outside an activity.
    final Activity activity = binding == null ? null : ((EngineActivityBinding) binding).activity;
    try {
      if (activity != null) {
        activity.startActivity(intent);
      } else {
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public void runOnExecutor(
      ChannelResult result, boolean controlOperation, kotlin.jvm.functions.Function0 action) {
    (controlOperation ? slowWorkerExecutor : workerExecutor).execute(new TaskRunnable4(action, PhoneChannelHandler.this, result, 27));
  }

  public static Long taskIdArgument(MethodCall call) {
    // Integer and Long ids are accepted, and other types count as 0; values of 0 or below become
    // null. For example, 7 becomes 7L, while -3 or the string "7" become null.
    Object rawTaskId = call.argument("taskId");
    long value =
        rawTaskId instanceof Integer
            ? ((Number) rawTaskId).intValue()
            : rawTaskId instanceof Long ? (Long) rawTaskId : 0L;
    return value <= 0L ? null : value;
  }

}
