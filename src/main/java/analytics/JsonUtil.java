/*
 * Static helpers over android.util.JsonWriter; the class cannot be instantiated.
 */
package analytics;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * JSON writing helpers.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** Writes each entry of map as a name and a value into the object open in jsonWriter. */
    public static void writeMap(JsonWriter jsonWriter, Map<String, String> map) throws IOException {
        // Writes entries in the map's iteration order. The caller must already have called
        // beginObject and must still call endObject.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            jsonWriter.name(entry.getKey()).value(entry.getValue());
        }
    }
}
