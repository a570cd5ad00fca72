/*
 * Stand-in for Firebase ML Vision's cloud text recognizer, a service that is not reachable here.
 * It reads no picture: it answers with the text that a run or a test handed it beforehand in the
 * system property "firebase.vision.text" (mvn ... -Dfirebase.vision.text=..., or
 * System.setProperty), and with no text otherwise.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText(System.getProperty("firebase.vision.text", "")));
    }
}
