/*
 * Writes a titled bout with two timings to a temporary file through JsonWriter, then reads it back
 * with JsonReader, checking the title, the order and each stored field. A path with no file must
 * make read throw IOException.
 */
package persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import model.FocusBout;
import model.Timing;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonTest {

    @Test
    void writtenHistoryReadsBackInOrder(@TempDir Path dir) throws Exception {
        String file = dir.resolve("bout.json").toString();
        FocusBout bout = new FocusBout("Round Trip");
        bout.setDefaultBout();
        // The bout's own timing is added after setDefaultBout, so the first history entry carries
        // type default and 105 minutes.
        bout.addTiming(bout.getTiming());
        Timing custom = new Timing();
        custom.setType("custom");
        custom.setShortWork(25);
        custom.setShortBreak(5);
        custom.setSessionCount(4);
        bout.addTiming(custom);
        JsonWriter writer = new JsonWriter(file);
        // tryOpen comes before write, and closeWriter comes after it, before JsonReader opens the
        // same file.
        writer.tryOpen();
        writer.write(bout);
        writer.closeWriter();

        FocusBout read = new JsonReader(file).read();
        assertEquals("Round Trip", read.getTitle());
        List<Timing> timings = read.getTimingList();
        assertEquals(2, timings.size());
        assertEquals("default", timings.get(0).getType());
        assertEquals(105.0, timings.get(0).getStudyTime());
        assertEquals("custom", timings.get(1).getType());
        assertEquals(25.0, timings.get(1).getShortWork());
        assertEquals(5.0, timings.get(1).getShortBreak());
        assertEquals(4, timings.get(1).getSessionCount());
    }

    @Test
    void missingFileThrowsIoException(@TempDir Path dir) {
        JsonReader reader = new JsonReader(dir.resolve("none.json").toString());
        assertThrows(IOException.class, reader::read);
    }
}
