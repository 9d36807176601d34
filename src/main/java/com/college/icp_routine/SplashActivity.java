/*
 * Shows an animated logo for three seconds and then chooses the next screen. If no group name is
 * saved under "text", it opens FormFill; otherwise it opens BottomNavigationActivity. It then
 * finishes, so Back from the next screen does not return to the splash.
 */
package com.college.icp_routine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    private ImageView logo;
    private String text = "";
    /**
     * Created during construction on the main thread, so the delayed Runnable also runs on the
     * main thread and may start activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logo = findViewById(R.id.img);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_animation);
        logo.startAnimation(animation);

        handler.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {

                // The preference is read when the delay ends, not in onCreate, so it reflects its
                // value at that moment.
                loadGroup();

                // A missing preference and an empty saved string both give "", and either one
                // routes to the form.
                if (text.isEmpty()) {
                    startActivity(new Intent(SplashActivity.this, FormFill.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, BottomNavigationActivity.class));
                }

                finish();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay, for example with Back, cancels the routing.
        handler.removeCallbacksAndMessages(null);
    }

    public void loadGroup() {
        SharedPreferences sp = getSharedPreferences("text", Context.MODE_PRIVATE);
        text = sp.getString("text", "");
        System.out.println("GOt shared is :" + text);
    }
}
