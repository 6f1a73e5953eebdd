/*
 * Provides one shared logger that writes to the Android log under a settable tag. Each message is
 * prefixed with the calling thread and the first stack frame outside Thread and this class. A
 * static switch gates i, v, d, w and error, while e always writes. error(Exception) lists the
 * exception followed by each of its stack frames as file:line lines.
 */
package com.valnotia.efun.utils;

import android.util.Log;

public class Logger
{

    private static Logger instance = new Logger();
    /**
     * Read through the single shared instance, so setDebug switches output for every caller at
     * once; it starts as true.
     */
    private static boolean debugEnabled = true;


    /**
     * Used for every Log call; setTag on the shared instance changes it for all callers.
     */
    private String      tag        = "LuckPan";

    private Logger()
    {

    }

    public static Logger getLogger()
    {
        return Logger.instance;
    }

    /**
     * Walks the current stack from the top, skipping native frames, Thread frames such as
     * getStackTrace, and this class's own frames. The first remaining frame is the code that
     * called the public log method. Returns null if no frame qualifies, and formatMessage then
     * leaves the text without a prefix.
     */
    private String getCallerLocation()
    {

        StackTraceElement stack[] = null;
        stack = Thread.currentThread().getStackTrace();
        if (stack != null)
        {
            for (StackTraceElement s : stack)
            {
                if (!s.isNativeMethod())
                {
                    if (!s.getClassName().equals(Thread.class.getName()))
                    {
                        if (!s.getClassName().equals(getClass().getName()))
                        {
                            return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + s.getFileName() + ":" + s.getLineNumber() + "]";
                        }
                    }
                }
            }
        }
        return null;
    }

    private String formatMessage(String msg)
    {
        String callerLocation = getCallerLocation();
        if (callerLocation != null)
        {
            msg = callerLocation + " - " + msg;
        }
        return msg;
    }

    public void i(String msg)
    {
        if (debugEnabled)
        {
            msg = this.formatMessage(msg);
            Log.i(this.tag, msg);
        }
    }

    public void v(String msg)
    {
        if (debugEnabled)
        {
            msg = this.formatMessage(msg);
            Log.v(this.tag, msg);
        }
    }

    public void d(String msg)
    {
        if (debugEnabled)
        {
            msg = this.formatMessage(msg);
            Log.d(this.tag, msg);

        }
    }

    /**
     * Unlike the other levels, errors are written even when debug output is switched off.
     */
    public void e(String msg)
    {
        msg = this.formatMessage(msg);
        Log.e(this.tag, msg);
    }

    public void error(Exception exception)
    {
        if (debugEnabled)
        {
            StringBuffer errorMessageBuffer = new StringBuffer();
            String callerLocation = this.getCallerLocation();
            Exception exceptionBase = exception;

            StackTraceElement[] stackTraceElements = exceptionBase.getStackTrace();

            if (callerLocation != null)
            {
                // The exception's toString supplies its class and message; lines are separated by
                // CRLF.
                errorMessageBuffer.append(callerLocation + " - " + exceptionBase + "\r\n");
            }
            else
            {
                errorMessageBuffer.append(exceptionBase + "\r\n");
            }
            if (stackTraceElements != null && stackTraceElements.length > 0)
            {
                for (StackTraceElement element : stackTraceElements)
                {
                    if (element != null)
                    {
                        errorMessageBuffer.append("[ " + element.getFileName() + ":" + element.getLineNumber() + " ]" + "\r\n");
                    }
                }

            }
            Log.e(this.tag, errorMessageBuffer.toString());
        }

    }

    public void w(String msg)
    {
        if (debugEnabled)
        {
            msg = this.formatMessage(msg);
            Log.w(this.tag, msg);
        }
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public static void setDebug(boolean debug)
    {
        debugEnabled = debug;
    }

    public static boolean isDebug()
    {
        return debugEnabled;
    }

}
