/*
 * WindowLayoutSource that ignores removeListener, and on addListener at once gives the callback an
 * empty WindowLayoutInfo.
 */
package unnamed;

import android.content.Context;

import kotlin.collections.EmptyList;

public final class EmptyResultProvider implements WindowLayoutSource {

	@Override
	public final void removeListener(LayoutConsumer callback) {
	}

	@Override
	public final void addListener(Context context, LayoutExecutor executor, LayoutConsumer callback) {
		callback.accept(new WindowLayoutInfo(EmptyList.INSTANCE));
	}

}
