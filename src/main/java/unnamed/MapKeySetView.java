package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set {
   public final IndexedMap map;

   public MapKeySetView(IndexedMap map) {
      this.map = map;
   }

   @Override
   public final boolean add(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object o) {
      return this.map.containsKey(o);
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return this.map.keyset(collection);
   }

   @Override
   public final boolean equals(Object object) {
      IndexedMap map = this.map;
      if (this == object) {
         return true;
      }
      if (!(object instanceof Set)) {
         return false;
      }
      Set other = (Set)object;

      try {
         if (map.size == other.size() && map.keyset(other)) {
            return true;
         }
      } catch (NullPointerException | ClassCastException e) {
      }

      return false;
   }

   @Override
   public final int hashCode() {
      int result = 0;
      IndexedMap map = this.map;
      int i = map.size - 1;
      if (i >= 0) {
         do {
            --i;
            Object itemHashCode = this.map.keyAt(i + 1);
            int l = result;
            int r;
            if (itemHashCode == null) {
               r = 0;
            } else {
               r = itemHashCode.hashCode();
            }

            result = l + r;
         } while(i >= 0);

         return result;
      } else {
         return result;
      }
   }

   @Override
   public final boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new KeySetIterator(this.map, 0);
   }

   @Override
   public final boolean remove(Object key) {
      IndexedMap map = this.map;
      Object keyString = key;
      int index = map.indexOf(keyString);
      if (index < 0) {
         return false;
      } else {
         map.removeAt(index);
         return true;
      }
   }

   @Override
   public final boolean removeAll(Collection keys) {
      return this.map.removeAll(keys);
   }

   @Override
   public final boolean retainAll(Collection retain) {
      IndexedMap map = this.map;
      int l = map.size;
      int i = l - 1;
      if (i >= 0) {
         do {
            --i;
            if (!retain.contains(map.keyAt(i + 1))) {
               map.removeAt(i + 1);
            }
         } while(i >= 0);
      }

      int r = map.size;
      return l != r;
   }

   @Override
   public final int size() {
      return this.map.size;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      IndexedMap map = this.map;
      int size = map.size;
      Object[] output;
      if (array.length < size) {
         output = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
      } else {
         output = array;
      }

      for(int i = 0; i < size; ++i) {
         output[i] = this.map.keyAt(i);
      }

      if (output.length > size) {
         output[size] = null;
      }

      return output;
   }

   @Override
   public final Object[] toArray() {
      IndexedMap map = this.map;
      int size = map.size;
      Object[] array = new Object[size];

      for(int i = 0; i < size; ++i) {
         array[i] = this.map.keyAt(i);
      }

      return array;
   }
}
