package com.torvatix

import android.view.LayoutInflater
import app.binding.AnimatedHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** aapt's resources, its R and Robolectric together: the splash binding binds the splash layout. */
@RunWith(RobolectricTestRunner::class)
class BuildChainTest {
    @Test fun splashBindingBindsItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        val binding = AnimatedHeaderBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.animation_view, binding.animationView.id)
    }
}
