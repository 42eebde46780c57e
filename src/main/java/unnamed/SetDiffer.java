/*
 * Compares two PluginSet snapshots and fills a RestoreResult with four lists and two flags. The
 * lists are: entries of before that survive, new entries from after, survivors that after lacks,
 * and shared keys whose values differ. The flags say whether the title or the order differs.
 * Retained and changed follow before.order, added follows after.order, and each list passes
 * through distinct. diff runs the same comparison and then fills in what a restore writes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class SetDiffer {
   public static RestoreResult computeDiff(PluginSet before, PluginSet after) {
      LinkedHashMap valuesA = before.values;
      LinkedHashMap valuesB = after.values;
      Set keysA = before.keys;
      Set keysB = after.keys;
      List orderB = after.order;
      Iterable orderA = before.order;

      // Old entries that are still present with an unchanged value
      ArrayList kept = new ArrayList<>();
      // Keeps an entry when before's key set lacks it, or when both key sets hold it and its two
      // values don't conflict; a null on either side counts as no conflict. Example: order
      // [a,b,c], keysA {a,b}, keysB {a}, a=1 on both sides gives a kept, b dropped, c kept.
      for (Object element : orderA) {
         String key = (String) element;
         if (keysA.contains(key)) {
            if (!keysB.contains(key)) {
               continue;
            }
            String valueA = (String) valuesA.get(key);
            String valueB = (String) valuesB.get(key);
            if (valueA != null && valueB != null && !valueA.equals(valueB)) {
               continue;
            }
         }
         kept.add(element);
      }
      List retained = ListUtils.readOnly(ListUtils.distinct(kept));

      ArrayList addedCandidates = new ArrayList<>();
      Iterator iterator = orderB.iterator();
      while (iterator.hasNext()) {
         Object element = iterator.next();
         // Entries with a changed value were dropped from retained, so they appear here too; a key
         // going from 1 to 2 lands in both added and changed.
         if (!retained.contains((String) element)) {
            addedCandidates.add(element);
         }
      }
      List added = ListUtils.readOnly(ListUtils.distinct(addedCandidates));

      // No distinct step is needed, since retained already holds no duplicates.
      ArrayList removed = new ArrayList<>();
      Iterator retainedIterator = retained.iterator();
      while (retainedIterator.hasNext()) {
         Object element = retainedIterator.next();
         if (!orderB.contains((String) element)) {
            removed.add(element);
         }
      }

      ArrayList changedCandidates = new ArrayList<>();
      for (Object element : orderA) {
         String key = (String) element;
         // Counted only when the key is in both key sets and still present in after's order.
         if (keysA.contains(key) && keysB.contains(key) && orderB.contains(key)) {
            String valueA = (String) valuesA.get(key);
            String valueB = (String) valuesB.get(key);
            if (valueA != null && valueB != null && !valueA.equals(valueB)) {
               changedCandidates.add(element);
            }
         }
      }
      List changed = ListUtils.readOnly(ListUtils.distinct(changedCandidates));

      // A null title is treated as a placeholder. One placeholder against a real title falls
      // through to the trimmed comparison, where null against text is a change.
      String titleA = before.title;
      String titleB = after.title;
      boolean placeholderA;
      if (titleA != null) {
         LinkedHashMap titles = TitleCatalog.titles;
         placeholderA = TitleCatalog.isPlaceholder(titleA);
      } else {
         placeholderA = true;
      }
      boolean placeholderB;
      if (titleB != null) {
         LinkedHashMap titles = TitleCatalog.titles;
         placeholderB = TitleCatalog.isPlaceholder(titleB);
      } else {
         placeholderB = true;
      }
      // Two placeholder titles never count as a change; otherwise compare trimmed titles
      boolean titleChanged = !(placeholderA && placeholderB ? true
            : Checks.areEqual(titleA != null ? LineSplitter.trim(titleA).toString() : null, titleB != null ? LineSplitter.trim(titleB).toString() : null));
      // List equality depends on order and uses after's full order, so an added, dropped or
      // reordered entry each sets this flag.
      boolean orderChanged = !retained.equals(orderB);
      return new RestoreResult(retained, added, removed, changed, titleChanged, orderChanged);
   }

   /**
    * computeDiff, plus what restoring `before` over `after` writes: the enabled list becomes the
    * retained bundles, and the settings layer comes back when it differs.
    */
   public static RestoreResult diff(PluginSet before, PluginSet after) {
      RestoreResult result = computeDiff(before, after);
      result.bundles = result.retained;
      result.bundlesChanged = result.orderChanged;
      // Objects.equals treats two null patches as equal, so that case is not a change.
      result.patchChanged = !java.util.Objects.equals(before.patchYaml, after.patchYaml);
      return result;
   }
}
