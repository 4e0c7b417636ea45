/*
 * Checks how Timing derives total study time from the bout last set on it, and how it converts
 * minutes to seconds.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimingTest {

    @Test
    void studyTimeFollowsTheBoutSetOnTheOneTiming() {
        FocusBout bout = new FocusBout("Study");
        Timing timing = bout.getTiming();
        bout.setDefaultBout();
        assertEquals(105.0, timing.getStudyTime());
        bout.setCustomBout(25, 5, 4);
        // The setters act on the Timing already fetched, so the same object now gives 4 × (25 + 5)
        // = 120.
        assertEquals(120.0, timing.getStudyTime());
        assertEquals("custom", timing.getType());
    }

    @Test
    void minutesToSecondsCountsEachStartedMinute() {
        Timing timing = new Timing();
        assertEquals(1800.0, timing.minutesToSeconds(30));
        // 1.5 minutes expects 120, not 90, so a started minute counts whole.
        assertEquals(120.0, timing.minutesToSeconds(1.5));
        assertEquals(0.0, timing.minutesToSeconds(0));
    }
}
