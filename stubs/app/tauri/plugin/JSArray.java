// Stand-in for the host's JSArray: a JSON array handed to the page.
package app.tauri.plugin;

import org.json.JSONArray;

public class JSArray extends JSONArray {}
