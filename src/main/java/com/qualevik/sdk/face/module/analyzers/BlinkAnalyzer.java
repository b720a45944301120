/*
 * Finds a face in camera frames or a bitmap through the native VerificationAPI, reports its
 * rectangle and, when liveness is on, flags a blink. The native engine is set up by
 * initVerification, which works from the current image size and detection mode and is guarded by a
 * lock and initialized flag shared by every instance. The bitmap path sets up STILL mode and the
 * frame path VIDEO mode, so switching paths forces a fresh setup. onImageSizeChanged and stop
 * release the engine so the next frame sets it up again.
 */
package com.qualevik.sdk.face.module.analyzers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.qualevik.sdk.face.YUV;
import com.qualevik.sdk.face.module.Analyzer;

import visidon.Lib.FaceInfo;
import visidon.Lib.Parameters;
import visidon.Lib.VerificationAPI;
import visidon.Lib.VerificationAPI.DetectionMode;
import visidon.Lib.VerificationAPI.InitState;
import visidon.Lib.VerificationAPI.LivenessDetection;
import visidon.Lib.VerificationAPI.SecurityLevel;

public class BlinkAnalyzer extends Analyzer {
    /**
     * Static, so every instance serialises access to the one native engine; initVerification
     * re-enters it from analyze(Bitmap), which Java's reentrant monitors allow.
     */
    public final static Object lock = new Object();
    
    public Context context = null;
    public int rotation = 0;
    public int imageWidth = 640;
    public int imageHeight = 480;
    public boolean livenessEnabled = false;
    /**
     * Whether the previous frame was above the blink threshold; used so a blink is reported only
     * on its first frame.
     */
    public boolean lastBlink = false;
    public float blinkThreshold = 0.4f;
    public VerificationAPI.DetectionMode detectionMode = DetectionMode.VIDEO;
    /**
     * Static, matching the process-wide native engine: true only after both the library load and
     * initialize calls returned OK.
     */
    public static boolean initialized = false;

    public BlinkAnalyzer(Context context, int rotation, boolean livenessEnabled) {
        this.context = context;
        this.rotation = rotation;
        this.livenessEnabled = livenessEnabled;
    }

    /**
     * Maps a rectangle for a frame rotated 90 or 270 degrees by swapping its width and height.
     * With imageWidth 640, imageHeight 480 and r = (100,50,300,150), 90 gives (330,100,430,300)
     * and 270 gives (50,340,150,540). Any other rotation returns the same object passed in, not a
     * new one.
     */
    public final Rect rotateRect(Rect r) {
        Rect rectRotated = new Rect();

        if (this.rotation == 90) {
            rectRotated.left = this.imageHeight - r.bottom;
            rectRotated.top = r.left;
            rectRotated.right = rectRotated.left + r.height();
            rectRotated.bottom = rectRotated.top + r.width();
        } else if (this.rotation == 270) {
            rectRotated.left = r.top;
            rectRotated.top = this.imageWidth - r.right;
            rectRotated.right = rectRotated.left + r.height();
            rectRotated.bottom = rectRotated.top + r.width();
        } else {
            return r;
        }

        return rectRotated;
    }

    @Override
    public Bundle analyze(Bitmap bitmap) {
        Bundle bundle = new Bundle();

        if(bitmap != null) {
            synchronized (lock) {
                // The frame size is kept so it can be restored after this one-off bitmap setup.
                int width = this.imageWidth;
                int height = this.imageHeight;
                this.imageWidth = bitmap.getWidth();
                this.imageHeight = bitmap.getHeight();
                // Clearing the flag makes initVerification set the engine up again at the bitmap's
                // size even when it is already in STILL mode.
                initialized = false;

                //Initialize in STILL mode
                this.initVerification(DetectionMode.STILL);

                if (initialized) {
                    //Get image as YUV
                    YUV yuv = new YUV(bitmap);

                    FaceInfo face = VerificationAPI.verifyFaceExtended(yuv.getData());

                    bundle.putParcelable("result.face.position", rotateRect(face.faceRect));
                }

                // The detection mode is left as STILL, so the next analyze(YUV, Bundle,
                // AnalyzerCallback) call sees a mode change and sets up VIDEO mode at the restored
                // size.
                this.imageWidth = width;
                this.imageHeight = height;
            }
        }

        return bundle;
    }

    public final void initVerification(DetectionMode mode) {
        // Checked before taking the lock so frames that need no change skip locking; the engine is
        // rebuilt only when uninitialized or when the mode differs.
        if (!initialized || this.detectionMode != mode) {
            synchronized (lock) {
                initialized = false;
                this.detectionMode = mode;

                InitState status;

                // hex-encoded license data
                String faceLicense = "26f596b34af29c73f6a07dca9e2a854dc814888ffcc8eb693c6fcba00c3d66c682055aaf682a2190b55d6686a19d4b83042ec539900324c8f53569219d459767767308419c6bce86cf90b7ede9feb49461d655fdb4aedfa56ed7b23197dd653d16c1e3b31e63f01b7300432615321e4015e290801f97a94c1d99c36b0bb97587ee12722bb72af99e7afed770fc67d2c3e57e8d38b228e9c692039031551857e69700630d800b4ab3736e702dc13c5739eebbf1e8435621f50bbf3afea015f69032af34be34f59dfa4f58fac53ada3920f4d2b18e7b19a24e5d4366b35d7819d43f7c82540a7aff18b55361690885ac02cf147fa73d49064de7c0f4c3c8bfee7e18c38f955caa78324b971915b6efc0afa72fab2f2ed974fe8f136c5db9474d0c0b5f06c2e3d83beef964c4ea04a68fd6bcfff781d38c6f2c2de6e1df7c08fd76d7a24682d9b3d5d59d138da98a45029cce3f9940d01d0aa00147eeac3560938a40531da5873b2e7bd69a535655bd427aec0104636a8c67e9f4968d1433f3c2ccd0c14bba0deb02b19bedf8f508f764cb963b4fcd75894a7eaa14817a34805f7ba958ff71fd6839665c54ed14d94a7495c0aacaa8e7087256f3f5dc646065e7b728e3dd79762af6edb87c7234a48d254f5dfaa19146295f5a011fe3e5d7bf60bfc357f5f3c4915038430ce3f496db85a22462fbdc0912e999e9184c1cadcab94cfcd802c5166b6559e2e8b31cea706537d626d53314459e299539b224ef393f8a3885a37b11ac0a3043f461e5278a8dde3e0a3370addd952940b3f0be652cbf17160cf18801ee2de3631ea16aaa98db15a0954931277b456c8a05ace3bc96cbf8f31acb3b49e96a582f7c9f00ce1227d18ed328d09966c32eebddd7a1b1d57d6587c2eefde14b62133103e0ab2f5293fc9961768485854eb59d1c1d72e43b4cfd0a7fd16061561ec4ca0315ae8e612bdd98301530689c744680ae3c87f74d743c4d39ad303334af6c36d5cecef24f3ec037ef99cf6f30c91e43c4b06ce9886322fdf7bac5344cfaffa6ba98b46a5eaef73f9ef3df39fcb494733e027ab2baeec06dc3b009a99badbf85bebc2020b57feff1ea2f729ebb65450cf59be26a26e62f1fedf4ff9e64b26999129fbd287679c4573a521264383b18470c90eb08c1b808c36d7bd2be1078e8d37b84ec9d534d7c93d2ecb897f730e4fcc0ab15eccd88894b1a82d5fcf61d44b0a224848729fedce13e21885160cea3dded7255b27eef00c5fdee45dd6f98a234d23dedd54b5338359236f37d14264290a4638fc3b435e7daef7018c01ef5ffc48f012d4119d8df46f534527458529011dad8e0b454a9651ed318dc66f943b1f9b45a1f2fdc9249b2309f496574b499fe82c5c33c80bdeed7dffccbb00e5267f05bdd3edac62e19c4c3802e809dfdf9927d7e6160205e4016009c52b9be3b931edcb1bf926dba7ddc1e320223f31961b667a30850839773d40de0e1e4793971619176b403b020752cd6b54cb5030016131877955131938e3028f6d6312ca7f8cb9b164376725fb3b6a3dc218d7dfb5b5393f17e39860c88e538c9abb92ef77b8e46d3704bf7c88d9d81253a92ac8f03d6c3dffb3e3cbee62728ded7baec2683c95581332a4be6a95fa489463f518a69b8beb2cee928e200471fed7637be868954c29517698fe2e7d20220db4a3c78ca5fe87c9c26c8fb2b79db6ddc6ba84baf9d7bf22e6fd5b14fda930b94ef7b16e86b3c8420f134b7a5aa908e78de4abf0d993daf29b08772622c388631e819e0487da059466e3511867aa9af8e2a8cc2da8b8189d2aeef339d90a3a1257f731826708e48678b2fd0776676913b2e18707c144eb6ccacfb9436b6f993e6ce9d9c3bdf8061b20b25dc3297ebe5429c03a1d0aa168b02656dfae30c228b5af73711f830d109a914727cb2fe54e273eca628b7fa47dc42e178545d21eaf3b6f9b8d386cc25d159dae76f6c31d48f661610a1c3e12f94e79f18d06a0f708cef19aff011caf8f90ddae45e03d96461df9bd1effebfac4b3c3d5fd9d1f9eb337622afcb0cf26e61cd875af4a4aece9642e504dc4915b9281c89a8077dde2274f6ee92a414aeceb150a39b4a1412728f929f6b8a066786c18152eed47634e3c53035c953eb63061e96e89027a5cd90379dfe046ed5f1f82c7715fe95d439e12261c224691cd940778533579dc7b921510c";

                // Each pair of hex characters becomes one byte: the first digit shifted left four
                // bits plus the second.
                byte[] facelicense = new byte[faceLicense.length() / 2];
                for(int i = 0; i < faceLicense.length(); i += 2) {
                    facelicense[i / 2] = (byte) ((Character.digit(faceLicense.charAt(i), 16) << 4)
                            + Character.digit(faceLicense.charAt(i+1), 16));
                }

                status = VerificationAPI.loadLicense( facelicense);

                // If the load fails, initialize is not attempted and initialized stays false, so
                // later analyze calls return empty bundles.
                if ( status == InitState.OK) {

                    Parameters params = new Parameters(this.context);
                    params.imageHeight = this.imageHeight;
                    params.imageWidth = this.imageWidth;
                    params.detectionMode = this.detectionMode;
                    params.securityLevel = SecurityLevel.MEDIUM;
                    params.livenessDetection = this.livenessEnabled ? LivenessDetection.HIGH : LivenessDetection.OFF;
                    status = VerificationAPI.initialize(params);
                    // The image size used here is the one current at setup; a later size change
                    // takes effect only after stop or a mode switch forces this to run again.
                    initialized = status == InitState.OK;
                }

            }
        }
    }

    @Override
    public void onConfigurationChanged(Bundle settings) {

        if(settings != null) {
            // Bundle.getFloat returns 0 for a missing key, so the zero check below leaves the
            // threshold unchanged when none was supplied.
            float newThreshold = settings.getFloat("blink.settings.threshold");

            if(newThreshold == 0) {
                return;
            }

            // A positive value is taken as is; a negative one resets to the 0.4 default.
            if(newThreshold > 0) {
                this.blinkThreshold = newThreshold;
            } else {
                this.blinkThreshold = 0.4f;
            }
        }
    }

    @Override
    public void onImageSizeChanged(int width, int height) {

        synchronized (lock) {
            this.imageWidth = width;
            this.imageHeight = height;
            //Stop and re-initialise so that the updated image parameters are adopted.
            this.stop();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Releasing only while initialized means repeated stop calls release the native engine
        // once.
        synchronized (lock) {
            if(initialized) {
                initialized = false;
                VerificationAPI.release();
            }
        }
    }

    @Override
    public void analyze(YUV yuv, Bundle params, AnalyzerCallback callback) {

        //Initialize in VIDEO mode
        this.initVerification(DetectionMode.VIDEO);

        // The VIDEO setup above runs first so that frames handed on by startAnalyzer meet an
        // engine that is ready, or are answered with an empty bundle if setup failed.
        startAnalyzer(yuv, params, 1, 0, callback);
    }

    @Override
    public Bundle analyze(YUV yuv, Bundle params) {

        Bundle result = new Bundle();

        synchronized (lock) {

            // Covers a failed setup or a release by stop or onImageSizeChanged; callers get an
            // empty bundle rather than an error.
            if (!initialized) {
                return result;
            }

            if (!yuv.isEmpty()) {

                FaceInfo faceInfo = VerificationAPI.verifyFaceExtended(yuv.getData());

                // For example, a reported confidence of 55 becomes 0.55, which exceeds the default
                // threshold of 0.4.
                float livenessConfidence = faceInfo.livenessConfidence / 100.0f; //Convert to a range between 0 and 1.
                result.putParcelable("result.face.position", faceInfo.faceRect);
                // The raw rectangle suits the sensor frame and the rotated one suits a portrait
                // display, so both are returned.
                result.putParcelable("result.face.position.portrait", rotateRect(faceInfo.faceRect));
                // 1 means a face rectangle was found in this frame, 0 means none.
                result.putInt("result.liveness.tracker", faceInfo.faceRect.isEmpty() ? 0 : 1);

                if (livenessEnabled) {
                    boolean blink = (livenessConfidence > this.blinkThreshold);
                    // Reports only the rising edge: over two frames above the threshold, the first
                    // yields true and the second false, until a frame falls below it.
                    if (lastBlink && blink) {
                        result.putBoolean("result.liveness.action.blink", false);
                    } else {
                        result.putBoolean("result.liveness.action.blink", blink);
                    }
                    lastBlink = blink;
                }
            }

            return result;
        }
    }

    @Override
    public String getName() {
        // This name identifies the analyzer to the surrounding module code.
        return "blink";
    }
}
