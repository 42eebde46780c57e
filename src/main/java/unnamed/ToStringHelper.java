/*
 * Builds strings shaped like "Name{a=1, b=2}" from a singly linked list of DialogTarget nodes. The
 * named constructor sets mode 0 and an empty sentinel head. add appends after tail, and toString
 * walks from head.next in insertion order. The no-argument constructor sets mode 1, so toString
 * falls back to Object.toString.
 */
package unnamed;

import java.util.Arrays;

public final class ToStringHelper {
    public final int mode;
    public Object head;
    public Object tail;
    public Object className;

    public ToStringHelper(String str) {
        mode = 0;
        // The sentinel is never printed. tail starts on it, so the first add links directly after
        // head.
        head = new DialogTarget(29, false);
        tail = head;
        className = str;
    }

    public final void add(Object obj, String str) {
        DialogTarget dialogTarget = new DialogTarget(29, false);
        ((DialogTarget) tail).next = dialogTarget;
        tail = dialogTarget;
        dialogTarget.value = obj;
        dialogTarget.name = str;
    }

    public final String toString() {
        switch (mode) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) className);
                stringBuilder.append('{');
                DialogTarget dialogTarget = (DialogTarget) ((DialogTarget) head).next;
                // The separator is empty before the first entry and ", " before every later one.
                // It is set at the end of each pass.
                String str = "";
                while (dialogTarget != null) {
                    Object obj = dialogTarget.value;
                    stringBuilder.append(str);
                    str = (String) dialogTarget.name;
                    // A null name prints the value alone, with no "name=" prefix.
                    if (str != null) {
                        stringBuilder.append(str).append('=');
                    }
                    if (obj == null || !obj.getClass().isArray()) {
                        stringBuilder.append(obj);
                    } else {
                        // Wrapping the array lets deepToString format primitive and nested arrays,
                        // and the outer brackets are cut off. For example, int[]{1,2} gives "[[1,
                        // 2]]", which is appended as "[1, 2]".
                        Object[] objArr = new Object[]{obj};
                        str = Arrays.deepToString(objArr);
                        stringBuilder.append(str, 1, str.length() - 1);
                    }
                    dialogTarget = (DialogTarget) dialogTarget.next;
                    str = ", ";
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    public ToStringHelper() {
        mode = 1;
    }
}
