package ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Scanner;

import model.FocusBout;
import model.Timing;

import persistence.JsonReader;
import persistence.JsonWriter;

//Represents the console interface for the Study Console Application
public class StudyConsole {

    /**
     * A relative path, resolved against the working directory. Reader and writer share it, so load
     * reads back what save wrote.
     */
    private static final String JSON_STORE = "./data/sessionInfo.json";
    private FocusBout focusBout;
    private Scanner userInput;
    private String choice;
    private JsonReader jsonReader;
    private JsonWriter jsonWriter;


    public StudyConsole() throws FileNotFoundException {
        this.userInput = new Scanner(System.in);
        this.focusBout = new FocusBout("Happy Study Session");
        this.jsonWriter = new JsonWriter(JSON_STORE);
        this.jsonReader = new JsonReader(JSON_STORE);
        startBout();
    }

    // MODIFIES: this
    // EFFECTS: starts the focusBout
    public void startBout() {

        // The loop ends only when the current timing's studying flag turns false. Loading swaps in
        // a timing that starts true, so the loop keeps going after a load.
        while (focusBout.getTiming().getStudying()) {
            mainMenu();
            choice = userInput.next();
            // Lowercasing lets "Q", "D" and the other letters work the same as their lowercase
            // forms.
            choice = choice.toLowerCase();
            if (choice.equals("q")) {
                focusBout.getTiming().setStudying(false);
                // The continue re-tests the loop condition, which is now false, so delegateMove is
                // skipped.
                continue;
            }
            delegateMove(choice);
        }
        System.out.println("\nExiting Program");
    }

    //MODIFIES: this
    //EFFECTS: makes desired session based on current choice scanned in
    // from input
    private void delegateMove(String choice) {
        if (choice.equals("d")) {
            makeDefaultSession();
        } else if (choice.equals("c")) {
            makeCustomSession();
        } else if (choice.equals("h")) {
            viewHistory();
        } else if (choice.equals("s")) {
            saveData();
        } else if (choice.equals("l")) {
            loadHistory();
        } else {
            System.out.println("That was an Invalid Selection!");
        }
    }

    //MODIFIES: this
    //EFFECTS: tries to look for the filepath of ./data/sessionInfo.json
    //to read the contents from that file
    private void loadHistory() {
        try {
            // Replaces the whole bout, including its title and saved list. On IOException the old
            // bout stays.
            focusBout = jsonReader.read();
            System.out.println("Retrieved information of " + focusBout.getTitle() +
                    " from " + JSON_STORE);
        } catch (IOException ioException) {
            System.out.println("Not able to retrieve data from: " + JSON_STORE);
        }
    }

    //MODIFIES: this
    //EFFECTS: tries to open location of ./data/sessionInfo.json
    // adds a copy of the current timing to timingList and writes data there
    private void saveData() {
        try {
            Timing current = focusBout.getTiming();
            // A copy is stored because the bout reuses one Timing; storing that object directly
            // would let later d or c choices rewrite every saved entry. Each save appends one
            // entry, so saving twice stores the same settings twice.
            Timing snapshot = new Timing();
            snapshot.setStudying(current.getStudying());
            snapshot.setShortWork(current.getShortWork());
            snapshot.setShortBreak(current.getShortBreak());
            snapshot.setSessionCount(current.getSessionCount());
            snapshot.setType(current.getType());
            focusBout.addTiming(snapshot);
            // The whole file is rewritten on each save, holding every saved timing.
            jsonWriter.tryOpen();
            jsonWriter.write(focusBout);
            jsonWriter.closeWriter();
            System.out.println("You have succeeded in saving a " + focusBout.getTitle() +
                    " in " + JSON_STORE);
        } catch (FileNotFoundException fileNotFoundException) {
            System.out.println("Not able in saving data to " + JSON_STORE);
        }
    }

    // EFFECTS: prints the details of every saved timing
    private void viewHistory() {
        List<Timing> timingList = focusBout.getTimingList();
        // Prints nothing when no timings have been saved or loaded.
        for (Timing t : timingList) {
            System.out.println("During the following " + t.getType() + " session, you:");
            System.out.println("Had a " + t.getShortBreak() + " minute break time");
            System.out.println("Had a " + t.getShortWork() + " minute work time");
            System.out.println("And you had " + t.getSessionCount() + "session repeats");
        }
    }


    // EFFECTS: brief mainMenu displayed to user
    public void mainMenu() {
        System.out.println("\nWelcome to the Study Console. Pick if you want to:");
        System.out.println("\nLoad previous data");
        System.out.println("\nSave Current Information: s");
        System.out.println("\nView History: h");
        System.out.println("\nLoad previous History: l");
        System.out.println("\nHave a default study session: d");
        System.out.println("\nHave a custom study session: c");
        System.out.println("\nQuit: q");
    }

    //MODIFIES: this
    //EFFECTS: makes default focus bout and alternates between
    // prints to help distinguish when to work/break
    public void makeDefaultSession() {
        focusBout.setDefaultBout();
        for (int i = 0; i < focusBout.getTiming().getSessionCount(); i++) {
            int x = 0;
            int y;
            // The >= makes this run seconds + 1 times at one second each: 30 minutes is 1800
            // seconds, giving 1801 ticks.
            while (focusBout.getTiming().minutesToSeconds(focusBout.getTiming().getShortWork()) >= x) {
                System.out.println("\nYou will now work");
                x++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked, which ends the session and leaves the
                    // menu loop.
                    throw new RuntimeException(e);
                }
            }
            y = 0;
            // Here the sleep comes before the print. A 5 minute break gives 301 ticks.
            while ((focusBout.getTiming().minutesToSeconds(focusBout.getTiming().getShortBreak())) >= y) {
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

    //MODIFIES: this
    //EFFECTS: makes custom focus bout and alternates between
    // prints to help distinguish when to work/break
    public void makeCustomSession() {
        // Sets the current timing from user input before the loop reads its sessionCount. Text that
        // is not an integer runs no session and goes back to the menu.
        try {
            dealWithTime();
        } catch (NumberFormatException e) {
            System.out.println("That was an Invalid Selection!");
            return;
        }
        int y;
        int z;
        for (int i = 0; i < focusBout.getTiming().getSessionCount(); i++) {
            y = 0;
            while (focusBout.getTiming().minutesToSeconds(focusBout.getTiming().getShortWork()) >= y) {
                System.out.println("\nYou will now work");
                try {
                    Thread.sleep(1000);
                    y++;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            z = 0;
            while (focusBout.getTiming().minutesToSeconds(focusBout.getTiming().getShortBreak()) >= z) {
                try {
                    Thread.sleep(1000);
                    z++;
                    System.out.println("\nYou will now break");
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // EFFECTS: scans in user input and changes focusBout timing object
    //to reflect user settings
    void dealWithTime() {
        System.out.println("\nYou will now make your custom study session!");
        System.out.println("\nFirst choose a work bout time (integer,please in minutes)");
        String choice1 = userInput.next();
        System.out.println("\nNext choose a break bout time (integer please, in minutes)");
        String choice2 = userInput.next();
        System.out.println("\nLastly choose how many repetitions you'd like (integer please)");
        String choice3 = userInput.next();

        // Each answer must be integer text. Anything else throws NumberFormatException, which
        // makeCustomSession catches.
        int x = Integer.parseInt(choice1);
        int y = Integer.parseInt(choice2);
        int z = Integer.parseInt(choice3);

        focusBout.setCustomBout(x, y, z);
    }
}
