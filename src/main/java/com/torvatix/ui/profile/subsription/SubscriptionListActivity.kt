package com.torvatix.ui.profile.subsription

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.SubscriptionListBinding
import app.subscription.SubscriptionListClickHandler
import app.subscription.SubscriptionListViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.api.AppPrefs
import app.dispatch.AppUtils

import app.api.AppContextWrapper

import java.util.Locale

/**
 * Required for Hilt to supply the ViewModel behind viewModels.
 */
@AndroidEntryPoint
class SubscriptionListActivity : AppCompatActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionListBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SubscriptionListViewModel>()

    /**
     * Initializes the activity with optional saved instance state.
     *
     * @param savedInstanceState The saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        AppUtils.applyWindowInsets(this, root, binding.toolbar)
        setContentView(binding.root)

        AppUtils.setupToolbar(this, binding.toolbar)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Loading and failure leave the screen as it is; the list fills the recycler or shows the
        // empty-state card. The observer is scoped to this activity's lifecycle.
        viewModel.res.observe(this) {
            when (it) {
                is VMRes.Failed -> {
                }
                is VMRes.Loading -> {
                }
                is VMRes.Success -> {
                    SubscriptionListClickHandler(this, 0).invoke(it.data)
                }
            }
        }
        // Starts the load after the observer is attached.
        viewModel.subscription()

        // The left and right tabs pass the selected side to the ViewModel.
        // The empty-state card opens the paywall; its button forwards to the card.
        binding.emptyState.cardView.setOnClickListener { SubscriptionListClickHandler(this, 1).invoke(it) }
        binding.emptyState.button.setOnClickListener { SubscriptionListClickHandler(this, 2).invoke(it) }

        binding.WEIGHTED.LEFT.setOnClickListener {
            viewModel.onSelectionUpdate(isLeft = true)
        }
        binding.WEIGHTED.RIGHT.setOnClickListener {
            viewModel.onSelectionUpdate(isLeft = false)
        }
    }

    /**
     * Wraps the base context in a configuration built from the app's own language setting rather
     * than the system locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val locale: Locale = Locale(AppPrefs.getLanguageCode())

        val context: Context? = newBase?.let { context ->
            val configurationContext = context.run {
                val config: Configuration = resources.configuration
                config.setLocale(locale)
                val localeList = LocaleList(locale)
                // Replaces the process-wide default LocaleList, not just this activity's.
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                createConfigurationContext(config)
            }

            AppContextWrapper(configurationContext)
        }
        // A null base context passes through as null.
        super.attachBaseContext(context)
        // Applies the same configuration as an override. It must run before resources are first
        // accessed, or it throws.
        context?.resources?.let { applyOverrideConfiguration(it.configuration) }
    }
}
