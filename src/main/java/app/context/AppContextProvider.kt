package app.context

import android.content.Context
import com.torvatix.MyApp

/**
 * The application context for code that has no context of its own: MyApp.appContext, set in
 * MyApp.onCreate (so it is the MyApp instance's application context).
 */
object AppContextProvider {

    @JvmStatic
    fun get(): Context = MyApp.appContext

    @JvmStatic
    fun getContext(): Context = MyApp.appContext

    @JvmStatic
    fun getAppContext(): Context = MyApp.appContext

    @JvmStatic
    fun appContext(): Context = MyApp.appContext
}
