package com.telmeria.hongkong.util;

import java.io.File;

public class FileUtil {
    /**
     * The file's size in bytes, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
