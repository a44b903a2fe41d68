package noval.reader.lfive.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ThisUtils {
    /** The day in English, e.g. "Mar 05, 2024". */
    public static String changePerfiYMDtoEn(Date date) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);
    }
}
