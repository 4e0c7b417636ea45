package ui.gui;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

// Represents a window that lists the given study history, one session a line
public class HistoryDisplay extends JFrame {

    // EFFECTS: opens a window with the given title listing each of sessions on its own line
    public HistoryDisplay(List<String> sessions, String title) {
        super(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(800, 400));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        add(new JScrollPane(new JList<>(sessions.toArray(new String[0]))));
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
