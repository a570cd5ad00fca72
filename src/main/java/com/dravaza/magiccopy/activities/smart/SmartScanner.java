/*
 * Scans printed text with the camera and saves it as a clipboard clip. A tap on the capture area
 * shows a progress overlay and takes a JPEG, which is decoded and sent to Firebase's cloud text
 * recognizer. Text that comes back is built into a ClipboardItem, written under the signed-in
 * user's clips, and opened in QuickNoteActivity, and this screen then closes. An empty result or a
 * recognizer error shows a failure overlay instead. The retry button hides both overlays so
 * another capture can be taken. The camera view is driven by the activity's lifecycle and
 * permission callbacks, which are forwarded to it.
 */
package com.dravaza.magiccopy.activities.smart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.QuickNoteActivity;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.helpers.DateHelper;
import com.dravaza.magiccopy.helpers.NetworkHelper;
import com.dravaza.magiccopy.helpers.SmartHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.camerakit.CameraKitView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class SmartScanner extends AppCompatActivity {

    @BindView(R.id.cameraView)
    CameraKitView cameraKitView;

    @BindView(R.id.rlCapture)
    RelativeLayout rlCapture;

    @BindView(R.id.rlProgressView)
    RelativeLayout rlProgressView;

    @BindView(R.id.rlFailureView)
    RelativeLayout rlFailureView;

    @BindView(R.id.btnRetry)
    AppCompatButton btnRetry;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    /**
     * Root database reference; clips are written to clips/<userId>/<key> below it in extractText.
     */
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scanner);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout and would stay null otherwise.
        ButterKnife.bind(this);

        // Hide action bar
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com");

        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(view -> finish());
        rlCapture.setOnClickListener(view -> {
            // The progress overlay stays up until a failure overlay covers it or the next screen
            // opens; only retry hides it again.
            showLoading();
            cameraKitView.captureImage((kitView, jpeg) -> {
                // The capture callback hands over JPEG bytes, and they are decoded here into the
                // Bitmap the recognizer takes.
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                scanText(bitmap);
            });
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding both overlays returns the screen to the live camera, so the capture area
                // can be tapped again.
                rlProgressView.setVisibility(View.GONE);
                rlFailureView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera view is started and resumed after super, and paused and stopped before super,
        // so it opens and releases the camera in step with the activity.
        cameraKitView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on so the camera view can act on the answer to the camera
        // permission it depends on.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void scanText(Bitmap bitmap) {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        // The cloud recognizer runs remotely, and the result comes back asynchronously. Network or
        // service errors arrive in the failure listener below, not as an exception here.
        FirebaseVisionTextRecognizer textRecognizer = FirebaseVision.getInstance().getCloudTextRecognizer();
        textRecognizer.processImage(image)
                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                    @Override
                    public void onSuccess(FirebaseVisionText visionText) {
                       // The success path leads to either the note screen or the failure overlay,
                       // depending on whether any text was found.
                       extractText(visionText);
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                rlFailureView.setVisibility(View.VISIBLE);
                                Log.d("SmartScanner", "onFailure " + e.toString());
                            }
                        });
    }

    private void showLoading() {
        rlProgressView.setVisibility(View.VISIBLE);
    }

    private void extractText(FirebaseVisionText firebaseVisionText) {

        String text = firebaseVisionText.getText();

        // A recognition that finds no text returns an empty string and goes to the failure
        // overlay, so no empty clip is ever stored.
        if (text.length() > 0) {
            ClipboardItem item = new ClipboardItem();
            item.text = text;
            // TYPE_CLIP makes ClipboardRVAdapter draw this entry as a normal clip row.
            item.viewType = ClipboardRVAdapter.TYPE_CLIP;
            item.copied_at = DateHelper.getInstance().getDate();
            item.copied_at_timestamp = DateHelper.getInstance().getTimestamp();
            // The value "Android" matches a case in ClipboardRVAdapter's platform switch, so the
            // row shows the green Android icon.
            item.copied_os = "Android";
            item.copied_device_type = "Android";
            item.copied_mac_address = NetworkHelper.getInstance().getMACAddress();
            item.category = SmartHelper.getInstance().getCategory(item.text);
            // push() creates a new unique key on the device without a server round trip. That same
            // key is then used as the child path, so item.id always equals the key the clip is
            // stored under.
            item.id = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).push().getKey();
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(item.id).setValue(item);

            Intent iQuickNote = new Intent(SmartScanner.this, QuickNoteActivity.class);
            iQuickNote.putExtra("VIEWING_CLIP", item);
            startActivity(iQuickNote);
            // Finishing here means going back from the note screen skips the scanner.
            finish();
        }
        else
            rlFailureView.setVisibility(View.VISIBLE);
    }
}
