package persistence;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import model.FocusBout;

import org.json.JSONObject;

//Represents the JSON file writer that saves it to a JSON file
public class JsonWriter {
    private static final int TAB = 4;
    private PrintWriter writer;
    private String endLocation;

    //EFFECTS: constructs writer to write to specific file
    public JsonWriter(String endLocation) {
        this.endLocation = endLocation;
    }

    //EFFECTS: opens writer, and throws FileNotFoundException
    // if
    // the file cannot be edited
    public void tryOpen() throws FileNotFoundException {
        // Opening truncates any existing file. This must run before write or closeWriter, since
        // both use this writer.
        writer = new PrintWriter(new File(endLocation));
    }

    //MODIFIES: this
    //EFFECTS: writes JSON styled representation of FocusBout as
    // text to file
    public void write(FocusBout focusBout) {
        JSONObject json = focusBout.makeJson();
        // Nested levels are indented by TAB spaces.
        saveToFile(json.toString(TAB));
    }

    //MODIFIES: this
    //EFFECTS: closes writer
    public void closeWriter() {
        // Closing flushes the buffered text to the file.
        writer.close();
    }

    //MODIFIES: this
    //EFFECTS: writes string to file
    private void saveToFile(String json) {
        writer.print(json);
    }
}
