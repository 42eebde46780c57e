/*
 * sh2 implementation that ignores a, and on b at once gives the callback a zi2 built from y30.a.
 */
package unnamed;

import android.content.Context;

public final class EmptyResultProvider implements sh2 {

	@Override
	public final void a(ec0 callback) {
	}

	@Override
	public final void b(Context context, xz0 executor, ec0 callback) {
		callback.accept(new zi2(y30.a));
	}

}
