/*
 * Shows one day's timetable that the launching screen passes entirely as intent extras: a group
 * name, class, day label and three rows of four values each. onCreate reads every extra, binds the
 * matching views, gives the group and day labels a bold font from the assets, and copies each
 * string into its view. It makes no network or storage call.
 */
package com.college.icp_routine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ParticularWeeklyRoutine extends AppCompatActivity {
    /**
     * Each view field is the string field of the same name with a "t" prefix, except group, which
     * shows text.
     */
    TextView group, tclas, tday, tm1, tm2, tt1, tr1, tml1, tt2, tr2, tml2, tm3,tt3, tr3, tml3;
    String text, clas, day, ml1, ml2, ml3, m1, m2, m3, t1, t2, t3, r1, r2, r3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weekly);

        getIntent().getStringExtra("Day");
        text = getIntent().getStringExtra("text");
        clas = getIntent().getStringExtra("clas");
        day = getIntent().getStringExtra("day");
        m1 = getIntent().getStringExtra("m1");
        m2 = getIntent().getStringExtra("m2");
        m3 = getIntent().getStringExtra("m3");
        ml1 = getIntent().getStringExtra("ml1");
        ml2 = getIntent().getStringExtra("ml2");
        ml3 = getIntent().getStringExtra("ml3");
        t1 = getIntent().getStringExtra("t1");
        t2 = getIntent().getStringExtra("t2");
        t3 = getIntent().getStringExtra("t3");
        r1 = getIntent().getStringExtra("r1");
        r2 = getIntent().getStringExtra("r2");
        r3 = getIntent().getStringExtra("r3");



        group = findViewById(R.id.group);
        tclas = findViewById(R.id.clas);
        tday = findViewById(R.id.day);
        tm1 = findViewById(R.id.m1);
        tm2 = findViewById(R.id.m2);
        tm3 = findViewById(R.id.m3);
        tml1 = findViewById(R.id.ml1);
        tml2 = findViewById(R.id.ml2);
        tml3 = findViewById(R.id.ml3);
        tt1 = findViewById(R.id.t1);
        tt2 = findViewById(R.id.t2);
        tt3 = findViewById(R.id.t3);
        tr1 = findViewById(R.id.r1);
        tr2 = findViewById(R.id.r2);
        tr3 = findViewById(R.id.r3);

        // The font file is loaded from the app's assets each time the activity is created.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PlayfairDisplay-Bold.ttf");

        group.setTypeface(typeface);
        tday.setTypeface(typeface);

        // The "text" extra must be present, because toUpperCase on a missing (null) value throws a
        // NullPointerException; the other extras may be missing, since setText(null) shows empty
        // text.
        group.setText(text.toUpperCase());
        tclas.setText(clas);
        tday.setText(day);

        tm1.setText(m1);
        tm2.setText(m2);
        tm3.setText(m3);
        tml1.setText(ml1);
        tml2.setText(ml2);
        tml3.setText(ml3);
        tt1.setText(t1);
        tt2.setText(t2);
        tt3.setText(t3);
        tr1.setText(r1);
        tr2.setText(r2);
        tr3.setText(r3);


    }
}
