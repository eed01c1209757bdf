package com.torvatix.ui.profile.subsription

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.SubscriptionListBinding
import app.subscription.ViewModelAccessor

import dagger.hilt.android.AndroidEntryPoint

import extensions.applyWeightedInsets
import extensions.setupToolbar

import app.api.AppContextWrapper
import helper.Helper
import helper.setOnClickListenerWithHelper

import java.util.Locale

/**
 * Required for Hilt to supply the ViewModel behind viewModels.
 */
@AndroidEntryPoint
class SubscriptionListActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionListBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ViewModelAccessor>()

    /**
     * Initializes the activity with optional saved instance state.
     *
     * @param savedInstanceState The saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        applyWeightedInsets(root, binding.TOOLBAR)
        setContentView(binding.root)

        setupToolbar(binding.TOOLBAR)

        binding.RECYCLER.layoutManager = LinearLayoutManager(this)

        // Every state is currently handled as a no-op; the observer is scoped to this activity's
        // lifecycle.
        viewModel.res.observe(this) {
            when (it) {
                is VMRes.Failed -> {
                }
                is VMRes.Loading -> {
                }
                is VMRes.Success -> {
                }
            }
        }
        // Starts the load after the observer is attached.
        viewModel.subscription()

        // The left and right tabs pass the selected side to the ViewModel.
        binding.WEIGHTED.LEFT.setOnClickListenerWithHelper {
            viewModel.onSelectionUpdate(isLeft = true)
        }
        binding.WEIGHTED.RIGHT.setOnClickListenerWithHelper {
            viewModel.onSelectionUpdate(isLeft = false)
        }
    }

    /**
     * Wraps the base context in a configuration built from the app's own language setting rather
     * than the system locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val locale: Locale = Locale(Helper.getAppLanguage())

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
