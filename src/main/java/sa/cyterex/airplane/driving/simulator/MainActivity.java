/*
 * Lets the user pick a plane. onCreate makes this activity the click listener of every id in
 * PLANE_BUTTONS. onClick then turns the tapped id into a number from 1 to 5 and starts
 * PlayAnimation with it.
 */
package sa.cyterex.airplane.driving.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import sa.cyterex.airplane.driving.simulator.utils.AdsHelper;

/**
 * The launcher: a menu of one button a plane, each opening PlayAnimation with the plane's number
 * as the "anim" extra. It loads an interstitial when it is created.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each id must exist in activity_main, or findViewById gives null and onCreate fails. The
     * plane number comes from the switch in onClick, not from the order of this array.
     */
    private static final int[] PLANE_BUTTONS = {R.id.buttonPlane1, R.id.buttonPlane2,
            R.id.buttonPlane3, R.id.buttonPlane4, R.id.buttonPlane5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int id : PLANE_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }

        new AdsHelper(this).activateInterestial();
    }

    @Override
    public void onClick(View v) {
        int anim;
        switch (v.getId()) {
            case R.id.buttonPlane1:
                anim = 1;
                break;
            case R.id.buttonPlane2:
                anim = 2;
                break;
            case R.id.buttonPlane3:
                anim = 3;
                break;
            case R.id.buttonPlane4:
                anim = 4;
                break;
            case R.id.buttonPlane5:
                anim = 5;
                break;
            // A click from any other view starts nothing.
            default:
                return;
        }
        Intent in = new Intent(this, PlayAnimation.class);
        in.putExtra("anim", anim);
        startActivity(in);
    }
}
