/*
 * Two file helpers: read a whole file into memory, and hand text to the system share chooser.
 */
package noval.reader.lfive.util;

import android.app.Activity;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFileByBytes(String path) {
        // Reads in 8 KB chunks until the end of the stream; an empty file gives an empty array,
        // and a missing or unreadable file gives null.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Shares the text through the system's share sheet. */
    public static void shareString(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser, titled with the given label, makes the user pick the receiving app each
        // time.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
