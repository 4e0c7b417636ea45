package model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Represents the one log of events for the whole program, iterated in the order they were logged
public class EventLog implements Iterable<Event> {
    private static EventLog theLog;
    private final List<Event> events = new ArrayList<>();

    private EventLog() {
    }

    // EFFECTS: returns the program's one EventLog, making it on first use
    public static EventLog getInstance() {
        if (theLog == null) {
            theLog = new EventLog();
        }
        return theLog;
    }

    // MODIFIES: this
    // EFFECTS: appends e to the log
    public void logEvent(Event e) {
        events.add(e);
    }

    @Override
    public Iterator<Event> iterator() {
        return events.iterator();
    }
}
