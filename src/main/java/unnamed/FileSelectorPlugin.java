/*
 * Serves a method channel that lets Dart code pick files through the system picker and then read
 * them in the background. A pick call checks foreground state, a gesture flag, an owner token and
 * a byte budget. It then launches the photo picker or an open-document intent and parks the
 * channel result in pendingResult, with a timeout posted on the main handler. onActivityResult
 * collects the chosen URIs and hands them to startReading, which runs one job on the executor. All
 * of the session and flag fields are checked before a new pick starts, and cancelSession is the
 * one place that tears a selection down.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import io.github.taldafen.dsh_app.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileSelectorPlugin implements EngineAttachable, ActivityAware, MethodCallHandler, ActivityResultListener {
    public Context context;
    /**
     * Two worker threads. Both reader jobs and the session cleanup task run here, off the main
     * thread.
     */
    public final ExecutorService executor;
    /**
     * Bound to the main looper and used only to post and remove the selection timeout.
     */
    public final Handler mainHandler;
    public ActivityPluginBinding activityBinding;
    /**
     * The selection in progress. It is set when a pick launches and cleared by cancelSession.
     */
    public FrameBuffer session;
    /**
     * Channel result of the pick call. It is answered once, either by onActivityResult or by
     * cancelSession.
     */
    public MethodResult pendingResult;
    public final FrameNotifier timeoutTask;
    /**
     * True only while the system picker is expected to return a result.
     */
    public boolean pickerActive;
    /**
     * readerStarted marks a read job in flight, and cancelSession sets readerFinished. Either flag
     * makes both startReading and pick answer busy.
     */
    public boolean readerStarted;
    public boolean readerFinished;
    /**
     * Request code tagging the picker launch, so that onActivityResult can ignore results meant
     * for others.
     */
    private static final int requestCode;

    static {
        requestCode = 27987;
    }

    public FileSelectorPlugin() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(2);
        this.executor = newFixedThreadPool;
        FrameNotifier taskWrapper = new FrameNotifier(this, 0);
        this.timeoutTask = taskWrapper;
    }

    /**
     * Allows one read job at a time. The flag is set before the job is queued, so a second read
     * arriving meanwhile is answered busy. DispatchRunnable2 carries the job, session and result
     * onto the executor.
     */
    public final void startReading(MethodResult result, FrameBuffer session, kotlin.jvm.functions.Function0 job) {
        boolean started = this.readerStarted;
        if (!started && !this.readerFinished) {
            this.readerStarted = true;
            final DispatchRunnable2 runnable = new DispatchRunnable2(job, this, session, result, 8);
            this.executor.execute(runnable);
            return;
        }
        result.error("busy", "file reader is busy", null);
    }

    /**
     * Teardown runs in a fixed order. It stops the timeout and answers any waiting pick with null.
     * It then clears and deactivates the session, cancels its task and queues cleanup on the
     * executor. Because the field is cleared at once, later read calls find no session and answer
     * cancelled.
     */
    public final void cancelSession() {
        Handler handler = this.mainHandler;
        FrameNotifier timeoutTask = this.timeoutTask;
        handler.removeCallbacks(timeoutTask);
        MethodResult pending = this.pendingResult;
        if (pending != null) {
            pending.success(null);
        }
        this.pendingResult = null;
        FrameBuffer session = this.session;
        if (session == null) {
            return;
        }
        this.session = null;
        session.active = false;
        session.task.cancel();
        this.readerFinished = true;
        ExecutorService executor = this.executor;
        CallbackTask command = new CallbackTask(session, this, 27);
        executor.execute(command);
    }

    public static final Intent createOpenDocumentIntent(boolean images, boolean multiple, boolean visual) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        boolean isImageOnly = images && !visual;
        if (isImageOnly) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        if (visual) {
            String[] mimes = new String[]{"image/*", "video/*"};
            intent.putExtra("android.intent.extra.MIME_TYPES", mimes);
        }
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", multiple);
        intent.addFlags(1);
        return intent;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FileSelectorPlugin.requestCode) {
            return false;
        }
        // With no session or no waiting result there is nobody to answer, but the request code is
        // still reported as handled.
        this.pickerActive = false;
        FrameBuffer session = this.session;
        if (session == null) {
            return true;
        }
        MethodResult result = this.pendingResult;
        if (result == null) {
            return true;
        }
        // Cleared before answering so that cancelSession below does not answer the same result a
        // second time.
        this.pendingResult = null;
        // -1 is RESULT_OK. A cancelled or empty picker result falls through to cancelSession and a
        // null success.
        if (resultCode == -1 && intent != null) {
            int count;
            // Multi-select returns ClipData, while a single pick may only set the data URI, which
            // counts as 1.
            ClipData clipData0 = intent.getClipData();
            if (clipData0 != null) {
                count = clipData0.getItemCount();
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    count = 1;
                } else {
                    count = 0;
                }
            }
            int maxCount = session.config.maxFiles;
            // The count must lie between 1 and maxFiles. For example, with maxFiles 3, picking 4
            // files cancels the session and answers too-large.
            boolean validCount = 1 <= count && count <= maxCount;
            if (validCount) {
                // One URI is collected per index in the range. The ClipData item is preferred,
                // with the data URI as a fallback.
                IntRange range = Clamp.range(0, count);
                int capacity = CollectionCopier.capacityOf(range);
                ArrayList uris = new ArrayList(capacity);
                Iterator iterator0 = range.iterator();
                while (true) {
                    Iterator indexIterator = iterator0;
                    if (!indexIterator.hasNext()) {
                        break;
                    }
                    int index = (Integer) indexIterator.next();
                    Uri uri0 = null;
                    ClipData clipData1 = intent.getClipData();
                    if (clipData1 != null) {
                        ClipData.Item item = clipData1.getItemAt(index);
                        if (item != null) {
                            uri0 = item.getUri();
                        }
                    }
                    if (uri0 == null) {
                        // a single pick comes back as the intent's data
                        uri0 = intent.getData();
                        // getClass() acts as a null check, so a missing data URI throws here
                        // instead of adding null.
                        uri0.getClass();
                    }
                    uris.add(uri0);
                }
                // Reading the URIs into the session runs as a background job through the same
                // one-at-a-time gate that read uses.
                startReading(result, session, new SwitchRunnable2(uris, session, this, 10));
                return true;
            }
            cancelSession();
            result.error("too-large", "too many selected files", null);
            return true;
        }
        cancelSession();
        result.success(null);
        return true;
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context0 = binding.applicationContext;
        this.context = context0;
        // Every Dart call arrives on this channel and is dispatched by onMethodCall.
        MethodChannel channel = new MethodChannel(binding.binaryMessenger, "dsh/native-files");
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
        ActivityPluginBinding b0 = binding;
        b0.addActivityResultListener(this);
    }

    /**
     * Removes the result listener and also cancels any selection in flight, answering a waiting
     * pick with null.
     */
    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            ActivityPluginBinding b0 = binding;
            b0.removeActivityResultListener(this);
        }
        this.activityBinding = null;
        cancelSession();
    }

    @Override
    public final void onDetachedFromActivity() {
        onDetachedFromActivityForConfigChanges();
        // pickerActive is cleared here because cancelSession does not touch it.
        this.pickerActive = false;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult rawResult) {
        MethodResult result = rawResult;
        switch (call.method) {
            case "capabilities": {
                Map capabilities = Collections.singletonMap("files", Boolean.TRUE);
                result.success(capabilities);
                break;
            }
            case "pick": {
                ActivityPluginBinding binding = this.activityBinding;
                Activity activity = null;
                if (binding != null) {
                    ActivityPluginBinding b0 = binding;
                    activity = b0.activity;
                }
                if (activity == null) {
                    result.error("unavailable", "selection needs a foreground tap", null);
                    break;
                }
                String sessionTag = MainActivity.tag;
                // A pick requires the app in the foreground and a userGesture flag of exactly
                // true. No earlier selection may still be pending, reading or finished. Each
                // failing check answers at once without changing state.
                if (!MainActivity.inForeground) {
                    result.error("unavailable", "selection needs a foreground tap", null);
                    break;
                } else if (!Checks.areEqual(call.argument("userGesture"), Boolean.TRUE)) {
                    result.error("unavailable", "selection needs a foreground tap", null);
                    break;
                } else if (this.pickerActive || this.pendingResult != null || this.session != null || this.readerStarted || this.readerFinished) {
                    result.error("busy", "a file selection is already active", null);
                    break;
                } else {
                    String owner = (String) call.argument("owner");
                    if (owner == null) {
                        owner = "";
                    }
                    // owner must be exactly 32 characters drawn from letters, digits, underscore
                    // and hyphen. A missing owner becomes empty and therefore fails.
                    Pattern pattern = Pattern.compile("^[A-Za-z0-9_-]{32}$");
                    Matcher matcher = pattern.matcher(owner);
                    boolean valid = matcher.matches();
                    if (!valid) {
                        result.error("invalid", "invalid owner", null);
                        break;
                    }
                    // maxFiles defaults to 1 and both byte limits to 0 when absent. An
                    // IllegalArgumentException while building the config is answered as an invalid
                    // byte budget.
                    int maxFiles = 1;
                    BlockConfig config;
                    try {
                        Integer maxFiles1 = (Integer) call.argument("maxFiles");
                        if (maxFiles1 != null) {
                            maxFiles = maxFiles1.intValue();
                        }
                        Integer maxBytes1 = (Integer) call.argument("maxBytes");
                        int maxBytes = maxBytes1 != null ? maxBytes1.intValue() : 0;
                        Integer maxTotal1 = (Integer) call.argument("maxTotalBytes");
                        int maxTotal = maxTotal1 != null ? maxTotal1.intValue() : 0;
                        boolean own = Checks.areEqual(call.argument("own"), Boolean.TRUE);
                        config = new BlockConfig(maxFiles, maxBytes, maxTotal, own);
                    } catch (IllegalArgumentException e5) {
                        result.error("invalid", "invalid byte budget", null);
                        break;
                    }
                    boolean images = Checks.areEqual(call.argument("images"), Boolean.TRUE);
                    boolean visual = Checks.areEqual(call.argument("visual"), Boolean.TRUE);
                    Intent intent;
                    // For example, images=false with visual=false always uses open-document, and
                    // it allows multi-select only when maxFiles is greater than 1.
                    if (!images && !visual || Build.VERSION.SDK_INT < 33) {
                        intent = createOpenDocumentIntent(images, maxFiles > 1, visual);
                    } else {
                        // the system photo picker is only available from API 33
                        intent = new Intent("android.provider.action.PICK_IMAGES");
                        if (!visual) {
                            intent.setType("image/*");
                        }
                        // The picker's own limit caps the request: maxFiles 500 against a limit of
                        // 100 asks for 100. An allowance of 1 leaves the extra out.
                        int allowed = Math.min(maxFiles, MediaStore.getPickImagesMaxLimit());
                        if (allowed > 1) {
                            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", allowed);
                        }
                        intent.addFlags(1);
                    }
                    // State is committed before launching, so the result path can find both the
                    // session and the pending result.
                    this.session = new FrameBuffer(owner, config);
                    this.pendingResult = result;
                    this.pickerActive = true;
                    Handler handler = this.mainHandler;
                    FrameNotifier timeoutTask = this.timeoutTask;
                    // give up on the selection after five minutes
                    handler.postDelayed(timeoutTask, 300000L);
                    // If the photo picker action is missing, the open-document intent is tried
                    // instead. Any further failure rolls the state back and answers unavailable.
                    try {
                        try {
                            activity.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException e) {
                            boolean legacyMultiple = config.maxFiles > 1;
                            activity.startActivityForResult(createOpenDocumentIntent(images, legacyMultiple, visual), requestCode);
                        }
                    } catch (Exception e) {
                        // pendingResult is cleared before cancelSession so that the pick is
                        // answered with the error rather than with cancelSession's null success.
                        this.pickerActive = false;
                        this.pendingResult = null;
                        cancelSession();
                        result.error("unavailable", "no system file selector", null);
                    }
                    break;
                }
            }
            // Only the owner that started the session can cancel it. The call always succeeds,
            // even when nothing matched.
            case "cancel": {
                Object argument2 = call.argument("owner");
                FrameBuffer current = this.session;
                if (Checks.areEqual(argument2, current != null ? current.owner : null)) {
                    cancelSession();
                }
                result.success(null);
                break;
            }
            case "read": {
                FrameBuffer session = this.session;
                String handle = (String) call.argument("handle");
                FrameEntry frameEntry = null;
                if (session != null) {
                    synchronized (session.frames) {
                        for (Object obj3 : session.frames) {
                            FrameEntry candidate = (FrameEntry) obj3;
                            // equals is called on the stored handle, so a null handle argument
                            // matches no frame.
                            if (candidate.handle.equals(handle)) {
                                frameEntry = candidate;
                                break;
                            }
                        }
                    }
                }
                // A read needs an active session, the matching owner and a known handle. Otherwise
                // it answers cancelled, the same as after cancelSession.
                if (session != null && session.active && Checks.areEqual(call.argument("owner"), session.owner) && frameEntry != null) {
                    final SwitchRunnable2 job = new SwitchRunnable2(frameEntry, this, session, 11);
                    startReading(result, session, job);
                    break;
                }
                result.error("cancelled", "file selection expired", null);
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }
}
