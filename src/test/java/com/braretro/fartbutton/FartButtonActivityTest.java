/*
 * Drives the main screen under Robolectric and checks the name label, which sound plays, the facts
 * shown and the back dialog's choices. Before each test, setUp saves the asset names as the stored
 * list. It also records the name of each asset that a player is given, in the order they play. The
 * tests expect exactly three assets, because the arrow order they check cycles through Random,
 * names[0], names[1] and names[2]. Preferences written by one activity stay visible to later
 * activities in the same test.
 */
package com.braretro.fartbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import com.braretro.fartbutton.utils.Pref;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FartButtonActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> played = new ArrayList<>();
    private String[] names;
    private FartButtonActivity activity;

    @Before
    public void setUp() throws Exception {
        names = context.getAssets().list("fart_sounds");
        Pref.saveFartList(context, new ArrayList<>(Arrays.asList(names)));
        // An asset's start offset tells which one played.
        Map<Long, String> byOffset = new HashMap<>();
        for (String name : names) {
            // Assets are read from one packed file at different offsets, so each start offset
            // identifies one asset.
            byOffset.put(context.getAssets().openFd("fart_sounds/" + name).getStartOffset(), name);
        }
        // Each data source set by descriptor passes through this transform, which appends the
        // matching asset name to played.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            played.add(byOffset.get(offset));
            return "";
        });
        // Each source gets default media info, so prepare and start succeed without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.setupActivity(FartButtonActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void arrowsWrapBothWaysAndLabelDropsExtension() {
        assertEquals("Random", text(R.id.txt_fart_name));
        click(R.id.img_left);
        // Left from Random wraps to the last entry, names[2], and the label drops the .mp3
        // extension.
        assertEquals(names[2].replace(".mp3", ""), text(R.id.txt_fart_name));
        click(R.id.img_right, R.id.img_right);
        // Right once returns to Random, and right again gives names[0].
        assertEquals(names[0].replace(".mp3", ""), text(R.id.txt_fart_name));
    }

    @Test
    public void playsPickedSoundAndRandomPlaysASavedOne() {
        // Two rights select names[1] to play. Two lefts then return to Random, whose pick is
        // random, so only its membership is checked.
        click(R.id.img_right, R.id.img_right, R.id.btn_fart, R.id.img_left, R.id.img_left, R.id.btn_fart);
        assertEquals(names[1], played.get(0));
        assertTrue(Arrays.asList(names).contains(played.get(1)));
    }

    @Test
    public void eachPressShowsAFactFromTheArray() {
        Set<String> shown = new HashSet<>();
        // Twenty presses give repeated random picks room to show more than one distinct fact, all
        // from the string array.
        for (int i = 0; i < 20; i++) {
            click(R.id.btn_fart);
            shown.add(text(R.id.txt_did_you_know));
        }
        assertTrue(shown.size() > 1);
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.did_you_know_facts)).containsAll(shown));
    }

    private FartButtonActivity back(int button) {
        FartButtonActivity screen = Robolectric.setupActivity(FartButtonActivity.class);
        // Resetting makes the latest dialog the one this call opens, or null if Back opens none.
        ShadowAlertDialog.reset();
        screen.onBackPressed();
        // Passing 0 taps nothing, for the case where Back finishes without a dialog.
        if (button != 0) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // Idling runs the click handling that the button tap posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void laterAsksAgainAndNeverIsRememberedAcrossANewActivity() {
        back(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(Pref.isRateNever(context));
        // Never stores the preference, so the third Back finishes at once and no dialog appears.
        back(AlertDialog.BUTTON_NEGATIVE);
        back(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensStorePageAndIsRemembered() {
        assertEquals("market://details?id=com.braretro.fartbutton",
                shadowOf(back(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity().getDataString());
        assertTrue(Pref.isRateNever(context));
    }
}
