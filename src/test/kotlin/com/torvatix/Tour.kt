package com.torvatix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): the app from its launcher as a user meets it, against the stub
 * backend, following each screen it opens and saving a screenshot of each to target/tour/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Tour {
    private fun shot(activity: Activity, name: String) {
        val v = activity.window.decorView
        if (v.width == 0 || v.height == 0) return
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        v.draw(Canvas(b)) // again, a second on: a picture's cross-fade starts at its first draw
        File("target/tour").mkdirs()
        FileOutputStream("target/tour/$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("tour: $name")
    }

    @Test fun tour() {
        Stub.server
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        while (intent != null && step < 6) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Stub.start(cls, intent)
            Stub.await { !activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null }
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            shot(activity, "%02d-%s".format(step++, cls.simpleName))
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
