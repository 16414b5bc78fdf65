package app.strings.codec;

import resources.strings.table.ParamKeys;

/** Stand-in for the hidden string table under the name remfrag7 uses: it holds none either. */
public final class Encrypt {
    public static String dec(int index) { return ParamKeys.get(index); }
}
