/*
 * Named Symbol marker constants. Each is created once at class load with its name and the value 6, so
 * there is one shared instance for each name.
 */
package unnamed;

public abstract class CoroutineSymbols {

	public static final Symbol STATE_REG;
	public static final Symbol STATE_COMPLETED;
	public static final Symbol STATE_CANCELLED;
	public static final Symbol NO_RESULT;
	public static final Symbol PARAM_CLAUSE_0;

	static {
		STATE_REG = new Symbol("STATE_REG", 6);
		STATE_COMPLETED = new Symbol("STATE_COMPLETED", 6);
		STATE_CANCELLED = new Symbol("STATE_CANCELLED", 6);
		NO_RESULT = new Symbol("NO_RESULT", 6);
		PARAM_CLAUSE_0 = new Symbol("PARAM_CLAUSE_0", 6);
	}
}
