// Stand-in for CameraX Camera2's SmallDisplaySizeQuirk (androidx.camera:camera-camera2; Maven
// Central does not serve CameraX). Only the class the app looks up; DeviceQuirks answers null.
package androidx.camera.camera2.internal.compat.quirk

import androidx.camera.core.impl.Quirk

class SmallDisplaySizeQuirk : Quirk
