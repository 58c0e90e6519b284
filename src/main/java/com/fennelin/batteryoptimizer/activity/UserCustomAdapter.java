/*
 * getView reuses the recycled row when given one, else inflates the constructor's layout, then
 * sets icon, title, value and background from the item at that position; the tests read those
 * three views by id.
 */
package com.fennelin.batteryoptimizer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.batteryoptimizer.R;

import java.util.ArrayList;

/**
 * Shows each User as a row of the given layout: icon, label and value on the row's color.
 */
public class UserCustomAdapter extends ArrayAdapter<User> {
    int layoutResourceId;

    public UserCustomAdapter(Context context, int layoutResourceId, ArrayList<User> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the ListView attaches the row; parent only supplies
            // layout params.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        User user = getItem(position);
        ((ImageView) row.findViewById(R.id.imgIcon)).setImageDrawable(user.icon);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(user.label);
        ((TextView) row.findViewById(R.id.txtValue)).setText(user.value);
        // Always reset, since a recycled row still carries the last item's color.
        row.setBackgroundColor(user.color);
        return row;
    }
}
