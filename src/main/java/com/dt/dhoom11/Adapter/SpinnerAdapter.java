/*
 * Adapts a String array to a Spinner, returning one spinner_text TextView per entry. BaseAdapter's
 * getDropDownView delegates to getView, so the closed spinner and the open list use the same row.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.dhoom11.R;

/**
 * Spinner rows for a plain string array, each a spinner_text TextView. The closed spinner and
 * the drop-down use the same row.
 */
public class SpinnerAdapter extends BaseAdapter {

    Context context;
    String[] list;

    public SpinnerAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is the array's length, so a null array throws on first use.
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, since the strings carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's root is the TextView itself; DetailsFragment casts the selected view to it.
        TextView textView;
        // A recycled row is reused as is. Both branches rely on spinner_text's root being a
        // TextView, or the cast throws ClassCastException.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.spinner_text, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(list[position]);
        return textView;
    }
}
