/*
 * Starts the program by opening the graphical main console, printing a message if its constructor
 * throws FileNotFoundException.
 */
package ui.gui;

import java.io.FileNotFoundException;

public class Main {
    public static void main(String[] args) {
        try {
            new GraphicalStudyConsole();
        } catch (FileNotFoundException fileNotFoundException) {
            System.out.println("Can't find desired file.");
        }
    }
}
