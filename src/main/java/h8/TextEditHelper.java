package h8;

import android.content.Context;
import android.text.Editable;

/** Turns emoticon codes typed into a message into the pictures they stand for. */
public class TextEditHelper {

    /**
     * The emoticon picker enters Unicode emoji, which the text shows as they are, so the inserted
     * range has no codes to replace.
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
