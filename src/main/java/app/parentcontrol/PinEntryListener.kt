package app.parentcontrol

/**
 * What PinLockFragment reports (CallbackDispatcher case 19 runs its number pad): in "setup" a new
 * four-digit PIN, otherwise an entry that matched the stored PIN.
 */
interface PinEntryListener {
    fun onPinCreated(pin: String)
    fun onPinVerified()
}
