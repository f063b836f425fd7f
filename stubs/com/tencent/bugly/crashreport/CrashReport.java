// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly): there is no crash-report
// server here, so reporting is off and init does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
