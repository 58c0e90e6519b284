/*
 * getView takes the recycled row when the ListView offers one, else inflates the layout passed to
 * the constructor, then fills the name and background from the item at that position.
 */
package com.fennelin.batteryoptimizer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennelin.batteryoptimizer.R;

import java.util.ArrayList;

/**
 * Shows each Process_USer as a row of the given layout: the process name on the row's color.
 */
public class Processes_CustomAdapter extends ArrayAdapter<Process_USer> {
    int layoutResourceId;

    public Processes_CustomAdapter(Context context, int layoutResourceId, ArrayList<Process_USer> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the ListView adds the row itself; parent is still
            // passed so the row's layout params apply.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        Process_USer process = getItem(position);
        TextView name = (TextView) row.findViewById(R.id.txtProcess);
        name.setText(process.processName);
        // Set on every call, so a recycled row never keeps the previous item's color.
        row.setBackgroundColor(process.color);
        return row;
    }
}
