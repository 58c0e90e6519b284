package com.fennelin.batteryoptimizer.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.fennelin.batteryoptimizer.R;
import com.fennelin.batteryoptimizer.fragments.OneFragment;

import java.util.ArrayList;

/**
 * Each row is built from the same index in the label, icon and color lists and in
 * OneFragment.arraylist3.
 */
public class BatteryDetails extends AppCompatActivity {
    ListView listView;

    ArrayList<String> arraylist = new ArrayList<>();

    ArrayList<Drawable> arraylist1 = new ArrayList<>();

    ArrayList<Integer> arraylist4 = new ArrayList<>();


    ArrayList<User> userArray = new ArrayList<>();


    UserCustomAdapter userAdapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_details);
        Toolbar tb=(Toolbar)findViewById(R.id.toolbarBatteryDetails);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (ListView)findViewById(R.id.listView1);

        arraylist.add("Health Status");
        arraylist.add("Current Power");
        arraylist.add("Battery Technolgy");
        arraylist.add("Battery Temprature");
        arraylist.add("Battery Voltage");

        arraylist1.add(getResources().getDrawable(R.drawable.battery_2));
        arraylist1.add(getResources().getDrawable(R.drawable.battery_2));
        arraylist1.add(getResources().getDrawable(R.drawable.battery_2));
        arraylist1.add(getResources().getDrawable(R.drawable.battery_2));
        arraylist1.add(getResources().getDrawable(R.drawable.battery_2));

        // Colors alternate primary and accent from row to row.
        arraylist4.add(getResources().getColor(R.color.colorPrimary));
        arraylist4.add(getResources().getColor(R.color.colorAccent));
        arraylist4.add(getResources().getColor(R.color.colorPrimary));
        arraylist4.add(getResources().getColor(R.color.colorAccent));
        arraylist4.add(getResources().getColor(R.color.colorPrimary));


        // OneFragment.arraylist3 must already hold at least five values when this runs, or get(i)
        // throws IndexOutOfBoundsException.
        for(int i=0;i<arraylist.size();i++){

            userArray.add(new User(arraylist.get(i).toString(),OneFragment.arraylist3.get(i).toString(),arraylist1.get(i),arraylist4.get(i)));

        }
        userAdapter = new UserCustomAdapter(this,R.layout.row, userArray);
        listView.setAdapter(userAdapter);
    }
}
