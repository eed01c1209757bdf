/*
 * Forwards a tap to a plan card by calling that card's click handler: action 0 triggers cardThree,
 * and any other value triggers cardOne.
 */
package app.subscription

import android.view.View
import app.binding.DetailScreenBinding

class SubscriptionClickDelegate(
    val binding: DetailScreenBinding,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val views = binding
        when (action) {
            0 -> {
                views.cardThree.callOnClick()
            }
            else -> {
                views.cardOne.callOnClick()
            }
        }
    }
}
