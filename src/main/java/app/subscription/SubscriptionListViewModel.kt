/*
 * Fetches the user's plans on a background coroutine and publishes Loading, then Success or
 * Failed, through res, which the screen observes. onSelectionUpdate stores the chosen tab and
 * sends the current value again, so observers redraw the list for that tab without a new request.
 */
package app.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.api.ApiMethod
import app.api.ApiParam
import com.google.gson.Gson
import com.torvatix.model.Subscription
import com.torvatix.ui.profile.subsription.VMRes
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The user's plans (get_my_plan) for SubscriptionListActivity. */
@HiltViewModel
class SubscriptionListViewModel : ViewModel() {
    val res = MutableLiveData<VMRes>()

    /** Which tab is chosen: true for the left one. The list is re-sent on a change. */
    var isLeft = true
        private set

    fun subscription() {
        // This is a direct value set, so subscription() has to be called on the main thread; the
        // result comes later by postValue from the IO thread.
        res.value = VMRes.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val json = JSONObject().put(ApiParam.Method.value, ApiMethod.GetMyPlan.method)
            val response = ApiClient.postToServer(json)
            val result = if (response.isSuccess) {
                val data = response.jsonObject?.opt(ApiParam.Data.value)?.toString()
                // A reply with no data field gives an empty array of plans rather than a failure.
                VMRes.Success(if (data == null) emptyArray() else Gson().fromJson(data, Array<Subscription>::class.java))
            } else {
                VMRes.Failed(response.error?.errorMessage)
            }
            res.postValue(result)
        }
    }

    fun onSelectionUpdate(isLeft: Boolean) {
        this.isLeft = isLeft
        // Setting the same value again makes observers run again; before the first result there is
        // no value, so nothing is sent.
        res.value?.let { res.value = it }
    }
}
