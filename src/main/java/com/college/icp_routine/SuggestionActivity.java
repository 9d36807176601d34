/*
 * Sends a free-text suggestion to the "suggestion" Firestore collection. onCreate binds the input
 * box and button, and onButtonClicked installs the click handler. The handler builds a map holding
 * the message, the send time in epoch milliseconds, a formatted clock time and a short date
 * string, then adds the map as a new document. A success or failure toast reports the result, and
 * empty input is refused before any write.
 */
package com.college.icp_routine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionActivity extends AppCompatActivity {
    private EditText suggestionBox;
    private Button send;
    private FirebaseFirestore db;
    private GoogleSignInClient mGoogleSignInClient;
    private final static int MY_REQUEST_CODE = 7117;
    List<AuthUI.IdpConfig> provider;
    Map<String, Object> data;
    Suggestion suggestion;

    private String userEmail = "";
    private String userName = "";
    private String suggestionMessage = "";
    String time;
    String date;
    long timeStamp;

    private int RC_SIGN_IN = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        suggestionBox = findViewById(R.id.tv);
        send = findViewById(R.id.btn_send);

        db = FirebaseFirestore.getInstance();

        onButtonClicked();
    }

    public void onButtonClicked() {
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a completely empty box is refused; text made only of spaces is still sent.
                if (!suggestionBox.getText().toString().isEmpty()) {
                    // Twelve-hour clock with a dot and an AM/PM marker: 2:05 in the afternoon
                    // becomes "02.05 PM".
                    time = new SimpleDateFormat("hh.mm aa").format(new Date());
                    // Date.toString() begins with the weekday abbreviation, month abbreviation and
                    // two-digit day of the month. The first ten characters keep exactly those and
                    // drop the clock time, time zone and year.
                    date = new Date().toString().substring(0, 10);
                    // Epoch milliseconds, stored as a number so documents can be ordered by send
                    // time.
                    timeStamp = System.currentTimeMillis();
                    suggestionMessage = suggestionBox.getText().toString();

                    db = FirebaseFirestore.getInstance();

                    data = new HashMap<>();
                    data.put("suggestions", suggestionMessage);
                    data.put("timeStamp", timeStamp);
                    data.put("time", time);
                    data.put("date", date);

                    // add() creates a document with a generated id, so every tap that passes the
                    // check writes a separate document. A second tap before the first write
                    // succeeds stores the same message twice.
                    db.collection("suggestion").add(data).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {
                            // The box is cleared only once the write succeeds, so a failed write
                            // keeps the text for another try.
                            suggestionBox.setText("");
                            Toast.makeText(getApplicationContext(), "Sent Successfully", Toast.LENGTH_LONG).show();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The box is not touched here, so the message remains for a retry.
                            Toast.makeText(getApplicationContext(), "Sending failed. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(SuggestionActivity.this, "Cannot send empty suggestion. Please write some suggestion and try to resend!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
