package app.profile.callbacks

import com.torvatix.ui.profile.ProfileFragment

// Suspend body run by the profile fragment's coroutine
class ProfileInitCoroutine(val fragment: com.torvatix.ui.profile.ProfileFragment) {
	/**
	 * Suspends until loadProfileData returns.
	 */
	suspend operator fun invoke() {
		ProfileFragment.loadUserProfile(fragment)
	}
}
