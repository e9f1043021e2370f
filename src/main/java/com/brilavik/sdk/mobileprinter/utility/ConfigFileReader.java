package com.brilavik.sdk.mobileprinter.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK settings (DATAPORT, INFORMATIONPORT, WRITETIMEOUT, RESPONSETIMEOUT,
 * DISCOVERYADDRESS) from the file {@value #CONFIG_FILE_NAME}, in Java properties form
 * (KEY=value), in the directory given to setConfigFile. The callers do not name the file; this
 * name is assumed. A missing file or key gives the caller's default.
 */
public class ConfigFileReader {
    public static final String CONFIG_FILE_NAME = "PrinterManager.config";

    private static File configFile;

    public static synchronized void setConfigFile(String directory) throws IOException {
        File dir = directory == null ? null : new File(directory);
        if (dir == null || !dir.isDirectory()) {
            throw new IOException("No such directory: " + directory);
        }
        configFile = new File(dir, CONFIG_FILE_NAME);
    }

    /**
     * Reads the file on every call, so a changed file takes effect at once.
     */
    public static synchronized String get(String key, String defaultValue) throws IOException {
        if (configFile == null || !configFile.exists()) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(configFile)) {
            properties.load(in);
        }
        String value = properties.getProperty(key);
        return value == null ? defaultValue : value.trim();
    }
}
