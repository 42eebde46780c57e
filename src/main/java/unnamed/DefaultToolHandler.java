/*
 * The router's own ToolHandler, used when a call brings none.
 */
package unnamed;

public interface DefaultToolHandler extends ToolHandler {
}
