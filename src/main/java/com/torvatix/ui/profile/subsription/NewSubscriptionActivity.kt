/*
 * Runs the subscription paywall: it links the policy text, connects to Google Play Billing, loads
 * the monthly plan (and the annual one when the remote flag allows) and shows their prices. The
 * user picks a plan card, then the purchase is launched. Purchase results go through the billing
 * listener built in onCreate. currentSubscription decides what updatePlanSelection highlights and
 * which price it copies into the button. Product details exist only after a successful billing
 * connection has run loadProductDetails, and checkPurchaseJob holds the latest server-polling job.
 */
package com.torvatix.ui.profile.subsription

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope

import android.app.Dialog
import android.util.Log
import android.widget.Toast
import app.api.AppPrefs
import app.binding.DetailScreenBinding
import app.subscription.BillingCheckJob
import app.subscription.PolicyLinkSpan
import app.subscription.PriceUpdateJob
import app.subscription.PurchaseUpdateListener
import app.subscription.SubscriptionButtonHandler
import app.subscription.SubscriptionRetryJob
import app.subscription.SubscriptionViewFactory

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.torvatix.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewSubscriptionActivity : AppCompatActivity() {

    /**
     * NONE skips locking, so the binding must only be touched on the main thread; it is inflated
     * on first use, in setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DetailScreenBinding.inflate(layoutInflater)
    }

    /**
     * updatePlanSelection handles only "monthly_subscription" and "annual_subscription"; any other
     * value leaves the cards and button untouched.
     */
    var currentSubscription: String = "monthly_subscription"
    /**
     * The annual price once it has loaded; PriceUpdateJob then puts the second pricing phase here
     * (null without a first-year offer). The annual price row follows annualDetails, not this.
     */
    var selectedPlan: String? = null
    /**
     * Lazy because getColor needs the activity's resources, which are not ready while fields are
     * initialised.
     */
    val selectedColor by lazy {
        getColor(R.color.selected_bg)
    }
    val unselectedColor by lazy {
        getColor(R.color.unselected_border_color)
    }
    lateinit var billingClient: BillingClient
    /**
     * Both stay null until loadProductDetails finishes, and annualDetails also stays null when the
     * yearly flag is off or Play returns no such product.
     */
    var monthlyDetails: ProductDetails? = null
    var annualDetails: ProductDetails? = null
    /**
     * Registered as a field because launchers must be registered before the activity reaches
     * STARTED; only RESULT_OK produces feedback.
     */
    private val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Toast.makeText(this, getString(R.string.subscription_success), Toast.LENGTH_SHORT).show()
            }

            Activity.RESULT_CANCELED -> {}

            else -> {}
        }
    }

    /**
     * checkPurchases cancels the previous job before starting a new one, so it never leaves two
     * polling jobs running at once.
     */
    var checkPurchaseJob: Job? = null
    /**
     * Read once in onCreate, before billing starts, so loadProductDetails and the annual card
     * visibility agree on it.
     */
    private var isYearlyOn: Boolean = false

    /** Login before purchase: PurchaseUpdateListener closes the screen on result 4444 once subscribed. */
    val charSubAlienToAr = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PurchaseUpdateListener(this))

    /** "Please Wait" dialog while the server is polled after a purchase. */
    val progressDialog: Dialog by lazy { SubscriptionViewFactory(this, 1).invoke() as Dialog }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the transparent bars apply from the first frame; content
        // then draws under the bars, which is why the insets listener below pads the root.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        //Applying windowsInset
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding equals the bar sizes, and the insets are returned rather than consumed
            // so child views still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        //RemoteConfig
        isYearlyOn = Firebase.remoteConfig.getBoolean("is_yearly_on")

        //Policy & EULA
        val policyText = binding.textHeader
        // A fresh Spannable copy is needed because the view's text may not accept setSpan
        // directly.
        val spannableString = Spannable.Factory.getInstance().newSpannable(policyText.text)

        val linkEULA: ClickableSpan = PolicyLinkSpan(this, 1)

        val linkPrivacy: ClickableSpan = PolicyLinkSpan(this, 0)

        // The offsets 33–49 and 54–68 are character positions in the header string resource, so
        // they must be kept in step with that text in every language; an end past its length makes
        // setSpan throw.
        spannableString.setSpan(
            linkEULA,
            33,
            49,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            linkPrivacy,
            54,
            68,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        policyText.text = spannableString
        // Without LinkMovementMethod the ClickableSpans receive no touches.
        policyText.movementMethod = LinkMovementMethod.getInstance()

        //Billing
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .setListener { billingResult, purchases ->
                // A successful update polls the server for the subscription; a cancelled or
                // failed one ends the wait. Every outcome is reported.
                PurchaseUpdateListener(this).onPurchasesUpdated(billingResult, purchases)
            }
            .build()
        // Setup is asynchronous; only an OK result loads prices, and a failed setup or a
        // disconnect is not retried, leaving the layout's default prices.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Launched on the main dispatcher; loadProductDetails moves the network query
                    // to IO itself.
                    lifecycleScope.launch {
                        loadProductDetails()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        //Plan Selection
        setupPlanSelection()

        // doOnLayout waits until the scroll child has a measured bottom; the coroutine is
        // cancelled if the activity is destroyed during the 500 ms delay.
        binding.scrollContent.doOnLayout {
            binding.scrollContent.isSmoothScrollingEnabled = true
            // Scroll to bottom after layout is ready
            lifecycleScope.launch {
                delay(500)
                binding.scrollContent.smoothScrollTo(0, binding.scrollContent.getChildAt(0).bottom)
            }
        }

        // cardThree is the annual card (updatePlanSelection highlights it for the annual plan), so
        // it only appears when the yearly flag is on.
        binding.cardThree.visibility = if (isYearlyOn) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            BillingCheckJob(this@NewSubscriptionActivity).run()
        }
    }

    override fun onDestroy() {
        // Guarded because billingClient is lateinit, and accessing it before assignment throws.
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Acts only when the query succeeds, at least one subscription is owned, and AppPrefs does not
     * yet mark the user as subscribed.
     */
    suspend fun checkPurchases() {
        val purchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchases = purchasesResult.purchasesList
            if (purchases.isNotEmpty() && !AppPrefs.isSubscribed()) {
                checkPurchaseJob?.cancel()
                checkPurchaseJob = null
                checkPurchaseJob = lifecycleScope.launch(Dispatchers.IO) {
                    // An owned purchase the server does not know yet: poll it, which ends in the
                    // success dialog that closes the screen.
                    SubscriptionRetryJob(this@NewSubscriptionActivity).run()
                }
                // Only the first purchase's JSON is logged, even when several are owned.
                Log.d("NewSubscription", "checkPurchase: ${purchases.first().originalJson}")
            }
        }
    }

    /**
     * Must run after billing setup succeeds; it fills monthlyDetails and annualDetails and then
     * writes their prices to the UI.
     */
    suspend fun loadProductDetails() {
        val productList = mutableListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthly_subscription")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        // The annual product is requested only when the yearly flag is on, so annualDetails stays
        // null otherwise.
        if (isYearlyOn) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("annual_subscription")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
        // productDetailsList can be null on failure, in which case both details become null and no
        // price text changes.
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }
        monthlyDetails = productDetailsResult.productDetailsList?.firstOrNull { it.productId == "monthly_subscription" }
        annualDetails = productDetailsResult.productDetailsList?.firstOrNull { it.productId == "annual_subscription" }
        // Views are changed on Main; each price is the formatted price of the first pricing phase
        // of the first offer.
        withContext(Dispatchers.Main) {
            monthlyDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?.let { binding.textTwo.text = it }
            annualDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?.let {
                    selectedPlan = it
                    binding.textSix.text = it
                }
            // Plan cards with the per-day price; it ends with updatePlanSelection, so PRICE shows
            // the loaded value for the plan already selected.
            PriceUpdateJob(this@NewSubscriptionActivity).run()
        }
    }

    private fun setupPlanSelection() {
        binding.cardThree.setOnClickListener(app.subscription.PlanSelectClickListener(this, 0))

        binding.cardOne.setOnClickListener(app.subscription.PlanSelectClickListener(this, 1))

        binding.buttonOptions.setOnClickListener(app.subscription.SubscriptionClickDelegate(binding, 0))

        binding.buttonShare.setOnClickListener(app.subscription.SubscriptionClickDelegate(binding, 1))

        // Does nothing until the details for the chosen plan have loaded.
        // Login first, then the purchase of the chosen plan (SubscriptionButtonHandler kind 2).
        binding.cardTwo.setOnClickListener { SubscriptionButtonHandler(this, 2).invoke(it) }

        // Support mail
        binding.textOne.setOnClickListener { SubscriptionButtonHandler(this, 0).invoke(it) }

        // Lets the user trigger the owned-purchase check by hand; checkPurchases runs its query
        // from the IO dispatcher.
        binding.viewBackground.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                checkPurchases()
            }
        }

        binding.buttonBack.setOnClickListener { SubscriptionButtonHandler(this, 1).invoke(it) }
    }

    /**
     * Mirrors currentSubscription onto both cards. For example, with "annual_subscription" and
     * annualDetails still null, textFive takes textSeven's text instead of a loaded price.
     */
    fun updatePlanSelection() {
        when (currentSubscription) {
            "annual_subscription" -> {
                // Select the yearly plan
                binding.cardThree.strokeColor = selectedColor
                binding.buttonOptions.isSelected = true
                binding.viewFooter.isSelected = true

                // Reset the other plan
                binding.cardOne.strokeColor = unselectedColor
                binding.buttonShare.isSelected = false
                binding.viewOverlay.isSelected = false

                // Update button and pricing
                binding.textFour.text = getString(R.string.restart_subscription)
                // textSix holds the loaded annual price only once annualDetails exists, so
                // otherwise the static text in textSeven is shown.
                binding.textFive.text = if (annualDetails != null) binding.textSix.text else binding.textSeven.text
            }

            "monthly_subscription" -> {
                // Select the monthly plan
                binding.cardOne.strokeColor = selectedColor
                binding.buttonShare.isSelected = true
                binding.viewOverlay.isSelected = true

                // Reset the other plan
                binding.cardThree.strokeColor = unselectedColor
                binding.buttonOptions.isSelected = false
                binding.viewFooter.isSelected = false

                // Update button and pricing
                binding.textFour.text = getString(R.string.subscribe)
                // Copies whatever textTwo currently shows, which is the layout default until the
                // monthly price loads.
                binding.textFive.text = binding.textTwo.text
            }
        }
    }

    /**
     * Uses the first offer's token; the `!!` throws if the product has no subscription offers.
     */
    private fun onSubscribeClick(productDetails: ProductDetails) {
        val billingResult = billingClient.launchBillingFlow(
            this@NewSubscriptionActivity,
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                            .build()
                    )
                )
                .build()
        )
        // OK only means the Play sheet opened; the purchase outcome arrives later in the listener
        // set on billingClient.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
            }

            else -> {
                // The application context is used so the toast outlives this activity.
                Toast.makeText(
                    application,
                    getString(R.string.subscription_failed_try_again), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
