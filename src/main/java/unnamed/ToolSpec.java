/*
 * One phone tool as listed to MCP clients: its name, what it does, the JSON Schema of each
 * parameter and the names of the required ones.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ToolSpec {
    public final String name;
    public final String description;
    public final Map properties;
    public final List required;

    public ToolSpec(String name, String description, Map properties, List required) {
        this.name = name;
        this.description = description;
        this.properties = properties;
        this.required = required;
    }
}
