/*
 * Runnable that calls notImplemented on the MethodResult target it was built with each time it runs.
 */
package unnamed;

public final class NotImplementedRunnable implements Runnable {

	public final int index;
	public final MethodResult target;

	public NotImplementedRunnable(MethodResult methodResult, int i){
		this.index = i;
		this.target = methodResult;
	}

	@Override
	public final void run() {
		target.notImplemented();
	}

}
