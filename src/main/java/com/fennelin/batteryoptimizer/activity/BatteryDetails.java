/*
 * Shows a list of battery readings. Five fixed labels are paired with values read from the static
 * list OneFragment.batteryDetailValues, plus an icon and a color. Each pairing becomes a User row,
 * which UserCustomAdapter renders into the list view using the row layout. The lists are filled
 * once in onCreate, so the screen shows whatever the static list held when it opened.
 */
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
 * OneFragment.batteryDetailValues.
 */
public class BatteryDetails extends AppCompatActivity {
    ListView listView;

    ArrayList<String> labels = new ArrayList<>();

    ArrayList<Drawable> icons = new ArrayList<>();

    ArrayList<Integer> colors = new ArrayList<>();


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

        // The loop below runs labels.size() times, so the five labels set how many entries the
        // icon, color and value lists must each supply.
        labels.add("Health Status");
        labels.add("Current Power");
        labels.add("Battery Technolgy");
        labels.add("Battery Temprature");
        labels.add("Battery Voltage");

        icons.add(getResources().getDrawable(R.drawable.battery_2));
        icons.add(getResources().getDrawable(R.drawable.battery_2));
        icons.add(getResources().getDrawable(R.drawable.battery_2));
        icons.add(getResources().getDrawable(R.drawable.battery_2));
        icons.add(getResources().getDrawable(R.drawable.battery_2));

        // The colors alternate primary, accent, primary, accent, primary, so rows 0, 2 and 4 get
        // the primary color and rows 1 and 3 the accent.
        colors.add(getResources().getColor(R.color.colorPrimary));
        colors.add(getResources().getColor(R.color.colorAccent));
        colors.add(getResources().getColor(R.color.colorPrimary));
        colors.add(getResources().getColor(R.color.colorAccent));
        colors.add(getResources().getColor(R.color.colorPrimary));


        // OneFragment.batteryDetailValues must already hold at least five values when this runs,
        // or get(i) throws IndexOutOfBoundsException.
        for(int i=0;i<labels.size();i++){

            userArray.add(new User(labels.get(i),OneFragment.batteryDetailValues.get(i),icons.get(i),colors.get(i)));

        }
        userAdapter = new UserCustomAdapter(this,R.layout.row, userArray);
        listView.setAdapter(userAdapter);
    }
}
