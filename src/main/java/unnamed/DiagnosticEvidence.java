/*
 * Validates diagnostic field maps, sanitizes them and queues an EvidenceTask on a one-thread
 * executor. It reports through the EventSink when the input is not a map, when sanitizing yields
 * null, or when the queue rejects the task. Each rejected channel is remembered in rejectedKeys.
 * readEntries then reports that channel as unavailable even when the on-disk EvidenceStore read
 * succeeds. A read that throws gives an empty list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.collections.EmptyList;

public abstract class DiagnosticEvidence {
   public static final Object LOCK = new Object();
   // Keys whose capture was rejected because the queue was full
   public static final ConcurrentHashMap.KeySetView rejectedKeys = ConcurrentHashMap.newKeySet();
   public static final Handler mainHandler;
   public static final ThreadPoolExecutor executor;

   static {
      Looper mainLooper = Looper.getMainLooper();
      mainHandler = new Handler(mainLooper);
      ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(64);
      WorkerThreadFactory threadFactory = new WorkerThreadFactory(6);
      TimeUnit unit = TimeUnit.SECONDS;
      // Allows one worker with up to 64 waiting tasks. When one task runs and 64 wait, the next
      // execute is refused by the default abort policy with RejectedExecutionException.
      // allowCoreThreadTimeOut lets the idle worker exit after 30 seconds.
      ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30L, unit, queue, threadFactory);
      pool.allowCoreThreadTimeOut(true);
      executor = pool;
   }

   public static void submit(Context context, String channel, Object result, EventSink callback) {
      // Taken once, so the sanitizer and the queued task share the same timestamp.
      long timestamp = System.currentTimeMillis();
      Map fields;
      if (result instanceof Map) {
         fields = (Map) result;
      } else {
         fields = null;
      }

      Map entries;
      if (fields != null) {
         Set knownKeys = EvidenceStore.knownKeys;
         entries = EvidenceSanitizer.sanitize(channel, fields, timestamp);
      } else {
         entries = null;
      }

      // Covers both a result that is not a Map and a map the sanitizer refused.
      if (entries == null) {
         callback.error("invalid_evidence", "Invalid diagnostic fields", null);
         return;
      }

      try {
         executor.execute(new EvidenceTask(channel, context, entries, timestamp, callback, 1));
      } catch (RejectedExecutionException e) {
         // Recorded so that readEntries marks this channel unavailable; this class only ever adds
         // to the set.
         rejectedKeys.add(channel);
         callback.error("evidence_unavailable", "Evidence queue full", null);
      }
   }

   public static final List readEntries(LinkedHashMap status, Context context, String key) {
      Object result;
      try {
         result = new EvidenceStore(new File(context.getNoBackupFilesDir(), "diagnostic-evidence")).read(key);
      } catch (Throwable e) {
         result = ResultFailures.create(e);
      }

      // "available" needs both a read that did not fail and no earlier queue rejection for the
      // key. The caller's status map is changed as a side effect.
      status.put(key, !(result instanceof Result.Failure) && !rejectedKeys.contains(key) ? "available" : "unavailable");
      // A failed read yields an empty list, so callers never receive the failure object.
      return (List) (result instanceof Result.Failure ? EmptyList.INSTANCE : result);
   }
}
