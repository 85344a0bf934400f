package ixvetec.text;

// Estimated length of the text: ASCII characters count as half,
// all other characters as one.

public abstract class TextWidthUtils {

    public static long getTextWidth(CharSequence textCS) {
        double textLength = 0;
        // Characters 1 to 126 count 0.5 each; char 0, 127 and everything above count 1. Rounding
        // is half up, so "abc" gives 1.5 and then 2.
        for (int i = 0; i < textCS.length(); i++) {
            char c = textCS.charAt(i);
            textLength += (c > 0 && c < 127) ? .5 : 1;
        }
        return Math.round(textLength);
    }
}
