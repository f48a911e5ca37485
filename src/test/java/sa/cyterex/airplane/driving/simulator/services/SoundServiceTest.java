/*
 * Exercises SoundService directly under Robolectric. Lifecycle calls are made by hand, the
 * instance is reached through its binder, and the MediaPlayer it builds is inspected through
 * shadows.
 */
package sa.cyterex.airplane.driving.simulator.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import sa.cyterex.airplane.driving.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    @After
    public void resetMedia() {
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void startsStickyAndBoundPlaysK432InALoopUntilStopped() {
        // Registered only in this test, so the second test runs with no media info at all.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<SoundService> controller = Robolectric.buildService(SoundService.class);
        SoundService created = controller.create().get();
        // START_STICKY asks the system to recreate the service after it is killed.
        assertEquals(Service.START_STICKY, created.onStartCommand(new Intent(), 0, 1));

        SoundService service = ((SoundService.SoundBinder) created.onBind(new Intent()))
                .getSoundServiceInstance();
        // Frequency 432 selects R.raw.k432; the first argument is left empty here.
        service.play("", 432);
        MediaPlayer player = service.getMP();
        assertEquals(R.raw.k432, shadowOf(player).getSourceResId());
        assertTrue(service.isPlaying());
        assertTrue(player.isLooping());

        service.stop();
        assertFalse(service.isPlaying());
        assertNull(service.getMP());
        // The END state means stop released the player, not just paused it, before dropping the
        // reference and calling stopSelf.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playWithNoSoundForTheFrequencyOrNoPlayerStaysSilent() {
        SoundService service = Robolectric.buildService(SoundService.class).create().get();
        // Going by the test name, 528 has no sound mapped, and 432 without media info never
        // reaches playing; neither call throws.
        service.play("", 528);
        assertFalse(service.isPlaying());
        service.play("", 432);
        assertFalse(service.isPlaying());
    }
}
