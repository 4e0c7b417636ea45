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

// Represents the DefaultBout by a Jframe
public class DefaultBout extends JFrame implements ActionListener {

    private JButton defaultBout;
    private JLabel label1;
    private JTextField field1;
    /**
     * This window's own FocusBout, separate from the one the main console saves.
     */
    private FocusBout focusGui = new FocusBout("Default");
    private ImageIcon sleepyCat = new ImageIcon("work.png");

    // Makes a JFrame that has a button to start a default study session and a field to display the remaining
    // session duration
    public DefaultBout() {
        super("Default Bout");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setPreferredSize(new Dimension(800, 800));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new FlowLayout());
        defaultBout = new JButton("StartDefaultBout");
        defaultBout.setActionCommand("StartDefaultBout");
        defaultBout.addActionListener(this);
        label1 = new JLabel("");
        label1.setIcon(sleepyCat);
        field1 = new JTextField(5);
        add(field1);
        add(defaultBout);
        add(label1);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

    // EFFECTS: Passes time within the work to break loop
    private static int passTime(int x) {
        x++;
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return x;
    }

    // EFFECTS: Begins a loop that will time default values minutes for a sessionCount amount of times
    public void workToBreak() {
        // Overwrites this instance's timing with default values on every start, so each run uses
        // the defaults.
        focusGui.setDefaultBout();
        // loops once per session of the timing's session count
        for (int i = 0 ; i < focusGui.getTiming().getSessionCount(); i++){
            // sleeps one second at a time for the length of shortWork
            int x = 0;
            // Stops only after value+1 steps, so a returned value of 2 gives three one-second
            // pauses.
            while (focusGui.getTiming().minutesToSeconds(focusGui.getTiming().getShortWork()) >= x) {
                x = passTime(x);
            }
            // Opened after the work phase. A second one opens after the break, so each session
            // produces two ChangeSession windows, and closing either only closes that notice.
            new ChangeSession();
            // counts through the length of shortBreak
            int y = 0;
            while (focusGui.getTiming().minutesToSeconds(focusGui.getTiming().getShortBreak()) >= y) {
                try {
                    Thread.sleep(1000);
                    y++;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            new ChangeSession();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // when the default bout starts
        if (e.getActionCommand().equals("StartDefaultBout")) {
            // Counts on its own thread, so the windows keep painting and responding meanwhile.
            new Thread(this::workToBreak).start();
        }

    }

}
