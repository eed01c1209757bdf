package app.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

internal val poolingListenerTagKey = R.id.pooling_container_listener_holder_tag
internal val isPoolingTagKey = R.id.is_pooling_container_tag

/**
 * Visits this view and every view below it. Each one gets a [PoolingTag] if it has none yet, and
 * its registered listeners are released, the last one first.
 */
internal fun View.markPoolingContainers() {
    // allViews includes this view itself as well as every descendant.
    allViews.forEach { descendant ->
        var viewInfo = descendant.getTag(poolingListenerTagKey) as PoolingTag?
        if (viewInfo == null) {
            // The tag is stored on the view, so a later visit reuses it instead of creating
            // another.
            viewInfo =
                PoolingTag().also { descendant.setTag(poolingListenerTagKey, it) }
        }
        for (index in viewInfo.listeners.indices.reversed()) {
            (viewInfo.listeners[index] as PoolingContainerListener).onRelease()
        }
    }
}
