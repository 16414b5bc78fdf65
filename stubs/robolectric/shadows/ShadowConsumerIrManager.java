package shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's IR emitter, which Robolectric does not have: a shadow of
 * ConsumerIrManager, named in robolectric.properties. It reports an emitter unless a test says
 * there is none, and keeps the last transmission for a test or try to read.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    private static boolean hasIrEmitter = true;
    private static int frequency;
    private static int[] pattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasIrEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Stores the call instead of sending it, unlike the real manager.
        frequency = carrierFrequency;
        ShadowConsumerIrManager.pattern = pattern;
    }

    public static void setHasIrEmitter(boolean hasIrEmitter) {
        ShadowConsumerIrManager.hasIrEmitter = hasIrEmitter;
    }

    public static int getFrequency() {
        return frequency;
    }

    public static int[] getPattern() {
        return pattern;
    }

    /** Back to an emitter that has sent nothing. */
    public static void reset() {
        hasIrEmitter = true;
        frequency = 0;
        pattern = null;
    }
}
