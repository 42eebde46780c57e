/*
 * Why no skill document was built from a task: the recording can't be used, the skill name isn't
 * a phone-task id, or the document would pass 32768 bytes.
 */
package unnamed;

public enum SkillFailureReason {
    TRACE_INELIGIBLE,
    INVALID_NAME,
    TOO_LARGE
}
