package ui.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.FocusBout;
import model.LogKeyEvents;
import model.Timing;

import persistence.JsonReader;
import persistence.JsonWriter;

// Main menu of the study console; when closing, prints the log into the console
public class GraphicalStudyConsole extends JFrame implements ActionListener {

    /**
     * Relative to the working directory. The same file is read by loadHistory and overwritten by
     * saveData.
     */
    private static final String JSON_STORE = "./data/workroom.json";
    private static final String NOT_WHOLE_NUMBERS = "WorkTime, BreakTime and RepCount must be set to whole numbers";
    /**
     * Final, so it is assigned exactly once, from the value addFields returns.
     */
    private final JLabel label4;
    private JTextField field4;
    private JLabel label1;
    private JTextField field1;
    private JLabel label2;
    private JTextField field2;
    private JLabel label3;
    private JTextField field3;
    private JLabel label7;
    private JTextField field7;
    private String workTime;
    private String breakTime;
    private String repetitions;
    private FocusBout focusBout;
    private JsonReader jsonReader;
    private JsonWriter jsonWriter;

    // EFFECTS: Creates a new GraphicalStudyConsole
    public GraphicalStudyConsole() throws FileNotFoundException {
        super("GraphicalStudyConsoleMainMenu");
        // Creates the model and the JSON reader and writer before any button exists, so every
        // action finds them non-null.
        setFields();
        setClosingBehaviour();
        setPreferredSize(new Dimension(800, 800));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new FlowLayout());
        JButton defaultBout = makeButton("StartDefaultBout");
        JButton breakBout = makeButton("SetBreakTime");
        JButton workBout = makeButton("SetWorkTime");
        JButton repBout = makeButton("SetRepetitions");
        JButton customBout = makeButton("StartCustomBout");
        JButton loadHistory = makeButton("loadHistory");
        JButton saveSettings = makeButton("saveSettings");
        JButton viewHistory = makeButton("viewHistory");
        add(defaultBout);
        // FlowLayout places components in add order, so the call order in this method and in
        // addTimeFields decides the on-screen order.
        label4 = addFields(breakBout, workBout, repBout, customBout, loadHistory, saveSettings, viewHistory);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

    // EFFECTS: When the program is closed, then it prints the log
    private void setClosingBehaviour() {
        // DO_NOTHING_ON_CLOSE leaves closing to the listener below, which finishes and prints the
        // log and then exits the JVM, closing every other window too.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                LogKeyEvents.closeProgram();
                LogKeyEvents.printHistoryToConsole();
                System.exit(0);
            }
        });
    }

    public static void main(String[] args) {
        try {
            new GraphicalStudyConsole();
        } catch (FileNotFoundException fileNotFoundException) {
            System.out.println("Can't find desired file.");
        }
    }

    // MODIFIES: this
    // EFFECTS: focusBout -> a FocusBout object with Happy Study Session Event;
    //          jsonWriter -> jsonWriter object with file path: ./data/workroom.json
    //          jsonReader -> jsonReader object with file path: ./data/workroom.json
    private void setFields() {
        focusBout = new FocusBout("Happy Study Session");
        jsonWriter = new JsonWriter(JSON_STORE);
        jsonReader = new JsonReader(JSON_STORE);
    }

    private JLabel addFields(JButton breakBout, JButton workBout, JButton repBout, JButton customBout,
                             JButton loadHistory, JButton saveSettings, JButton viewHistory) {
        addTimeFields(breakBout, workBout);
        JLabel label4 = new JLabel("RepCount");
        field4 = new JTextField(5);
        add(field4);
        add(repBout);
        add(label4);
        add(loadHistory);
        add(saveSettings);
        label3 = new JLabel("CustomBout");
        field3 = new JTextField(5);
        add(customBout);
        label7 = new JLabel("viewHistory");
        field7 = new JTextField(5);
        add(field7);
        add(viewHistory);
        add(label7);
        return label4;
    }

    private void addTimeFields(JButton breakBout, JButton workBout) {
        label1 = new JLabel("WorkTime");
        field1 = new JTextField(5);
        add(field1);
        add(workBout);
        add(label1);
        label2 = new JLabel("BreakTime");
        field2 = new JTextField(5);
        add(field2);
        add(breakBout);
        add(label2);
    }

    // MODIFIES: this
    // EFFECTS: creates a JButton
    private JButton makeButton(String command) {
        JButton button = new JButton(command);
        button.setActionCommand(command);
        button.addActionListener(this);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every event passes through all checks. The action commands are all distinct, so at most
        // one branch acts.
        setTimes(e);
        startCustom(e);
        // when the default repetitions times changes
        if (e.getActionCommand().equals("SetRepetitions")) {
            label4.setText(field4.getText());
            // Stored as raw text and only parsed when a bout is saved or started.
            repetitions = field4.getText();
        }

        if (e.getActionCommand().equals("loadHistory")) {
            loadHistory();
        }

        if (e.getActionCommand().equals("saveSettings")) {
            // Requires SetWorkTime, SetBreakTime and SetRepetitions to have been pressed with
            // integer text first. Null or non-numeric text makes parseInt throw
            // NumberFormatException: nothing is saved and a message is printed.
            try {
                int x = Integer.parseInt(workTime);
                int y = Integer.parseInt(breakTime);
                int z = Integer.parseInt(repetitions);
                // Argument order is work, break, repetitions.
                focusBout.setCustomBout(x, y, z);
                saveData();
            } catch (NumberFormatException numberFormatException) {
                System.out.println(NOT_WHOLE_NUMBERS);
            }
        }

        if (e.getActionCommand().equals("viewHistory")) {
            try {
                // The history window is built from the focusBout held at this moment, including
                // one replaced by loadHistory.
                new ViewHistory(focusBout);
            } catch (FileNotFoundException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    private void startCustom(ActionEvent e) {
        if (e.getActionCommand().equals("StartCustomBout")) {
            label3.setText(field3.getText());
            // Same parse precondition as saveSettings; no window opens without it.
            try {
                int x = Integer.parseInt(workTime);
                int y = Integer.parseInt(breakTime);
                int z = Integer.parseInt(repetitions);
                focusBout.setCustomBout(x, y, z);
                // CustomBout receives this same FocusBout object, not a separate one.
                new CustomBout(focusBout);
            } catch (NumberFormatException numberFormatException) {
                System.out.println(NOT_WHOLE_NUMBERS);
            }
        }
    }

    private void setTimes(ActionEvent e) {
        // when the default bout starts
        if (e.getActionCommand().equals("StartDefaultBout")) {
            // Defaults are applied and saved here, but DefaultBout times its own FocusBout rather
            // than this one.
            focusBout.setDefaultBout();
            saveData(); // saves the current settings to workroom.json
            new DefaultBout();
        }

        // when the default work time changes
        if (e.getActionCommand().equals("SetWorkTime")) {
            label1.setText(field1.getText());
            workTime = field1.getText();
        }

        // when the default break times changes
        if (e.getActionCommand().equals("SetBreakTime")) {
            label2.setText(field2.getText());
            breakTime = field2.getText();
        }

    }

    private void loadHistory() {
        try {
            // Replaces the whole FocusBout. On an IOException the previous one, with its settings
            // and history, stays in place.
            focusBout = jsonReader.read();
        } catch (IOException ioException) {
            System.out.println("Not able to retrieve data from: " + JSON_STORE);
        }
    }

    // MODIFIES: workroom.json
    // EFFECTS: saves current timing to JSON_STORE
    private void saveData() {
        try {
            // A copy of the current timing is added before writing, as the bout reuses one Timing
            // that later saves or default starts rewrite.
            Timing current = focusBout.getTiming();
            Timing snapshot = new Timing();
            snapshot.setStudying(current.getStudying());
            snapshot.setShortWork(current.getShortWork());
            snapshot.setShortBreak(current.getShortBreak());
            snapshot.setSessionCount(current.getSessionCount());
            snapshot.setType(current.getType());
            focusBout.addTiming(snapshot);
            // Only FileNotFoundException is caught. The writer is opened and closed around each
            // single write.
            jsonWriter.tryOpen();
            jsonWriter.write(focusBout);
            jsonWriter.closeWriter();
        } catch (FileNotFoundException fileNotFoundException) {
            System.out.println("Not able in saving data to "
                    + JSON_STORE);
        }
    }
}
