/*
 * Lets the user write or edit a single text note, stored as a clip in the Firebase Realtime
 * Database under clips/<userId>/<clipId>. An existing clip can arrive in the VIEWING_CLIP extra.
 * Its text is shown, then a Timer saves repeatedly, and back saves once more before finishing with
 * RESULT_OK. The first save of a new note creates the clip with a pushed key and full metadata.
 * Later saves only update its text, because viewingClip is kept and survives recreation through
 * the saved state. Speech input appends recognised text to the note.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.helpers.DateHelper;
import com.dravaza.magiccopy.helpers.NetworkHelper;
import com.dravaza.magiccopy.helpers.SmartHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QuickNoteActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.rlSpeech)
    RelativeLayout rlSpeech;

    @BindView(R.id.etQuickNote)
    EditText etQuickNote;

    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;

    /**
     * Root reference of the database; every write goes below its clips child.
     */
    private DatabaseReference mDatabase;

    /**
     * Clip being edited. It stays null until the first non-empty save creates one, and its id then
     * decides where every later save writes.
     */
    private ClipboardItem viewingClip;

    /**
     * Ties the speech result handled in onActivityResult to the request started by
     * displaySpeechRecognizer.
     */
    private static final int SPEECH_REQUEST_CODE = 0;

    /**
     * The Timer runs its tasks on its own background thread, which is why each tick hops to the UI
     * thread before touching views.
     */
    Timer saveTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_note);

        // Must run after setContentView so the views exist to be found.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (getIntent().hasExtra("VIEWING_CLIP")) {
            viewingClip = getIntent().getExtras().getParcelable("VIEWING_CLIP");
        }
        // A recreated screen goes on with the clip that it already saved.
        if (savedInstanceState != null) viewingClip = savedInstanceState.getParcelable("VIEWING_CLIP");

        // Set before setupSaveTimer, whose first tick runs at once and writes through this
        // reference.
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com");

        setEvents();

        // Text is filled in before the timer starts, so the immediate first tick already sees the
        // loaded note.
        loadClipData();

        setupSaveTimer();
    }

    private void loadClipData() {
        if (viewingClip != null)
            etQuickNote.setText(viewingClip.text);
    }

    private void setEvents() {
        // Back goes through onBackPressed so the note is saved before the screen closes.
        rlBack.setOnClickListener(v -> onBackPressed());

        rlSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySpeechRecognizer();
            }
        });
    }

    private void displaySpeechRecognizer() {
        // Create the intent for starting speech recognition.
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        //Start the activity to recognize speech. This will show a UI to prompt the user to ask for speech.
        startActivityForResult(speechRecognizerIntent, SPEECH_REQUEST_CODE);
    }

    // Autosaves the note every 3 seconds
    private void setupSaveTimer() {
        // A delay of 0 and a period of 3000 ms give ticks at 0, 3, 6 seconds and so on, until the
        // timer is cancelled.
        saveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // save reads the EditText and changes view visibility, which must happen on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Autosave ignores the outcome; only onBackPressed acts on it.
                        save(new SaveProgressTracker() {
                            @Override
                            public void onSaved() {
                            }

                            @Override
                            public void onSkipped() {
                            }
                        });
                    }
                });
            }
        }, 0, 3000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the clip, including its id once created, so a recreated screen updates the same
        // entry instead of pushing a new one.
        outState.putParcelable("VIEWING_CLIP", viewingClip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back cancels it too; this stops it when the screen goes any other way.
        saveTimer.cancel();
    }

    @Override
    public void onBackPressed() {

        // Both outcomes stop the timer and return RESULT_OK, so the caller sees success whether or
        // not there was text to save.
        save(new SaveProgressTracker() {
            @Override
            public void onSaved() {
                // Cancelled before finish so no further tick starts a save on a closing screen.
                saveTimer.cancel();

                Intent data = new Intent();
                setResult(RESULT_OK, data);

                finish();
            }

            @Override
            public void onSkipped() {
                saveTimer.cancel();

                Intent data = new Intent();
                setResult(RESULT_OK, data);

                finish();
            }
        });
    }

    private void save(SaveProgressTracker saveProgressTracker) {
        // Empty text is never written; the tracker is told the save was skipped instead.
        if (etQuickNote.getText().length() > 0) {
            // The indicator is hidden again a few lines below in the same call, because the
            // database writes are queued without waiting for their result.
            rlProgress.setVisibility(View.VISIBLE);

            String txt = etQuickNote.getText().toString();

            // First non-empty save builds the full clip record; later saves take the else branch.
            if (viewingClip == null) {
                viewingClip = new ClipboardItem();

                viewingClip.text = txt;
                viewingClip.viewType = ClipboardRVAdapter.TYPE_CLIP;
                viewingClip.copied_at = DateHelper.getInstance().getDate();
                viewingClip.copied_at_timestamp = DateHelper.getInstance().getTimestamp();
                viewingClip.copied_os = "Android";
                viewingClip.copied_device_type = "Android";
                viewingClip.copied_mac_address = NetworkHelper.getInstance().getMACAddress();
                // push().getKey() makes a new unique key locally without writing anything; the
                // clip is then stored under that key.
                viewingClip.id = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).push().getKey();
                // The category is worked out from the text at creation only; later edits change
                // the text alone.
                viewingClip.category = SmartHelper.getInstance().getCategory(viewingClip.text);

                // Writes the whole object at clips/<userId>/<id>.
                mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(viewingClip.id).setValue(viewingClip);
            } else {
                // Keeps the local copy current, so the state saved for recreation holds the latest
                // text.
                viewingClip.text = txt;

                Map<String, Object> childUpdates = new HashMap<>();
                // Only the text child changes; the other fields written at creation stay as
                // stored.
                childUpdates.put("/text/", txt);

                mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(viewingClip.id).updateChildren(childUpdates);
            }

            rlProgress.setVisibility(View.GONE);

            saveProgressTracker.onSaved();
        } else {
            saveProgressTracker.onSkipped();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Handles only a successful speech result; other requests and cancellations go straight to
        // the superclass.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {

            List<String> results = resultData.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // Takes the first entry of the result list, which is the recogniser's top match.
            String spokenText = results.get(0);

            formatSpokenText(spokenText);
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Appends speech after a blank line when the note already has text. For example, note "milk"
     * plus speech "eggs" becomes "milk", two line breaks, then "eggs". An empty note just takes
     * the speech.
     */
    private void formatSpokenText(String spokenText) {
        if (etQuickNote.getText().toString().length() > 0) {
            String txt = etQuickNote.getText().toString() + "\n\n" + spokenText;

            etQuickNote.setText(txt);
        } else {
            etQuickNote.setText(spokenText);
        }

        // Moves the cursor to the end so typing continues after the inserted text.
        etQuickNote.setSelection(etQuickNote.getText().toString().length());
    }

    /**
     * Callback for save: onSaved runs after the writes are issued, and onSkipped runs when the
     * note is empty.
     */
    private interface SaveProgressTracker {
        void onSaved();

        void onSkipped();
    }
}
