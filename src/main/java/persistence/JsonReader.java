package persistence;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import model.FocusBout;
import model.Timing;

import org.json.JSONArray;
import org.json.JSONObject;

//Represents the JSON file reader that reads from a JSON file
public class JsonReader {
    private String location;

    //EFFECTS: constructs reader to read from source file
    public JsonReader(String location) {
        this.location = location;
    }

    //EFFECTS: reads focusBout from file and returns it
    //throws IOException if an error occurs reading data from
    //file
    public FocusBout read() throws IOException {
        // The whole file must hold one JSON object. Malformed text throws JSONException from
        // org.json, not IOException.
        String jsonData = readFile(location);
        JSONObject jsonObject = new JSONObject(jsonData);
        return extractFocusBout(jsonObject);
    }

    //EFFECTS: takes in a filepath through source and
    //reads the info from a file onto it into a string
    private String readFile(String source) throws IOException {
        StringBuilder contentBuilder = new StringBuilder();

        try (Stream<String> stream = Files.lines(Paths.get(source), StandardCharsets.UTF_8)) {
            // Lines are joined with no newline between them, which JSON does not need between
            // tokens.
            stream.forEach(s -> contentBuilder.append(s));
        }
        return contentBuilder.toString();
    }

    //EFFECTS: takes in a JSONObject and and turns all its contents into the FocusBout
    //and returns the FocusBout from it
    private FocusBout extractFocusBout(JSONObject jsonObject) {
        String name = jsonObject.getString("name");
        // The new bout gets a fresh current Timing with studying true. Only the saved list comes
        // from the file.
        FocusBout focusBout = new FocusBout(name);
        addData(focusBout, jsonObject);
        return focusBout;
    }

    //MODIFIES: focusBout
    //EFFECTS: parses JSONObject in timing to add to focusBout
    private void addData(FocusBout focusBout, JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("focusBout");
        for (Object json : jsonArray) {
            // Every array entry must be an object, or this cast throws ClassCastException.
            JSONObject nextTiming = (JSONObject) json;
            addTiming(focusBout, nextTiming);
        }
    }

    //MODIFIES: focusBout
    //EFFECTS: parses timing from JSONObject to add to focusBout
    private void addTiming(FocusBout focusBout, JSONObject jsonObject) {
        // getInt truncates the stored doubles, so a written 30.0 reads back as 30.
        int shortBreak = jsonObject.getInt("shortBreak");
        boolean studying = jsonObject.getBoolean("studying");
        int sessionCount = jsonObject.getInt("sessionCount");
        int shortWork = jsonObject.getInt("shortWork");
        // A timing saved before any d or c has no type, which makeJson leaves out; it reads back
        // as null.
        String type = jsonObject.optString("type", null);

        Timing timing = new Timing();
        timing.setStudying(studying);
        timing.setShortWork(shortWork);
        timing.setShortBreak(shortBreak);
        timing.setSessionCount(sessionCount);
        timing.setType(type);
        focusBout.addTiming(timing);
    }
}
