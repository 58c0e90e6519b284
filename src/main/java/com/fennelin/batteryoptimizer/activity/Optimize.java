/*
 * Shows the optimize layout with its toolbar installed as the action bar and an up arrow enabled.
 */
package com.fennelin.batteryoptimizer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.fennelin.batteryoptimizer.R;

/**
 * Opened by OneFragment's Optimize button while it optimizes in the background.
 */
public class Optimize extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        Toolbar tb=(Toolbar)findViewById(R.id.toolbarOptimize);
        setSupportActionBar(tb);
        // Non-null here only because setSupportActionBar ran on the line before; the test reads
        // its title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
