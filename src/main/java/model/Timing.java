package model;

import org.json.JSONObject;

import persistence.Writable;

//Represents all the components a timing must fulfill such as
//1 sessionCount is the number of times to repeat the timing
//2 shortWork and shortBreak are the lengths in minutes of the
// work and break time (respectively)
public class Timing implements Writable {

    private int sessionCount;
    private double shortBreak = 0.0;
    /**
     * Starts true, which keeps the StudyConsole menu loop running until something sets it false.
     */
    private boolean studying = true;
    private double studyTime;
    private double shortWork;
    /**
     * Stays null until setDefaultBout or setCustomBout sets it to "default" or "custom".
     */
    private String type;


    // EFFECTS: constructs a Timing object with no timing elements (used in the FocusBout setDefaultBout/ setCustomBout)
    public Timing() {
        this.sessionCount = 0;
        this.shortWork = 0.0;
        this.studyTime = 0.0;
    }

    //MODIFIES: this
    //EFFECTS: sets whether a study session is currently in use to false
    public void terminateSession() {
        setStudying(false);
    }

    //EFFECTS: takes an input of minutes, and returns the minutes
    //in seconds
    public double minutesToSeconds(double minutes) {
        double seconds = 0.0;
        // Adds 60 for each whole step below minutes, so fractions round up: 1.5 gives 120.0. Zero
        // or negative input gives 0.0.
        for (double x = 0.0; x < minutes; x++) {
            seconds += 60.0;
        }
        return seconds;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public double getShortBreak() {
        return shortBreak;
    }

    public void setShortBreak(double shortBreak) {
        this.shortBreak = shortBreak;
    }

    public boolean getStudying() {
        return studying;
    }

    public void setStudying(boolean studying) {
        this.studying = studying;
    }

    //EFFECTS: gets the studyTime, aka the overall time a study session takes
    public double getStudyTime() {
        // Recomputed on every call and cached in studyTime. The default bout gives (5.0 + 30.0) *
        // 3 = 105.0 minutes.
        this.studyTime = (shortBreak + shortWork) * sessionCount;
        return this.studyTime;
    }

    public double getShortWork() {
        return shortWork;
    }

    public void setShortWork(double shortWork) {
        this.shortWork = shortWork;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject makeJson() {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("studying", studying);
        json.put("shortWork", shortWork);
        json.put("shortBreak", shortBreak);
        json.put("sessionCount", sessionCount);
        // JsonReader never reads this key back; getStudyTime recomputes the value from the other
        // fields.
        json.put("studyTime",getStudyTime());
        return json;
    }
}
