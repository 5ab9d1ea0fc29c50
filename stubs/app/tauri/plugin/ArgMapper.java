// Stand-in for the host's argument mapper: j(type, json) parses a command's arguments with Jackson.
package app.tauri.plugin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class ArgMapper extends ObjectMapper {
    public ArgMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public <T> T j(Class<T> type, String json) throws IOException {
        return readValue(json, type);
    }
}
