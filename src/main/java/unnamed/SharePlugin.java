/*
 * Receives share intents from the host activity, turns their text, subject and content URIs into
 * one map, and sends it to Dart over the "dsh/share" method channel. handleIntent does the text
 * and URI extraction on the caller's thread and queues a ShareTask on a single worker thread;
 * extractShare copies the shared files into the app cache and builds the result map. When Dart
 * calls "ready", pendingCalls is drained and each entry is sent as a "share" call. The activity
 * binding is attached and dropped around configuration changes, and each new intent goes through
 * handleIntent.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/** Receives shared text/files from Android and forwards them to Dart. */
public final class SharePlugin implements EngineAttachable, ActivityAware, MethodCallHandler, NewIntentListener {

  public Context context;
  public ActivityPluginBinding binding;
  public MethodChannel channel;
  /**
   * Set true when Dart sends "ready"; nothing in this class clears it.
   */
  public boolean ready;
  /**
   * Share argument maps waiting for Dart; onMethodCall copies the list and clears it before
   * sending the entries.
   */
  public final ArrayList pendingCalls = new ArrayList();
  /**
   * Appended to each share directory name, so two shares made in the same millisecond still get
   * distinct directories.
   */
  public int shareCounter;
  /**
   * Bound to the main looper, so anything posted through it runs on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  // Shares are copied on a single worker thread.
  public final ExecutorService executor =
      Executors.newSingleThreadExecutor(
          new WorkerThreadFactory(4));

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    context = binding.applicationContext;
    // The channel name must match the Dart side, and "ready" is the only method this handler
    // answers.
    channel = new MethodChannel(binding.binaryMessenger, "dsh/share");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    this.binding = binding;
    final ActivityPluginBinding activityBinding = binding;
    // Registering here lets intents delivered to the running activity reach onNewIntent.
    activityBinding.newIntentListeners.add(this);
    final Intent intent = activityBinding.activity.getIntent();
    // Skip intents already handled and those relaunched from recents.
    if (intent != null
        && !intent.getBooleanExtra("", false)
        && (intent.getFlags() & 0x100000) == 0
        && handleIntent(intent)) {
      // Marking the launch intent stops a later reattach, such as after a configuration change,
      // from sending the same share again.
      intent.putExtra("", true);
    }
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // A configuration-change detach removes the listener, and the reattach adds it back, so it is
    // never registered twice.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(
      @NonNull ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    if (binding != null) {
      binding.removeOnNewIntentListener(this);
    }
    binding = null;
  }

  @Override
  public boolean onNewIntent(Intent intent) {
    // Returning true tells the embedding the intent was consumed; handleIntent returns false only
    // when the action does not match.
    return handleIntent(intent);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodResult result) {
    if (call.method.equals("ready")) {
      ready = true;
      // The queue is copied and cleared first, so the loop works on a fixed snapshot.
      final ArrayList<Map> calls = new ArrayList(pendingCalls);
      pendingCalls.clear();
      // The "ready" call is answered before the queued shares are sent.
      result.success(true);
      for (final Map args : calls) {
        channel.invokeMethod("share", args, null);
      }
    } else {
      result.notImplemented();
    }
  }

  /**
   * Builds a ShareRequest on the calling thread and hands it to the worker. It returns true for
   * every intent with the matching action, even when there is nothing to share.
   */
  public final boolean handleIntent(Intent intent) {
    final String action = intent.getAction();
    // Intents with any other action are left alone and reported as not handled.
    if (!Objects.equals(action, "")) {
      return false;
    }

    // Collect shared text: EXTRA_TEXT, then its list form, then ClipData items
    // without a URI.
    final ArrayList texts = new ArrayList();
    final CharSequence single =
        intent.getCharSequenceExtra("android.intent.extra.TEXT");
    if (single != null) {
      texts.add(single.toString());
    }
    // Each later source is read only when the earlier ones gave no text, so the sources are never
    // combined.
    if (texts.isEmpty()) {
      final ArrayList<CharSequence> list =
          intent.getCharSequenceArrayListExtra("android.intent.extra.TEXT");
      if (list != null) {
        for (final CharSequence part : list) {
          texts.add(part.toString());
        }
      }
    }
    if (texts.isEmpty()) {
      final ClipData clip = intent.getClipData();
      if (clip != null) {
        for (int i = 0; i < clip.getItemCount(); i++) {
          final ClipData.Item clipItem = clip.getItemAt(i);
          // Items that carry a URI add no text here; only URI-less clip items contribute.
          if (clipItem.getUri() == null) {
            final CharSequence clipText = clipItem.getText();
            if (clipText != null) {
              texts.add(clipText.toString());
            }
          }
        }
      }
    }
    // Each piece goes through LineSplitter.trim, pieces that end up empty are dropped, and the
    // rest are joined with "\n\n"; for example, pieces "a", "", "b" give "a\n\nb".
    final ArrayList normalizedTexts = new ArrayList(ListUtils.collectionSizeOrDefault(texts));
    for (final Object part : texts) {
      normalizedTexts.add(LineSplitter.trim((String) part).toString());
    }
    final List nonBlank = new ArrayList();
    for (final Object part : normalizedTexts) {
      if (((String) part).length() > 0) {
        nonBlank.add(part);
      }
    }
    final String normalizedJoined =
        ListUtils.joinToString(nonBlank, "\n\n", null, null, null, 62);
    // An empty join becomes null rather than an empty string; otherwise LineSplitter.take is
    // applied with the limit 200000.
    final String text =
        normalizedJoined.isEmpty()
            ? null
            : LineSplitter.take(200000, normalizedJoined);
    final String rawSubject =
        intent.getStringExtra("android.intent.extra.SUBJECT");
    String subject = rawSubject != null ? LineSplitter.trim(rawSubject).toString() : null;
    // A subject that is empty after trimming is treated as absent.
    if (subject != null && subject.length() <= 0) {
      subject = null;
    }

    final List uris = ShareUris.fromIntent(intent);
    final String type = intent.getType();
    final ShareRequest intentInfo = new ShareRequest();
    intentInfo.text = text;
    intentInfo.subject = subject;
    intentInfo.uris = uris;
    intentInfo.mimeType = type;

    if (text == null && uris.isEmpty()) {
      // Nothing to share; the intent still counts as handled.
      return true;
    }

    // The single worker thread handles requests one at a time, in the order they arrive.
    executor.execute(new ShareTask(this, intentInfo, 0));
    return true;
  }

  // ============================================================
  // Share materialization (runs on the worker thread)
  // ============================================================

  public static Map errorEntry(String name, String reason) {
    // Builds one "skipped" entry; the name is null when an item fails before any display name is
    // known.
    return MapFactory.mapOf(
        new EventEntry("name", name),
        new EventEntry("reason", reason));
  }

  /**
   * Copies each content URI into a new directory under cacheDir/share and returns text, subject,
   * the copied files (path, name, mime, size) and the skipped items with reasons. It keeps at most
   * nine URIs, 200 MiB (209715200) per file and 400 MiB (419430400) in total.
   */
  @NonNull
  public final Map extractShare(@NonNull ShareRequest intentInfo) {
    final ArrayList files = new ArrayList();
    final ArrayList skipped = new ArrayList();
    // With no URIs, no directory is created or pruned.
    if (!intentInfo.uris.isEmpty()) {
      final File root = new File(context.getCacheDir(), "share");
      root.mkdirs();
      // Keep three existing share directories and delete the rest.
      final Pattern pattern = Pattern.compile("");
      final File[] entries = root.listFiles();
      if (entries != null) {
        final ArrayList dirs = new ArrayList();
        for (final File entry : entries) {
          // Links are not followed, so a symbolic link is never counted as a share directory or
          // deleted.
          if (pattern.matcher(entry.getName()).matches()
              && Files.isDirectory(entry.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            dirs.add(entry);
          }
        }
        // After sorting with FileComparator, the first three are kept and the rest are deleted;
        // the new directory is created afterwards, so up to four exist after this call.
        for (final Object stale :
            ListUtils.drop(
                ListUtils.sortedWith(dirs, new FileComparator(16)),
                3)) {
          FileIo.deleteRecursively((File) stale);
        }
      }

      final long now = System.currentTimeMillis();
      CharUtils.checkRadix(36);
      // The directory name is the time in base 36 plus the counter; for example, time 1000 gives
      // "rs", and with counter 5 the directory is "rs-5".
      final String token = Long.toString(now, 36);
      final File dir = new File(root, token + "-" + shareCounter++);
      dir.mkdirs();
      final String singleMime = intentInfo.mimeType;

      int index = 0;
      long totalBytes = 0;
      for (final Object item : intentInfo.uris) {
        final Uri uri = (Uri) item;
        final int current = index;
        index++;
        // index counts every URI, so the tenth and each later one is reported as too_many without
        // being opened.
        if (current >= 9) {
          skipped.add(errorEntry(null, "too_many"));
          continue;
        }

        // The intent's declared type is used for an item only when exactly one URI was shared.
        final String shapeMime = intentInfo.uris.size() == 1 ? singleMime : null;
        final String scheme = uri.getScheme();
        String lowerScheme = null;
        if (scheme != null) {
          // Locale.ROOT keeps the lower-casing independent of the device language.
          lowerScheme = scheme.toLowerCase(Locale.ROOT);
        }
        final boolean isContentProvided =
            "content".equals(lowerScheme);
        String displayName = null;
        long size = -1;
        String mime = shapeMime;

        File file = null;
        String skipReason = "unreadable";

        // Only content URIs are read; any other scheme, or no scheme, is skipped as unreadable.
        if (!isContentProvided) {
          skipReason = "unreadable";
        } else {
          final String authority = uri.getAuthority();
          if (authority == null) {
            skipReason = "unreadable";
          } else {
            // Never re-import this app's own content URIs.
            final String ownPkg = context.getPackageName();
            boolean isOwn = false;
            // Each part of the authority returned by LineSplitter.split is compared with the
            // package name, either exactly or as a prefix followed by a dot.
            for (final String part : LineSplitter.split(authority, new char[] {}, 0, 6)) {
              if (Objects.equals(part, ownPkg) || StringUtils.startsWith(part, ownPkg + ".", false)) {
                isOwn = true;
                break;
              }
            }
            if (isOwn) {
              skipReason = "unreadable";
            } else {
              final ContentResolver resolver = context.getContentResolver();
              try {
                // Only the name and size columns are requested; either may be missing or null,
                // which leaves displayName null and size -1.
                final Cursor cursor =
                    resolver.query(uri, new String[] {"_display_name", "_size"}, null, null, null);
                if (cursor != null) {
                  try {
                    if (cursor.moveToFirst()) {
                      final int nameIndex = cursor.getColumnIndex("_display_name");
                      final int sizeIndex = cursor.getColumnIndex("_size");
                      if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                        displayName = cursor.getString(nameIndex);
                      }
                      if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex);
                      }
                    }
                  } finally {
                    // Closed in finally, so the cursor is released even if reading a column
                    // throws.
                    cursor.close();
                  }
                }
              } catch (final Exception e) {
                // Without the query, name and size stay unknown.
              }
              String resolverMime = null;
              try {
                resolverMime = resolver.getType(uri);
              } catch (final Exception e) {
                // Falls back to the intent-declared type.
              }
              if (resolverMime != null) {
                mime = resolverMime;
              } else if (mime != null && LineSplitter.contains(mime, '*')) {
                // Wildcard types such as image/* are dropped.
                mime = null;
              }
              String name = displayName != null
                      ? displayName
                      : uri.getLastPathSegment();
              // With neither a display name nor a last path segment, a fallback label is taken
              // from string resources according to the MIME family.
              if (name == null) {
                int res = 2131624376;
                if (mime != null) {
                  if (StringUtils.startsWith(mime, "image/", false)) {
                    res = 2131624377;
                  } else {
                    if (StringUtils.startsWith(mime, "video/", false)) {
                      res = 2131624379;
                    } else {
                      if (StringUtils.startsWith(mime, "audio/", false)) {
                        res = 2131624375;
                      } else {
                        if (StringUtils.startsWith(mime, "text/", false)) {
                          res = 2131624378;
                        }
                      }
                    }
                  }
                }
                name = ResourceUtils.getString(context, res);
              }

              // Only the text after the last '/' is kept; characters matched by UNSAFE_NAME_CHARS
              // become '_', and the result is trimmed twice, the second time with '.'.
              final String leaf = LineSplitter.substringAfterLast(name, '/', name);
              final EncodingSpec nameFilter = ShareFiles.UNSAFE_NAME_CHARS;
              final String baseName =
                  LineSplitter.trim(LineSplitter.trim(nameFilter.replace(leaf, "_")).toString(), '.');
              if (baseName.length() == 0) {
                displayName = "shared";
              } else {
                // Names are capped at 120 chars, and the cut moves back one if it would split a
                // surrogate pair; for example, a 130-char name with a pair at 119 and 120 keeps
                // 119 chars.
                int end = Math.min(baseName.length(), 120);
                if (end < baseName.length()
                    && Character.isHighSurrogate(baseName.charAt(end - 1))
                    && Character.isLowSurrogate(baseName.charAt(end))) {
                  end--;
                }
                displayName = baseName.substring(0, end);
              }

              String extension = null;
              if (mime == null) {
              } else {
                // This MIME type gets an empty extension, so the name is left unchanged below.
                if (Objects.equals(mime, "application/vnd.dshgo+json")) {
                  extension = "";
                } else {
                  extension =
                      MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                }
              }
              if (extension != null && extension.length() != 0) {
                final int dot = displayName.lastIndexOf('.');
                // The extension is added only when the name has no dot, starts with a dot, or ends
                // with one; for example, "photo" with png becomes "photo.png", while "photo.jpg"
                // stays as it is.
                if (dot <= 0 || dot >= displayName.length() - 1) {
                  displayName = Logger.concat(displayName, ".", extension);
                }
              }

              file = ShareFiles.uniqueFile(dir, displayName);
              outer:
              {
                // Raster images other than GIF and SVG go through ImageConverter first; on success
                // the MIME follows the output's extension, and the size pre-check and copy loop
                // are skipped, though the file still counts toward the total.
                if (mime != null
                    && StringUtils.startsWith(mime, "image/", false)
                    && !Objects.equals(mime, "image/gif")
                    && !StringUtils.startsWith(mime, "image/svg", false)) {
                  try {
                    final File converted =
                        ImageConverter.convert(resolver, uri, file);
                    if (converted != null) {
                      mime = converted.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                      file = converted;
                      break outer;
                    }
                  } catch (final Throwable t) {
                    // Conversion failed; the raw stream is copied instead.
                  }
                }

                // The reported size is checked before the stream is opened; -1 means unknown and
                // passes, leaving the copy loop to enforce the limit.
                if (size > 209715200) {
                  file = null;
                  skipReason = "too_large";
                  break outer;
                }
                try {
                  InputStream input = null;
                  try {
                    input = resolver.openInputStream(uri);
                  } catch (final Exception e) {
                    input = null;
                  }
                  if (input == null) {
                    file = null;
                    skipReason = "unreadable";
                  } else {
                    try {
                      final FileOutputStream output = new FileOutputStream(file);
                      try {
                        // The copy runs in 64 KiB chunks, and the running count enforces the
                        // limit, so a provider that reports a wrong size is still stopped.
                        final byte[] buffer = new byte[65536];
                        long copied = 0;
                        while (true) {
                          final int read = input.read(buffer);
                          if (read < 0) {
                            break;
                          }
                          copied += read;
                          if (copied > 209715200) {
                            // The partial file is closed and deleted before leaving, so nothing
                            // over the limit stays in the cache.
                            output.close();
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                            file = null;
                            skipReason = "too_large";
                            break outer;
                          }
                          output.write(buffer, 0, read);
                        }
                        output.close();
                        skipReason = "unreadable";
                      } catch (final Throwable t) {
                        // On a write failure the output is closed, any close error is attached as
                        // suppressed, and the first error is rethrown; an IOException then reaches
                        // the handler below, which deletes the partial file.
                        try {
                          output.close();
                        } catch (final Throwable suppressed) {
                          t.addSuppressed(suppressed);
                        }
                        throw t;
                      }
                    } finally {
                      // The input stream is closed whether the copy finished, hit the limit or
                      // failed.
                      input.close();
                    }
                  }
                } catch (final IOException t) {
                  if (file != null) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                  }
                  file = null;
                  skipReason = "unreadable";
                }
              }
            }
          }
        }

        if (file == null) {
          skipped.add(errorEntry(displayName, skipReason));
          continue;
        }
        final long length = file.length();
        // The total is checked per file, so a file that would push it past 400 MiB is deleted and
        // skipped while later smaller files can still fit; for example, with 300 MiB kept, a 150
        // MiB file is skipped and a 50 MiB file is kept.
        if (totalBytes + length > 419430400) {
          file.delete();
          skipped.add(errorEntry(displayName, "too_large"));
          continue;
        }
        totalBytes += length;
        // The name and size reported come from the file as written, which after image conversion
        // may differ from displayName.
        files.add(
            MapFactory.mapOf(
                new EventEntry("path", file.getAbsolutePath()),
                new EventEntry("name", file.getName()),
                new EventEntry("mime", mime),
                new EventEntry("size", (long) file.length())));
      }
    }
    // Text and subject are passed through from the request whether or not any files were copied.
    return MapFactory.mapOf(
        new EventEntry("text", intentInfo.text),
        new EventEntry("subject", intentInfo.subject),
        new EventEntry("files", files),
        new EventEntry("skipped", skipped));
  }

}
