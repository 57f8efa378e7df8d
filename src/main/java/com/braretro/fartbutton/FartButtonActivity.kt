/*
 * Runs the app's main screen. A tap on the button reads the current name from the list view, plays
 * that file from the fart_sounds assets with a new MediaPlayer, and shows new facts. Back shows a
 * rating dialog unless the "never" preference is already stored. Rate and Never both store that
 * preference, Rate also opens the store page, and each of the three buttons finishes the screen.
 */
package com.braretro.fartbutton

import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.braretro.fartbutton.utils.Pref
import com.braretro.fartbutton.views.DidYouKnowView
import com.braretro.fartbutton.views.FartListView

/** Main screen: plays the picked sound and shows a new fact; Back asks to rate the app. */
class FartButtonActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_fart_button)
    val fartListView = findViewById<FartListView>(R.id.fart_list_view)!!
    val didYouKnowView = findViewById<DidYouKnowView>(R.id.did_you_know_view)!!
    findViewById<View>(R.id.btn_fart)!!.setOnClickListener {
      playFart(fartListView.fartName())
      didYouKnowView.setRandomFacts()
    }
  }

  private fun playFart(name: String) {
    // The name is a file name inside the fart_sounds asset folder, so a name with no matching
    // asset makes openFd throw here.
    val afd = assets.openFd("fart_sounds/$name")
    val player = MediaPlayer()
    player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    // The player keeps its own hold on the data once setDataSource returns, so the descriptor can
    // be closed before prepare.
    afd.close()
    // Each press gets its own player, so quick presses overlap; releasing on completion frees each
    // one after its sound ends.
    player.setOnCompletionListener { it.release() }
    // prepare is synchronous, so the main thread waits until the sound is ready.
    player.prepare()
    player.start()
  }

  override fun onBackPressed() {
    if (Pref.isRateNever(this)) {
      super.onBackPressed()
      return
    }
    // Back itself does not finish here; only a tap on one of the dialog's buttons ends the screen.
    AlertDialog.Builder(this)
      .setMessage(R.string.rate_message)
      .setPositiveButton(R.string.rate) { _, _ ->
        Pref.setRateNever(this)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        finish()
      }
      .setNegativeButton(R.string.never) { _, _ ->
        Pref.setRateNever(this)
        finish()
      }
      .setNeutralButton(R.string.later) { _, _ -> finish() }
      .show()
  }
}
