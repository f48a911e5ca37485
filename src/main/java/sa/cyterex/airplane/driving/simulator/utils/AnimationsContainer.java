/*
 * Loops a fixed list of drawables on one ImageView, using a Runnable that shows the current frame
 * and then reposts itself on a main-looper Handler. The constructor resolves the resource ids
 * once. start resets the position and runs the first step at once, and stop removes the pending
 * post, which ends the chain.
 */
package sa.cyterex.airplane.driving.simulator.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows the drawables of an array resource on an ImageView in order, one every 1000 / fps
 * milliseconds on the main thread, from the first again after the last, until stop.
 */
public class AnimationsContainer {
	private final ImageView imageView;
	private final int[] frames;
	private final int delay;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int index;
	private boolean running;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			imageView.setImageResource(frames[index]);
			// Wraps to 0 after the last frame: with three frames the index runs 0, 1, 2, 0.
			index = (index + 1) % frames.length;
			handler.postDelayed(this, delay);
		}
	};

	public AnimationsContainer(Context context, ImageView imageView, int resId, int fps) {
		this.imageView = imageView;
		TypedArray array = context.getResources().obtainTypedArray(resId);
		frames = new int[array.length()];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = array.getResourceId(i, 0);
		}
		array.recycle();
		// This is integer division, so 10 fps gives 100 ms. fps must be positive, because 0 throws
		// ArithmeticException here.
		delay = 1000 / fps;
	}

	/**
	 * Shows the first frame at once and the next ones on the main looper.
	 */
	public void start() {
		index = 0;
		running = true;
		nextFrame.run();
	}

	/**
	 * No further frame is shown; the ImageView keeps the one it has.
	 */
	public void stop() {
		handler.removeCallbacks(nextFrame);
		running = false;
	}

	public boolean isRunning() {
		return running;
	}
}
