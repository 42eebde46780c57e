/*
 * Tests ActionCallTracker in two uses: with a LinkedHashMap holder it records each session's steps
 * under SnapshotKeys.of(position), and with a TouchState holder it times a long press from its
 * start time. A recording starts with registerSession. Each recordAction adds a step left CALLED
 * and returns a handle, completeRecord settles that step, and markCalled closes the session.
 * Refused targets, a position not flagged as recording and a ninth open session get no step or no
 * entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The skill step recorder (ActionCallTracker) and the floating ball's long-press timer. */
@RunWith(RobolectricTestRunner.class)
public final class SkillRecorderTest {
    /**
     * A node for package com.example with no children; restricted is set only in the secret-target
     * case.
     */
    private static NodeInfo node(String text, String type, boolean restricted) {
        return new NodeInfo(text, type, null, "com.example", restricted, false, false, Collections.emptyList());
    }

    /**
     * Reads the entry under the key the tracker files it by; null means none was made or it was
     * dropped.
     */
    private static RecordEntry entry(ActionCallTracker tracker, GridPosition position) {
        return (RecordEntry) ((LinkedHashMap) tracker.holder).get(SnapshotKeys.of(position));
    }

    @Test
    public void recordsAndSettlesTheStepsOfARecording() {
        ActionCallTracker tracker = new ActionCallTracker(0L, new LinkedHashMap());
        GridPosition position = new GridPosition(7L, 1L, true);
        tracker.registerSession(position);
        // The button node makes a TAP on the MAIN screen with role BUTTON and anchor SAVE, left
        // CALLED until settled.
        RecordHandle handle = tracker.recordAction(position, new TapRecord("s3", 5, false), node("保存", "按钮", false));
        RecordHandle typed = tracker.recordAction(position, new TypeAction("b2", true), node("hi", "输入框", false));
        Step step = (Step) entry(tracker, position).steps.get(0);
        assertEquals(ActionType.TAP, step.action);
        assertEquals(Screen.MAIN, step.screen);
        assertEquals(ElementType.BUTTON, step.role);
        assertEquals(ButtonIntent.SAVE, step.anchor);
        assertEquals(CallStatus.CALLED, step.receipt);
        assertEquals(Screen.BACKGROUND, ((Step) entry(tracker, position).steps.get(1)).screen);

        NavigationSnapshot navigation = new NavigationSnapshot();
        // With these flags the tap settles as RETURNED_OK and keeps this navigation snapshot.
        tracker.completeRecord(handle, true, false, true, navigation);
        step = (Step) entry(tracker, position).steps.get(0);
        assertEquals(CallStatus.RETURNED_OK, step.receipt);
        assertSame(navigation, step.navigation);
        // A settled step can't be settled again; a step left CALLED makes the result uncertain.
        tracker.completeRecord(handle, false, true, false, null);
        assertEquals(CallStatus.RETURNED_OK, ((Step) entry(tracker, position).steps.get(0)).receipt);
        // The typed step is still CALLED here; after the close, recordAction returns null.
        tracker.markCalled(position, true);
        assertTrue(entry(tracker, position).closed);
        assertEquals(FailureReason.UNCERTAIN_RESULT, entry(tracker, position).failure);
        assertNull(tracker.recordAction(position, new TapRecord("s3", 5, false), null));
        assertNotNull(typed);
    }

    @Test
    public void refusesSecretCoordinateAndUnknownInputsAndKeepsEightRecordings() {
        ActionCallTracker tracker = new ActionCallTracker(0L, new LinkedHashMap());
        GridPosition secret = new GridPosition(1L, 1L, true);
        tracker.registerSession(secret);
        // A restricted node fails the whole session with SECRET_TARGET and gives no handle.
        assertNull(tracker.recordAction(secret, new TapRecord("s1", 1, true), node("pin", "输入框", true)));
        assertEquals(FailureReason.SECRET_TARGET, entry(tracker, secret).failure);
        // The first reason stays, and a failed recording takes no more steps.
        assertNull(tracker.recordAction(secret, new TapXyAction("s1"), null));
        assertEquals(FailureReason.SECRET_TARGET, entry(tracker, secret).failure);

        GridPosition other = new GridPosition(2L, 1L, true);
        tracker.registerSession(other);
        assertNull(tracker.recordAction(other, new TapRecord("main", 1, false), null));
        assertEquals(FailureReason.UNSUPPORTED_EFFECT, entry(tracker, other).failure);

        // With its third flag false, the position gets no entry.
        GridPosition notRecording = new GridPosition(3L, 1L, false);
        tracker.registerSession(notRecording);
        assertNull(entry(tracker, notRecording));

        // Six more make eight entries: secret and other, both failed, still hold slots.
        for (long task = 10L; task < 16L; task++) {
            tracker.registerSession(new GridPosition(task, 1L, true));
        }
        GridPosition ninth = new GridPosition(20L, 1L, true);
        tracker.registerSession(ninth);
        assertNull(entry(tracker, ninth));
        // Closing other drops its entry and frees a slot, so the ninth gets in.
        tracker.markCalled(other, false);
        tracker.registerSession(ninth);
        assertNotNull(entry(tracker, ninth));
        assertNull(entry(tracker, other));
        // Nine entries were made from 0; the refused registration and the non-recording position
        // took no id.
        assertEquals(9L, tracker.nextId);
    }

    @Test
    public void longPressFillsAfter300AndFiresOnceAfter1000() {
        // The press starts at 5000. At 5299 (299 ms) it stays PRESSED, at 5400 it is FILLING, and
        // at 6000 (1000 ms) it fires, returning true once; later checks return false.
        ActionCallTracker press = new ActionCallTracker(5000L, TouchState.PRESSED);
        assertFalse(press.checkLongPress(5299L));
        assertSame(TouchState.PRESSED, press.holder);
        assertFalse(press.checkLongPress(5400L));
        assertSame(TouchState.FILLING, press.holder);
        assertTrue(press.checkLongPress(6000L));
        assertSame(TouchState.FIRED, press.holder);
        assertFalse(press.checkLongPress(7000L));
    }
}
