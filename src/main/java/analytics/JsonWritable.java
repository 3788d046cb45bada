/*
 * Lets an object write itself into a JsonWriter the caller owns.
 */
package analytics;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Writes itself with a JsonWriter.
 */
public interface JsonWritable {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
