/*
 * Summary of a screen element as the phone tools report it: its text, its type label (列表, 开关,
 * 按钮, 标签, 输入框 …) and its content description, which may be null.
 */
package unnamed;

public final class NodeInfo {
    public final String text;
    public final String typeLabel;
    public final String description;

    public NodeInfo(String text, String typeLabel, String description) {
        this.text = text;
        this.typeLabel = typeLabel;
        this.description = description;
    }
}
