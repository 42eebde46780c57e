/*
 * Turns a task snapshot into a Markdown skill document with YAML front matter and one numbered
 * step per snapshot entry. Each step uses numbered placeholders such as {{target_N}}, {{input_N}}
 * and {{check_N}} in place of recorded values. Checks run in a fixed order: eligibility, then name
 * format, then encoded size once rendering is done. The result is a SkillFailure naming the failed
 * check or a SkillContent carrying the document.
 */
package unnamed;

import java.util.Iterator;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public abstract class SkillMarkdownBuilder {
    /** Renders an eligible snapshot as a parameterized phone-task skill document. */
    public static SkillOutcome buildSkill(TaskSnapshot snapshot, String name, boolean allowLongRun) {
        if (!snapshot.isTraceEligible()) {
            return new SkillFailure(SkillFailureReason.TRACE_INELIGIBLE);
        } else if (!Pattern.compile("phone-task-[a-f0-9]{32}").matcher(name).matches()) {
            return new SkillFailure(SkillFailureReason.INVALID_NAME);
        } else {
            // The front matter embeds the name and sets disable-model-invocation to true and
            // user-invocable to true.
            StringBuilder builder = Strings.builder("---\nname: ", name,
                    "\ndescription: 手机任务的本地参数化步骤，使用前核对目标与环境\ndisable-model-invocation: true\nuser-invocable: true\n---\n\n# 手机任务步骤草稿\n\n## 目标与参数\n\n");
            // allowLongRun adds only this one note line; the steps render the same either way.
            if (allowLongRun) {
                builder.append("这是用户重新整理的步骤模板，顺序可能不同于原任务；不是可执行的历史路线。\n");
            }

            builder.append("目标：{{goal}}。所有参数在本次使用时由用户提供；不要把个人值写回技能。\n应用、版本及登录前提未保留：{{application_requirements}}。先核对当前应用与权限。\n目标、输入和检查点占位符尚未填写时，停止并询问用户。\n\n## 步骤\n\n");
            // index counts from zero and row from one; row numbers the step and suffixes its
            // placeholders, so the third entry yields row 3 and {{target_3}}.
            Iterator iterator = snapshot.entries.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int row = index + 1;
                // index turns negative only when the int counter wraps past Integer.MAX_VALUE;
                // throwIndexOverflow then throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                // Each entry is cast to Step, so any other element type throws ClassCastException.
                Step step = (Step) item;
                String screenNote = step.screen == Screen.BACKGROUND ? "" : "";
                builder.append(row);
                builder.append("");
                builder.append(screenNote);
                builder.append("");
                builder.append(row);
                builder.append("");

                // A non-null anchor puts a fixed action word into the text; a null anchor gets the
                // {{target_row}} placeholder.
                ButtonIntent fixedAction = step.anchor;
                String target;
                if (fixedAction != null) {
                    String word;
                    switch (fixedAction) {
                    case SEARCH:
                        word = "";
                        break;
                    case NEXT:
                        word = "";
                        break;
                    case BACK:
                        word = "";
                        break;
                    case CANCEL:
                        word = "";
                        break;
                    case CONFIRM:
                        word = "";
                        break;
                    case SAVE:
                        word = "";
                        break;
                    case SEND:
                        word = "";
                        break;
                    case SUBMIT:
                        word = "";
                        break;
                    case DELETE:
                        word = "";
                        break;
                    default:
                        // For an anchor value not listed here, Branches.unmatched() is called and
                        // buildSkill returns null if that call comes back.
                        Branches.unmatched();
                        return null;
                    }

                    target = Strings.concat("固定动作词「", word, "」（仍须核对唯一目标）");
                } else {
                    target = Strings.around(row, "{{target_", "}}");
                }

                ActionType action = step.action;
                String actionText;
                String scrollPrefix;
                // Switching on a null action throws NullPointerException. The TYPE and TYPE_SUBMIT
                // cases also add {{input_row}}, and the scroll cases use their own target
                // placeholder whatever the anchor is.
                switch (action) {
                case OPEN_APP:
                    actionText = "打开用户指定的应用";
                    break;
                case TAP:
                    actionText = "".concat(target);
                    break;
                case LONG_TAP:
                    actionText = "".concat(target);
                    break;
                case TYPE:
                    actionText = "" + target + " 输入 {{input_" + row + "}}";
                    break;
                case TYPE_SUBMIT:
                    actionText = "" + target + " 输入 {{input_" + row + "}}，提交前重新确认";
                    break;
                case SCROLL_UP:
                    scrollPrefix = "向上滚动用户确认的区域 {{target_";
                    actionText = Strings.around(row, scrollPrefix, "}}");
                    break;
                case SCROLL_DOWN:
                    scrollPrefix = "向下滚动用户确认的区域 {{target_";
                    actionText = Strings.around(row, scrollPrefix, "}}");
                    break;
                case SCROLL_LEFT:
                    scrollPrefix = "向左滚动用户确认的区域 {{target_";
                    actionText = Strings.around(row, scrollPrefix, "}}");
                    break;
                case SCROLL_RIGHT:
                    scrollPrefix = "向右滚动用户确认的区域 {{target_";
                    actionText = Strings.around(row, scrollPrefix, "}}");
                    break;
                case KEY_BACK:
                    actionText = "";
                    break;
                case KEY_HOME:
                    actionText = "";
                    break;
                case KEY_RECENTS:
                    actionText = "打开最近任务";
                    break;
                case KEY_NOTIFICATIONS:
                    actionText = "";
                    break;
                default:
                    Branches.unmatched();
                    return null;
                }

                builder.append(actionText);
                // Every step ends with a {{check_row}} placeholder and one of two evidence notes,
                // chosen by postObservationAvailable.
                builder.append("。\n   核对 {{check_");
                builder.append(row);
                builder.append("}}，不能只凭工具返回正常判断业务完成。历史记录仅表明请求已交给驱动/系统并返回接受；");
                builder.append(step.postObservationAvailable
                        ? "曾取得允许读取的后置观察，未验证预期变化。\n"
                        : "没有可用的安全后置观察证据。\n");
                index = row;
            }

            String document = builder.append("").toString();
            byte[] bytes = document.getBytes(Charsets.UTF_8);
            // The limit counts UTF-8 bytes, not chars, and each CJK character here takes 3 bytes;
            // a 32768-byte document passes, while 32769 bytes gives TOO_LARGE.
            if (bytes.length > 32768) {
                return new SkillFailure(SkillFailureReason.TOO_LARGE);
            }

            // On success the result holds the snapshot's taskId, the validated name and the full
            // document.
            return new SkillContent(snapshot.taskId, name, document);
        }
    }
}
