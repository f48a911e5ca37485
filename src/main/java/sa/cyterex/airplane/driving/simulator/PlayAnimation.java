/*
 * Full-screen activity that plays one of five frame-sequence animations with a looping sound,
 * picked by the "anim" extra of the launching intent. onCreate maps that extra to a frame array
 * and a first frame. The start button calls animation, which restarts the sound through
 * playNotification and replaces the AnimationsContainer. The pause button and the back key both go
 * through showDialog, which halts frames and sound and offers resume, restart or a return to
 * MainActivity. onPause records in playOnResume whether the frames were running, so onResume can
 * restart them, and onDestroy releases the MediaPlayer shared by playNotification and
 * stopNotification.
 */
package sa.cyterex.airplane.driving.simulator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sa.cyterex.airplane.driving.simulator.utils.AnimationsContainer;
import sa.cyterex.airplane.driving.simulator.utils.AppConstants;

public class PlayAnimation extends AppCompatActivity implements
        View.OnClickListener {

    ImageView mainframe;
    ImageView buttonStart, buttonPause;
    AnimationsContainer framesSequenceAnimation1;
    private Context mContext;

    boolean hologram_view = true;
    /**
     * Set in onPause from whether the frames were running, and read by onResume; false until the
     * first pause.
     */
    boolean playOnResume;
    /**
     * The intent's "anim" value, 1 when the extra is absent; it chooses the frame array in
     * onCreate and the sound in playNotification.
     */
    int anim = 0;
    /**
     * Resource id of the frame array; it stays 0 when anim is outside 1 to 5, because only those
     * branches assign it.
     */
    int animArray;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.burkhey);

        mContext = this;

        // AD_COUNT grows by one each time this activity is created, not each time it resumes.
        AppConstants.IS_SHOWING = true;
        AppConstants.AD_COUNT++;

        // Look up the AdView as a resource and load a request.
        AdView mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("C82DFDE5DA737F609844C3A5FD2A367A").build();
        mAdView.loadAd(adRequest);


        getSupportActionBar().hide();
        // Set the ActionBar home button functionality.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mainframe = findViewById(R.id.mainframe);
        mainframe.setOnClickListener(this);

        buttonStart = findViewById(R.id.buttonStart);
        buttonPause = findViewById(R.id.buttonPause);

        buttonStart.setOnClickListener(this);
        buttonPause.setOnClickListener(this);

        // Values outside 1 to 5 match no branch, so no frame array is chosen and no image is set
        // here.
        anim = getIntent().getIntExtra("anim", 1);
        if (anim == 1) {
            animArray = R.array.plane1;
            mainframe.setImageResource(R.drawable.plane1_1);
        } else if (anim == 2) {
            animArray = R.array.plane2;
            mainframe.setImageResource(R.drawable.plane2_1);
        } else if (anim == 3) {
            animArray = R.array.plane3;
            mainframe.setImageResource(R.drawable.plane3_1);
        } else if (anim == 4) {
            animArray = R.array.plane4;
            mainframe.setImageResource(R.drawable.plane4_1);
        } else if (anim == 5) {
            animArray = R.array.plane5;
            mainframe.setImageResource(R.drawable.plane5_1);
        }
    }

    /**
     * Each call restarts the sound and stops framesSequenceAnimation1 before replacing it, so only
     * one container runs.
     */
    public void animation() {
        // Play the sound notification.
        playNotification();
        if (framesSequenceAnimation1 != null)
            framesSequenceAnimation1.stop();
        framesSequenceAnimation1 = new AnimationsContainer(mContext, mainframe, animArray, 10);

        framesSequenceAnimation1.start();
    }

    @Override
    public void onClick(View v) {
        // mainframe also uses this listener but matches no case, so taps on it do nothing.
        switch (v.getId()) {
            case R.id.buttonStart:
                animation();
                break;
            case R.id.buttonPause:
                showDialog();
                break;
        }
    }

    /**
     * The frames and sound are halted first. The dialog then opens with setCancelable(false), so
     * back or an outside tap cannot close it, and each of its three buttons dismisses it.
     */
    private void showDialog() {
        if (framesSequenceAnimation1 != null)
            framesSequenceAnimation1.stop();

        // Stop the sound notification.
        stopNotification();

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);

        Button dialogButton = dialog.findViewById(R.id.buttonBack);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // animation already starts a sound, so the following playNotification releases
                // that player and creates another in its place.
                animation();
                playNotification();
                dialog.dismiss();
            }
        });
        Button dialogMenu = dialog.findViewById(R.id.buttonMenu);
        dialogMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishing after starting MainActivity keeps this screen off the back stack.
                Intent in = new Intent(PlayAnimation.this, MainActivity.class);
                startActivity(in);
                finish();
            }
        });
        Button dialogRestart = dialog.findViewById(R.id.buttonRestart);
        dialogRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                animation();
                playNotification();
            }
        });

        dialog.show();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stops the frames and the sound while the screen is left; onResume plays them again if
        // they were running.
        try {

            // Only a non-null, running container counts; in every other case playOnResume becomes
            // false and nothing is stopped.
            playOnResume = framesSequenceAnimation1 != null && framesSequenceAnimation1.isRunning();
            if (playOnResume) {
                framesSequenceAnimation1.stop();
                stopNotification();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, when playOnResume is still false, so nothing plays
        // until the start button is pressed.
        if (playOnResume)
            animation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player frees its native resources; it is null if no sound was ever
        // started.
        if (mediaplayer != null)
            mediaplayer.release();
    }

    MediaPlayer mediaplayer;

    public void playNotification() {
        // Release the previous player so only one sound loops at a time.
        if (mediaplayer != null) {
            mediaplayer.release();
        }
        // Odd values 1, 3 and 5 take plane2_mp3 and every other value takes plane1_mp3; for
        // example, anim 4 plays plane1_mp3.
        if (anim == 1 || anim == 3 || anim == 5) {
            mediaplayer = MediaPlayer.create(this, R.raw.plane2_mp3);
        } else
            mediaplayer = MediaPlayer.create(this, R.raw.plane1_mp3);

        // Check to see whether the MediaPlayer object is null.
        if (mediaplayer == null) {
            // MediaPlayer.create returns null when it cannot prepare the resource; then only the
            // sound is missing and the frames still run.
            Log.v("Animations", "Create() on MediaPlayer failed.");

        } else {
            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaplayer) {
                }
            });
            // Set the MediaPlayer to loop.
            mediaplayer.setLooping(true);
            // Make the sound notification take effect.
            mediaplayer.start();
        }
    }

    /**
     * Stops without releasing. The player stays held until the next playNotification or onDestroy
     * releases it.
     */
    public void stopNotification() {
        if (mediaplayer != null)
            mediaplayer.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case finishes this activity and then still returns the superclass result below.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent in = new Intent(this, MainActivity.class);
                startActivity(in);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it opens the same pause dialog.
        showDialog();
    }

}
