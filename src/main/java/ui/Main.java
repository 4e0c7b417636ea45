/*
 * Starts the study console, whose constructor runs the menu loop until the user quits; a
 * FileNotFoundException prints a message instead.
 */
package ui;

import java.io.FileNotFoundException;

public class Main {
    public static void main(String[] args) {
        try {
            new StudyConsole();
        } catch (FileNotFoundException fileNotFoundException) {
            System.out.println("Can't find desired file.");
        }
    }
}
