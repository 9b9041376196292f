/*
 * Parses input of the form yyyy-MM-dd H:mm:ss and rewrites it with 年, 月 and 日 after year, month
 * and day, unpadded month and day, and a 12-hour time with AM/PM.
 */
package com.fenmetra.commercialnews.loader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {
    public static String formatDate(String dateInput) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy'年'M'月'd'日' h:mm a", Locale.US);
        String dateOutput = null;

        try {
            dateOutput = sdf2.format(sdf.parse(dateInput));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateOutput;
    }
}
