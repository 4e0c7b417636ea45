package model;

// Represents one key event of the program, recorded in the EventLog
public class Event {
    private final String description;

    // EFFECTS: constructs an event with the given description
    public Event(String description) {
        this.description = description;
    }

    // EFFECTS: returns the description, on one line
    @Override
    public String toString() {
        return description;
    }
}
