package resources.strings.table;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's hidden string table, which the screens read by index. The strings are
 * hidden and this class holds none: get answers null for every index that a test has not set.
 */
public final class ParamKeys {
    private static final Map<Integer, String> entries = new HashMap<>();

    public static String get(int index) {
        return entries.get(index);
    }

    public static String a(int index) { return get(index); }

    public static String dec(int index) { return get(index); }

    /** For a test's own call only: gives an index a value of the test's own. */
    public static void set(int index, String value) {
        entries.put(index, value);
    }

    /** For a test's own call only: forgets every value set. */
    public static void clear() {
        entries.clear();
    }
}
