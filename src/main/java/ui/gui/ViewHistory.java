/*
 * Shows a small window of five buttons that each turn the bout's Timing entries into text lines
 * and hand them, with a title, to a new HistoryDisplay. Every press first records an event through
 * LogKeyEvents and then builds its lines from the list kept at construction. Three views number
 * the entries they show, counting within the view, and two group entries by type with no numbers.
 * The views differ only in which entries they keep and in what order.
 */
package ui.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import model.FocusBout;
import model.LogKeyEvents;
import model.Timing;

// Represents the area which you can view the history via a JFrame
public class ViewHistory extends JFrame implements ActionListener {

    /**
     * Set once in the constructor and read by every view method; the views never go back to the
     * FocusBout.
     */
    private List<Timing> timingList;

    // MODIFIES: this
    // EFFECTS: Makes a ViewHistory: to see history of study times in different congfigurations
    public ViewHistory(FocusBout focusBout) throws FileNotFoundException {
        super("ViewHistory");
        // The field keeps this list object, so if the console later loads history into a new
        // FocusBout, this window still shows the list it was opened with.
        this.timingList = focusBout.getTimingList();
        // Closing this window only closes it; the main console's closing listener prints the log.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(400, 400));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new FlowLayout());
        // Each label doubles as the action command that actionPerformed compares against.
        JButton history = makeButton("ViewHistoryInOrder");
        JButton customBout = makeButton("ViewCustomBoutHistory");
        JButton defaultBout = makeButton("ViewDefaultBoutHistory");
        JButton sortedDefaultFirst = makeButton("ViewDefaultFirstBoutHistory");
        JButton sortedCustomFirst = makeButton("ViewCustomFirstBoutHistory");
        // Added in this order, so FlowLayout lays the buttons out left to right in the same order.
        add(history);
        add(customBout);
        add(defaultBout);
        add(sortedDefaultFirst);
        add(sortedCustomFirst);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

    // MODIFIES: sessions
    // EFFECTS: sets sessions with new Timing History
    private static void setHistoryList(List<String> sessions, Timing t) {
        // Builds one unnumbered line; for example, type "custom" with work 30, break 5 and 2
        // repetitions gives "custom: StudyTime: 30 BreakTime: 5 Repetitions: 2 Total Duration: "
        // followed by getStudyTime().
        String history = "";
        history += t.getType();
        history += ":";
        history += " StudyTime: ";
        history += t.getShortWork();
        history += " BreakTime: ";
        history += t.getShortBreak();
        history += " Repetitions: ";
        history += t.getSessionCount();
        history += " Total Duration: ";
        history += t.getStudyTime();
        sessions.add(history);
    }

    // EFFECTS: Makes a JButton with the given label as text and action command, listened to by this
    private JButton makeButton(String command) {
        JButton button = new JButton(command);
        button.setActionCommand(command);
        button.addActionListener(this);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The checks are separate ifs, but each command string matches only one of them, so a
        // press logs one event and then builds one view.
        if (e.getActionCommand().equals("ViewHistoryInOrder")) {
            LogKeyEvents.makeInOrderLog();
            viewHistoryInOrder();
        }

        if (e.getActionCommand().equals("ViewCustomBoutHistory")) {
            LogKeyEvents.makeCustomLog();
            viewCustomBoutHistory();
        }

        if (e.getActionCommand().equals("ViewDefaultBoutHistory")) {
            LogKeyEvents.makeDefaultLog();
            viewDefaultBoutHistory();
        }

        if (e.getActionCommand().equals("ViewDefaultFirstBoutHistory")) {
            LogKeyEvents.makeDefaultFirstLog();
            viewDefaultFirstBoutHistory();
        }

        if (e.getActionCommand().equals("ViewCustomFirstBoutHistory")) {
            LogKeyEvents.makeCustomFirstLog();
            viewCustomFirstBoutHistory();
        }

    }

    /**
     * Two passes keep list order within each group, custom entries first, then default; equals is
     * case-sensitive, so any other type string appears in neither pass.
     */
    private void viewCustomFirstBoutHistory() {
        List<String> sessions = new ArrayList<>();
        for (Timing t : timingList) {
            if (t.getType().equals("custom")) {
                setHistoryList(sessions, t);
            }
        }
        for (Timing t : timingList) {
            if (t.getType().equals("default")) {
                setHistoryList(sessions, t);
            }
        }
        // Reached even when nothing matched, in which case sessions is empty.
        new HistoryDisplay(sessions, "Custom First Study History");
    }

    /**
     * Same two passes as the custom-first view with the groups swapped.
     */
    private void viewDefaultFirstBoutHistory() {
        List<String> sessions = new ArrayList<>();
        for (Timing t : timingList) {
            if (t.getType().equals("default")) {
                setHistoryList(sessions, t);
            }
        }
        for (Timing t : timingList) {
            if (t.getType().equals("custom")) {
                setHistoryList(sessions, t);
            }
        }
        new HistoryDisplay(sessions, "Default First Study History");
    }

    private void viewDefaultBoutHistory() {
        // Starts at 1 and rises only for matching entries, so the numbers count within this view;
        // for the list [custom, default, default] the two defaults are #1 and #2, not #2 and #3.
        int count = 1;
        // Unlike setHistoryList, these lines begin with "Info for session #" and the count.
        List<String> sessions = new ArrayList<>(); // regular order
        for (Timing t : timingList) {
            if (t.getType().equals("default")) {
                String history = "";
                history += "Info for session #";
                history += count;
                history += " ";
                history += t.getType();
                history += ":";
                history += " StudyTime: ";
                history += t.getShortWork();
                history += " BreakTime: ";
                history += t.getShortBreak();
                history += " Repetitions: ";
                history += t.getSessionCount();
                history += " Total Duration: ";
                history += t.getStudyTime();
                sessions.add(history);
                count++;
            }
        }
        new HistoryDisplay(sessions, "Default Study History");
    }

    /**
     * Same line format as the default view but filtered to "custom".
     */
    private void viewCustomBoutHistory() {
        // Numbered within the custom entries only, as in the default view.
        int count = 1;
        List<String> sessions = new ArrayList<>(); // regular order
        for (Timing t : timingList) {
            if (t.getType().equals("custom")) {
                String history = "";
                history += "Info for session #";
                history += count;
                history += " ";
                history += t.getType();
                history += ":";
                history += " StudyTime: ";
                history += t.getShortWork();
                history += " BreakTime: ";
                history += t.getShortBreak();
                history += " Repetitions: ";
                history += t.getSessionCount();
                history += " Total Duration: ";
                history += t.getStudyTime();
                sessions.add(history);
                count++;
            }
        }
        new HistoryDisplay(sessions, "Custom Study History");
    }

    private void viewHistoryInOrder() {
        // Rises for every entry, so "#k" is the k-th Timing in list order whatever its type.
        int count = 1;
        List<String> sessions = new ArrayList<>(); // regular order
        // No type filter here, so entries of any type string are included; an empty list yields no
        // lines.
        for (Timing t : timingList) {
            String history = "";
            history += "Info for session #";
            history += count;
            history += " ";
            history += t.getType();
            history += ":";
            history += " StudyTime: ";
            history += t.getShortWork();
            history += " BreakTime: ";
            history += t.getShortBreak();
            history += " Repetitions: ";
            history += t.getSessionCount();
            history += " Total Duration: ";
            history += t.getStudyTime();
            sessions.add(history);
            count++;
        }
        new HistoryDisplay(sessions, "Chronological Study History");
    }

}
