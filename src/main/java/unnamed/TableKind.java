/*
 * Two-valued tag that tells a feature-combination table apart from capture-session tables.
 */
package unnamed;

public enum TableKind {
	FEATURE_COMBINATION_TABLE,
	CAPTURE_SESSION_TABLES
}
