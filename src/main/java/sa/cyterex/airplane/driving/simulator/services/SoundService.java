/*
 * Bound service that loops a raw sound resource picked by number and stops it after a chosen
 * delay. Clients bind, get the instance through SoundBinder, call play to start the sound and
 * setTimer to schedule its end. stop runs from any of the timer tasks on the Timer's own thread;
 * it releases the player and stops the service. play, stop, setTimer and isPlaying are
 * synchronized on the service, so calls from the timer thread and from clients do not interleave.
 */
package sa.cyterex.airplane.driving.simulator.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.TaskStackBuilder;

import java.util.Timer;
import java.util.TimerTask;

import sa.cyterex.airplane.driving.simulator.MainActivity;

public class SoundService extends Service {
    /**
     * Null until play finds a resource, and set back to null by stop, so the next play builds a
     * fresh player.
     */
    private MediaPlayer mp;
    /**
     * The last option given to setTimer, returned by getSoundOption; 0 until it is set.
     */
    private int soundOption;
    /**
     * One Timer holds both the chosen stop task and the two-hour fallback, so cancelling it drops
     * both.
     */
    private Timer timer;
    private static int classID = 689;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startBackService();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void startBackService() {

        Intent resultIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public synchronized void play(String string, int soundKHz) {
        // Looks the sound up by name. For example, soundKHz 432 gives raw resource "k432", and
        // getIdentifier returns 0 when none matches; then, or when create fails, nothing plays.
        int resId = getResources().getIdentifier("k" + soundKHz, "raw", getPackageName());

        System.out.println(resId);
        System.out.println("service play");
        // An existing player is reused, so a different soundKHz has no effect until stop has
        // cleared mp.
        if (mp == null && resId != 0) {
            mp = MediaPlayer.create(this, resId);
        }
        if (mp == null) {
            return;
        }
        System.out.println("service play not null");
        mp.setLooping(true);
        mp.start();
    }

    /**
     * Cancels the pending timers, then does nothing more without a player. Timer tasks call this
     * from their timer's background thread.
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
            stopSelf();
            stopForeground(true);
        }
    }

    /**
     * Schedules the playback to stop after the time picked by the given option, in place of any
     * earlier timers.
     */
    public synchronized void setTimer(int option) {
        soundOption = option;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Each option maps to a delay in milliseconds; for example, option 2 gives 900000 ms,
        // which is 15 minutes. Any other option schedules only the fallback.
        switch (option) {
            case 0:
                timer.schedule(new StopAfter5Minutes(), 300000);
                break;

            case 1:
                timer.schedule(new StopAfter10Minutes(), 600000);
                break;

            case 2:
                timer.schedule(new StopAfter15Minutes(), 900000);
                break;

            case 3:
                timer.schedule(new StopAfter30Minutes(), 1800000);
                break;

            case 4:
                timer.schedule(new StopAfter1Hour(), 3600000);
                break;

            case 5:
                timer.schedule(new StopAfter2Hours(), 1000 * 60 * 60 * 2);
                break;

        }
        //Just to be safe to kill the service
        timer.schedule(new StopAfter2HoursSafety(), 1000 * 60 * 60 * 2);

    }

    public synchronized boolean isPlaying() {
        // With no player this reports false instead of asking the player.
        return mp == null ? false : mp.isPlaying();
    }

    /**
     * Returns the current player, or null when none is held.
     */
    public MediaPlayer getMP() {
        return mp;
    }

    public int getSoundOption() {
        return soundOption;
    }

    /**
     * Service Binder
     */
    IBinder binder = new SoundBinder();

    public class SoundBinder extends Binder {
        /**
         * Return this instance of SoundService.java so clients can call public methods
         */
        public SoundService getSoundServiceInstance() {
            return SoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Timer Classes
     */
    class StopAfter5Minutes extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    /**
     * Like the other timer tasks, this one only calls stop; the classes differ by name alone.
     */
    class StopAfter10Minutes extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    class StopAfter15Minutes extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    class StopAfter30Minutes extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    class StopAfter1Hour extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    class StopAfter2Hours extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }

    class StopAfter2HoursSafety extends TimerTask {
        @Override
        public void run() {
            SoundService.this.stop();
        }
    }
}
