/*
 * Groups camera and image helpers that share one flag, enabled. The int constructor sets it from a
 * device-quirk lookup, and both request scanners return false unless it is set. markDone treats
 * the flag as a one-shot latch, and crossFadeInto uses it to switch cross-fading. The static
 * withFlashOff rebuilds a capture configuration with FLASH_MODE forced to 0.
 */
package app.camera;

import app.corequirks.CoreDeviceQuirks;
import app.devicequirks.Camera2DeviceQuirks;
import app.dispatch.CaptureConfigBuilder;
import app.options.CaptureOptions;
import app.target.ImageTarget;
import app.transition.ImageTransition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.camera2.CaptureRequest;
import android.widget.ImageView;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.I_2;
import androidx.camera.core.impl.N_2;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.i0_2;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class CameraQuirks implements ImageTransition {

    public boolean enabled;

    /**
     * Values 5 and 6 check Camera2DeviceQuirks for two specific quirks, and any other value checks
     * CoreDeviceQuirks for SurfaceOrderQuirk. The flag is true only when the lookup is non-null.
     */
    public CameraQuirks(int n){
        switch (n){
            default:
                this.enabled = CoreDeviceQuirks.quirks.get(SurfaceOrderQuirk.class) != null;
                break;
            case 5:
                this.enabled = Camera2DeviceQuirks.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                break;
            case 6:
                this.enabled = Camera2DeviceQuirks.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                break;
        }
    }
    
    /**
     * Only the first argument is used, and the second is ignored.
     */
    public CameraQuirks(boolean targetBitmapMessage, boolean b){
        this.enabled = targetBitmapMessage;
    }
    
    public CameraQuirks(){

    }

    public static I_2 withFlashOff(final I_2 captureConfig) {
        final CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
        // Copies the template, every surface and the existing options, then adds a separate
        // options object that sets FLASH_MODE to 0.
        captureConfigBuilder.templateType = captureConfig.c;
        final Iterator iterator = Collections.unmodifiableList(captureConfig.a).iterator();
        while (iterator.hasNext()) {
            ((HashSet) captureConfigBuilder.surfaces).add((N_2) iterator.next());
        }
        captureConfigBuilder.addImplementationOptions(captureConfig.b);
        final d0_2 create = d0_2.u();
        create.x(CaptureOptions.optionFor(CaptureRequest.FLASH_MODE), 0);
        captureConfigBuilder.addImplementationOptions(new CaptureOptions(i0_2.t(create)));
        return captureConfigBuilder.build();
    }

    public boolean hasAutoFlashRequest(final ArrayList list, final boolean b) {
        // Needs both the flag and the caller's boolean, and an empty list gives false.
        if (!this.enabled || !b) {
            return false;
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final int intValue = ((CaptureRequest)iterator.next()).get(CaptureRequest.CONTROL_AE_MODE);
            // A single request with AE mode 2 or 3 makes the whole list match.
            if (intValue == 2 || intValue == 3) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTorchRequest(final ArrayList list, final boolean b) {
        if (!this.enabled || !b) {
            return false;
        }
        final Iterator iterator = list.iterator();
        int firstRequest;
        // The do-while is a plain scan: continue goes to the condition, which holds while nothing
        // has matched. A request without FLASH_MODE is skipped, and FLASH_MODE of exactly 2 stops
        // the loop with 1.
        do {
            firstRequest = 0;
            if (!iterator.hasNext()) {
                break;
            }
            final Integer n = ((CaptureRequest)iterator.next()).get(CaptureRequest.FLASH_MODE);
            if (n == null || n != 2) {
                continue;
            }
            firstRequest = 1;
            break;
        } while (firstRequest == 0);
        return (firstRequest != 0);
    }

    public synchronized boolean markDone() {
        // Only the first call sets the flag and wakes the threads waiting on this monitor, and
        // later calls return false.
        if (!this.enabled) {
            this.enabled = true;
            this.notifyAll();
            return true;
        }
        return false;
    }

    @Override
    public boolean crossFadeInto(final Object o, final ImageTarget target) {
        final Drawable targetBitmapMessage = (Drawable)o;
        final ImageView imageView = target.view;
        final Drawable drawable2 = imageView.getDrawable();
        Drawable drawable = drawable2;
        // A transparent ColorDrawable stands in when the view is empty, so the transition always
        // has two layers.
        if (drawable2 == null) {
            drawable = new ColorDrawable(0);
        }
        final TransitionDrawable imageDrawable = new TransitionDrawable(new Drawable[] { drawable, targetBitmapMessage });
        imageDrawable.setCrossFadeEnabled(this.enabled);
        // Fades over 300 ms, and with cross-fade off the old layer stays drawn opaque under the
        // new one.
        imageDrawable.startTransition(300);
        imageView.setImageDrawable((Drawable)imageDrawable);
        return true;
    }
}
