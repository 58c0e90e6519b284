/*
 * Lists the names of running app processes. onCreate asks the ActivityManager for the running
 * process list and wraps each process name with a color in a Process_USer. It then hands that list
 * to Processes_CustomAdapter, which uses the process layout.
 */
package com.fennelin.batteryoptimizer.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.fennelin.batteryoptimizer.R;

import java.util.ArrayList;
import java.util.List;

public class Processes extends AppCompatActivity {

    ArrayList<Integer> colors = new ArrayList<>();

    ArrayList<Process_USer> userArray = new ArrayList<>();

    Processes_CustomAdapter userAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processes);
        Toolbar tb=(Toolbar)findViewById(R.id.toolbarProcesses);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView listView;
        listView = (ListView)findViewById(R.id.process_listview);

//-------------GET RUNNING PROCESSES----------------

        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        // Each pass appends two colors but reads only index i, so item i gets the primary color
        // when i is even and the accent when i is odd. For example, pass 1 reads colors[1], the
        // accent added in pass 0.
        for(int i=0;i< procInfos.size();i++){
            colors.add(getResources().getColor(R.color.colorPrimary));
            colors.add(getResources().getColor(R.color.colorAccent));

            userArray.add(new Process_USer(procInfos.get(i).processName,colors.get(i)));

        }



        userAdapter = new Processes_CustomAdapter(this,R.layout.process, userArray);
        listView.setAdapter(userAdapter);


    }
}
