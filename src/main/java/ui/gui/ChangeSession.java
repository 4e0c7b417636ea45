package ui.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

// displays a sleep icon when a FocusBout switches between work and break.
public class ChangeSession extends JFrame {

    private JLabel label1;
    private JTextField textField;
    /**
     * Loaded from a path relative to the working directory. If the file is absent, the icon simply
     * has no image and no exception is thrown.
     */
    private ImageIcon slept = new ImageIcon("sleep.JPG");

    public ChangeSession() {
        super("Change Sessions!");
        // Closing this window only dismisses this notice; the bout goes on.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(800, 800));
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new FlowLayout());
        label1 = new JLabel("");
        label1.setIcon(slept);
        textField = new JTextField(5);
        add(textField);
        add(label1);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        setResizable(false);
    }

}
