/*
 * Keeps the camera recorder of a KaraokeRecordFragment in step with how the device is held. Each
 * sensor callback maps the angle to a code from 0 to 3. When the recorder's active config holds
 * another value, the pending config is rebuilt through an ImageCaptureBuilder, the new code is
 * written into its options and the target size is swapped for a quarter-turn change. The result is
 * then installed as both the pending and the active config before applyConfigChanges is called.
 * With no recorder, the callback does nothing.
 */
package app.karaoke;

import android.content.Context;
import android.util.Size;
import android.view.OrientationEventListener;

import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.I0;
import androidx.camera.core.impl.W_2;
import androidx.camera.core.impl.d0_2;

import app.dispatch.ImageCaptureBuilder;
import app.recorder.Recorder;
import app.tasks2.RotationUtil;

public final class OrientationHandler extends OrientationEventListener {
    public final KaraokeRecordFragment owner;

    public OrientationHandler(KaraokeRecordFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    public final void onOrientationChanged(int i) {
        int i2;
        // Example: 90 gives 3, 180 gives 2 and 270 gives 1; angles of 315 and up, angles below 45
        // and ORIENTATION_UNKNOWN (-1) all give 0.
        if (45 <= i && i < 135) {
            i2 = 3;
        } else if (135 <= i && i < 225) {
            i2 = 2;
        } else if (225 <= i && i < 315) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        Recorder recorder = this.owner.recorder;
        if (recorder != null) {
            int rotation = ((W_2) recorder.activeConfig).s(-1);
            // A stored value equal to the new code ends the callback here, so repeated callbacks
            // within one range cause no rebuild.
            if (rotation == -1 || rotation != i2) {
                // The builder starts from pendingConfig, so changes already waiting there are
                // carried into the new config.
                I0 createBuilder = recorder.createBuilder(recorder.pendingConfig);
                ImageCaptureBuilder imageCaptureBuilder = (ImageCaptureBuilder) createBuilder;
                W_2 imageConfig = (W_2) imageCaptureBuilder.build();
                int rotation2 = imageConfig.s(-1);
                if (rotation2 == -1 || rotation2 != i2) {
                    ImageCaptureBuilder imageCaptureBuilder2 = (ImageCaptureBuilder) createBuilder;
                    // Kind 1 stores the code under both W_2.l and W_2.m; every other kind stores
                    // it only under W_2.l.
                    switch (imageCaptureBuilder2.kind) {
                        case 0:
                            imageCaptureBuilder2.options.x(W_2.l, Integer.valueOf(i2));
                            break;
                        case 1:
                            d0_2 mutableOptions = imageCaptureBuilder2.options;
                            mutableOptions.x(W_2.l, Integer.valueOf(i2));
                            mutableOptions.x(W_2.m, Integer.valueOf(i2));
                            break;
                        default:
                            imageCaptureBuilder2.options.x(W_2.l, Integer.valueOf(i2));
                            break;
                    }
                }
                // A quarter-turn change swaps the target resolution's width and height
                if (rotation2 != -1 && i2 != -1 && rotation2 != i2) {
                    int degrees = RotationUtil.toDegrees(rotation2);
                    int degrees2 = RotationUtil.toDegrees(i2);
                    // Example: results 0 and 90 differ by 90, so a 1280x720 size becomes 720x1280;
                    // results 90 and 270 differ by 180, which leaves the size unchanged.
                    if (Math.abs(degrees2 - degrees) % 180 == 90) {
                        Size size = (Size) imageConfig.h(W_2.o, null);
                        if (size != null) {
                            ImageCaptureBuilder imageCaptureBuilder3 = (ImageCaptureBuilder) createBuilder;
                            Size size2 = new Size(size.getHeight(), size.getWidth());
                            // Kinds 0 and 1 take the swapped size; any other kind throws
                            // UnsupportedOperationException out of the callback.
                            switch (imageCaptureBuilder3.kind) {
                                case 0:
                                    imageCaptureBuilder3.options.x(W_2.o, size2);
                                    break;
                                case 1:
                                    imageCaptureBuilder3.options.x(W_2.o, size2);
                                    break;
                                default:
                                    throw new UnsupportedOperationException("setTargetResolution is not supported.");
                            }
                        }
                    }
                }
                recorder.pendingConfig = imageCaptureBuilder.build();
                C_2 sessionConfig = recorder.getSessionConfig();
                // Without a session config, the pending config becomes active directly; otherwise
                // createConfig builds the active one from the session's o() value, the camera id
                // and the session options.
                if (sessionConfig == null) {
                    recorder.activeConfig = recorder.pendingConfig;
                } else {
                    recorder.activeConfig = recorder.createConfig(sessionConfig.o(), recorder.cameraId, recorder.sessionOptions);
                }
                recorder.applyConfigChanges();
            }
        }
    }
}
