/*
 * Groups a log response: status code, description, and data holding a file name and an upload
 * flag.
 */
package com.elsavo.utils;

public class LogFileBO {

    public class LogResponse {
        public int code;
        public String desc;
        public LogData data;
    }

    public class LogData {
        public String fileName;
        public boolean uploaded;
    }
}
