// Stand-in for the host's plugin manager: holds the app's plugins by name, runs a @Command as
// the page's call would (one that throws is rejected with its message) and passes on resume.
package app.tauri.plugin;

import app.tauri.annotation.Command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class PluginManager {
    public final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void load(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public void onResume() {
        for (Plugin plugin : plugins.values()) {
            plugin.d();
        }
    }

    public Invoke run(String plugin, String command, String args, Consumer<Invoke> settled) {
        Invoke invoke = new Invoke(args, settled);
        Plugin target = plugins.get(plugin);
        try {
            Method method = target == null ? null : target.getClass().getMethod(command, Invoke.class);
            if (method == null || !method.isAnnotationPresent(Command.class)) {
                throw new NoSuchMethodException();
            }
            method.invoke(target, invoke);
        } catch (InvocationTargetException e) {
            invoke.b(String.valueOf(e.getCause().getMessage()));
        } catch (ReflectiveOperationException e) {
            invoke.b("no command " + plugin + "." + command);
        }
        return invoke;
    }
}
