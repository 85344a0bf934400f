package app.garnerix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new image files, taken from the current date and time. The text contains ':', which
 * callers replace before using it as a file name.
 */
public final class FileNameGenerator {
    private FileNameGenerator() {
    }

    public static String generate() {
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
