/*
 * Posts the referrer code with the affiliate-download method and the platform "android". The code
 * is stored locally only when the server reports success.
 */
package app.api

import org.json.JSONObject

suspend fun saveReferrerCode(code:String){
    val jsonObject= JSONObject().apply {
        put(ApiParam.Method.value,ApiMethod.AddAffiliateDownload.method)
        put(ApiParam.Code.value,code)
        put(ApiParam.PlateForm.value,"android")
    }
    val response=ApiClient.postToServer(jsonObject)
    if(response.isSuccess){
        AppPrefs.editor.putString(PrefKey.ReferrerCode.key,code)
        AppPrefs.editor.apply()
    }
}
