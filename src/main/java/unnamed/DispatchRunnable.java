/*
 * A single Runnable class that serves many small jobs. kind picks the branch of run, and target is
 * cast to the type that branch needs, so a kind paired with the wrong target fails with
 * ClassCastException. The jobs include cancelling and unscheduling tasks, handing over a pending
 * value, clearing references, and frame loops for a long-press ball and a radial menu. The frame
 * loops re-post this same object each animation frame until they settle. Kind 7 drains a
 * SerialExecutor queue through drainQueue, one worker at a time, sharing the queue lock and state
 * with other runners.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public DispatchRunnable(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   /**
    * host is not stored; only callback is kept, under kind 14.
    */
   public DispatchRunnable(HostContext host, Callback callback) {
      super();
      this.kind = 14;
      this.target = callback;
   }

   /**
    * Runs queued tasks one after another on the calling thread until the queue is empty. The first
    * pass under the queue lock claims the executor: if another worker already holds it RUNNING,
    * this call returns at once; otherwise runCount goes up and state becomes RUNNING. Tasks run
    * outside the lock, so new tasks can be queued meanwhile, and this same loop picks them up.
    */
   public void drainQueue() {
      boolean startedWorker = false;
      boolean interrupted = false;
      try {
         while (true) {
            Runnable task;
            synchronized (((SerialExecutor) this.target).queue) {
               if (!startedWorker) {
                  SerialExecutor executor = (SerialExecutor) this.target;
                  if (executor.state == TaskState.RUNNING) {
                     // another worker is already draining the queue
                     return;
                  }
                  executor.runCount += 1L;
                  executor.state = TaskState.RUNNING;
                  startedWorker = true;
               }
               task = (Runnable) ((SerialExecutor) this.target).queue.poll();
               // The empty queue and the IDLE state are set together under the lock, so the
               // executor is never seen RUNNING with nothing left to drain.
               if (task == null) {
                  ((SerialExecutor) this.target).state = TaskState.IDLE;
                  return;
               }
            }
            // The interrupt flag is cleared and remembered before each task, so an interrupt aimed
            // at this thread does not disturb the tasks that follow.
            interrupted |= Thread.interrupted();
            try {
               task.run();
            } catch (RuntimeException e) {
               // A failing task is logged and the loop moves on. Errors are not caught here and
               // leave with state still RUNNING.
               LogHelper.log("SequentialExecutor", "Exception while executing runnable " + task, e);
            }
         }
      } finally {
         // restore the interrupt flag cleared before running the tasks
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            throw new IllegalStateException("FragmentManager has not been attached to a host.");
         case 1: {
            ((FutureTask2) this.target).cancel(true);
            return;
         }
         case 2: {
            HandlerTaskHolder holder = (HandlerTaskHolder) this.target;
            PendingTask pendingTask = (PendingTask) holder.task;
            // getAndSet(null) lets only the first caller that finds the task scheduled remove its
            // callbacks, so the removal happens at most once.
            if (pendingTask.scheduled.getAndSet(null) != null) {
               ((Handler) holder.handler).removeCallbacks(pendingTask);
            }
            return;
         }
         case 3: {
            ReleasableHolder holder = (ReleasableHolder) this.target;
            holder.second = null;
            holder.first = null;
            return;
         }
         case 4: {
            Object value;
            // The value is swapped for EMPTY under the lock and then delivered outside it. deliver
            // therefore never runs while the lock is held, and a value set meanwhile waits for the
            // next run.
            synchronized (((ValueHolder) this.target).lock) {
               value = ((ValueHolder) this.target).pendingValue;
               ((ValueHolder) this.target).pendingValue = ValueHolder.EMPTY;
            }
            ((ValueHolder) this.target).deliver(value);
            return;
         }
         case 5: {
            long uptimeMillis = SystemClock.uptimeMillis();
            FloatingBallController controller = (FloatingBallController) this.target;
            ActionCallTracker tracker = controller.gestureState;
            // A detected long press pins progress to full, gives haptic feedback, releases the
            // pressed look and fires onLongPress, and the loop stops here.
            boolean longPressed = tracker.checkLongPress(uptimeMillis);
            ProgressButtonView ballView = controller.ballView;
            if (longPressed) {
               if (ballView.progress != 1.0F) {
                  ballView.progress = 1.0F;
                  ballView.invalidate();
               }

               ballView.performHapticFeedback(0);
               controller.animatePress(false);
               controller.onLongPress.invoke();
            } else {
               TouchState state = (TouchState) tracker.holder;
               int[] ordinals = TouchStateSwitchMap.touchStateOrdinals;
               float progress;
               // The case numbers come from TouchStateSwitchMap, not from raw ordinals. States 1
               // and 2 ramp from 0 at 300 ms after tracker.nextId to 1 at 1000 ms, so 650 ms gives
               // (650 - 300) / 700 = 0.5. State 3 shows full and any other state shows empty.
               switch (ordinals[state.ordinal()]) {
                  case 1:
                  case 2:
                     progress = Clamp.clampFloat((uptimeMillis - tracker.nextId - 300L) / 700.0F, 0.0F, 1.0F);
                     break;
                  case 3:
                     progress = 1.0F;
                     break;
                  default:
                     progress = 0.0F;
                     break;
               }

               if (ballView.progress != progress) {
                  ballView.progress = progress;
                  ballView.invalidate();
               }

               // time of the next stage, if one is still pending
               Long nextStage;
               // Only whether a next stage exists matters. States 1 and 2 keep the loop going by
               // posting this runnable on the next animation frame, and other states let it end.
               switch (ordinals[((TouchState) tracker.holder).ordinal()]) {
                  case 1:
                     nextStage = tracker.nextId + 300L;
                     break;
                  case 2:
                     nextStage = tracker.nextId + 1000L;
                     break;
                  default:
                     nextStage = null;
                     break;
               }

               if (nextStage != null) {
                  ballView.postOnAnimation(this);
               }
            }

            return;
         }
         case 6: {
            long uptimeMillis = SystemClock.uptimeMillis();
            RadialMenuView view = (RadialMenuView) this.target;
            FunctionAdapter animationsEnabled = view.listener;
            // Frame time is clamped to 1..40 ms, so a 100 ms stall advances the animations by only
            // 40 ms and a zero gap still moves them.
            long frameMillis = Clamp.clampLong(uptimeMillis - view.frameTime, 1L, 40L);
            view.frameTime = uptimeMillis;
            RingLayout layout = view.ringLayout;
            boolean running;
            // The spring-driven ring runs only for a non-compact layout and then skips the label
            // pass. A null or compact layout goes straight to the label fade and highlight path.
            ringFrame: {
               if (layout != null) {
                  float density = layout.density;
                  float radius = layout.radius;
                  if (!layout.inactive) {
                     float dt = frameMillis / 1000.0F;
                     boolean animate = (Boolean) animationsEnabled.invoke();
                     view.secondaryScale += dt;
                     boolean closing = view.locked;
                     float openTarget;
                     if (closing) {
                        openTarget = 0.0F;
                     } else {
                        openTarget = 1.0F;
                     }
                     float openStart = view.progress;
                     // Exponential approach: each frame covers the fraction 1 - exp(-dt / tau) of
                     // the gap, with tau 0.05 s when closing and 0.07 s when opening. At dt 0.016
                     // while opening, that is about 0.2. Without animations the factor is 1, so it
                     // jumps straight to the target.
                     view.progress = (openTarget - openStart)
                           * (animate ? 1.0F - (float) Math.exp(-dt / (closing ? 0.05F : 0.07F)) : 1.0F)
                           + openStart;
                     // Snapping within 0.01 lets the approach finish instead of creeping toward
                     // the target forever.
                     if (Math.abs(openTarget - view.progress) < 0.01F) {
                        view.progress = openTarget;
                     }
                     boolean openSettled = view.progress == openTarget;

                     // angle of the touch around the ring and how far it pulls the items
                     double touchAngle;
                     float pull;
                     if (view.gestureActive && !view.locked) {
                        float dx = view.lastX - layout.centerX;
                        // The sign flip for a non-LEFT side makes outward point the same relative
                        // way on either side, and a touch with outward at or below 0 pulls
                        // nothing.
                        float outward = (layout.side == Side.LEFT ? 1.0F : -1.0F) * dx;
                        float dy = view.lastY - layout.centerY;
                        double outwardDistance = outward;
                        double verticalDistance = dy;
                        float distance = (float) Math.hypot(outwardDistance, verticalDistance);
                        // A touch counts when it lies within the larger of two distances: radius
                        // plus half an item plus 96 dp, or outerRadius less 24 dp. Its angle is
                        // clamped to a half turn centred on the outward axis.
                        if (outward > 0.0F && distance <= Math.max(96.0F * density + (layout.itemSize / 2.0F + radius), layout.outerRadius - 24.0F * density)) {
                           touchAngle = Clamp.clampDouble((float) Math.atan2(verticalDistance, outwardDistance), -1.5707963267948966, 1.5707963267948966);
                           // reach rises from 0 to 1 as distance goes from 0.6 to 1.1 times base,
                           // where base is the larger of 52 dp and half the radius; pull is the
                           // smoothstep 3r² - 2r³. With base 100 and distance 85, reach is 0.5 and
                           // pull is 0.5.
                           float reach = Clamp.clampFloat((distance - Math.max(density * 52.0F, radius * 0.5F) * 0.6F)
                                 / (Math.max(density * 52.0F, radius * 0.5F) * 0.5F), 0.0F, 1.0F);
                           pull = (3.0F - reach * 2.0F) * (reach * reach);
                        } else {
                           touchAngle = Double.NaN;
                           pull = 0.0F;
                        }
                     } else {
                        touchAngle = Double.NaN;
                        pull = 0.0F;
                     }

                     PointState selectionSpring = view.labelFocus;
                     selectionSpring.rotation = view.hoveredIndex != null && !view.locked ? 1.0F : 0.0F;
                     running = RadialMenuView.stepSpring(selectionSpring, dt, animate) || !openSettled;

                     float[] delays = view.rowWeights;
                     float longestDelay = 0.0F;
                     if (delays.length != 0) {
                        longestDelay = delays[0];
                        for (int k = 1; k < delays.length; k++) {
                           longestDelay = Math.max(longestDelay, delays[k]);
                        }
                     }

                     int count = view.startStates.length;
                     int index = 0;
                     boolean closingAtEnd;
                     while (true) {
                        closingAtEnd = view.locked;
                        if (index >= count) {
                           break;
                        }

                        Integer chosen;
                        // While closing, the chosen item keeps its current springs and targets as
                        // its progress (highlightScale) advances.
                        boolean isChosen = closingAtEnd && (chosen = view.highlightedIndex) != null && chosen.intValue() == index;
                        PointState itemSpring = view.startStates[index];
                        if (!view.locked) {
                           // When opening, each item waits for its own delay, and while any item
                           // waits the loop keeps running.
                           if (view.secondaryScale >= view.rowWeights[index]) {
                              itemSpring.rotation = 1.0F;
                           } else {
                              running = true;
                           }
                        } else if (!isChosen) {
                           itemSpring.x = 760.0F;
                           itemSpring.y = 55.0F;
                           // Closing runs the stagger in reverse at half the spacing, on stiffer
                           // springs. With delays 0, 0.03 and 0.06 s, the items start closing at
                           // elapsed 0.03, 0.015 and 0 s, so the last item to open closes first.
                           if (view.secondaryScale >= (longestDelay - view.rowWeights[index]) * 0.5F) {
                              itemSpring.rotation = 0.0F;
                           } else {
                              running = true;
                           }
                        }

                        // distance from the touch in item steps
                        float offset;
                        // With no touch the offset is 9 steps, where exp(-81 / 0.5) makes the
                        // proximity and shift weights vanish.
                        if (Double.isNaN(touchAngle)) {
                           offset = 9.0F;
                        } else {
                           offset = (float) ((layout.angleOf(index) - touchAngle) / layout.step);
                        }

                        if (!isChosen) {
                           PointState proximitySpring = view.positions[index];
                           if (view.locked) {
                              proximitySpring.rotation = 0.0F;
                           } else {
                              // Proximity falls off as a narrow Gaussian of the step offset,
                              // scaled by pull. Half a step away gives exp(-0.5), about 0.61,
                              // times pull.
                              proximitySpring.rotation = (float) Math.exp(-offset * offset / 0.5F) * pull;
                           }
                           PointState highlightSpring = view.highlights[index];
                           Integer hovered;
                           if (!view.locked && (hovered = view.hoveredIndex) != null && hovered.intValue() == index) {
                              highlightSpring.rotation = 1.0F;
                           } else {
                              highlightSpring.rotation = 0.0F;
                           }
                        }

                        PointState offsetSpring = view.angles[index];
                        if (view.locked) {
                           offsetSpring.rotation = 0.0F;
                        } else {
                           // Each item is shifted by up to a third of an angle step times pull.
                           // The shift is signed by which side of the touch the item lies on and
                           // weighted by a wider Gaussian.
                           double shift = layout.step * (0.33F * pull) * offset;
                           offsetSpring.rotation = (float) ((float) Math.exp(-offset * offset / 2.0F) * shift);
                        }

                        running = RadialMenuView.stepSpring(itemSpring, dt, animate) || running;
                        running = RadialMenuView.stepSpring(view.positions[index], dt, animate) || running;
                        running = RadialMenuView.stepSpring(view.angles[index], dt, animate) || running;
                        running = RadialMenuView.stepSpring(view.highlights[index], dt, animate) || running;
                        index++;
                     }

                     // The chosen item's progress grows by dt / 0.22 per frame, so it reaches 1
                     // after 0.22 s. Without animations dt is at least 0.001 because of the clamp,
                     // so dt / 0.001 completes it in one frame.
                     if (closingAtEnd && view.highlightedIndex != null
                           && (view.highlightScale = Math.min(1.0F, dt / (animate ? 0.22F : 0.001F) + view.highlightScale)) < 1.0F) {
                        running = true;
                     }
                     break ringFrame;
                  }
               }

               ThemePalette palette = view.palette;
               ArrayList backgrounds = view.spareList;
               float smoothing;
               if ((Boolean) animationsEnabled.invoke()) {
                  // This path smooths in milliseconds, with tau 28 ms when closing and 42 ms when
                  // opening, and uses the same snap rule as the ring.
                  smoothing = 1.0F - (float) Math.exp(-frameMillis / (view.locked ? 28.0F : 42.0F));
               } else {
                  smoothing = 1.0F;
               }
               float fadeTarget;
               if (view.locked) {
                  fadeTarget = 0.0F;
               } else {
                  fadeTarget = 1.0F;
               }
               float fadeStart = view.secondaryProgress;
               view.secondaryProgress = (fadeTarget - fadeStart) * smoothing + fadeStart;
               if (Math.abs(fadeTarget - view.secondaryProgress) < 0.01F) {
                  view.secondaryProgress = fadeTarget;
               }
               float fade = view.secondaryProgress;
               running = fade != fadeTarget;
               view.setAlpha(fade);
               Iterator iterator = view.pendingRows.iterator();
               int index = 0;
               // The labels (pendingRows), their highlights (positionOffset) and their backgrounds
               // (spareList) are indexed together, so they must
               // stay the same length and order.
               while (iterator.hasNext()) {
                  int nextIndex = index + 1;
                  TextView label = (TextView) iterator.next();
                  Integer hovered = view.hoveredIndex;
                  float highlightTarget;
                  if (hovered == null || hovered.intValue() != index || view.locked) {
                     highlightTarget = 0.0F;
                  } else {
                     highlightTarget = 1.0F;
                  }
                  float[] highlights = view.positionOffset;
                  float highlightStart = highlights[index];
                  highlights[index] = (highlightTarget - highlightStart) * smoothing + highlightStart;
                  if (Math.abs(highlightTarget - highlights[index]) < 0.005F) {
                     view.positionOffset[index] = highlightTarget;
                  }
                  running = running || view.positionOffset[index] != highlightTarget;

                  float highlight = view.positionOffset[index];
                  // A full highlight enlarges a label by 4%, from scale 1 to 1.04, and blends its
                  // fill and stroke toward the selected colors.
                  label.setScaleX(0.04F * highlight + 1.0F);
                  label.setScaleY(label.getScaleX());
                  ((GradientDrawable) backgrounds.get(index)).setColor(RadialMenuView.blendColor(palette.fill, palette.accent, highlight));
                  GradientDrawable drawable = (GradientDrawable) backgrounds.get(index);
                  Context context = view.getContext();
                  int strokeWidth = DensityUtils.dpToPx(context, 1.0F);
                  // The stroke stays at least 1 px even when 1 dp rounds to less.
                  if (strokeWidth < 1) {
                     strokeWidth = 1;
                  }
                  drawable.setStroke(strokeWidth, RadialMenuView.blendColor(palette.stroke, palette.accent, highlight));
                  Integer selected = view.hoveredIndex;
                  label.setSelected(selected != null && selected.intValue() == index);
                  index = nextIndex;
               }
            }

            view.invalidate();
            // A finished close clears animating and takes onClosed off the view before calling it,
            // so the callback cannot fire twice. Otherwise the loop re-posts while running or
            // stops.
            if (view.locked && !running) {
               view.animating = false;
               Function0 onClosed = view.pendingAction;
               view.pendingAction = null;
               if (onClosed != null) {
                  onClosed.invoke();
               }
            } else if (running) {
               view.postOnAnimation(this);
            } else {
               view.animating = false;
            }

            return;
         }
         case 7:
            try {
               // An Error from a task resets state to IDLE under the queue lock before it is
               // rethrown, so the executor is not left marked RUNNING with no worker.
               drainQueue();
               return;
            } catch (Error e) {
               synchronized (((SerialExecutor) this.target).queue) {
                  ((SerialExecutor) this.target).state = TaskState.IDLE;
               }
               throw e;
            }
         case 8: {
            DelayedPost post = (DelayedPost) this.target;
            ((View) post.view).postDelayed((io.flutter.plugin.platform.a) post.runnable, 128L);
            return;
         }
         case 9: {
            OnDrawListenerHolder holder = (OnDrawListenerHolder) this.target;
            holder.view.getViewTreeObserver().removeOnDrawListener(holder);
            return;
         }
         case 10: {
            // The migration work is handed to the migrator's own executor as an IndexedRunnable of
            // kind 19.
            BiometricKeyMigrator migrator = (BiometricKeyMigrator) this.target;
            ((Executor) migrator.executor).execute(new IndexedRunnable(19, migrator));
            return;
         }
         case 11:
            ((ConnectionHolder) this.target).process();
            return;
         case 12: {
            // target is an IndexedRunnable wrapping the ConnectionHolder, and the disconnect
            // message starts with the client's class name.
            ConnectionLogger client = ((ConnectionHolder) ((IndexedRunnable) this.target).target).client;
            StringBuilder message = new StringBuilder();
            message.append(client.getClass().getName());
            message.append(" disconnecting because it was signed out.");
            client.disconnect(message.toString());
            return;
         }
         case 13:
            ((RequestRouter) this.target).statusListener.onStatus(new StatusEvent(4));
            return;
         case 14:
            throw null;
         default:
            synchronized (((LockedHolder) this.target).lock) {
               ((Resettable) ((LockedHolder) this.target).resource).reset();
               return;
            }
      }
   }
}
