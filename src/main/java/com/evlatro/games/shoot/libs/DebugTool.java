/*
 * Keeps one process-wide helper that reports free system memory in megabytes through
 * ActivityManager.
 */
package com.evlatro.games.shoot.libs;

import android.app.Activity;
import android.app.ActivityManager;

public class DebugTool {

    protected static DebugTool mInstance = null;

    protected ActivityManager mActivityManager = null;
    protected ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();

    protected DebugTool(ActivityManager activityManager) {
        mActivityManager = activityManager;
    }

    public static DebugTool CreateInstance(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        // Only the first call builds the instance and later calls return it unchanged, so
        // GetInstance returns null until this has run.
        return mInstance == null ? mInstance = new DebugTool(am) : mInstance;
    }

    public static DebugTool GetInstance() {
        return mInstance;
    }

    // available memory in megabytes
    public long getAvailableMemory() {
        mActivityManager.getMemoryInfo(mMemoryInfo);
        // 0x100000 is 1048576 bytes, so 3 GB free reports 3072.
        return mMemoryInfo.availMem / 0x100000L;
    }
}
