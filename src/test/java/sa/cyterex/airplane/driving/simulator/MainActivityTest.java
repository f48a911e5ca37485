/*
 * Checks under Robolectric that a freshly set-up MainActivity shows an interstitial, and that each
 * plane button starts PlayAnimation with its own number.
 */
package sa.cyterex.airplane.driving.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheInterstitialAndEachButtonOpensItsPlane() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String shown = "show " + activity.getString(R.string.interstitial_ad_unit_id);
        // Relies on InterstitialAd.show logging "show " plus the ad unit id under the tag
        // InterstitialAd.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.equals(shown)));

        int[] buttons = {R.id.buttonPlane1, R.id.buttonPlane2, R.id.buttonPlane3, R.id.buttonPlane4,
                R.id.buttonPlane5};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Takes the intent off Robolectric's queue, so each pass sees only the intent its own
            // click started. Button i expects anim i + 1, and the default 0 would expose a missing
            // extra.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayAnimation.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("anim", 0));
        }
    }
}
