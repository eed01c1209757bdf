package tracking

/**
 * A lifecycle-started flag: LifecycleDispatcher (any kind other than 0, 1 and 2) sets [isStarted]
 * on ON_START and clears it on ON_STOP.
 */
class TrackingListener {
    @JvmField
    var isStarted: Boolean = false
}
