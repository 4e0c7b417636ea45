/*
 * Feeds typed lines to StudyConsole through a byte stream set as System.in, and reads what it
 * printed from a buffer set as System.out. Constructing a StudyConsole runs a session from that
 * input and returns once it reads q. Each test starts with the save file removed, and the real
 * streams are put back afterwards. The default session blocks on its timer, so it runs on its own
 * thread and is ended by interruption.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import model.FocusBout;
import model.Timing;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.JsonReader;

// Drives the console program through System.in and System.out, as a user types at it
class StudyConsoleTest {
    private static final String STORE = "./data/sessionInfo.json";
    private static final String MENU = "Welcome to the Study Console. Pick if you want to:";
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() {
        // Removing the store first keeps a save from an earlier test from changing what load and
        // history print.
        new File(STORE).delete();
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
    }

    private String type(String... lines) throws Exception {
        // The lines become one newline-separated stream, which the next StudyConsole reads as its
        // keyboard.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        new StudyConsole();
        // out is not cleared here, so callers reset it between runs when they want only one run's
        // output.
        return out.toString();
    }

    private static int count(String text, String part) {
        // With limit -1, split keeps trailing empty pieces, so the number of pieces minus one
        // equals the number of matches, even at the end of the text. part is read as a regular
        // expression.
        return text.split(part, -1).length - 1;
    }

    @Test
    void menuAndQuitInAnyCase() throws Exception {
        // Uppercase Q quits just as q does, so the menu shows only once.
        String text = type("Q");
        assertEquals(1, count(text, MENU));
        assertTrue(text.contains("Quit: q"));
        assertTrue(text.trim().endsWith("Exiting Program"));
    }

    @Test
    void invalidChoiceShowsTheMenuAgain() throws Exception {
        String text = type("x", "q");
        assertTrue(text.contains("That was an Invalid Selection!"));
        assertEquals(2, count(text, MENU));
    }

    @Test
    void defaultSessionStartsItsThirtyMinuteWork() throws Exception {
        System.setIn(new ByteArrayInputStream("d".getBytes()));
        Thread console = new Thread(() -> {
            try {
                new StudyConsole();
            } catch (Exception | Error e) {
                // the interrupt below ends the session
            }
        });
        console.start();
        // Polls for at most ten seconds until the work notice has appeared twice.
        long end = System.currentTimeMillis() + 10000;
        while (count(out.toString(), "You will now work") < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The thread's catch absorbs whatever the interrupt raises, and join waits up to five
        // seconds before out is read.
        console.interrupt();
        console.join(5000);
        String text = out.toString();
        assertTrue(count(text, "You will now work") >= 2);
        // No break notice within that wait shows that the 30-minute work span was still running.
        assertFalse(text.contains("You will now break"));
    }

    @Test
    void customSessionAsksThenWorksAndBreaks() throws Exception {
        long began = System.currentTimeMillis();
        // Zero-minute work and break with one repetition still takes at least two seconds, and
        // both prompts print before the single work notice and the single break notice.
        String text = type("c", "0", "0", "1", "q");
        assertTrue(System.currentTimeMillis() - began >= 2000);
        int asked = text.indexOf("Lastly choose how many repetitions");
        int work = text.indexOf("You will now work");
        int rest = text.indexOf("You will now break");
        assertTrue(text.indexOf("First choose a work bout time") < asked);
        assertTrue(asked < work && work < rest);
        assertEquals(1, count(text, "You will now work"));
        assertEquals(1, count(text, "You will now break"));

        out.reset();
        // 25m is not a number, so one invalid-selection message appears, no work starts, and the
        // console still reaches Exiting Program.
        text = type("c", "25m", "5", "4", "q");
        assertEquals(1, count(text, "That was an Invalid Selection!"));
        assertFalse(text.contains("You will now work"));
        assertTrue(text.trim().endsWith("Exiting Program"));
    }

    @Test
    void saveAppendsACopyOfEachTiming() throws Exception {
        // Two custom bouts are each followed by s. Both land in the file in order, each keeping
        // its own work time, so a save stores a copy rather than the live timing.
        String text = type("c", "1", "2", "0", "s", "c", "3", "4", "0", "s", "q");
        assertEquals(2, count(text, "You have succeeded in saving a Happy Study Session in " + STORE));
        FocusBout saved = new JsonReader(STORE).read();
        List<Timing> timings = saved.getTimingList();
        assertEquals(2, timings.size());
        assertEquals(1.0, timings.get(0).getShortWork());
        assertEquals(2.0, timings.get(0).getShortBreak());
        assertEquals(3.0, timings.get(1).getShortWork());
        assertEquals("custom", timings.get(1).getType());
    }

    @Test
    void historyPrintsEachSavedTiming() throws Exception {
        // h before any save prints no session. After one save, h prints that timing once with its
        // break, work and repeat values.
        String text = type("h", "c", "1", "2", "0", "s", "h", "q");
        assertEquals(1, count(text, "During the following custom session, you:"));
        assertTrue(text.contains("Had a 2.0 minute break time"));
        assertTrue(text.contains("Had a 1.0 minute work time"));
        assertTrue(text.contains("And you had 0session repeats"));
    }

    @Test
    void loadReplacesTheBoutOrSaysThereIsNone() throws Exception {
        // With the store deleted, l prints the retrieval failure.
        String text = type("l", "q");
        assertTrue(text.contains("Not able to retrieve data from: " + STORE));

        // a save before any d or c stores a timing with no type
        type("s", "q");
        out.reset();
        text = type("l", "h", "q");
        assertTrue(text.contains("During the following null session, you:"));

        type("c", "1", "2", "0", "s", "q");
        out.reset();
        // Each type call builds a fresh StudyConsole, so the history shown after l comes from the
        // file.
        text = type("l", "h", "q");
        assertTrue(text.contains("Retrieved information of Happy Study Session from " + STORE));
        assertTrue(text.contains("Had a 1.0 minute work time"));
    }
}
