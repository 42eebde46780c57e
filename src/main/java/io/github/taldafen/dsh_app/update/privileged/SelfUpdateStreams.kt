/*
 * Copies a payload into launch while reading status at the same time, then turns the status text
 * into a receipt. One pooled thread copies through SelfUpdatePolicy.copyVerified and flushes, and
 * the other reads bounded text; both waits share one deadline. The finally block always runs
 * afterTerminal, closes payload, cancels both tasks and stops the pool.
 */
package io.github.taldafen.dsh_app.update.privileged

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.min
import unnamed.Logger

object SelfUpdateStreams {
    fun exchange(
        payload: InputStream,
        size: Long,
        sha256: String,
        status: InputStream,
        launch: OutputStream,
        timeoutMs: Long = 180_000L,
        exitCode: () -> Int? = { null },
        afterTerminal: () -> Unit,
    ): SelfUpdateReceipt {
        val executor = Executors.newFixedThreadPool(2, ::newStreamThread)
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
        // Floored at 1 ns so each get receives a positive wait and times out at once after the
        // deadline.
        fun remaining(): Long = (deadline - System.nanoTime()).coerceAtLeast(1L)
        val write = executor.submit(Callable {
            SelfUpdatePolicy.copyVerified(payload, launch, size, sha256)
            launch.flush()
        })
        val read = executor.submit(Callable { status.readBoundedText() })
        return try {
            val raw = read.get(remaining(), TimeUnit.NANOSECONDS)
            val receipt = SelfUpdatePolicy.interpretOutput(raw.first, raw.second, exitCode())
            // The writer is awaited only for success or an unknown outcome; any other receipt
            // returns without it, and finally cancels the writer.
            if (receipt.status == "success" || receipt.outcomeUnknown) {
                write.get(remaining(), TimeUnit.NANOSECONDS)
            }
            receipt
        } catch (error: Exception) {
            // A timeout or failure of either task yields an unknown outcome.
            if (error is InterruptedException) Thread.currentThread().interrupt()
            SelfUpdatePolicy.unknown()
        } finally {
            runCatching(afterTerminal).onFailure(Logger::reportFailure)
            runCatching(payload::close).onFailure(Logger::reportFailure)
            write.cancel(true)
            read.cancel(true)
            executor.shutdownNow()
        }
    }

    // Keeps at most 16 KiB of text; the flag is false when the stream produced more.
    private fun InputStream.readBoundedText(): Pair<String, Boolean> {
        val bytes = ByteArrayOutputStream()
        val chunk = ByteArray(4096)
        var overflow = false
        // Reads to end of stream even past the cap: with 20,000 bytes in full 4096-byte reads,
        // four reads store 16,384 bytes, and the fifth, 3,616 bytes, finds no room, sets overflow
        // and is dropped.
        while (true) {
            val read = read(chunk)
            if (read < 0) break
            val remaining = 16384 - bytes.size()
            if (read > remaining) overflow = true
            if (remaining > 0) bytes.write(chunk, 0, min(read, remaining))
        }
        return bytes.toString(Charsets.UTF_8.name()) to !overflow
    }

    private fun newStreamThread(runnable: Runnable): Thread =
        Logger.newThread(runnable, "dsh-update-stream", true)
}
