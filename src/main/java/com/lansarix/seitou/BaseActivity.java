/*
 * Base Android activity that holds a context field and three logging helpers. Each helper formats
 * its arguments with String.format and tags the message with the runtime subclass's simple name,
 * so each subclass logs under its own tag.
 */
package com.lansarix.seitou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Activity 基类：上下文和日志
 */
public class BaseActivity extends Activity {
    protected Context mContext;

    protected void logInfo(String format, Object... args) {
        Log.i(getClass().getSimpleName(), String.format(format, args));
    }

    protected void logError(String format, Object... args) {
        Log.e(getClass().getSimpleName(), String.format(format, args));
    }

    protected void logDebug(String format, Object... args) {
        Log.d(getClass().getSimpleName(), String.format(format, args));
    }
}
