/*
 * Opens AppLockActivity with the extra "for" set to "complete" on any broadcast; the new-task flag
 * is needed because a receiver's context is not an activity.
 */
package com.torvatix.classes.appusage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatix.ui.profile.parent.AppLockActivity;

public final class AppUsageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        if (null != context) {
            Intent appLock = new Intent(context, AppLockActivity.class);
            appLock.putExtra("for", "complete");
            appLock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appLock);
        }
    }
}
