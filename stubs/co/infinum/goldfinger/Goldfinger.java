/*
 * Stand-in for Goldfinger 1.x (co.infinum:goldfinger), which no registry here serves in that
 * version: fingerprint authentication over Android's FingerprintManager.
 */
package co.infinum.goldfinger;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;

public class Goldfinger {

    public interface Callback {
        void onSuccess(String value);

        void onError(Error error);
    }

    private final FingerprintManager fingerprintManager;
    private final boolean logEnabled;
    private CancellationSignal cancellationSignal;

    private Goldfinger(Context context, boolean logEnabled) {
        this.fingerprintManager = context.getSystemService(FingerprintManager.class);
        this.logEnabled = logEnabled;
    }

    public boolean hasFingerprintHardware() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprint() {
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Listens for a finger until one is recognised, an error ends it or cancel is called. Each
     * finger that is not recognised is reported as NOT_RECOGNIZED, and listening goes on.
     */
    public void authenticate(Callback callback) {
        if (!hasFingerprintHardware() || !hasEnrolledFingerprint()) {
            callback.onError(Error.UNAVAILABLE);
            return;
        }
        cancel();
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSuccess("");
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onError(Error.NOT_RECOGNIZED);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                if (logEnabled) Log.d("Goldfinger", "error " + errorCode + ": " + message);
                callback.onError(errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED ? Error.CANCELED : Error.FAILURE);
            }
        }, null);
    }

    public void cancel() {
        if (cancellationSignal != null) cancellationSignal.cancel();
        cancellationSignal = null;
    }

    public static class Builder {
        private final Context context;
        private boolean logEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Goldfinger build() {
            return new Goldfinger(context, logEnabled);
        }
    }
}
