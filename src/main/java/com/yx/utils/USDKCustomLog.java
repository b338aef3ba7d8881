/*
 * Logs messages to logcat with the calling file and method name prefixed, and can also append each
 * line to a per-tag, per-day text file under the SD card path. The d, e, i and v methods share one
 * path: skip an empty tag or message, check SHOW_LOG, decorate the text through buildMessage, log
 * it, then call writeTestFile when NEED_WRITE_LOG_FLAG is set. Both flags are public mutable
 * statics, and because the file write sits inside the SHOW_LOG check, turning SHOW_LOG off also
 * stops file output.
 */
package com.yx.utils;

import android.text.TextUtils;
import android.util.Log;
import com.yx.common.database.USDKFileWRHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class USDKCustomLog {

    public static final String LOGTAG = "UXINSDK";
    public static boolean SHOW_LOG = true;
    public static boolean NEED_WRITE_LOG_FLAG = true;
    /**
     * This shared formatter stamps each file line. It is used only inside the synchronized
     * writeTestFile, so its calls never overlap.
     */
    private static SimpleDateFormat sDateFormatYMD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

  
    /**
     * Writes under the fixed tag Dream, with no caller prefix and no copy to the file.
     */
    public static void logDebug(String paramString) {
        if (SHOW_LOG) {
            Log.d("Dream", paramString);
        }
    }

    /**
     * 当前线程的id 名称 当前进程id 当前线程的线程数
     * 
     * @param msg
     * @return
     */
    private static String addInfo(String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg).append(" ThreadId = ").append(Thread.currentThread().getId());
        sb.append(" ThreadName = ").append(Thread.currentThread().getName());
        sb.append(" ProcessId = ").append(android.os.Process.myPid());
        sb.append(" Thread count = ").append(Thread.activeCount());
        msg = sb.toString();
        return msg;
    }

    private static String buildMessage(String msg, int stackTraceIndex) {
        Thread curThread = Thread.currentThread();
        if (curThread == null)
            return msg;

        // The index counts frames from the top of this array, so a fixed index picks the frame at
        // a set depth above buildMessage. Calling through the one-argument overloads adds a frame,
        // which shifts the chosen frame by one.
        StackTraceElement[] stackTraceElements = curThread.getStackTrace();
        if (stackTraceElements == null || stackTraceElements.length <= stackTraceIndex)
            return msg;

        StackTraceElement stackTraceElement = stackTraceElements[stackTraceIndex];
        if (stackTraceElement == null)
            return msg;

        String fileName = stackTraceElement.getFileName(); // Source file name
        if (fileName == null)
            return msg;

        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex < 0)
            return msg;

        // Strips the extension, so "MainActivity.java" becomes "MainActivity" and the final text
        // reads like "MainActivity.onCreate(): msg". A frame with no file name or no dot leaves
        // msg undecorated.
        fileName = fileName.substring(0, dotIndex);

        try {
            StringBuilder stringBuff = new StringBuilder();
            if (stringBuff.length() < 0) {
                return "";
            }
            stringBuff.append(fileName).append(".");
            stringBuff.append(stackTraceElement.getMethodName()).append("(): "); // Method name
            stringBuff.append(msg);
            msg = stringBuff.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    public static void d(String msg) {
        d(LOGTAG, msg);
    }

    public static void d(String tag, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so either kind of tag or message drops the
        // call silently.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            if (SHOW_LOG) {
                // The decorated text goes both to logcat and to the file, so both carry the same
                // caller prefix.
                String realMessage = buildMessage(msg, 4);
                Log.d(tag, realMessage);
                if (needWriteFile()) {
                    writeTestFile(tag, realMessage);
                }
            }
        }
    }

    public static void e(String msg) {
        e(LOGTAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            if (SHOW_LOG) {
                String realMessage = buildMessage(msg, 4);
                Log.e(tag, realMessage);
                if (needWriteFile()) {
                    writeTestFile(tag, realMessage);
                }
            }
        }
    }

    public static void i(String msg) {
        i(LOGTAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            if (SHOW_LOG) {
                String realMessage = buildMessage(msg, 4);
                Log.i(tag, realMessage);
                if (needWriteFile()) {
                    writeTestFile(tag, realMessage);
                }
            }
        }
    }

    private static boolean needWriteFile() {
        return NEED_WRITE_LOG_FLAG;
    }

    public static void v(String msg) {
        v(LOGTAG, msg);
    }

    public static void v(String tag, String msg) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            if (SHOW_LOG) {
                String realMessage = buildMessage(msg, 4);
                Log.v(tag, realMessage);
                if (needWriteFile()) {
                    writeTestFile(tag, realMessage);
                }
            }
        }
    }

  
    /**
     * Static synchronized, so writes from all threads in the process are serialized on the class
     * lock. fileName receives the log tag, which becomes a directory under the SD card path.
     */
    public static synchronized void writeTestFile(String fileName, String msg) {
        if (!TextUtils.isEmpty(fileName)) {
            String sdcard = USDKFileWRHelper.getSdCardPath();

            try {
                File fsdcard = new File(sdcard);
                if (fsdcard.exists() || fsdcard.mkdirs()) {
                    File fname = new File(sdcard + "/" + fileName);
                    if (fname.exists() || fname.mkdirs()) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        String date = formatter.format(new Date());
                        // The name comes from the current date as yyyyMMdd plus .txt, so a new
                        // file starts each calendar day.
                        File f = new File(fsdcard + "/" + fileName + "/" + date + ".txt");
                        if (f.exists()) {
                            // Above 200 * 1024 = 204800 bytes, the day's file is deleted and
                            // recreated empty. This caps it near 200 KB at the cost of losing that
                            // day's earlier lines.
                            if (f.length() > 200 * 1024) {
                                f.delete();
                                if (!f.createNewFile()) {
                                    return;
                                }
                            }
                        } else {
                            if (!f.createNewFile()) {
                                return;
                            }
                        }

                        StringBuilder info = new StringBuilder();
                        String time = sDateFormatYMD.format(new Date(System.currentTimeMillis()));
                        // Each line is the millisecond timestamp, three spaces, the message and a
                        // CRLF line ending.
                        info.append(time).append("   ").append(msg).append("\r\n");

                        RandomAccessFile raf = new RandomAccessFile(f, "rw");
                        try {
                            // Seeking to the current length appends instead of overwriting from
                            // offset 0; getBytes uses the platform default charset.
                            raf.seek(f.length());
                            raf.write(info.toString().getBytes());
                        } finally {
                            raf.close();
                        }
                    }
                }
            } catch (IOException e) {
                // I/O failures are printed and swallowed, so a failed file write never interrupts
                // the caller's logging.
                e.printStackTrace();
            }
        }
    }
}
