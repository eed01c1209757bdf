/*
 * Relays a notification action inside the app by rebroadcasting the incoming action string under
 * the ApiParam.ActionName key as "com.torvatix.notificationplayer", limited to this package.
 */
package com.torvatix.classes.notification;

import app.api.ApiParam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PlayerNotificationActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        if (context != null) {
            context.sendBroadcast(new Intent("com.torvatix.notificationplayer")
                    .putExtra(ApiParam.ActionName.getValue(), intent !=null ? intent.getAction(): null)
                    .setPackage(context.getPackageName()));
        }
    }
}
