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

import app.binding.DetailScreenBinding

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

import helper.Helper
import helper.setOnClickListenerWithHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paywall screen: shows monthly and, when the remote flag allows, annual subscription prices,
 * starts the Play purchase flow, and closes itself once a subscription purchase is found.
 */
class NewSubscriptionActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DetailScreenBinding.inflate(layoutInflater)
    }

    /**
     * Must hold one of the two product ids, because updatePlanSelection and the continue button
     * branch on these exact strings.
     */
    private var currentSubscription: String = "monthly_subscription"
    /**
     * Holds the formatted annual price once it has loaded. Non-null is what makes the annual price
     * row use the loaded price instead of the base price.
     */
    private var selectedPlan: String? = null
    private val selectedColor by lazy {
        getColor(R.color.selected_bg)
    }
    private val unselectedColor by lazy {
        getColor(R.color.unselected_border_color)
    }
    private lateinit var billingClient: BillingClient
    private var monthlyDetails: ProductDetails? = null
    private var annualDetails: ProductDetails? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Helper.showToast(this, getString(R.string.subscription_success))
            }

            Activity.RESULT_CANCELED -> {}

            else -> {}
        }
    }

    /**
     * Keeps at most one pending finish job; a new one cancels the previous one.
     */
    private var checkPurchaseJob: Job? = null
    private var isYearlyOn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the transparent bars apply from the first frame. The
        // dark style gives light bar icons.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        //Applying windowsInset
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutMain) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Content draws behind the system bars, so their insets are applied as padding to keep
            // controls clear of them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        //RemoteConfig
        isYearlyOn = Firebase.remoteConfig.getBoolean("is_yearly_on")

        //Policy & EULA
        val policyText = binding.POLICY
        // Copies the current text into a Spannable so click spans can be attached.
        val spannableString = Spannable.Factory.getInstance().newSpannable(policyText.text)

        val linkEULA = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@NewSubscriptionActivity, EULAActivity::class.java))
            }
        }

        val linkPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@NewSubscriptionActivity, PrivacyPolicyActivity::class.java))
            }
        }

        // Offsets are character positions in the POLICY string, with the end excluded: 33..49
        // covers 16 characters and 54..68 covers 14. They must be changed with every wording or
        // translation change, and setSpan throws if an end is past the text length.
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
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        policyText.movementMethod = LinkMovementMethod.getInstance()

        //Billing
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    // Only successful updates carrying purchases trigger a re-check. Cancelled or
                    // failed flows end here with no effect.
                    lifecycleScope.launch(Dispatchers.IO) {
                        checkPurchases()
                    }
                }
            }
            .build()
        // Connects asynchronously. Prices are queried only after a successful setup; until then
        // both details stay null and continue does nothing.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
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

        // Waits for layout so the child's bottom is measured. The 500 ms delay lets the screen
        // settle before scrolling to the end. It expects the scroll view to have a child at index
        // 0.
        binding.SCROLL.doOnLayout {
            binding.SCROLL.isSmoothScrollingEnabled = true
            // Scroll to bottom after layout is ready
            lifecycleScope.launch {
                delay(500)
                binding.SCROLL.smoothScrollTo(0, binding.SCROLL.getChildAt(0).bottom)
            }
        }

        // Kept in step with loadProductDetails, which queries the annual product only when this
        // flag is on.
        binding.ANNUAL.visibility = if (isYearlyOn) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, which also covers returning from the billing flow.
        lifecycleScope.launch(Dispatchers.IO) {
            checkPurchases()
        }
    }

    override fun onDestroy() {
        // Errors while closing are swallowed so super.onDestroy always runs.
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Any subscription purchase returned by Play, of either product and in any state, closes the
     * screen unless Helper already reports the user as subscribed. Only the first purchase is
     * logged.
     */
    private suspend fun checkPurchases() {
        val purchasesResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchases = purchasesResult.purchasesList
            if (purchases.isNotEmpty() && !Helper.isSubscribed()) {
                checkPurchaseJob?.cancel()
                checkPurchaseJob = null
                checkPurchaseJob = lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
                Helper.logLong("checkPurchase: ${purchases.first().originalJson}")
            }
        }
    }

    private suspend fun loadProductDetails() {
        val productList = mutableListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthly_subscription")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        if (isYearlyOn) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("annual_subscription")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }
        // Matched by product id, so the order of the returned list does not matter. A null list
        // leaves both details null.
        monthlyDetails = productDetailsResult.productDetailsList?.firstOrNull { it.productId == "monthly_subscription" }
        annualDetails = productDetailsResult.productDetailsList?.firstOrNull { it.productId == "annual_subscription" }
        withContext(Dispatchers.Main) {
            // Shows the first pricing phase of the first offer. Missing data keeps the layout's
            // placeholder price.
            monthlyDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?.let { binding.MONTHLYPRICE.text = it }
            annualDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?.let {
                    selectedPlan = it
                    binding.ANNUALPRICE.text = it
                }
            // Runs after prices load so PRICE shows the loaded value for the plan already
            // selected.
            updatePlanSelection()
        }
    }

    private fun setupPlanSelection() {
        binding.ANNUAL.setOnClickListener {
            currentSubscription = "annual_subscription"
            updatePlanSelection()
        }

        binding.MONTHLY.setOnClickListener {
            currentSubscription = "monthly_subscription"
            updatePlanSelection()
        }

        // The select controls forward to the card clicks, so both paths share one handler.
        binding.ANNUALSELECT.setOnClickListener {
            binding.ANNUAL.performClick()
        }

        binding.MONTHLYSELECT.setOnClickListener {
            binding.MONTHLY.performClick()
        }

        // Does nothing until the details for the chosen plan have loaded.
        binding.CONTINUELAYOUT.setOnClickListenerWithHelper {
            if (currentSubscription == "monthly_subscription") monthlyDetails?.let { onSubscribeClick(it) }
            else annualDetails?.let { onSubscribeClick(it) }
        }

        binding.RESTORE.setOnClickListenerWithHelper {
            lifecycleScope.launch(Dispatchers.IO) {
                checkPurchases()
            }
        }

        binding.BACK.setOnClickListenerWithHelper {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Any value other than the two product ids leaves the UI unchanged.
     */
    private fun updatePlanSelection() {
        when (currentSubscription) {
            "annual_subscription" -> {
                // Select the yearly plan
                binding.ANNUAL.strokeColor = selectedColor
                binding.ANNUALSELECT.isSelected = true
                binding.ANNUALTICK.isSelected = true

                // Reset the other plan
                binding.MONTHLY.strokeColor = unselectedColor
                binding.MONTHLYSELECT.isSelected = false
                binding.MONTHLYTICK.isSelected = false

                // Update button and pricing
                binding.CONTINUE.text = getString(R.string.restart_subscription)
                // Falls back to the layout's base annual price until the annual price has loaded.
                binding.PRICE.text = if (selectedPlan != null) binding.ANNUALPRICE.text else binding.ANNUALBASEPRICE.text
            }

            "monthly_subscription" -> {
                // Select the monthly plan
                binding.MONTHLY.strokeColor = selectedColor
                binding.MONTHLYSELECT.isSelected = true
                binding.MONTHLYTICK.isSelected = true

                // Reset the other plan
                binding.ANNUAL.strokeColor = unselectedColor
                binding.ANNUALSELECT.isSelected = false
                binding.ANNUALTICK.isSelected = false

                // Update button and pricing
                binding.CONTINUE.text = getString(R.string.subscribe)
                binding.PRICE.text = binding.MONTHLYPRICE.text
            }
        }
    }

    /**
     * Requires at least one offer: `!!` throws on null offers, and [0] throws on an empty list.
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
        // This only reports whether the flow launched. The purchase result arrives through the
        // BillingClient listener.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
            }

            else -> {
                // Uses the application context for the failure toast.
                Helper.showToast(
                    application,
                    getString(R.string.subscription_failed_try_again)
                )
            }
        }
    }
}
