/*
 * Sends log lines and exceptions to Crashlytics, with warnings also going to Logcat; an
 * IllegalStateException from any Crashlytics call becomes a Logcat warning instead of propagating.
 * logCaller names its caller using a stack index fixed once at class load.
 */
package com.ixlemex.merchant.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class AppLogger {
    private static final String tag = AppLogger.class.getSimpleName();
    private static final int callerDepth;

    static {
        int index = 0;
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            index++;
            // index is bumped before the check, so it ends one past the first AppLogger frame;
            // logCaller assumes its own frame sits at that same depth, which makes this index
            // point at its caller.
            if (ste.getClassName().equals(AppLogger.class.getName())) {
                break;
            }
        }

        callerDepth = index;
    }

    /**
     * Info and debug go only to Crashlytics; logWarning also writes to Logcat.
     */
    public static void logInfo(String tag, String message) {
        logToCrashlytics(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logToCrashlytics(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
        logToCrashlytics(tag, message);
    }

    private static void logToCrashlytics(String tag, String message) {
        // message must be non-null; a 150-character message is sent as its first 100 characters
        // plus "...".
        if (message.length() > 100) {
            message = message.substring(0, 100) + "...";
        }

        try {
            Crashlytics.log(tag + " :: " + message);
        } catch (IllegalStateException ex) {
            Log.w(AppLogger.tag, ex.getMessage());
        }
    }

    public static void logException(Throwable e) {
        try {
            Crashlytics.logException(e);
        } catch (IllegalStateException ex) {
            Log.w(tag, ex.getMessage());
        }

        // Printed whether or not the Crashlytics report succeeded.
        e.printStackTrace();
    }

    /**
     * Must be called from the actual place of the call that needs logging.
     */
    public static void logCaller(Object... parameters) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // If the trace is too short, nothing is logged.
        if (stackTraceElements.length > callerDepth) {
            String callerMethodName = stackTraceElements[callerDepth].getMethodName();
            String callerClassName = stackTraceElements[callerDepth].getClassName();
            // keep only the simple class name
            if (callerClassName.contains(".")) {
                callerClassName = callerClassName.substring(callerClassName.lastIndexOf('.') + 1);
            }

            // No arguments show "*"; logCaller(5, null) from Foo.bar logs "bar(5,null)" under tag
            // Foo.
            String params = parameters.length > 0 ? describe(parameters[0]) : "*";
            for (int i = 1; i < parameters.length; i++) {
                params += "," + describe(parameters[i]);
            }
            logInfo(callerClassName, callerMethodName + "(" + params + ")");
        }
    }

    public static String describe(Object object) {
        return object == null ? "null" : object.toString();
    }

    public static void setCustomKey(String key, String value) {
        try {
            Crashlytics.setString(key, value);
        } catch (IllegalStateException ex) {
            Log.w(tag, ex.getMessage());
        }
    }
}
