/*
 * Builds the profile screen: onCreateView inflates the binding, pads the header by the status bar
 * height and fills fixed row texts, then onViewCreated seeds the music and sound switches from
 * shared preferences and attaches click handlers to the row cards. refreshProfileHeader reads
 * login state, user info and the subscription flag from AppPrefs to fill or clear the header and
 * to show or hide the account row. It runs in onViewCreated, on every onResume, on an update
 * intent and after a profile load. handleIntent sends the other actions to loadUserProfile, which
 * posts a request and stores the returned data under the user info key before refreshing. The
 * binding is assigned in onCreateView, so every other method depends on that having run first.
 */
package com.torvatix.ui.profile

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.AppPrefs.setOnClick
import app.profile.callbacks.ProfileClickHandler
import app.profile.callbacks.ProfileRowToggle
import app.profile.callbacks.ProfileSwitchListener
import app.profile.callbacks.ProfileViewModelProvider
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import app.api.AppPrefs
import app.api.GsonHolder
import app.api.PrefKey
import app.databinding.FragmentProfileBinding
import app.ui.callbacks.ExploreViewModel
import media.AvatarLoader
import app.dispatch.AppUtils

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.torvatix.R
import com.torvatix.model.WebServiceResponse

import kotlinx.coroutines.launch

import org.json.JSONObject

@AndroidEntryPoint
class ProfileFragment : Fragment() {

    /**
     * Lazily resolves an ExploreViewModel whose store, factory and creation extras each come from
     * a ProfileViewModelProvider built with this fragment and a different index; nothing is
     * resolved until value is first read in onViewCreated.
     */
    @JvmField
    val viewModel = ViewModelLazy(
        ExploreViewModel::class,
        { ProfileViewModelProvider(this, 0)() as ViewModelStore },
        { ProfileViewModelProvider(this, 2)() as ViewModelProvider.Factory },
        { ProfileViewModelProvider(this, 1)() as CreationExtras })
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        val hdr = binding.header
        // With no attached activity the header keeps its layout padding; otherwise the status bar
        // height is added to the top, so a 24 px bar over 16 px padding gives 40 px.
        getActivity()?.let {
            val statusHeight = AppUtils.getStatusBarHeight(it)
            hdr.headerLayout.setPadding(hdr.headerLayout.paddingLeft, hdr.headerLayout.paddingTop + statusHeight, hdr.headerLayout.paddingRight, hdr.headerLayout.paddingBottom)
        }

        binding.ageRow.title.text = getString(R.string.select_age_group)
        binding.nameRow.title.text = getString(R.string.select_your_name)
        binding.soundRow.title.text = getString(R.string.sound)
        binding.musicRow.title.text = getString(R.string.music)
        binding.phoneRow.title.text = getString(R.string.phone_no)
        binding.languageRow.title.text = getString(R.string.languages)
        // The four language names are joined with a comma and a space into one detail line.
        val lang= getString(R.string.language_english)+", "+
                getString(R.string.language_telugu)+", "+
                getString(R.string.language_hindi)+", "+
                getString(R.string.language_tamil)
        binding.languageRow.detail.text = lang
        binding.languageRow.detail.visibility = View.VISIBLE

        binding.statsRow.title.text = getString(R.string.your_stats)
        val version = "2025.01.02"
        // app_version and intro_text are format strings; the version text and the integer seconds
        // are substituted into their placeholders.
        binding.aboutRow.title.text = getString(R.string.app_version, version)
        val durationSec = 209
        val time = getString(R.string.intro_text, durationSec)
        binding.aboutRow.control.text = time
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshProfileHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshProfileHeader()

        // Both switches default to checked when nothing is stored, and they are seeded before any
        // listener is attached, so seeding triggers no listener.
        binding.musicRow.control.setChecked(AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.key, true))
        binding.soundRow.control.setChecked(AppPrefs.sharedPreferences.getBoolean(PrefKey.Sound.key, true))
        binding.musicRow.control.setOnCheckedChangeListener(ProfileSwitchListener(0))
        binding.soundRow.control.setOnCheckedChangeListener(ProfileSwitchListener(1))
        val gson = GsonHolder.gson

        // Sound and music cards and the account control go to ProfileRowToggle with the binding,
        // while the other rows go to ProfileClickHandler with this fragment and a distinct index.
        binding.soundRow.card.setOnClick(ProfileRowToggle(binding, 1))
        binding.musicRow.card.setOnClick(ProfileRowToggle(binding, 2))
        binding.languageRow.card.setOnClick(ProfileClickHandler(this, 4))
        binding.statsRow.card.setOnClick(ProfileClickHandler(this, 5))
        binding.header.card.setOnClick(ProfileClickHandler(this, 6))
        binding.accountRow.title.setOnClick(ProfileClickHandler(this, 7))
        binding.accountRow.control.setOnClick(ProfileRowToggle(binding, 0))
        binding.ageRow.card.setOnClick(ProfileClickHandler(this, 1))
        binding.nameRow.card.setOnClick(ProfileClickHandler(this, 2))
        binding.phoneRow.card.setOnClick(ProfileClickHandler(this, 3))
        val liveData = viewModel.value.activitiesFlow.value
        val observer = ProfileClickHandler(this, 0)
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // not only when the fragment is.
        liveData.observe(getViewLifecycleOwner(), Observer(observer))
    }

    fun handleIntent(intent: Intent) {
        // An intent without an action is ignored, as is any action not matched below.
        val action = intent.action ?: return
        when (action) {
            "com.torvatix.updateprofile" -> {
                refreshProfileHeader()
            }

            "com.torvatix.loginlogout" -> {
                // The reload runs in lifecycleScope, so a suspended network call is cancelled when
                // the fragment is destroyed.
                lifecycleScope.launch {
                    loadUserProfile(this@ProfileFragment)
                }
            }
            "com.torvatix.subsciption" -> {
                lifecycleScope.launch {
                    loadUserProfile(this@ProfileFragment)
                }

            }

        }
    }

    fun refreshProfileHeader() {
        val h = binding.header
        val loggedIn = AppPrefs.isLoggedIn()
        val imageView = h.avatarView
        // When logged in but getUserInfo returns null, the header keeps whatever it showed before.
        if (loggedIn) {
            val userInfo = AppPrefs.getUserInfo()
            if (userInfo != null) {
                // A null or blank child name falls back to the generic user label.
                h.nameView.text =
                    if(!userInfo.childName.isNullOrBlank()) userInfo.childName else getString(R.string.user)
                h.phoneView.text = userInfo.countryCode + " " + userInfo.phone
                imageView.setVisibility(View.VISIBLE)
                AvatarLoader.load(imageView)
            }
        } else {
            imageView.setVisibility(View.GONE)
            // Clearing through Glide cancels any pending avatar load, so an image cannot arrive
            // after the view is hidden.
            val req = Glide.with(imageView)
            req.clear(imageView)
            h.nameView.text = getString(R.string.create_profile)
            h.phoneView.text = getString(R.string.please_login_to_update_profile)
        }
        // The account row's visibility depends only on subscription, not on login state.
        binding.accountRow.card.setVisibility(if (!AppPrefs.isSubscribed()) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * Set once when the companion object is initialised, as epoch milliseconds in decimal
         * text.
         */
        @JvmField
        var launchTimestamp: String = System.currentTimeMillis().toString()

        // Fetches the profile of the signed-in user and stores it before refreshing the header.
        @JvmStatic
        suspend fun loadUserProfile(fragment: ProfileFragment) {
            val userKey = PrefKey.User.key
            // With no stored user entry the method returns before any request is made.
            val userJson = AppPrefs.sharedPreferences.getString(userKey, null) ?: return
            val request = JSONObject()
            request.put(ApiParam.Method.value, ApiMethod.GetUserProfile.method)
            val httpClient = ApiClient.httpClient
            val postToServer: WebServiceResponse = ApiClient.postToServer(request)
            // On a failed response or a null body nothing is stored and the header is not
            // refreshed.
            if (postToServer.isSuccess) {
                val jsonObject: JSONObject? = postToServer.jsonObject
                if (jsonObject != null) {
                    val data =
                        jsonObject.get(ApiParam.Data.value).toString()
                    val userInfoKey = PrefKey.UserInfo.key
                    val editor = AppPrefs.editor
                    editor.putString(userInfoKey, data)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the new value can already be read in this process when the
                    // header refreshes.
                    editor.apply()
                    fragment.refreshProfileHeader()
                }
            }
        }
    }
}
