package ui.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.FocusBout;

/**
 * Window that runs the work/break cycle using whatever timing the passed FocusBout holds.
 */
public class CustomBout extends JFrame implements ActionListener {

    private final JTextField field1;
    private JButton defaultBout;
    private JLabel labelName;
    private JLabel iconLabel;
    private FocusBout focusGui;
    private ImageIcon sleepyCat = new ImageIcon("work.png");

    // EFFECTS: Creates a new CustomBout window for the given focusBout
    public CustomBout(FocusBout focusBout) {
        super("Custom Bout");
        // The caller's own object, so the timing set by the main console is the one timed here.
        this.focusGui = focusBout;
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setPreferredSize(new Dimension(800, 800));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new FlowLayout());
        iconLabel = new JLabel("");
        iconLabel.setIcon(sleepyCat);
        add(iconLabel);
        defaultBout = new JButton("StartDefaultBout");
        defaultBout.setActionCommand("StartDefaultBout");
        defaultBout.addActionListener(this);
        labelName = new JLabel("");
        labelName.setIcon(sleepyCat);
        field1 = new JTextField(5);
        add(field1);
        add(defaultBout);
        add(labelName);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

    // EFFECTS: Begins a loop that will time using time variables given from the focusGUI
    // With sessionCount, and shortBreak
    public void workToBreak() {
        // loops once per session of the timing's session count
        for (int i = 0 ; i < focusGui.getTiming().getSessionCount(); i++){

            // sleeps one second at a time for the length of shortWork
            int x = 0;
            // Because of >= this runs value+1 times. A returned value of 3 sleeps for x = 0, 1, 2,
            // 3, about four seconds. The timing is re-read on every pass.
            while (focusGui.getTiming().minutesToSeconds(focusGui.getTiming().getShortWork()) >= x) {
                x++;
                try {
                    // actionPerformed runs this on its own thread, so the windows keep responding.
                    Thread.sleep(1000);
                    System.out.println("hi");
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked, which abandons all remaining sessions.
                    throw new RuntimeException(e);
                }
            }

            // One ChangeSession window opens per session, between its work and break phases.
            new ChangeSession();

            // sleeps one second at a time for the length of shortBreak
            int y = 0;
            while (focusGui.getTiming().minutesToSeconds(focusGui.getTiming().getShortBreak()) >= y) {
                try {
                    Thread.sleep(1000);
                    y++;
                    System.out.println("\nYou will now break");
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // when the default bout starts
        if (e.getActionCommand().equals("StartDefaultBout")) {
            new Thread(this::workToBreak).start();
        }

    }

}
