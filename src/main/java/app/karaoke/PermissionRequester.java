/*
 * Coroutine body that makes sure a KaraokeActivity holds every permission in its permissions
 * array. It gathers the ones not yet granted and does nothing if that list is empty. Otherwise,
 * while the activity's state is below 2, it asks the system through permissionLauncher. From 2 on,
 * it shows a non-cancelable dialog whose two buttons use SettingsOrExitDialogListener variants 0
 * and 1. invoke runs a fresh copy from create and returns Unit.
 */
package app.karaoke;



import androidx.core.content.ContextCompat;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import app.fenvilix.DialogButtonColorListener;
import app.fenvilix.LambdaClickListener;

import com.torvatix.ui.activities.karaoke.KaraokeActivity;

import java.util.ArrayList;

public final class PermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeActivity activity;

    public PermissionRequester(KaraokeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionRequester(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionRequester permissionRequester = (PermissionRequester) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        permissionRequester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int unset = KaraokeActivity.UNSET;
        KaraokeActivity karaokeActivity = this.activity;
        // Collect the permissions that are not granted yet
        ArrayList arrayList = new ArrayList();
        String[] permissions = karaokeActivity.permissions;
        for (String permission : permissions) {
            // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, for a
            // granted permission, so any other result counts as missing.
            if (ContextCompat.checkSelfPermission(karaokeActivity, permission) != 0) {
                arrayList.add(permission);
            }
        }
        if (!arrayList.isEmpty()) {
            if (karaokeActivity.state >= 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(karaokeActivity);
                builder.setTitle("Required Permission");
                builder.setMessage("We need all permission");
                // Back presses and outside taps cannot close the dialog, so one of the two buttons
                // must be chosen.
                builder.setCancelable(false);
                SettingsOrExitDialogListener settingsOrExitDialogListener = new SettingsOrExitDialogListener(karaokeActivity, 0);
                builder.setPositiveButton("Grant Permission", new LambdaClickListener(0, settingsOrExitDialogListener));
                SettingsOrExitDialogListener settingsOrExitDialogListener2 = new SettingsOrExitDialogListener(karaokeActivity, 1);
                builder.setNegativeButton("Cancel", new LambdaClickListener(1, settingsOrExitDialogListener2));
                AlertDialog create = builder.create();
                // The show listener is attached before show() so it is in place when the dialog
                // appears.
                create.setOnShowListener(new DialogButtonColorListener(create, 2));
                // On a finishing activity, the dialog is built but never shown.
                if (!karaokeActivity.isFinishing()) {
                    create.show();
                }
            } else {
                // The whole permissions array is passed, including entries already granted, not
                // just the missing list.
                karaokeActivity.permissionLauncher.launch(permissions);
            }
        }
        return Unit.INSTANCE;
    }
}
