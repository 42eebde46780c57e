/*
 * Summary of a screen element as the phone tools report it: its text, its type label (列表, 开关,
 * 按钮, 标签, 输入框 …), its content description (may be null), the app it belongs to, and what
 * makes it a secret target: a password field (restricted), a secure window (foreground), or an app
 * the user keeps out of phone control (managed, listed in options).
 */
package unnamed;

import java.util.Collection;

public final class NodeInfo {
    public final String text;
    public final String typeLabel;
    public final String description;
    public final String packageName;
    public final boolean restricted;
    public final boolean foreground;
    public final boolean managed;
    public final Collection options;

    public NodeInfo(String text, String typeLabel, String description, String packageName,
            boolean restricted, boolean foreground, boolean managed, Collection options) {
        this.text = text;
        this.typeLabel = typeLabel;
        this.description = description;
        this.packageName = packageName;
        this.restricted = restricted;
        this.foreground = foreground;
        this.managed = managed;
        this.options = options;
    }
}
