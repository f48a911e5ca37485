/*
 * Drives PlayAnimation under Robolectric and advances the main looper by hand, so the frame loop
 * can be checked step by step. Each test opens the activity through open and reads the shown
 * drawable's resource id and the activity's mediaplayer through shadows. From these it checks the
 * frames, the looping sound, the pause dialog and the way back to the menu.
 */
package sa.cyterex.airplane.driving.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayAnimationTest {
    private ActivityController<PlayAnimation> controller;
    private PlayAnimation activity;
    private ImageView frame;

    @Before
    public void registerMedia() {
        // Gives every data source a 1000 ms clip with no preparation delay, so the players the
        // activity creates can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void resetMedia() {
        // Clears the provider and other shadow statics so they don't carry into the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(PlayAnimation.class, intent).setup();
        activity = controller.get();
        frame = activity.findViewById(R.id.mainframe);
    }

    private int shownFrame() {
        return shadowOf(frame.getDrawable()).getCreatedFromResId();
    }

    private void advance(int ms) {
        // Runs the main-looper tasks due within ms, which is what moves the frame loop's delayed
        // posts forward.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void assertSoundPlays(int rawId) {
        // Reads the activity's mediaplayer field directly, so that field must stay visible to this
        // package.
        MediaPlayer player = activity.mediaplayer;
        assertEquals(rawId, shadowOf(player).getSourceResId());
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
    }

    private Dialog pausedDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(State.STOPPED, shadowOf(activity.mediaplayer).getState());
        return dialog;
    }

    @Test
    public void opensThePlaneAndFliesItsFramesInALoop() {
        open(new Intent().putExtra("anim", 2));
        assertEquals(R.drawable.plane2_1, shownFrame());
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(R.id.buttonStart).performClick();
        assertEquals(R.drawable.plane2_1, shownFrame());
        assertSoundPlays(R.raw.plane1_mp3);
        // The loop takes one step per 100 ms, which is 10 fps. Plane 2 has three frames, so the
        // fourth step wraps back to plane2_1.
        advance(100);
        assertEquals(R.drawable.plane2_2, shownFrame());
        advance(100);
        assertEquals(R.drawable.plane2_3, shownFrame());
        advance(100);
        assertEquals(R.drawable.plane2_1, shownFrame());
    }

    @Test
    public void withoutExtraPlaysPlaneOneWithTheOtherSound() {
        // With no extra the activity still shows plane 1's frames, but plays plane2_mp3, while
        // plane 2 plays plane1_mp3.
        open(new Intent());
        assertEquals(R.drawable.plane1_1, shownFrame());
        activity.findViewById(R.id.buttonStart).performClick();
        assertSoundPlays(R.raw.plane2_mp3);
        advance(100);
        assertEquals(R.drawable.plane1_2, shownFrame());
    }

    @Test
    public void pauseAndBackStopAndAskAndResumeOrRestartPlaysAgain() {
        open(new Intent().putExtra("anim", 2));
        activity.findViewById(R.id.buttonStart).performClick();
        // A second Start must not add a second loop: there is one frame step after 100 ms, and
        // none while paused.
        activity.findViewById(R.id.buttonStart).performClick();
        advance(100);

        activity.findViewById(R.id.buttonPause).performClick();
        Dialog dialog = pausedDialog();
        // The dialog is not cancelable, so only its buttons dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        advance(500);
        assertEquals(R.drawable.plane2_2, shownFrame());

        dialog.findViewById(R.id.buttonBack).performClick();
        assertFalse(dialog.isShowing());
        assertSoundPlays(R.raw.plane1_mp3);
        advance(100);
        assertEquals(R.drawable.plane2_2, shownFrame());

        activity.onBackPressed();
        dialog = pausedDialog();
        dialog.findViewById(R.id.buttonRestart).performClick();
        assertFalse(dialog.isShowing());
        assertSoundPlays(R.raw.plane1_mp3);
        advance(200);
        // plane2_3 after 200 ms shows that Restart went back to the first frame. Continuing from
        // plane2_2 would have wrapped to plane2_1 by then.
        assertEquals(R.drawable.plane2_3, shownFrame());
    }

    @Test
    public void leavingStopsFramesAndSoundAndReturningPlaysThemOnlyIfTheyRan() {
        open(new Intent().putExtra("anim", 2));
        activity.findViewById(R.id.buttonStart).performClick();
        // Leaving the activity stops the sound and freezes the frames.
        controller.pause();
        assertEquals(State.STOPPED, shadowOf(activity.mediaplayer).getState());
        advance(500);
        assertEquals(R.drawable.plane2_1, shownFrame());

        controller.resume();
        assertSoundPlays(R.raw.plane1_mp3);
        advance(100);
        assertEquals(R.drawable.plane2_2, shownFrame());

        activity.findViewById(R.id.buttonPause).performClick();
        // After Pause, going away and back keeps the dialog up and the frames and sound stopped.
        // Resume restarts them only if they were running.
        controller.pause().resume();
        pausedDialog();
        advance(500);
        assertEquals(R.drawable.plane2_2, shownFrame());
    }

    private void assertMenuOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Going to the menu starts MainActivity and finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogMenuGoesBackToTheMenu() {
        open(new Intent().putExtra("anim", 2));
        activity.findViewById(R.id.buttonPause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonMenu).performClick();
        assertMenuOpened();
    }

    @Test
    public void homeItemGoesBackToTheMenu() {
        open(new Intent().putExtra("anim", 2));
        // The action bar's Home item leads to the menu the same way as the dialog's Menu button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertMenuOpened();
    }
}
