package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ChoiceMatcher {
   public static ChoiceMatchResult findUniqueMatch(ArrayList choices, ChoiceEntry question, String expectedKind, boolean allowPartial) {
      if (choices.isEmpty()) {
         return null;
      } else {
         if (!choices.isEmpty()) {
            Iterator entries = choices.iterator();

            while(entries.hasNext()) {
               ChoiceEntry element = (ChoiceEntry)entries.next();
               String kind = element.kind;
               if (!LineSplitter.isBlank(kind) && !LineSplitter.isBlank(element.target) && element.index >= 0 && (expectedKind == null || element.kind.equals(expectedKind))) {
                  continue;
               }

               return null;
            }
         }

         LinkedHashMap grouped = new LinkedHashMap();
         Iterator elements = choices.iterator();

         while(elements.hasNext()) {
            Object element = elements.next();
            ChoiceEntry entry = (ChoiceEntry)element;
            EventEntry key = new EventEntry(entry.kind, entry.target);
            Object value = grouped.get(key);
            if (value == null) {
               value = new ArrayList();
               grouped.put(key, value);
            }

            ((List)value).add(element);
         }

         Collection contents = grouped.values();
         if (contents == null || !contents.isEmpty()) {
            Iterator groups = contents.iterator();

            while(groups.hasNext()) {
               Iterable group = (List)groups.next();
               ArrayList indices = new ArrayList(CollectionCopier.copyOf(group));
               Iterator items = group.iterator();

               while(items.hasNext()) {
                  Object item = items.next();
                  indices.add(Integer.valueOf(((ChoiceEntry)item).index));
               }

               // every entry of one kind/target pair must carry the same index
               if (ListUtils.sorted(ListUtils.distinct(indices)).size() != 1) {
                  return null;
               }
            }
         }

         if (question != null) {
            String target = question.target;
            String kind = question.kind;
            if (!LineSplitter.isBlank(kind) && !LineSplitter.isBlank(target) && question.index >= 0) {
               if (choices.contains(question)) {
                  return new ExactMatch(question);
               } else {
                  if (!choices.isEmpty()) {
                     Iterator others = choices.iterator();

                     while(others.hasNext()) {
                        ChoiceEntry element = (ChoiceEntry)others.next();
                        if (element.kind.equals(kind) && element.target.equals(target)) {
                           return null;
                        }
                     }
                  }

                  if (allowPartial) {
                     return PartialMatch.INSTANCE;
                  } else {
                     return null;
                  }
               }
            }
         }

         return null;
      }
   }
}
