package com.torvatix

import android.app.Application
import android.content.Context

/** The application: holds the process-wide context the app's classes read. */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        context = applicationContext
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        lateinit var context: Context
    }
}
