package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityNodeInfo;

/** One-shot text input for a pending focus request; the session closes itself after the attempt. */
public final class FocusInputSession implements FocusSession {
    public final PhoneA11yController owner;
    public final FocusRequest request;
    public final InputGate gate;
    public final Object lock = new Object();
    public boolean closed;
    public boolean inFlight;
    public final TargetInfo target;

    public FocusInputSession(PhoneA11yController owner, FocusRequest request, InputGate gate) {
        this.owner = owner;
        this.request = request;
        this.gate = gate;

        NodeHandle nodeLike = (NodeHandle) request.handle;
        Snapshot snapshot = (Snapshot) request.snapshot;
        this.target = owner.toTargetInfo(nodeLike.node, snapshot);
    }

    @Override
    public final ActionResult submitText(String text, BindingCheck bindingValid) {
        ActionResult result;

        synchronized (lock) {
            if (closed || inFlight) {
                result = new ActionResult(false, "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
            } else {
                inFlight = true;

                try {
                    // Keeps the InterruptedException handler reachable.
                    if (false) {
                        throw new InterruptedException();
                    }

                    synchronized (owner.lock) {
                        owner.deadlineMillis = SystemClock.uptimeMillis() + 30000L;
                        owner.lastScreenshot = null;

                        if (!((Boolean) bindingValid.invoke()).booleanValue() || !owner.isPendingFocusValid(request) || !owner.availability().available || !owner.awaitIdle()) {
                            result = new ActionResult(false, "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                        } else if (!((Boolean) bindingValid.invoke()).booleanValue() || !owner.commitPendingInput(request, gate)) {
                            result = new ActionResult(false, "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                        } else {
                            TextSample preparedBaseline = gate.readBack(owner.deadlineMillis);

                            if (!TextRangeUtil.isValidRange(preparedBaseline, request.selectionStart, request.selectionEnd)) {
                                result = new ActionResult(false, "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                            } else if (!((Boolean) bindingValid.invoke()).booleanValue() || SystemClock.uptimeMillis() >= owner.deadlineMillis || !owner.commitPendingInput(request, gate) || !((Boolean) bindingValid.invoke()).booleanValue() || SystemClock.uptimeMillis() >= owner.deadlineMillis || !gate.isReady()) {
                                result = new ActionResult(false, "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                            } else {
                                long taskId = owner.service.session.generation;

                                // Input is sent at most once per gate and never from the main thread.
                                if (!Equality.same(Looper.myLooper(), Looper.getMainLooper())) {
                                    if (!Thread.currentThread().isInterrupted() && gate.isReady()) {
                                        if (gate.submitted.compareAndSet(false, true)) {
                                            TextInput.commit(gate.connection, text);
                                        } else {
                                            Checks.fail("Check failed.");
                                        }
                                    } else {
                                        Checks.fail("Check failed.");
                                    }
                                } else {
                                    Checks.fail("Check failed.");
                                }

                                TextSample afterRaw = null;

                                if (((Boolean) bindingValid.invoke()).booleanValue() && owner.isPendingFocusValid(request)) {
                                    afterRaw = gate.readBack(owner.deadlineMillis);
                                }

                                ReadbackProof proof;

                                if (owner.isPendingFocusValid(request) && gate.editable.coversRange(gate.start, gate.end) && ((Boolean) bindingValid.invoke()).booleanValue()) {
                                    proof = ReadbackCheck.compare(preparedBaseline, afterRaw, text);
                                } else {
                                    proof = new ReadbackProof(ReadbackOutcome.UNKNOWN, false);
                                }

                                String summary;

                                switch (proof.outcome) {
                                    case LOCAL_DIFFERENT:
                                        summary = "已尝试一次焦点输入；有限回读与预期局部形状不同，可能已产生效果，不要重发或切换输入方式。";
                                        break;
                                    case LOCAL_CONSISTENT:
                                        summary = proof.cursorAligned
                                            ? "已尝试一次焦点输入；有限回读的局部文字与光标位置一致，不表示业务成功，也不证明输入因果。"
                                            : "已尝试一次焦点输入；按当前光标对齐的局部文字一致，原绝对位置未核实，不表示业务成功。";
                                        break;
                                    case UNKNOWN:
                                        summary = "已尝试一次焦点输入，但有限回读不足以确认结果；可能已产生效果，不要重发或切换输入方式。";
                                        break;
                                    default:
                                        throw new UnmatchedCaseException(0);
                                }

                                boolean verified = proof.outcome == ReadbackOutcome.LOCAL_CONSISTENT;

                                if (!((Boolean) bindingValid.invoke()).booleanValue() || !owner.isPendingFocusValid(request) || SystemClock.uptimeMillis() >= owner.deadlineMillis) {
                                    result = new ActionResult(false, "已尝试一次焦点输入，但有限回读不足以确认结果；可能已产生效果，不要重发或切换输入方式。", null, null, 60);
                                } else {
                                    NodeHandle nodeLike = (NodeHandle) request.handle;
                                    result = PhoneA11yController.finishAction(owner, taskId, nodeLike, request.detail, summary, null, verified, null, 400);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    result = new ActionResult(false, gate.submitted.get() ? "已尝试一次焦点输入，但有限回读不足以确认结果；可能已产生效果，不要重发或切换输入方式。" : "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                } catch (Exception e) {
                    result = new ActionResult(false, gate.submitted.get() ? "已尝试一次焦点输入，但有限回读不足以确认结果；可能已产生效果，不要重发或切换输入方式。" : "原焦点、选区或任务状态已变化，未提交输入；请重新读屏，不会自动改靶。", null, null, 60);
                } finally {
                    close();
                }
            }
        }

        return result;
    }

    @Override
    public final TargetInfo getTarget() {
        return target;
    }

    @Override
    public final void close() {
        synchronized (lock) {
            if (!closed) {
                closed = true;
                AccessibilityNodeInfo nodeToRecycle = (AccessibilityNodeInfo) request.nodeInfo;
                PhoneA11yController.recycleNode(nodeToRecycle);
            }
        }
    }
}
