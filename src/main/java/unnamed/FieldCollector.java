/*
 * The values a skill made from recorded steps leaves for the user to give at use time, named as
 * SkillMarkdownBuilder's placeholders: target_<row> for a step's target (unless it is a fixed
 * action word) and for a scrolled area, input_<row> for typed text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class FieldCollector {
    public static List<String> collect(List entries) {
        List<String> fields = new ArrayList<>();
        int row = 0;
        for (Object entry : entries) {
            row++;
            Step step = (Step) entry;
            switch (step.action) {
                case TAP:
                case LONG_TAP:
                    if (step.anchor == null) {
                        fields.add("target_" + row);
                    }
                    break;
                case TYPE:
                case TYPE_SUBMIT:
                    if (step.anchor == null) {
                        fields.add("target_" + row);
                    }
                    fields.add("input_" + row);
                    break;
                case SCROLL_UP:
                case SCROLL_DOWN:
                case SCROLL_LEFT:
                case SCROLL_RIGHT:
                    fields.add("target_" + row);
                    break;
                default:
                    break;
            }
        }
        return fields;
    }
}
