/*
 * Recycles large byte arrays by exact length. returnBuf stores a soft reference in the ring kept
 * for that length, and getBuf pops references from the newest end until it finds one the garbage
 * collector has not cleared. The buckets map is locked on itself and each ring on its own
 * instance.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;

// Pools buffers of 32 KiB or more in a ring of 512 soft references per buffer size.
public final class ByteArrayPool extends BufferPool {
   public final BucketMap buckets;

   public ByteArrayPool() {
      this.buckets = new BucketMap( 0);
      new BucketMap( 0);
   }

   @Override
   public final byte[] getBuf(int size) {
      byte[] result = null;
      // Smaller requests skip the pool and always get a fresh array.
      if (size >= 32768) {
         ReferenceRing queue;
         synchronized (this.buckets) {
            queue = (ReferenceRing) this.buckets.get(size);
         }

         if (queue != null) {
            Reference reference;
            do {
               synchronized (queue) {
                  Object[] slots = queue.slots;
                  int head = queue.head;
                  reference = (Reference) slots[head];
                  slots[head] = null;
                  // head moves back one slot, and the mask wraps it, so 0 becomes -1 & 511 = 511
                  // and the ring acts as a stack of the last 512 returns.
                  queue.head = head - 1 & 0x1ff;
               }

               // An empty slot means nothing older is stored, so the loop stops and a fresh array
               // is allocated. A cleared reference just moves on to the next slot.
               if (reference == null) {
                  break;
               }
            } while ((result = (byte[]) reference.get()) == null);
         }
      }

      if (result == null) {
         return new byte[size];
      } else {
         // A reused array keeps whatever bytes it held when it was returned.
         return result;
      }
   }

   @Override
   public final void returnBuf(byte[] buf) {
      AbstractMap buckets = this.buckets;
      int length = buf.length;
      if (length < 32768) {
         return;
      }

      ReferenceRing ring;
      synchronized (buckets) {
         ring = (ReferenceRing)buckets.get(length);
         if (ring == null) {
            ring = new ReferenceRing();
            buckets.put(length, ring);
         }
      }

      // Soft references let the garbage collector reclaim pooled arrays under memory pressure.
      SoftReference reference = new SoftReference((Object) buf);
      synchronized (ring) {
         // head advances before the write, so the newest reference sits at head, and the 513th
         // return overwrites the oldest slot.
         int head = ring.head = ring.head + 1 & 0x1ff;
         ring.slots[head] = reference;
      }
   }
}
