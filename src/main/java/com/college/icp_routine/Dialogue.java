/*
 * Shows the no-connection layout and closes on one tap. The form and the main screen open it,
 * instead of moving on, when there is no connection.
 */
package com.college.icp_routine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog-themed screen telling the user there is no internet connection. Closing it returns to
 * the screen below.
 */
public class Dialogue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogue);

        // finish() removes only this screen. The screen that started it was left running, so
        // closing lands back on it unchanged.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
