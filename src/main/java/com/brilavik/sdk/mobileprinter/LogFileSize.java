/*
 * Log file size limits in bytes from getValue, computed in long: LOG_FILE_SIZE_5MB gives 1024 ×
 * 1024 × 5 = 5,242,880.
 */
package com.brilavik.sdk.mobileprinter;

public enum LogFileSize {

    LOG_FILE_SIZE_1MB { public long getValue() { return 1024L * 1024L; }},
    LOG_FILE_SIZE_5MB { public long getValue() { return 1024L * 1024L * 5;}},
    LOG_FILE_SIZE_10MB { public long getValue() {return 1024L * 1024L * 10;}},
    LOG_FILE_SIZE_50MB { public long getValue() {return 1024L * 1024L * 50;}};

    public abstract long getValue();
}
