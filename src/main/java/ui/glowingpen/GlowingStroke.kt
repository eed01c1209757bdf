package ui.glowingpen

import android.graphics.Paint
import android.graphics.Path

/** One glowing pen stroke: its path, the blurred glow and the core paints, and whether it erases. */
class GlowingStroke {
    var path: Path = Path()
    var glowPaint: Paint = Paint()
    var strokePaint: Paint = Paint()
    var erase: Boolean = false
}
