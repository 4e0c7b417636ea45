package persistence;

import org.json.JSONObject;

/**
 * Implemented by FocusBout and Timing. Their keys must match what JsonReader expects.
 */
public interface Writable {
    //Interface that represents data that can be saved
    //to make json files

    // EFFECTS: returns data as json object
    JSONObject makeJson();
}
