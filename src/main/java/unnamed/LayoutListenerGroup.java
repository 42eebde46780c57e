/*
 * Forwards each window layout change to a list of listeners. The list starts with one
 * DefaultLayoutListener built from the context and config.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class LayoutListenerGroup implements LayoutListener {
 public final ArrayList listeners;

 @Override
 public final void onWindowLayoutChanged(WindowLayoutState state) {
     // Listeners run in list order. The size is read once, so listeners appended during dispatch
     // are not called this time.
     ArrayList list = this.listeners;
     int size = list.size();
     for (int i = 0; i < size; i++) {
         Object o = list.get(i);

         ((LayoutListener) o).onWindowLayoutChanged(state);
     }

 }

 public LayoutListenerGroup(Context context, LayoutConfig config) {
     // Fails fast on a null config before building the default listener.
     config.getClass();

     ArrayList arrayList = new ArrayList();
     DefaultLayoutListener listener = new DefaultLayoutListener(context, config);
     arrayList.add(listener);
     this.listeners = arrayList;
 }

}
