/*
 * Runnable that calls notImplemented on the kz0 target it was built with each time it runs.
 */
package unnamed;

public final class NotImplementedRunnable implements Runnable {

	public final int index;
	public final kz0 target;

	public NotImplementedRunnable(kz0 methodResult, int i){
		this.index = i;
		this.target = methodResult;
	}

	@Override
	public final void run() {
		target.notImplemented();
	}

}
