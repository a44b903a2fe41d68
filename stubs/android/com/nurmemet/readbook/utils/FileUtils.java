/*
 * Stand-in for the nurmemet readbook library (not served by a reachable registry): a text reader
 * view that pages the builder's text to its own size and turns pages on a tap or a swipe.
 */
package com.nurmemet.readbook.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {
    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readTxt(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
