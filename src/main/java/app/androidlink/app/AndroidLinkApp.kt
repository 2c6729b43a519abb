package app.androidlink.app

import android.app.Application

/** The application class named in the manifest. */
class AndroidLinkApp : Application()
