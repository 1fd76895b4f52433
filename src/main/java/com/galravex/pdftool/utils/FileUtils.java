/*
 * Formats a byte count as a short, readable size in 1024-based units.
 */
package com.galravex.pdftool.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FileUtils {

    public static String getDataSize(long size) {

        if (size < 0) {
            size = 0;
        }

        // The pattern always shows two decimals and rounds up, so 1536 gives "1.50KB" and 1025
        // (1.0009765625 KB) gives "1.01KB".
        DecimalFormat decimalFormat = new DecimalFormat("####.00");
        decimalFormat.setRoundingMode(RoundingMode.UP);

        if (size < 1024) {

            return size + "B";

        } else if (size < 1024 * 1024) {

            return decimalFormat.format((float) size / 1024) + "KB";

        } else if (size < 1024 * 1024 * 1024) {

            return decimalFormat.format((float) size / 1024 / 1024) + "MB";

        } else if (size < 1024L * 1024 * 1024 * 1024) {

            return decimalFormat.format((float) size / 1024 / 1024 / 1024) + "GB";

        } else {

            // Sizes of 1024 GB or more are not formatted; negative sizes are reported as "0B".
            return "size: error";

        }
    }

}
