package com.parse;

/**
 * Parse keeps its set-up in statics that outlive a Robolectric test; this clears them so the next
 * test's BaseApp can initialise Parse again.
 */
public class ParseReset {
    public static void reset() {
        try {
            Parse.destroy();
        } catch (Exception ignored) {
        }
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
