/*
 * Checks the entry screen under Robolectric. After setup, a pause, a resume and an idle main
 * looper, it must start the main screen exactly once and finish, whether the ad loads or fails.
 * Starting it also replaces a stored list that differs from the asset names.
 */
package com.braretro.fartbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.braretro.fartbutton.utils.Pref;
import com.google.android.gms.ads.InterstitialAd;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FetchFartsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void fill() {
        // noFill is static, so it is reset to keep a failing-load setting from leaking into later
        // tests.
        InterstitialAd.setNoFill(false);
    }

    private void opensMainScreenAfterAd() {
        // The extra pause and resume check that resuming does not launch the main screen a second
        // time.
        FetchFartsActivity entry = Robolectric.buildActivity(FetchFartsActivity.class).setup().pause().resume().get();
        // Idling runs the ad callbacks posted to the main looper, which lead to the launch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FartButtonActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void staleListIsRebuiltFromAssetsThenMainScreenOpens() throws Exception {
        // Three names that the assets do not match stand for an outdated list.
        Pref.saveFartList(context, new ArrayList<>(List.of("a.mp3", "b.mp3", "c.mp3")));
        opensMainScreenAfterAd();
        assertEquals(Arrays.asList(context.getAssets().list("fart_sounds")), Pref.getFartList(context));
    }

    @Test
    public void failedLoadStillOpensMainScreen() {
        InterstitialAd.setNoFill(true);
        opensMainScreenAfterAd();
    }
}
