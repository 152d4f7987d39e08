/*
 * Opens a named trace section, to be ended on the same thread.
 */
package util;

import android.os.Trace;

public final class TraceUtils {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
