package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import persistence.Writable;

// Represents a Focus Bout object which stores sessions and repititions of timings
// in a List
public class FocusBout implements Writable {
    /**
     * The one current timing. setDefaultBout and setCustomBout overwrite its fields in place and
     * never replace it, so anyone holding it sees the change.
     */
    private Timing timing;
    private String title;
    /**
     * Saved timings, in the order they were added. Only this list is written to JSON, not the
     * current timing.
     */
    private List<Timing> timingList;

    //EFFECTS: constructs a FocusBout with a specified title and a new timing
    // and instantiates a new timingList
    public FocusBout(String title) {
        this.title = title;
        this.timing = new Timing();
        this.timingList = new ArrayList<>();
    }

    //MODIFIES: this
    //EFFECTS: sets the timing object in the FocusBout object to the default timing
    public void setDefaultBout() {
        timing.setShortBreak(5.0);
        timing.setSessionCount(3);
        timing.setShortWork(30.0);
        timing.setStudying(true);
        timing.setType("default");
    }

    //MODIFIES: this
    //EFFECTS: sets the timing object in the FocusBout object to the custom timing
    public void setCustomBout(int workTime, int breakTime, int sessionCount) {
        // The int arguments widen to double minutes.
        timing.setShortBreak(breakTime);
        timing.setShortWork(workTime);
        timing.setSessionCount(sessionCount);
        timing.setType("custom");
        timing.setStudying(true);

    }

    //EFFECTS: returns the timing object in the FocusBout object
    public Timing getTiming() {
        return this.timing;
    }

    //EFFECTS: returns the size of the timingList
    public int getSessionCount() {
        // Counts saved timings. This is not the number of repeats held in the current timing's
        // sessionCount.
        return this.timingList.size();
    }

    //EFFECTS: returns the title of the FocusBout object
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this bout.
     */
    public List<Timing> getTimingList() {
        return this.timingList;
    }

    //EFFECTS: returns FocusBout as json
    @Override
    public JSONObject makeJson() {
        JSONObject json = new JSONObject();
        // The keys "name" and "focusBout" must match the ones JsonReader looks up.
        json.put("name", title);
        json.put("focusBout", timingListToJson());
        return json;
    }

    //EFFECTS: returns the list of timings as a json array
    private JSONArray timingListToJson() {
        JSONArray jsonArray = new JSONArray();

        for (Timing t : this.timingList) {
            jsonArray.put(t.makeJson());
        }

        return jsonArray;
    }

    //MODIFIES: this
    //EFFECTS: appends timing to the list of timing objects
    public void addTiming(Timing timing) {
        this.timingList.add(timing);
    }
}
