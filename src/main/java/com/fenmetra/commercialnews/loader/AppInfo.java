/*
 * Returns the package name taken from the given context's application context.
 */
package com.fenmetra.commercialnews.loader;

import android.content.Context;

public class AppInfo {
    public static String getAppPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
