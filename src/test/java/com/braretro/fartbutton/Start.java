/*
 * Starts the app the way a launcher would, from the package's launch intent. It runs the main
 * looper so the entry screen starts its next activity, then builds that activity from the same
 * intent. Finally it prints the name label and the fact text.
 */
package com.braretro.fartbutton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Starts the app as a device would and prints the main screen: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static Activity launch(Intent intent) throws Exception {
        // The target class comes from the intent's component name, and asSubclass throws if that
        // class is not an Activity.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity entry = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Idling lets the entry screen's posted callbacks run, so it has started the next activity
        // before that intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = launch(shadowOf(entry).getNextStartedActivity());
        for (int id : new int[] {R.id.txt_fart_name, R.id.txt_did_you_know}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
    }
}
