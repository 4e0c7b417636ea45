package model;

//Represents the logging for specific key events:
//1. sorting to show only default or only custom bouts
//2. sorting to show bouts in order
//3. sorting to show default or custom bouts first
//4. closing the program


public class LogKeyEvents {

    //MODIFIES: EventLog
    //EFFECTS: logs when user sorts historyList so it only shows default sessions
    public static void makeDefaultLog() {
        // Each method here appends one new Event to the log from EventLog.getInstance(). Nothing
        // is ever removed.
        Event e1 = new Event("Sorted Study History view to view only Default study bouts");
        EventLog.getInstance().logEvent(e1);
    }

    //MODIFIES: EventLog
    //EFFECTS: logs when user sorts historyList so it only shows custom sessions
    public static void makeCustomLog() {
        Event e1 = new Event("Sorted Study History view to view only Custom study bouts");
        EventLog.getInstance().logEvent(e1);
    }

    //MODIFIES: EventLog
    //EFFECTS: logs when user sorts historyList so it shows sessions in order
    public static void makeInOrderLog() {
        Event e1 = new Event("Sorted Study History view to view bouts in order");
        EventLog.getInstance().logEvent(e1);
    }

    //MODIFIES: EventLog
    //EFFECTS: logs when user sorts historyList so it shows custom sessions first
    public static void makeCustomFirstLog() {
        Event e1 = new Event("Sorted Study History view to view Custom study bouts first");
        EventLog.getInstance().logEvent(e1);
    }

    //MODIFIES: EventLog
    //EFFECTS: logs when user sorts historyList so it shows default sessions first
    public static void makeDefaultFirstLog() {
        Event e1 = new Event("Sorted Study History view to view Default study bouts first");
        EventLog.getInstance().logEvent(e1);
    }


    //EFFECTS: logs whenever the user closes the program
    public static void closeProgram() {
        // This only records the close; it does not stop the program.
        Event e1 = new Event("Closed StudyConsole Program");
        EventLog.getInstance().logEvent(e1);
    }

    //EFFECTS: prints all the events from the EventLog to console
    public static void printHistoryToConsole() {
        // Prints one line per event, in the log's own iteration order. Prints nothing when no
        // events were logged.
        for (Event e : EventLog.getInstance()) {
            System.out.println(e.toString());
        }
    }
}
