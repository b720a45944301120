/*
 * Counts down the shared latch once per autofocus callback, whether or not focus succeeded, so a
 * waiting thread can resume.
 */
package camera.focus;

import android.hardware.Camera;

import java.util.concurrent.CountDownLatch;

public final class AutoFocusLatch implements Camera.AutoFocusCallback
{
	public final CountDownLatch latch;

	public AutoFocusLatch(CountDownLatch latch) {this.latch = latch;}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		latch.countDown();
	}
}
