/*
 * Stand-in for Firebase ML Vision's FirebaseVisionImage (see FirebaseVisionTextRecognizer, which
 * reads no picture).
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private FirebaseVisionImage() {
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage();
    }
}
