package common.text.builder.util;

import resources.strings.table.ParamKeys;

/** Builds text from a string table entry and what follows it. */
public final class StringAppender {
    /** Appends the entry at index, then text, to builder, and returns the whole. */
    public static String append(int index, StringBuilder builder, String text) {
        // The builder keeps both appends. A null entry appends the word null.
        return builder.append(ParamKeys.get(index)).append(text).toString();
    }
}
