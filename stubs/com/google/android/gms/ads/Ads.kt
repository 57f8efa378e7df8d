// Stand-in for Google Mobile Ads, an ad service that is not rebuilt: no ad is fetched or drawn.
// Results arrive later on the main looper, as the real service's do.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
  @JvmStatic fun initialize(context: Context) {}
}

class AdRequest {
  class Builder {
    fun build() = AdRequest()
  }
}

open class AdListener {
  open fun onAdLoaded() {}
  open fun onAdFailedToLoad(errorCode: Int) {}
  open fun onAdOpened() {}
  open fun onAdLeftApplication() {}
  open fun onAdClosed() {}
}

class InterstitialAd(context: Context) {
  var adUnitId: String? = null
  var adListener = AdListener()
  private val handler = Handler(Looper.getMainLooper())

  fun loadAd(request: AdRequest) {
    handler.post { if (noFill) adListener.onAdFailedToLoad(3) else adListener.onAdLoaded() }
  }

  fun show() {
    handler.post { adListener.onAdOpened(); adListener.onAdClosed() }
  }

  companion object {
    @JvmStatic var noFill = false
  }
}
