/*
 * Drives GraphicalStudyConsole through its Swing components. It finds windows by title and buttons
 * by action command anywhere in a component tree, clicks them with doClick, and checks labels, the
 * saved JSON, the history lists and the shared EventLog. Each test starts with the store deleted
 * and a fresh main window, and every window is disposed afterwards. set relies on the main content
 * pane holding each text field, button and label as adjacent siblings. printed captures System.out
 * around one action so that console messages can be checked.
 */
package ui.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import model.Event;
import model.EventLog;
import model.LogKeyEvents;
import model.Timing;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.JsonReader;

// Clicks through the Swing program's windows by their buttons' action commands (run under xvfb-run)
class GraphicalStudyConsoleTest {
    private static final String STORE = "./data/workroom.json";
    /**
     * Total duration is repetitions × (study + break), e.g. 4 × (25 + 5) = 120, 3 × (30 + 5) = 105
     * and 2 × (50 + 10) = 120.
     */
    private static final String CUSTOM = "custom: StudyTime: 25.0 BreakTime: 5.0 Repetitions: 4 Total Duration: 120.0";
    private static final String DEFAULT = "default: StudyTime: 30.0 BreakTime: 5.0 Repetitions: 3 Total Duration: 105.0";
    private static final String LATER = "custom: StudyTime: 50.0 BreakTime: 10.0 Repetitions: 2 Total Duration: 120.0";
    private GraphicalStudyConsole console;

    @BeforeEach
    void start() throws Exception {
        // A leftover store would add timings to what save, load and the history views show.
        new File(STORE).delete();
        console = new GraphicalStudyConsole();
    }

    @AfterEach
    void closeWindows() {
        // Disposing every window, history and notice windows included, keeps frame's one-match
        // check from seeing windows left by earlier tests.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private static List<JFrame> frames(String title) {
        List<JFrame> found = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            // Only showing frames count, because Window.getWindows can still list frames that were
            // disposed.
            if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().equals(title)) {
                found.add((JFrame) w);
            }
        }
        return found;
    }

    private static JFrame frame(String title) {
        List<JFrame> found = frames(title);
        // Exactly one showing frame with the title is required, and the title becomes the failure
        // message.
        assertEquals(1, found.size(), title);
        return found.get(0);
    }

    /**
     * Searches depth-first and returns the first match in component order. With a command it casts
     * each match to AbstractButton, so a command is only given with button types. With null it
     * returns the first component of the type.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String command) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (command == null
                    || ((AbstractButton) child).getActionCommand().equals(command))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T inner = find((Container) child, type, command);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void click(Container c, String command) {
        AbstractButton button = find(c, AbstractButton.class, command);
        assertNotNull(button, command);
        button.doClick();
    }

    // Types text into the field placed before the button, clicks it and returns the label placed after it
    private JLabel set(String command, String text) {
        // Positions are taken among the content pane's direct children only, so the field must sit
        // just before the button and the label just after it in the same container.
        List<Component> row = Arrays.asList(console.getContentPane().getComponents());
        int at = row.indexOf(find(console, AbstractButton.class, command));
        ((JTextField) row.get(at - 1)).setText(text);
        click(console, command);
        // The label is read after the click, so it holds what the button copied from the field.
        return (JLabel) row.get(at + 1);
    }

    private void setBout(String work, String rest, String repetitions) {
        set("SetWorkTime", work);
        set("SetBreakTime", rest);
        set("SetRepetitions", repetitions);
    }

    /**
     * Reads every entry of the first JList in the one frame with that title.
     */
    private static List<String> shown(String title) {
        JList<?> list = find(frame(title).getContentPane(), JList.class, null);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            lines.add((String) list.getModel().getElementAt(i));
        }
        return lines;
    }

    private static List<String> savedTypes() throws Exception {
        List<String> types = new ArrayList<>();
        // Each entry is read back as its type plus its work minutes, e.g. custom 25.0.
        for (Object t : new JsonReader(STORE).read().getTimingList()) {
            types.add(((Timing) t).getType() + " " + ((Timing) t).getShortWork());
        }
        return types;
    }

    /**
     * System.out is put back in finally even if the action fails, so later output still reaches
     * the console.
     */
    private static String printed(Runnable action) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(stdout);
        }
        return out.toString();
    }

    /**
     * Counts the events in the shared log. The log outlives each test, so callers compare against
     * a count taken earlier or against printed lines, never against a fixed number.
     */
    private static int logged() {
        int n = 0;
        for (Event e : EventLog.getInstance()) {
            n++;
        }
        return n;
    }

    @Test
    void mainWindowOpensWithAllItsButtons() {
        assertTrue(frame("GraphicalStudyConsoleMainMenu").isShowing());
        for (String command : new String[] {"StartDefaultBout", "SetWorkTime", "SetBreakTime", "SetRepetitions",
                "loadHistory", "saveSettings", "StartCustomBout", "viewHistory"}) {
            assertNotNull(find(console, AbstractButton.class, command), command);
        }
    }

    @Test
    void setButtonsShowTheirFieldInTheirLabel() {
        // Each label echoes the field's text exactly as typed.
        assertEquals("25", set("SetWorkTime", "25").getText());
        assertEquals("5", set("SetBreakTime", "5").getText());
        assertEquals("4", set("SetRepetitions", "4").getText());
    }

    @Test
    void saveSettingsWritesACopyOfEachCustomBout() throws Exception {
        set("SetWorkTime", "25");
        // With only the work time set, save prints the whole-number notice and writes no file.
        assertTrue(printed(() -> click(console, "saveSettings")).contains("must be set to whole numbers"));
        assertFalse(new File(STORE).exists());

        setBout("25", "5", "4");
        click(console, "saveSettings");
        setBout("50", "10", "2");
        click(console, "saveSettings");
        // Two saves of different bouts give two entries in order, each with its own work time, so
        // each save stores a copy.
        assertEquals(List.of("custom 25.0", "custom 50.0"), savedTypes());
    }

    @Test
    void startDefaultBoutSavesItBesideEarlierOnesAndOpensItsWindow() throws Exception {
        setBout("25", "5", "4");
        click(console, "saveSettings");
        click(console, "StartDefaultBout");
        // StartDefaultBout appends a default timing after the earlier custom one in the file.
        assertEquals(List.of("custom 25.0", "default 30.0"), savedTypes());
        // The start button in the Default Bout window must return within one second.
        assertTimeoutPreemptively(Duration.ofSeconds(1), () -> click(frame("Default Bout"), "StartDefaultBout"));
    }

    @Test
    void startCustomBoutRunsItsCyclesWithANoticeAfterWork() throws Exception {
        // x is not a whole number, so starting prints the notice and no Custom Bout window opens.
        setBout("0", "x", "1");
        assertTrue(printed(() -> click(console, "StartCustomBout")).contains("must be set to whole numbers"));
        assertEquals(0, frames("Custom Bout").size());

        set("SetBreakTime", "0");
        click(console, "StartCustomBout");
        // the bout counts on its own thread: the click returns at once, the notice comes a second later
        assertTimeoutPreemptively(Duration.ofMillis(500), () -> click(frame("Custom Bout"), "StartDefaultBout"));
        assertEquals(0, frames("Change Sessions!").size());
        // With zero-minute work and break, the Change Sessions! notice appears once the work step
        // ends, and 2.5 seconds gives it time to show.
        Thread.sleep(2500);
        JFrame notice = frame("Change Sessions!");
        // Closing the notice disposes only that window and leaves the program running.
        assertEquals(JFrame.DISPOSE_ON_CLOSE, notice.getDefaultCloseOperation());
    }

    @Test
    void loadHistoryReplacesTheBoutWithTheSavedOne() throws Exception {
        // With no store on disk, loading prints the retrieval failure.
        assertTrue(printed(() -> click(console, "loadHistory")).contains("Not able to retrieve data from: " + STORE));

        setBout("25", "5", "4");
        click(console, "saveSettings");
        // A fresh main window starts without the saved timing, so the history shown after
        // loadHistory comes from the file.
        console = new GraphicalStudyConsole();
        click(console, "loadHistory");
        click(console, "viewHistory");
        click(frame("ViewHistory"), "ViewHistoryInOrder");
        assertEquals(List.of("Info for session #1 " + CUSTOM), shown("Chronological Study History"));
    }

    @Test
    void viewHistoryButtonsEachLogOnceAndFilterAndOrder() {
        setBout("25", "5", "4");
        click(console, "saveSettings");
        click(console, "StartDefaultBout");
        setBout("50", "10", "2");
        click(console, "saveSettings");
        click(console, "viewHistory");
        JFrame view = frame("ViewHistory");
        // Closing the history window disposes only that window.
        assertEquals(JFrame.DISPOSE_ON_CLOSE, view.getDefaultCloseOperation());

        // Each row holds a button command, the title of the window it opens and the lines expected
        // there. Filtered views renumber sessions from 1. The sorted views put one type first,
        // keep saved order within each type and show no numbers.
        String[][] expected = {
            {"ViewHistoryInOrder", "Chronological Study History",
                "Info for session #1 " + CUSTOM, "Info for session #2 " + DEFAULT, "Info for session #3 " + LATER},
            {"ViewCustomBoutHistory", "Custom Study History",
                "Info for session #1 " + CUSTOM, "Info for session #2 " + LATER},
            {"ViewDefaultBoutHistory", "Default Study History", "Info for session #1 " + DEFAULT},
            {"ViewDefaultFirstBoutHistory", "Default First Study History", DEFAULT, CUSTOM, LATER},
            {"ViewCustomFirstBoutHistory", "Custom First Study History", CUSTOM, LATER, DEFAULT},
        };
        for (String[] view1 : expected) {
            int before = logged();
            click(view, view1[0]);
            // Each view button adds exactly one event to the log.
            assertEquals(before + 1, logged(), view1[0]);
            assertEquals(Arrays.asList(view1).subList(2, view1.length), shown(view1[1]));
        }
    }

    @Test
    void closingLogsAndPrintsEveryEventOneALine() throws Exception {
        click(console, "viewHistory");
        click(frame("ViewHistory"), "ViewCustomBoutHistory");
        // what the main window's closing listener calls before System.exit
        String text = printed(() -> {
            LogKeyEvents.closeProgram();
            LogKeyEvents.printHistoryToConsole();
        });
        // printHistoryToConsole prints every logged event on its own line in logging order, so the
        // close event comes last with the sort event just before it.
        List<String> lines = Arrays.asList(text.split(System.lineSeparator()));
        assertEquals(logged(), lines.size());
        assertEquals("Closed StudyConsole Program", lines.get(lines.size() - 1));
        assertEquals("Sorted Study History view to view only Custom study bouts", lines.get(lines.size() - 2));
    }
}
