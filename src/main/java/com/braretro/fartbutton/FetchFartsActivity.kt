/*
 * Syncs the saved list of sound file names with the bundled assets, then shows a full-screen
 * interstitial ad before opening FartButtonActivity. onCreate saves a rebuilt list through Pref
 * when the asset names differ, while onResume loads the ad, whose listener moves on once the ad
 * closes or fails to load.
 */
package com.braretro.fartbutton

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.braretro.fartbutton.utils.Pref

class FetchFartsActivity : AppCompatActivity() {

  private lateinit var mInterstitialAd: InterstitialAd

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_fetch_farts)
    val fartList = Pref.getFartList(applicationContext)
    val files = assets.list("fart_sounds")
    // Rebuild the saved list when the bundled sounds differ from it
    if (files!!.size > 0) {
      // List equality is order-sensitive, so the same names in a different order also trigger a
      // rebuild and save.
      if (files.toList() != fartList) {
        fartList.clear()
        for (i in files.indices) {
          fartList.add(files[i])
        }
        Pref.saveFartList(applicationContext, fartList)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The guard stops a later resume, such as returning from the shown ad, from loading a second
    // ad.
    if (!::mInterstitialAd.isInitialized) loadFullScreenAd()
  }

  private fun loadFullScreenAd() {
    MobileAds.initialize(this)
    mInterstitialAd = InterstitialAd(this)
    mInterstitialAd.adUnitId = getString(R.string.admob_ad_unit_full_screen)
    mInterstitialAd.loadAd(AdRequest.Builder().build())

    mInterstitialAd.adListener = object : AdListener() {
      override fun onAdLoaded() {
        mInterstitialAd.show()
      }

      override fun onAdFailedToLoad(errorCode: Int) {
        gotoFartButtonActivity()
      }

      override fun onAdOpened() {
      }

      override fun onAdLeftApplication() {
      }

      override fun onAdClosed() {
        // Continue to the main screen once the interstitial ad is closed.
        gotoFartButtonActivity()
      }
    }
  }

  private fun gotoFartButtonActivity() {
    val intent = Intent(this, FartButtonActivity::class.java)
    startActivity(intent)
    // Finishing removes this screen from the back stack, so Back from the main screen does not
    // return here.
    finish()
  }
}
