// Stand-in for the host's Invoke: one call of a plugin command from the page. c is the
// arguments' JSON and d the mapper; a(type) parses them, b(msg) rejects, c() resolves empty and
// d(data) resolves with data. The host is told once the call settles.
package app.tauri.plugin;

import java.io.IOException;
import java.util.function.Consumer;

public class Invoke {
    private static final ArgMapper MAPPER = new ArgMapper();

    public final String c;
    public final ArgMapper d = MAPPER;
    private final Consumer<Invoke> settled;
    /** The data resolved with, null when resolved empty or rejected. */
    public JSObject data;
    /** The rejection's message, null when resolved. */
    public String error;

    public Invoke(String args, Consumer<Invoke> settled) {
        this.c = args;
        this.settled = settled;
    }

    public <T> T a(Class<T> type) throws IOException {
        return d.j(type, c);
    }

    public void b(String message) {
        error = message;
        settled.accept(this);
    }

    public void c() {
        settled.accept(this);
    }

    public void d(JSObject data) {
        this.data = data;
        settled.accept(this);
    }
}
