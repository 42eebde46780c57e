/*
 * One callback class whose kind picks one of five behaviours. The four constructor slots are
 * reinterpreted per kind. Kind 0 handles a reply to a pet-overlay bubble answer. Kinds 1, 2 and 4
 * run a block against a task tracker and session cache, guarded by an identity check or reporting
 * a change flag. Kind 3 defers a prompt step to the main thread.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleActionHandler implements Function1 {
    public final int kind;
    public final Object context;
    public final Object dispatcher;
    public final Object controller;
    public final Object request;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                AnsweringState answeringState = (AnsweringState) dispatcher;
                Decision action = (Decision) controller;
                BubbleEntry bubble = (BubbleEntry) request;
                ApprovalPrompt approval = (ApprovalPrompt) context;
                PetOverlayController petOverlayController = PetOverlayController.instance;
                CallbackAdapter hintGate = PetOverlayController.hintGate;
                Unit unit = Unit.INSTANCE;
                // A reply for an answer that is no longer pending is dropped; clearing pending
                // afterwards means only the first reply is acted on.
                if ((AnsweringState) hintGate.value != answeringState) {
                    return unit;
                }
                hintGate.value = null;
                Map map = obj instanceof Map ? (Map) obj : null;
                Object result = map != null ? map.get("result") : null;
                Log.i("DshPet", "bubble answer " + action.kind.name().toLowerCase(Locale.ROOT) + ": " + result);
                // The bubble may have changed since the answer was sent, so the visible bubble is
                // touched only when its key still matches.
                if (Intrinsics.areEqual(PetOverlayController.bubbleKey, bubble.key)) {
                    // "handled" and "gone" both end the prompt; any other result keeps the bubble
                    // open with a hint and a single OPEN action.
                    if (Intrinsics.areEqual(result, "handled") || Intrinsics.areEqual(result, "gone")) {
                        PetOverlayController.state.bubbles.clear();
                        PetOverlayController.dismissBubble();
                    } else {
                        BubbleView bubbleView = PetOverlayController.bubbleView;
                        if (bubbleView != null) {
                            Context app = PetOverlayController.appContext;
                            if (app == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("app");
                                throw null;
                            }
                            String string = ResourceUtils.getString(app, 2131624158);
                            String str = approval.kind;
                            TaskDispatcher taskDispatcher = new TaskDispatcher(21, bubble);
                            TextView textView = bubbleView.hintView;
                            textView.setText(string);
                            textView.setVisibility(0);
                            bubbleView.showActions(ListUtils2.singletonList(new Decision(DecisionType.OPEN, null)), str, 0L, new CallbackDispatcher(5, taskDispatcher));
                            // The accessibility description joins the title and the hint with a
                            // newline, so both are announced.
                            bubbleView.setContentDescription(ListUtils.joinToString(ByteArrayFormatter.asList(new CharSequence[]{bubbleView.titleView.getText(), string}), "\n", null, null, null, 62));
                            WindowManager.LayoutParams layoutParams = PetOverlayController.bubbleLayoutParams;
                            if (layoutParams != null) {
                                // Recomputes placement because the hint changes the bubble's size;
                                // the new anchor is stored before placement uses it.
                                BubblePlacement computeBubblePlacement = PetOverlayController.computeBubblePlacement(PetOverlayController.bubbleAnchor = bubbleView.getAnchor(), bubbleView.getTailPx());
                                if (computeBubblePlacement != null) {
                                    bubbleView.setTail(computeBubblePlacement.tailAt, computeBubblePlacement.tail);
                                    layoutParams.width = computeBubblePlacement.width;
                                    layoutParams.height = computeBubblePlacement.height;
                                    layoutParams.x = computeBubblePlacement.position.x;
                                    layoutParams.y = computeBubblePlacement.position.y;
                                    PetOverlayController.updateViewLayout(bubbleView, layoutParams);
                                }
                            }
                        }
                    }
                }
                // Runs in every path after the pending check, including when the bubble key no
                // longer matches.
                PetOverlayController.refreshOverlay();
                return unit;
            }
            case 1: {
                SessionState sessionState = (SessionState) dispatcher;
                TaskTracker taskTracker = (TaskTracker) controller;
                TaskSnapshot taskSnapshot = (TaskSnapshot) request;
                CacheEntry2 cacheEntry = (CacheEntry2) context;
                Function0 completion = (Function0) obj;
                if (sessionState != null) {
                    // Locks taskTracker.lock and then cacheEntry.tracker. The completion runs only
                    // if the snapshot's id and version are still current, the tracker is open, and
                    // this session is still the active one.
                    synchronized (taskTracker.lock) {
                        // Only run the completion while the tracker still points at this snapshot.
                        if (taskTracker.taskId == taskSnapshot.taskId && taskTracker.generation == taskSnapshot.version && !taskTracker.closed) {
                            synchronized (cacheEntry.lock) {
                                if ((SessionState) cacheEntry.current == sessionState) {
                                    // pendingAction is cleared before the completion runs, so the
                                    // action is not seen as pending while it executes.
                                    sessionState.pendingAction = null;
                                    completion.invoke();
                                }
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 function1 = (Function1) dispatcher;
                CacheEntry2 cacheEntry = (CacheEntry2) controller;
                SessionState sessionState = (SessionState) request;
                TaskTracker taskTracker = (TaskTracker) context;
                Function0 block = (Function0) obj;
                ChangeFlag changeFlag = new ChangeFlag();
                // The flag is read as soon as function1 returns, so it reflects a change only if
                // the runnable ran before then.
                function1.invoke(new TaskRunnable3(cacheEntry, sessionState, taskTracker, block, changeFlag, 3));
                return changeFlag.value;
            }
            case 3: {
                PromptCoordinator promptCoordinator = (PromptCoordinator) dispatcher;
                PromptState promptState = (PromptState) controller;
                PromptRequest promptRequest = (PromptRequest) request;
                DispatchLambda dispatchLambda = (DispatchLambda) context;
                // Returns at once; the prompt step runs later on the main thread.
                promptCoordinator.runOnMainThread(new DispatchThunk(promptState, promptCoordinator, promptRequest, dispatchLambda, 18));
                return Unit.INSTANCE;
            }
            default: {
                CacheEntry2 cacheEntry = (CacheEntry2) dispatcher;
                GridPosition job = (GridPosition) controller;
                Function0 finish = (Function0) request;
                Function1 update = (Function1) context;
                Function0 block = (Function0) obj;
                ChangeFlag changeFlag = new ChangeFlag();
                ((TaskTracker) cacheEntry.lock).runGuarded(job, new TaskRunnable3(cacheEntry, finish, changeFlag, update, block, 4));
                return changeFlag.value;
            }
        }
    }

    /**
     * Slots map in order to dispatcher, controller, request and context, with the last argument as
     * the kind.
     */
    public BubbleActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.dispatcher = obj;
        this.controller = obj2;
        this.request = obj3;
        this.context = obj4;
    }
}
