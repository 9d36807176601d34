/*
 * Shows a date picker, and on each button press turns the picked date into a d/M/yyyy string and
 * works out its English weekday name. It then starts FromCalendar with that string as "date" and a
 * weekday index as "Index". The weekday name is kept in the finalDay field, which each click
 * overwrites before the index is chosen.
 */
package com.college.icp_routine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarViewFragment extends Fragment {
   private static final String TAG = "MyTag";
   private DatePicker picker;
   /**
    * Starts empty, so the log lines in onCreateView print an empty value; each click sets it from
    * the picked date.
    */
   private String finalDay="";
   private Button showRoutine;
   private View rootView;
    public CalendarViewFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


         rootView=  inflater.inflate(R.layout.fragment_calendar_view, container, false);
        picker=rootView.findViewById(R.id.datePicker);

        showRoutine=rootView.findViewById(R.id.showRoutine);

        System.out.println("Date:" + finalDay);

        Log.d(TAG, "finalDay: "+finalDay);

        // Each click reads the picker again, so the latest choice is used rather than anything
        // read when the view was built.
        showRoutine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day = picker.getDayOfMonth();
                // For example, day 5 with picker month index 2 gives month 3, so startDate begins
                // "5/3/" followed by the year, with no zero padding.
                int month = picker.getMonth() + 1;
                int year = picker.getYear();

                //the picker's month is 0 indexed, so
                // increase month by 1

            String  startDate=day+"/"+month+"/"+year;
                Log.d(TAG, "onCreateView: "+startDate);

//For converting selected Date string into day string

                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");  //initialize
                Date refDate= null;           //Create Date class object
                try {
                    refDate = format.parse(startDate);        //parse the date string into a Date object
                    // "EEEE" in English gives the weekday names that the comparisons below match,
                    // whatever the device language.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                    finalDay = simpleDateformat.format(refDate);
                } catch (Exception e) {
                }

                // startDate is sent unchanged as "date", so FromCalendar receives the unpadded
                // d/M/yyyy text rather than the parsed Date.
                Intent intent=new Intent(getContext(),FromCalendar.class);
                intent.putExtra("date",startDate);

                // Index counts from Sunday as "1" up to Saturday as "7". If finalDay matches none
                // of these seven names, no activity is started.
                if (finalDay.equals("Sunday")) {
                    intent.putExtra("Index","1");
                    startActivity(intent);
                } else if (finalDay.equals("Monday")) {
                    intent.putExtra("Index","2");
                    startActivity(intent);
                } else if (finalDay.equals("Tuesday")) {
                    intent.putExtra("Index","3");
                    startActivity(intent);
                } else if (finalDay.equals("Wednesday")) {
                    intent.putExtra("Index","4");
                    startActivity(intent);
                } else if (finalDay.equals("Thursday")) {
                    intent.putExtra("Index","5");
                    startActivity(intent);
                } else if (finalDay.equals("Friday")) {
                    intent.putExtra("Index","6");
                    startActivity(intent);
                } else if (finalDay.equals("Saturday")) {
                    intent.putExtra("Index","7");
                    startActivity(intent);
                }

            }
        });
        // Inflate the layout for this fragment
        return rootView;
    }
}
