package com.college.icp_routine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Collects course, year and section, saves the topic (year code plus section) and the course to
 * preferences, then opens BottomNavigationActivity.
 */
public class FormFill extends AppCompatActivity {
    private Spinner yearSpinner;
    private Spinner sectionSpinner;
    /**
     * Built on submit as text1 + text2.
     */
    private  String text="";
    private String text1="";
    private String text2="";
    /**
     * Set to "groups" for BIT and "bba" for BBA. It stays "" until a course is chosen.
     */
    private  String course="";

    private ArrayList<ClassDays> data;
    private ArrayAdapter<CharSequence>adapter1,adapter2,adapter3,adapterBBAYear,adapterBBASection;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_fill);

        yearSpinner=findViewById(R.id.spinner1);

        Spinner courseSpinner = findViewById(R.id.spinner3);            //find course select spinner
        sectionSpinner=findViewById(R.id.spinner2);



        ArrayAdapter<CharSequence> courseAdapter =        //for course select spinner
                ArrayAdapter.createFromResource(this,R.array.Courses,
                        android.R.layout.simple_spinner_item);

        ArrayAdapter<CharSequence>adapter =
                ArrayAdapter.createFromResource(this,R.array.year,
                        android.R.layout.simple_spinner_item);

        adapter1=        //for BIT Year 1 section
                ArrayAdapter.createFromResource(this,R.array.section1,
                        android.R.layout.simple_spinner_item);

        adapter2 =
                ArrayAdapter.createFromResource(this,R.array.section2,
                        android.R.layout.simple_spinner_item);

        adapter3 = //for    BIT Year 2 YEAR SECTION
                ArrayAdapter.createFromResource(this,R.array.section3,
                        android.R.layout.simple_spinner_item);


        adapterBBAYear =        //for BBA YEAR selection
                ArrayAdapter.createFromResource(this,R.array.bbaYear,
                        android.R.layout.simple_spinner_item);


        adapterBBASection = //for BBA  YEAR SECTION
                ArrayAdapter.createFromResource(this,R.array.bbaSection,
                        android.R.layout.simple_spinner_item);






        courseAdapter.setDropDownViewResource                   //just to design the dropdown options
                (android.R.layout.simple_spinner_dropdown_item);

        courseSpinner.setAdapter(courseAdapter);

        //to listen when  item selected
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // These labels must match the entries of R.array.Courses exactly.
                String itemSelected = parent.getItemAtPosition(position).toString();
                if (itemSelected.equals("BIT")) {
                    course="groups";
                    // The course is saved as soon as it is chosen, before submit.
                    saveCourse();
                    adapter.setDropDownViewResource
                            (android.R.layout.simple_spinner_dropdown_item);           //for designing dropdown list

                    yearSpinner.setAdapter(adapter);                                         //for showing dropdown list

            // Each selection sets a new year listener, replacing the one set before, so only the
            // latest course's mapping applies.
            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {    //for listening to selected item
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String itemSelected = parent.getItemAtPosition(position).toString();

                    // Year 1 uses section1, Year 2 uses section3 and Year 3 uses section2. The
                    // adapter numbers do not follow the year order.
                    if (itemSelected.equals("Year 1")) {
                        text1="L1";
                        adapter1.setDropDownViewResource                   //just to design the dropdown options
                                (android.R.layout.simple_spinner_dropdown_item);

                        //getting full items for spinner
                        sectionSpinner.setAdapter(adapter1);
                    } else if (itemSelected.equals("Year 2")) {
                        text1="L2";
                        adapter3.setDropDownViewResource                   //just to design the dropdown options
                                (android.R.layout.simple_spinner_dropdown_item);

                        //getting full items for spinner2
                        sectionSpinner.setAdapter(adapter3);
                    }else if (itemSelected.equals("Year 3")) {
                        text1="L3";
                        adapter2.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);

                        //updating section spinner to second set item array
                        sectionSpinner.setAdapter(adapter2);
                    }
                    else {
                        // Any other entry counts as no year, and submit refuses it.
                        text1="[SELECT YEAR]";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

                } else if (itemSelected.equals("BBA")) {

                    course="bba";
                    saveCourse();
                    adapterBBAYear.setDropDownViewResource
                            (android.R.layout.simple_spinner_dropdown_item);
                    yearSpinner.setAdapter(adapterBBAYear);


                    yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {    //for listening to selected item
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String itemSelected = parent.getItemAtPosition(position).toString();

                            // Both BBA years share one section list. Any other entry counts as
                            // no year, and submit refuses it.
                            if (itemSelected.equals("Year 1")) {
                                adapterBBASection.setDropDownViewResource
                                        (android.R.layout.simple_spinner_dropdown_item);
                                //updating section spinner to BBA section items
                                sectionSpinner.setAdapter(adapterBBASection);
                                text1="L1";
                                 } else if (itemSelected.equals("Year 2")) {
                                adapterBBASection.setDropDownViewResource
                                        (android.R.layout.simple_spinner_dropdown_item);
                                //updating section spinner to BBA section items
                                sectionSpinner.setAdapter(adapterBBASection);
                                text1="L2";

                            }
                            else {
                                text1="[SELECT YEAR]";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        //for section spinner
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                // The section label is used as-is and becomes part of the topic.
                text2=itemSelected;     //fetching data from 2nd spinner


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Button btn=findViewById(R.id.f_btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager connectivityManager = (ConnectivityManager) FormFill.this.getSystemService
                        (Context.CONNECTIVITY_SERVICE); //Checks Internet connectivity
                /*Gets the state of internet connection; a device without a mobile radio has no mobile network info*/
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                        && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    // For example, "L2" plus section "A" gives the topic "L2A".
                    text=text1+text2;  //text1 is just YEAR and text2 is getting selected section


                //if to ensure both fields are properly selected
                  if (text1.contains("[SELECT YEAR]") || text2.contains("[SELECT SECTION]")|| course.isEmpty()) {
                    Toast.makeText(FormFill.this,"Please select respective field in both Year and Section!",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FormFill.this,text,Toast.LENGTH_SHORT).show();
                    // The topic must be saved before BottomNavigationActivity starts, because its
                    // loadGroup() reads it. apply updates the stored value in memory at once.
                    saveGroup();

                    Intent intent=new Intent(FormFill.this, BottomNavigationActivity.class);

                    // BottomNavigationActivity reads the topic from preferences, as shown in its
                    // loadGroup().
                    intent.putExtra("text",text);

                    System.out.println("text is :"+text);

                    startActivity(intent);
                    // Finishing keeps the form off the back stack.
                    finish();
                }

            }
                else
                {
                    // With no connection, Dialogue is shown on top and the form stays open.
                    Intent intent=new Intent(FormFill.this,Dialogue.class);      //This means that No Internet in phone
                    startActivity(intent);
                }
            }
        });






    }


    /**
     * Saves the topic under file "text", key "text", which BottomNavigationActivity.loadGroup
     * reads.
     */
    public void saveGroup()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("text",MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();//create a editor

        myEdit.putString("text",text);

        myEdit.apply();
        //apply () to store on user's phone


    }
    /**
     * Saves the course under file "course", key "course".
     */
    public void saveCourse()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("course",MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();//create a editor
        myEdit.putString("course",course);
        myEdit.apply();
        //apply () to store on user's phone
    }




}
