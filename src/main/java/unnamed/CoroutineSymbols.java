/*
 * Named hd0 marker constants. Each is created once at class load with its name and the value 6, so
 * there is one shared instance for each name.
 */
package unnamed;

public abstract class CoroutineSymbols {

	public static final hd0 STATE_REG;
	public static final hd0 STATE_COMPLETED;
	public static final hd0 STATE_CANCELLED;
	public static final hd0 NO_RESULT;
	public static final hd0 PARAM_CLAUSE_0;

	static {
		STATE_REG = new hd0("STATE_REG", 6);
		STATE_COMPLETED = new hd0("STATE_COMPLETED", 6);
		STATE_CANCELLED = new hd0("STATE_CANCELLED", 6);
		NO_RESULT = new hd0("NO_RESULT", 6);
		PARAM_CLAUSE_0 = new hd0("PARAM_CLAUSE_0", 6);
	}
}
