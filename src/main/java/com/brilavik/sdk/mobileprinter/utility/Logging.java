/*
 * Writes SDK log messages to Android's log and, depending on a level threshold, appends
 * tab-separated lines to a rotating log file. The public i, w, e and d methods build a source
 * string from the tag and thread id and send it to Log (except d). When currentLevel allows, they
 * format a line and pass it to handleLog. handleLog appends under the class lock and, once the
 * file reaches maxSize, shifts the numbered files up before writing. setupLogFile must run before
 * any message passes the level check, because handleLog reads logFile's length.
 */
package com.brilavik.sdk.mobileprinter.utility;

import android.util.Log;

import com.brilavik.sdk.mobileprinter.LogFileSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class Logging {
    public static final String TAG = Logging.class.getSimpleName();
    /**
     * Base name only; every file on disk carries a numeric suffix, and .0 is the one being
     * written.
     */
    private static final String logFileName = "PrinterManager.log";

    /**
     * Number of suffixes kept by rotation, .0 through .4.
     */
    private static final int FILE_NUMBERS = 5;

    private static File logFile;

    /**
     * Maps the integer passed to setupLogLevel back to a Level; the static block below fills it
     * once.
     */
    private static Map<Integer, Level> levelMap = new HashMap<>();

    static {
        for (Level level : Level.values()) {
            levelMap.put(level.getIntValue(), level);
        }
    }

    /**
     * Higher values are more verbose. A message reaches the file when currentLevel's value is at
     * least the message level's value, so INFO (2) lets ERROR, WARNING and INFO through but not
     * DEBUG.
     */
    private enum Level {
        DEBUG(3),
        INFO(2),
        WARNING(1),
        ERROR(0);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        public int getIntValue() {
            return value;
        }
    }

    private static LogFileSize maxSize = LogFileSize.LOG_FILE_SIZE_50MB;
    /**
     * Starts at ERROR, so until setupLogLevel is called only e messages reach the file.
     */
    private static Level currentLevel = Level.ERROR;


    /**
     * Gates every file write in handleLog.
     */
    private static boolean writeToFile = true;

    /**
     * Points logging at directory/PrinterManager.log.0. The announcing i call reaches the file
     * only if the level is already INFO or DEBUG.
     */
    public static void setupLogFile(String directory) {
        logFile = new File(directory, logFileName + ".0");
        i(TAG, "", "Set up file path to " + logFile.getAbsolutePath());
    }

    public static File getLogFile() {
        return logFile;
    }

    /**
     * Accepts 0 to 3; any other value keeps the current level and logs a warning.
     */
    public synchronized static void setupLogLevel(int logLevel) {
        i(TAG, "", "Set up log level to " + logLevel);
        if (levelMap.containsKey(logLevel)) {
            currentLevel = levelMap.get(logLevel);
        } else {
            w(TAG, "","Incorrect log level!");
        }
    }

    /**
     * Takes effect at the next write, when handleLog compares the file length against it.
     */
    public synchronized static void setupLogFileSize(LogFileSize logFileSize) {
        i(TAG, "", "Set up log file size to " + logFileSize);
        Logging.maxSize = logFileSize;
    }

    public static void i(String tag, String Category, String logInfo) {
        // Source reads like "Logging(12)" for thread id 12, so interleaved threads can be told
        // apart.
        String source = tag + "(" + Thread.currentThread().getId() + ")";
        Log.i(source, logInfo);

        if (currentLevel.getIntValue() >= Level.INFO.getIntValue()) {
            String infoWithFormat = generateInfoWithFormat(Level.INFO, Category, source, logInfo);
            handleLog(infoWithFormat);
        }
    }

    public static void w(String tag, String Category, String logInfo) {
        String source = tag + "(" + Thread.currentThread().getId() + ")";
        Log.w(source, logInfo);

        if (currentLevel.getIntValue() >= Level.WARNING.getIntValue()) {
            String infoWithFormat = generateInfoWithFormat(Level.WARNING, Category, source, logInfo);
            handleLog(infoWithFormat);
        }
    }

    public static void e(String tag, String Category, String logInfo) {
        String source = tag + "(" + Thread.currentThread().getId() + ")";
        Log.e(source, logInfo);

        if (currentLevel.getIntValue() >= Level.ERROR.getIntValue()) {
            String infoWithFormat = generateInfoWithFormat(Level.ERROR, Category, source, logInfo);
            handleLog(infoWithFormat);
        }
    }

    /**
     * Unlike the other three, sends nothing to Android's log; output goes only to the file, and
     * only at DEBUG level.
     */
    public static void d(String tag, String Category, String logInfo) {
        String source = tag + "(" + Thread.currentThread().getId() + ")";

        if (currentLevel.getIntValue() >= Level.DEBUG.getIntValue()) {
            String infoWithFormat = generateInfoWithFormat(Level.DEBUG, Category, source, logInfo);
            handleLog(infoWithFormat);
        }
    }

    /**
     * Joins time, category, level name, source and message with tabs, then swaps the trailing tab
     * for a newline so each call yields exactly one line.
     */
    private static String generateInfoWithFormat(Level level, String category, String tag, String logInfo) {
        final long timeMs = System.currentTimeMillis();
        // Each call builds its own formatter, so logging threads never share one SimpleDateFormat
        // instance.
        SimpleDateFormat todayDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNow = todayDate.format(new Date(timeMs));

        String lvl = level.toString();

        Queue<String> dataQueue   = new LinkedList<>();

        dataQueue.add(timeNow);
        dataQueue.add(category);
        dataQueue.add(lvl);
        dataQueue.add(tag);
        dataQueue.add(logInfo);

        StringBuilder builder = new StringBuilder();

        for (String item : dataQueue) {
            builder.append(item);
            builder.append("\t");
        }
        builder.replace(builder.length() - 1, builder.length(), "\n");

        return builder.toString();
    }

    /**
     * The static synchronized lock keeps rotation and appends from different threads from
     * interleaving. The i call after rotating re-enters this method on the same thread, which the
     * reentrant lock allows.
     */
    synchronized private static void handleLog(String logInfo) {
        if (writeToFile) {
            try {
                // The size is checked before writing, so the file can pass maxSize by up to one
                // line.
                if (logFile.length() >= maxSize.getValue()) {
                    // rotate file.
                    rotateLogFile();
                    i(TAG, "","Rotate log files.");
                }

                // Opened in append mode and closed after each line, so every message is flushed
                // before the lock is released.
                FileOutputStream outputStream = new FileOutputStream(logFile, true);
                try {
                    outputStream.write(logInfo.getBytes());
                } finally {
                    outputStream.close();
                }
            } catch (IOException e) {
                // A failed write is reported only to Android's log, and the message is dropped.
                Log.e(TAG, "Failed to write to file!");
            }
        }
    }

    /**
     * Renames .3 to .4, .2 to .3, .1 to .2 and .0 to .1, going from the highest suffix down so no
     * file is moved onto one not yet shifted. Returns false if any rename fails, but still tries
     * the rest.
     */
    private static boolean rotateLogFile() {
        String parentDir = logFile.getParent();

        // Suffix is from 3 to 0. This is easy to rotate file and easy to check which file
        // is the oldest or newest one.
        Log.d(TAG, "parent: " + parentDir);

        boolean ret = true;

        // FILE_NUMBERS - 2 is 3, the highest suffix that still has a successor.
        for (int i = FILE_NUMBERS - 2; i >= 0; i--) {
            File oldFile = new File(parentDir, logFileName + "." + i);
            if (oldFile.exists()) {
                File newFile = new File(parentDir, logFileName + "." + (i + 1));
                Log.d(TAG, "New file path: " + newFile.getAbsolutePath());
                if (!oldFile.renameTo(newFile)) {
                    Log.e(TAG, "Failed to rotate log files.");
                    ret = false;
                }
            }
        }

        // Log file with fixed file name is used to log, and rotate file to the next suffix if
        // file size exceeds than maximum size.
        logFile = new File(logFile.getParent(), logFileName + ".0");

        return ret;
    }

    /**
     * Formats the first length bytes as uppercase two-digit hex, each followed by a space: {0x0A,
     * (byte)0xFF} with length 2 gives "0A FF ". length must not exceed buffer.length.
     */
    public static String getByteArrayString(byte[] buffer, int length) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            builder.append(String.format("%02X ", buffer[i]));
        }

        return builder.toString();
    }
}
