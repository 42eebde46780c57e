/*
 * What a successful screen read was taken under: the accessibility controller, its generation,
 * the read's uptime deadline and the capture's start and finish times (uptime ms).
 */
package unnamed;

public final class CaptureCommit {
    public final PhoneA11yController service;
    public final long generation;
    public final long deadline;
    public final Long startedAt;
    public final Long finishedAt;

    public CaptureCommit(PhoneA11yController service, long generation, long deadline, Long startedAt, Long finishedAt) {
        this.service = service;
        this.generation = generation;
        this.deadline = deadline;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
    }
}
