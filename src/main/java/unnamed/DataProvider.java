/*
 * Data source with a continuation-based fetch that takes a two-argument block, and a snapshot
 * getter.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface DataProvider {
   Object fetch(Function2 block, ContinuationBase continuation);

   DataSnapshot getData();
}
