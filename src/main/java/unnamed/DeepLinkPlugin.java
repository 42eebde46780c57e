/*
 * Receives view intents for the host activity and routes them either to a Flutter method channel
 * or to a background copy into the app cache. onAttachedToEngine must run first, because it sets
 * the context and channel that every later path reads, and a missing one raises an uninitialized
 * error. Web and custom-scheme links go to the channel's "link" method as a one-entry map under
 * "uri", or wait in pendingLinks until the Dart side calls "ready". For content and file links,
 * copyToCache builds a bounded, cleaned file name and refuses oversized sources. It then runs a
 * step built from the name, resolver and Uri inside a fresh temporary directory, tracked in a
 * shared static set of directories in use.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class DeepLinkPlugin implements EngineAttachable, ActivityAware, MethodCallHandler, NewIntentListener {
    public ActivityPluginBinding activityBinding;
    public Context context;
    public MethodChannel methods;
    /**
     * Stays false until the Dart side sends "ready"; while it is false, links are queued instead
     * of sent.
     */
    public boolean ready;
    /**
     * Holds link maps that are waiting for delivery, in arrival order; onMethodCall drains it.
     */
    public final ArrayList pendingLinks = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the map produced by the dispatch step, or an error map with "too_large" and the
     * chosen name when the provider reports more than 4 MiB; checked exceptions escape through
     * sneakyThrow.
     */
    public final Map copyToCache(Uri uri) {
        try {
            Context context = this.context;
            List list = null;
            if (context == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            ContentResolver contentResolver = context.getContentResolver();
            // Any scheme other than content, including file, is treated as a filesystem path
            // below.
            boolean isContent = Checks.areEqual(uri.getScheme(), "content");
            // A file link may not reach into the app's own storage; such a link is unreadable.
            if (!isContent && new File(uri.getPath()).getCanonicalPath().startsWith(context.getDataDir().getCanonicalPath() + File.separator)) {
                throw new SecurityException("file link into the app's storage");
            }
            // The size stays -1 when unknown, and -1 passes the size check later.
            long j = -1L;
            String string;
            Cursor cursorQuery;
            // Only content Uris are queried, for the display name and size columns; a null cursor
            // falls through to the name fallbacks.
            if (isContent && (cursorQuery = contentResolver.query(uri, new String[]{"_display_name", "_size"}, null, null, null)) != null) {
                try {
                    if (cursorQuery.moveToFirst()) {
                        int columnIndex = cursorQuery.getColumnIndex("_display_name");
                        int columnIndex2 = cursorQuery.getColumnIndex("_size");
                        // A missing or null column leaves the name null and the size at -1.
                        string = (columnIndex < 0 || cursorQuery.isNull(columnIndex)) ? null : cursorQuery.getString(columnIndex);
                        if (columnIndex2 >= 0 && !cursorQuery.isNull(columnIndex2)) {
                            j = cursorQuery.getLong(columnIndex2);
                        }
                    } else {
                        string = null;
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // On failure, closeFinally closes the cursor with the pending throwable before
                    // it propagates; the normal path closes the cursor below.
                    try {
                        throw th;
                    } finally {
                        CloseableUtils.closeFinally(cursorQuery, th);
                    }
                }
                cursorQuery.close();
            } else {
                string = null;
            }
            // Names are tried in this order: the provider display name, then the last path
            // segment, then "shared".
            if (string == null) {
                string = uri.getLastPathSegment();
                if (string == null) {
                    string = "shared";
                }
            }
            String name = "shared";
            // Only the part after the last slash is kept, so a name such as a/b/c.txt becomes
            // c.txt.
            String baseName = LineSplitter.substringAfterLast(string, '/', string);
            // Replace unpaired surrogates so the name stays valid UTF-16.
            StringBuilder builder = new StringBuilder(baseName.length());
            int i = 0;
            while (i < baseName.length()) {
                int next = i + 1;
                char charAt = baseName.charAt(i);
                if (Character.isHighSurrogate(charAt)) {
                    if (next < baseName.length() && Character.isLowSurrogate(baseName.charAt(next))) {
                        builder.append(charAt);
                        i += 2;
                        builder.append(baseName.charAt(next));
                        continue;
                    }
                    builder.append('\ufffd');
                } else {
                    if (Character.isLowSurrogate(charAt)) {
                        charAt = '\ufffd';
                    }
                    builder.append(charAt);
                }
                i = next;
            }
            String cleaned = builder.toString();
            Pattern pattern = Pattern.compile("");
            String replaced = pattern.matcher(cleaned).replaceAll("_");
            String trimmed = LineSplitter.trim(replaced).toString();
            // A result that is all blank falls back to "shared".
            if (trimmed.length() == 0) {
                trimmed = "shared";
            }
            chooseName: {
                // "." and ".." skip the whole block and keep the name "shared", so the chosen name
                // never refers to the current or the parent directory.
                if (!trimmed.equals(".") && !trimmed.equals("..")) {
                    // A name of at most 120 chars and at most 255 bytes in TextEncoding.CHARSET is
                    // used as it is.
                    if (trimmed.length() <= 120) {
                        byte[] bytes = trimmed.getBytes(TextEncoding.CHARSET);
                        if (bytes.length <= 255) {
                            name = trimmed;
                            break chooseName;
                        }
                    }
                    // Too long: shorten the stem and keep the extension where it fits.
                    int dot = LineSplitter.lastIndexOf(trimmed, '.');
                    String extension;
                    // A dot at position 0 or in the last position does not count as an extension,
                    // so a leading-dot name or a trailing dot yields an empty extension.
                    if (dot > 0 && dot < trimmed.length() - 1) {
                        extension = trimmed.substring(dot);
                    } else {
                        extension = "";
                    }
                    byte[] extensionBytes = extension.getBytes(TextEncoding.CHARSET);
                    int extensionByteCount = extensionBytes.length;
                    int extensionLength = extension.length();
                    // Example: a 300-char stem plus ".pdf" that encodes to 4 bytes asks truncate
                    // for at most 116 chars and 251 bytes of stem, then appends ".pdf". An empty
                    // or oversized extension, or an empty shortened stem, falls back to cutting
                    // the whole name to 120 chars and 255 bytes.
                    if (1 <= extensionLength && extensionLength < 120 && 1 <= extensionByteCount && extensionByteCount < 255) {
                        String stem = trimmed.substring(0, dot);
                        String shortStem = FileNames.truncate(120 - extension.length(), 255 - extensionByteCount, stem);
                        if (shortStem.length() > 0) {
                            name = shortStem.concat(extension);
                        } else {
                            name = FileNames.truncate(120, 255, trimmed);
                        }
                    } else {
                        name = FileNames.truncate(120, 255, trimmed);
                    }
                }
            }
            // 4194304 is 4 × 1024 × 1024; an unknown size of -1 is not rejected here.
            if (j > 4194304L) {
                return MapFactory.of(new EventEntry("error", "too_large"), new EventEntry("name", name));
            }
            Context context2 = this.context;
            if (context2 == null) {
                Checks.throwUninitialized("context");
                throw null;
            }
            File cacheDir = context2.getCacheDir();
            // Every copy goes under a links folder in the cache directory; mkdirs changes nothing
            // when the folder already exists.
            File file = new File(cacheDir, "links");
            file.mkdirs();
            DispatchLambda dispatchLambda = new DispatchLambda(name, contentResolver, uri, 4);
            File fileCreateTempDirectory;
            HashSet activeDirs;
            // The LinkCache lock makes eviction, directory creation and changes to the shared
            // active set happen one call at a time across concurrent copies.
            synchronized (LinkCache.INSTANCE) {
                // listFiles gives null when the folder cannot be listed; the list then stays null
                // and the loop below sees an empty list.
                Object[] files = file.listFiles();
                if (files != null) {
                    FileComparator comparator = new FileComparator(9);
                    if (files.length != 0) {
                        files = Arrays.copyOf(files, files.length);
                        if (files.length > 1) {
                            // FileComparator sets the order; the first six entries of the sorted
                            // listing are kept and the rest may be deleted.
                            Arrays.sort(files, comparator);
                        }
                    }
                    list = Arrays.asList(files);
                }
                // Evict older arrivals that are not in use.
                for (File oldDir : (List<File>) ListUtils.drop(list == null ? EmptyList.INSTANCE : list, 6)) {
                    // A directory still in the active set is skipped, because it was registered by
                    // a call that has not finished its step.
                    if (!LinkCache.activeDirs.contains(oldDir)) {
                        FileTrees.deleteRecursively(oldDir);
                    }
                }
                // The new directory is registered while the lock is still held, so eviction in
                // another call cannot delete it before the step runs.
                fileCreateTempDirectory = Files.createTempDirectory(file.toPath(), "arrival-").toFile();
                activeDirs = LinkCache.activeDirs;
                activeDirs.add(fileCreateTempDirectory);
            }
            Object result;
            try {
                // The step runs outside the lock, so concurrent copies do not wait on each other
                // while it runs.
                result = dispatchLambda.invoke(fileCreateTempDirectory);
            } catch (Throwable th) {
                // On failure the directory is unregistered and the throwable rethrown; the
                // directory itself is not deleted here and can be removed by a later eviction.
                synchronized (LinkCache.INSTANCE) {
                    LinkCache.activeDirs.remove(fileCreateTempDirectory);
                    Unit unit2 = Unit.INSTANCE;
                }
                throw th;
            }
            // On success the directory is likewise unregistered; its contents stay on disk until a
            // later eviction.
            synchronized (LinkCache.INSTANCE) {
                activeDirs.remove(fileCreateTempDirectory);
                Unit unit3 = Unit.INSTANCE;
            }
            return (Map) result;
        } catch (Throwable thrown) {
            // Checked exceptions, such as IOException from getCanonicalPath or
            // createTempDirectory, leave without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true when the intent is taken, that is, a VIEW action whose Uri has one of the
     * handled schemes; anything else returns false and is left alone.
     */
    public final boolean handleIntent(Intent intent) {
        String scheme;
        if (!Checks.areEqual(intent.getAction(), "android.intent.action.VIEW")) {
            return false;
        }
        Uri data = intent.getData();
        if (data == null || (scheme = data.getScheme()) == null) {
            return false;
        }
        // Lowercasing with Locale.ROOT keeps scheme matching independent of the device language.
        String lowerCase = scheme.toLowerCase(Locale.ROOT);
        switch (lowerCase) {
            case "content":
            case "file":
                // Content and file Uris go, together with this plugin, to a background executor,
                // so provider and disk access run off the calling thread.
                BackgroundExecutor.execute("dsh-links", new DispatchingCallable(this, data, 14), 21);
                return true;
            case "dshgo":
                MethodChannel methodChannel = null;
                Map mapSingletonMap = Collections.singletonMap("uri", data.toString());
                // Before "ready", the link map is queued, and onMethodCall sends it later in
                // arrival order.
                if (this.ready) {
                    MethodChannel methodChannel2 = this.methods;
                    if (methodChannel2 == null) {
                        Checks.throwUninitialized("methods");
                        throw null;
                    } else {
                        methodChannel = methodChannel2;
                    }
                    methodChannel.invokeMethod("link", mapSingletonMap, null);
                } else {
                    this.pendingLinks.add(mapSingletonMap);
                }
                return true;
            // Web links take the same send-or-queue path as the custom scheme.
            case "http":
            case "https":
                MethodChannel methodChannel3 = null;
                Map mapSingletonMap2 = Collections.singletonMap("uri", data.toString());
                if (this.ready) {
                    MethodChannel methodChannel4 = this.methods;
                    if (methodChannel4 == null) {
                        Checks.throwUninitialized("methods");
                        throw null;
                    } else {
                        methodChannel3 = methodChannel4;
                    }
                    methodChannel3.invokeMethod("link", mapSingletonMap2, null);
                } else {
                    this.pendingLinks.add(mapSingletonMap2);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        // The binding is kept so that onDetachedFromActivity can unregister the listener.
        this.activityBinding = activityPluginBinding;
        ActivityPluginBinding bindingImpl = activityPluginBinding;
        bindingImpl.newIntentListeners.add(this);
        Intent intent = bindingImpl.activity.getIntent();
        // The launch intent is handled at most once. It is skipped when the marker extra is
        // already true or flag bit 0x100000 is set, and marked after handling, so reattaching
        // after a configuration change does not replay it.
        if (intent != null && !intent.getBooleanExtra("", false) && (intent.getFlags() & 1048576) == 0 && handleIntent(intent)) {
            intent.putExtra("", true);
        }
    }

    @Override // unnamed.EngineAttachable
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // handleIntent, copyToCache and onMethodCall need the application context and channel set
        // here; each of them throws if this has not run.
        Context context = flutterPluginBinding.applicationContext;
        this.context = context;
        MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.binaryMessenger, "dsh/links");
        methodChannel.setMethodCallHandler(this);
        this.methods = methodChannel;
    }

    @Override
    public void onDetachedFromActivity() {
        ActivityPluginBinding activityPluginBinding = this.activityBinding;
        // A null binding means no activity is attached, so there is nothing to unregister.
        if (activityPluginBinding != null) {
            activityPluginBinding.removeOnNewIntentListener(this);
        }
        this.activityBinding = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        // Only "ready" is handled; any other method gets notImplemented.
        if (!methodCall.method.equals("ready")) {
            result.notImplemented();
            return;
        }
        this.ready = true;
        ArrayList pendingLinks = this.pendingLinks;
        // The queue is copied and cleared before the replay, and the reply is sent first. Queued
        // links then go out in arrival order, and later links go straight to the channel because
        // ready is now true.
        ArrayList arrayList = new ArrayList(pendingLinks);
        pendingLinks.clear();
        result.success(Boolean.TRUE);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Map map = (Map) it.next();
            MethodChannel methodChannel = this.methods;
            if (methodChannel == null) {
                Checks.throwUninitialized("methods");
                throw null;
            }
            methodChannel.invokeMethod("link", map, null);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        // Reattaching goes through the normal attach path; the marker extra stops the launch
        // intent from being handled twice.
        onAttachedToActivity(activityPluginBinding);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        return handleIntent(intent);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
