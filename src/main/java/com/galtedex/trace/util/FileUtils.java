/*
 * Tells whether a file with the given name exists inside the given directory.
 */
package com.galtedex.trace.util;

import java.io.File;

public class FileUtils {

    public static boolean isFileExist(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }
}
