package ui

import android.app.Activity
import android.webkit.WebChromeClient

/** The terms page's WebChromeClient, kept plain. */
class TermsWebChromeClient(val activity: Activity) : WebChromeClient()
