/*
 * A Flutter plugin on the "dsh/media" channel that saves image bytes or a local video file into
 * the shared gallery, and opens the app's system settings page. onMethodCall validates the
 * arguments, derives a file name, wraps the save in a MediaSaveTask and passes it to
 * ensureStoragePermission. Below SDK 29 without write access, that method asks through
 * requestPermission; otherwise it hands the work to a background executor. Waiting callers share
 * one PermissionQueue whose token marks the current activity attachment. onDetachedFromActivity
 * swaps the token and fails pending waiters. onRequestPermissionsResult completes the queue with
 * the dialog outcome.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.Unit;

public final class MediaSavePlugin
implements EngineAttachable, MethodCallHandler, ActivityAware, RequestPermissionsResultListener {

    /**
     * The application context, set in onAttachedToEngine. Readers report a missing value through
     * RuntimeChecks.throwUninitialized instead of proceeding.
     */
    public Context context;
    /**
     * Non-null only between attaching to and detaching from an activity. Permission requests and
     * openSettings use its activity.
     */
    public ActivityPluginBinding activityBinding;

    /**
     * Shared by all saves. pending holds the waiters for the one outstanding permission dialog,
     * and token identifies the attachment they belong to.
     */
    public final PermissionQueue permissionManager =
        new PermissionQueue(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onRequestPermissionsResult returns false for any other code, which leaves those results to
     * other listeners.
     */
    private static final int PERMISSION_REQUEST_CODE = 1495;

    /** MIME to extension map used by MediaStore-backed gallery images. */
    public static final Map GALLERY_MIME_EXTENSIONS = MapBuilder.mapOf(
        new KeyValue("image/png", "png"),
        new KeyValue("image/jpeg", "jpg"),
        new KeyValue("image/gif", "gif"),
        new KeyValue("", "")
    );

    /**
     * Queues onGranted together with a PermissionDeniedReply for result. Only the caller that
     * finds the queue empty launches the system dialog; later callers wait on the same dialog.
     * Example: with two saves and no dialog open, the first moves the queue from 0 to 1 waiters
     * and asks, and the second only appends.
     */
    public final void requestPermission(MethodResult result, Object token, Thunk onGranted) {
        PermissionDeniedReply onError = new PermissionDeniedReply(result, 2);

        ActivityPluginBinding activityBinding = this.activityBinding;
        Activity activity = activityBinding != null ? activityBinding.activity : null;
        final PermissionQueue permissionManager = this.permissionManager;

        // With no dialog in flight an activity is needed to ask, so the call fails at once. When
        // waiters already exist, the new one may join even without an activity.
        if (permissionManager.pending.isEmpty()) {
            if (activity == null) {
                result.error("permission", "no activity to ask for permission", null);
                return;
            }
        }

        final boolean firstRequestForVersion;
        // A token from an earlier attachment is rejected through the denial reply and never opens
        // a dialog.
        if (token == permissionManager.token) {
            firstRequestForVersion = permissionManager.pending.isEmpty();
            permissionManager.pending.add(new PermissionWaiter(onGranted, onError));
        } else {
            onError.invoke();
            firstRequestForVersion = false;
        }
        if (!firstRequestForVersion) return;

        // If launching the dialog fails, the queue is completed with false, the same completion a
        // denial gives.
        try {
            activity.getClass();
            activity.requestPermissions(
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                PERMISSION_REQUEST_CODE
            );
        } catch (Exception err) {
            permissionManager.complete(false);
        }
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        if (requestCode != PERMISSION_REQUEST_CODE) return false;

        boolean granted = false;
        if (grantResults.length != 0) {
            int count = grantResults.length;
            for (int i = 0; i < count; i++) {
                int result = grantResults[i];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    this.permissionManager.complete(granted);
                    return true;
                }
            }
            granted = true;
        }
        this.permissionManager.complete(granted);
        return true;
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getClass();
        Context context = binding.applicationContext;
        context.getClass();
        this.context = context;
        new MethodChannel(binding.binaryMessenger, "dsh/media").setMethodCallHandler(this);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        binding.getClass();
        this.activityBinding = binding;
        // The dialog outcome reaches onRequestPermissionsResult only through this listener.
        // Without it, queued waiters stay pending until detach.
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        binding.getClass();
        // A configuration change re-runs the normal attach with the new binding.
        this.onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        ActivityPluginBinding activityBinding = this.activityBinding;
        if (activityBinding != null) activityBinding.removeRequestPermissionsResultListener(this);

        this.activityBinding = null;
    }

    @Override
    public final void onDetachedFromActivity() {
        // A full detach also replaces the token with a fresh object before completing the queue
        // with false. After that, no earlier captured token matches in requestPermission or
        // ensureStoragePermission.
        this.onDetachedFromActivityForConfigChanges();

        PermissionQueue permissionManager = this.permissionManager;
        Object token = new Object();
        permissionManager.token = token;
        permissionManager.complete(false);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        call.getClass();

        final PermissionQueue permissionManager;
        switch (call.method) {
            // The image bytes must be non-empty and the mime must be a key of
            // GALLERY_MIME_EXTENSIONS. A null mime is checked as an empty string.
            case "saveImage":
                byte[] bytes = (byte[])call.argument("bytes");
                if (bytes == null || bytes.length == 0) {
                    ((MethodResult)result).error("invalid", "no image bytes", null);
                    return;
                }
                String mime = (String)call.argument("mime");
                if (mime == null) {
                    mime = "";
                }
                if (!GALLERY_MIME_EXTENSIONS.containsKey(mime)) {
                    ((MethodResult)result).error("invalid", "not a gallery image type: ".concat(mime), null);
                    return;
                }
                String rawName = (String)call.argument("name");
                // A missing or blank name gets a generated one: the current milliseconds, a dot
                // and the extension for the mime. For example, 12345 and image/png give 12345.png.
                String requestedName = rawName != null ? TextUtils2.trim(rawName).toString() : null;
                String name;
                label54: {
                    if (requestedName == null) {
                        requestedName = "";
                    }
                    if (requestedName.length() == 0) {
                        name = System.currentTimeMillis() + "." + MapBuilder.getValue(GALLERY_MIME_EXTENSIONS, mime);
                        break label54;
                    }

                    // A given name keeps only the part after its last '/', so a/b/pic.png becomes
                    // pic.png. Matches of the pattern then become underscores and the result is
                    // trimmed; an empty result becomes file. No extension is appended on this
                    // path.
                    String safe = TextUtils2.substringAfterLast(requestedName, '/', requestedName);
                    Pattern compile = Pattern.compile("");
                    String replaceAll = compile.matcher(safe).replaceAll("_");
                    replaceAll.getClass();
                    String stripped = TextUtils2.trim(replaceAll).toString();
                    name = stripped.length() == 0 ? "file" : stripped;
                }
                Thunk onGranted = new MediaSaveTask(this, bytes, name, mime, 9);
                permissionManager = this.permissionManager;
                // When a dialog is already pending, the save joins it through a
                // PermissionRetryTask. Otherwise ensureStoragePermission starts the check with
                // askNow false.
                if (!permissionManager.pending.isEmpty()) {
                    requestPermission((MethodResult)result, permissionManager.token, new PermissionRetryTask(this, (MethodResult)result, permissionManager.token, onGranted, 0));
                    return;
                }
                ensureStoragePermission((MethodResult)result, false, permissionManager.token, onGranted);
                return;
            case "saveVideoFile":
                String videoPath = (String)call.argument("path");
                // The path must be absolute and name a non-empty regular file. Anything else, null
                // included, gets the invalid reply below.
                if (videoPath != null && new File(videoPath).isAbsolute() && new File(videoPath).isFile() && new File(videoPath).length() != 0L) {
                    File sourceFile = new File(videoPath);
                    String rawName2 = (String)call.argument("name");
                    String requestedName2 = rawName2 != null ? TextUtils2.trim(rawName2).toString() : null;
                    if (requestedName2 == null) {
                        requestedName2 = "";
                    }
                    // A missing or blank name falls back to the source file's name, then goes
                    // through the same sanitising as images.
                    if (requestedName2.length() == 0) {
                        requestedName2 = sourceFile.getName();
                    }
                    requestedName2.getClass();
                    String safe2 = TextUtils2.substringAfterLast(requestedName2, '/', requestedName2);
                    Pattern compile2 = Pattern.compile("");
                    String replaceAll2 = compile2.matcher(safe2).replaceAll("_");
                    replaceAll2.getClass();
                    String stripped2 = TextUtils2.trim(replaceAll2).toString();
                    if (stripped2.length() == 0) {
                        stripped2 = "file";
                    }
                    // The mime comes from the source file's extension, not from the requested
                    // name. The extension is lowercased with Locale.ROOT, so CLIP.MP4 maps to
                    // video/mp4 under any default locale. An unlisted extension ends the call
                    // before any permission work.
                    String ext = FileIo.extension(sourceFile).toLowerCase(Locale.ROOT);
                    ext.getClass();
                    String mime2;
                    switch (ext) {
                        case "3gp":
                            mime2 = "video/3gpp";
                            break;
                        case "avi":
                            mime2 = "video/x-msvideo";
                            break;
                        case "m4v":
                            mime2 = "video/mp4";
                            break;
                        case "mkv":
                            mime2 = "video/x-matroska";
                            break;
                        case "mp4":
                            mime2 = "video/mp4";
                            break;
                        case "mov":
                            mime2 = "video/quicktime";
                            break;
                        case "webm":
                            mime2 = "";
                            break;
                        default:
                            ((MethodResult)result).error("invalid", "unsupported video type", null);
                            return;
                    }
                    Thunk onGranted2 = new MediaSaveTask(this, sourceFile, stripped2, mime2, 8);
                    permissionManager = this.permissionManager;
                    if (!permissionManager.pending.isEmpty()) {
                        requestPermission((MethodResult)result, permissionManager.token, new PermissionRetryTask(this, (MethodResult)result, permissionManager.token, onGranted2, 0));
                        return;
                    }
                    ensureStoragePermission((MethodResult)result, false, permissionManager.token, onGranted2);
                    return;
                }
                ((MethodResult)result).error("invalid", "a local video file is required", null);
                return;
            case "openSettings":
                Context context = this.context;
                if (context == null) {
                    RuntimeChecks.throwUninitialized("context");
                    throw null;
                }
                // Targets this package's app details screen in system settings.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                Intent startIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                ActivityPluginBinding activityBinding = this.activityBinding;
                Activity activity = activityBinding != null ? activityBinding.activity : null;
                Object openSettings = null;
                try {
                    // Without an activity, the application context starts the screen with
                    // FLAG_ACTIVITY_NEW_TASK (268435456), which Android requires when starting
                    // from outside an activity.
                    if (activity != null) {
                        activity.startActivity(startIntent);
                    } else {
                        Context context2 = this.context;
                        if (context2 == null) {
                            RuntimeChecks.throwUninitialized("context");
                            throw null;
                        }
                        context2.startActivity(startIntent.addFlags(268435456));
                    }
                    Unit unit = Unit.INSTANCE;
                    openSettings = unit;
                } catch (Throwable throwable) {
                    openSettings = ResultUtils.failureResult(throwable);
                }
                ((MethodResult)result).success(!(openSettings instanceof Result.Failure));
                return;
            default:
                ((MethodResult)result).notImplemented();
        }
    }

    public final void ensureStoragePermission(MethodResult result, boolean askNow, Object token, Thunk onGranted) {
        // Tokens are replaced on detach from the activity, and a stale token is refused as a
        // denial.
        if (token != permissionManager.token) {
            result.error("permission", "storage permission denied", null);
            return;
        }
        // retry wraps onGranted for the dialog path and is also handed to StorageCheckTask.
        PermissionRetryTask retry = new PermissionRetryTask(this, result, token, onGranted, 1);
        // The dialog path applies only below SDK 29 without write access. askNow true turns a
        // missing permission into an immediate error instead of another request; callers in
        // onMethodCall pass false.
        if (Build.VERSION.SDK_INT < 29 && !hasStoragePermission()) {
            if (askNow) {
                result.error("permission", "storage permission denied", null);
            } else {
                requestPermission(result, token, retry);
            }
            return;
        }
        // Every other case runs StorageCheckTask on the "dsh-media" background executor with the
        // callback, result, askNow, token and retry.
        BackgroundExecutor.execute("dsh-media", new StorageCheckTask(this, onGranted, result, askNow, token, retry), 21);
    }

    /**
     * On SDK 30 and above, all-files access passes outright. Otherwise WRITE_EXTERNAL_STORAGE must
     * be granted and the device must be either below SDK 29 or in legacy storage mode. Example:
     * SDK 29 with the permission granted but non-legacy storage returns false.
     */
    public final boolean hasStoragePermission() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30 && Environment.isExternalStorageManager()) return true;

        Context context = this.context;
        if (context == null) {
            RuntimeChecks.throwUninitialized("context");
            throw null;
        }
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (sdk < 29 || Environment.isExternalStorageLegacy()) return true;
        }
        return false;
    }

    /**
     * Returns a string that joins the Pictures directory name and the display name MediaStore
     * actually stored. Every failure escapes as its original exception through sneakyThrow.
     */
    public final String saveImageToGallery(String displayName, String mime, byte[] bytes) {
        try {
            Context context = this.context;
            if (context == null) {
                RuntimeChecks.throwUninitialized("context");
                throw null;
            }
            ContentResolver resolver = context.getContentResolver();
            long timestamp = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("_display_name", displayName);
            values.put("mime_type", mime);
            String relativePath = Environment.DIRECTORY_PICTURES + "";
            values.put("relative_path", relativePath);
            values.put("datetaken", timestamp);
            // is_pending 1 keeps the new entry hidden from other apps until it is published below.
            values.put("is_pending", 1);

            Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
            if (uri != null) {
                // Any failure before the image is published removes the pending entry again.
                try {
                    OutputStream stream = resolver.openOutputStream(uri);
                    // A null stream is turned into an IOException, so the handler below still
                    // deletes the pending row.
                    if (stream == null) throw new IOException("cannot write " + uri);

                    try {
                        stream.write(bytes);
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        // Closes the stream with the write failure attached, then rethrows it to
                        // the outer handler.
                        try {
                            throw throwable;
                        } catch (Throwable th) {
                            CloseHelper.closeFinally(stream, throwable);
                            throw th;
                        }
                    }
                    stream.close();
                    ContentValues publishValues = new ContentValues();
                    publishValues.put("is_pending", 0);
                    // Publishing clears is_pending. Zero updated rows is treated as a failure, and
                    // the entry is removed.
                    int updated = resolver.update(uri, publishValues, null, null);
                    if (updated <= 0) throw new IOException("cannot publish image");
                } catch (Exception e) {
                    resolver.delete(uri, null, null);
                    throw e;
                }

                String actualName = null;
                // MediaStore may store a different display name than the one requested, for
                // example on a name clash, so the stored name is read back. An empty cursor or a
                // null value keeps the requested name.
                Cursor cursor = resolver.query(uri, new String[] { "_display_name" }, null, null, null);
                if (cursor != null) {
                    try {
                        label75: {
                            if (!cursor.moveToFirst()) break label75;
                            actualName = cursor.getString(0);
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CloseHelper.closeFinally(cursor, throwable);
                        }
                    }
                    cursor.close();
                    if (actualName != null) displayName = actualName;
                }
                return Texts.concat(Environment.DIRECTORY_PICTURES, "", displayName);
            } else {
                // A null insert result means no row was created, so there is nothing to delete.
                Checks.throwIo("MediaStore refused the image");
                return null;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as the IOExceptions above, leave unwrapped even though the
            // method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
