package app.subscription

import android.graphics.Paint
import android.view.View
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import java.util.regex.Matcher
import java.util.regex.Pattern

// Pulls the formatted prices out of the two product details and fills
// the plan cards with them.
//
// The per-day line keeps the text in front of the monthly price's
// number (e.g. the currency sign) and divides that number by 30. If
// that fails we just skip the per-day line instead of crashing.
//
// The yearly card shows the first pricing phase as the first-year
// price and strikes through the second phase's price, when there is one.
class PriceUpdateJob(
    private val activity: NewSubscriptionActivity
) {
    fun run() {
        val monthlyDetails = activity.monthlyDetails
        val annualDetails = activity.annualDetails

        // The first offer's first pricing phase. If any level is missing this is null, and the
        // card then reads "null/Month".
        val price = monthlyDetails?.subscriptionOfferDetails
            ?.firstOrNull()?.pricingPhases
            ?.pricingPhaseList?.firstOrNull()?.formattedPrice

        val descriptionPrice = annualDetails?.subscriptionOfferDetails
            ?.firstOrNull()?.pricingPhases
            ?.pricingPhaseList?.firstOrNull()?.formattedPrice

        // The second pricing phase, if any. When it is present, card 3 uses the first-year and
        // struck-through layout below.
        activity.selectedPlan = annualDetails?.subscriptionOfferDetails
            ?.firstOrNull()?.pricingPhases?.pricingPhaseList?.getOrNull(1)?.formattedPrice

        activity.binding.textTwo.text = "$price/Month"

        val priceText = price.toString()
        var priceToShow = ""
        try {
            // Group 1 is everything before the first number and group 2 the number. For example,
            // "$5.99" gives "$" and 5.99 / 30 = 0.1996…, shown as "$0.20".
            val pattern: Pattern = Pattern.compile("(\\D*)([\\d.]+)")
            val matcher: Matcher = pattern.matcher(priceText)
            if (matcher.find(0)) {
                priceToShow = matcher.group(1) + String.format("%.2f", matcher.group(2).toDouble() / 30)
            }
        } catch (e: java.lang.Exception) {
            // Leave the per-day line out
        }
        // Blank means no match or a parse failure. textThree then keeps whatever text it already
        // had.
        if (!priceToShow.isBlank()) activity.binding.textThree.text = "$priceToShow per day"

        activity.binding.cardOne.strokeColor = activity.selectedColor
        activity.binding.buttonShare.isSelected = true
        activity.binding.viewOverlay.isSelected = true

        // Card 3
        if (annualDetails != null) {
            if (activity.selectedPlan != null) {
                // The first phase is the first-year price. The second phase's price is struck
                // through as the later yearly price.
                activity.binding.textSeven.text = "$descriptionPrice First Year"
                activity.binding.textSix.paintFlags = activity.binding.textSix.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                activity.binding.textSix.text = "${activity.selectedPlan}/Year"
            } else {
                activity.binding.textSix.text = "$descriptionPrice/Year"
                activity.binding.textSeven.visibility = View.GONE
            }
            activity.binding.cardThree.strokeColor = activity.selectedColor
            activity.binding.buttonOptions.isSelected = true
            activity.binding.viewFooter.isSelected = true
        }

        activity.updatePlanSelection()
    }
}
