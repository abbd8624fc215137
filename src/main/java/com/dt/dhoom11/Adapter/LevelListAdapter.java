/*
 * Shows an expandable list with exactly 15 groups, labelled "Level 1" to "Level 15". Each group
 * has one child, a nested RecyclerView that lists that level's "levelData" entries through
 * LevelChildAdapter. Only the first `length` groups read the JSON array: their header shows the
 * level's "totalAmount" as rupees, and their child gets the nested list. Groups at index `length`
 * or later show only their label and an empty child.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelListAdapter extends BaseExpandableListAdapter {
    Context context;
    JSONArray list;
    int length;
    public LevelListAdapter(Context context, JSONArray list, int length) {
        this.context = context;
        this.list = list;
        this.length = length;
    }

    @Override
    public int getGroupCount() {
        // The count stays at 15 whatever the array holds. Every index below `length` must exist in
        // the array, or the group view throws.
        return 15;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, which holds the whole nested list for that level.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call instead of reusing convertView, so nothing from
        // another group carries over.
        View v = infalInflater.inflate(R.layout.level_parent, null);
        TextView levelcount = v.findViewById(R.id.levelcount);
        TextView LevelAmount = v.findViewById(R.id.LevelAmount);
        // Group 0 is labelled "Level 1".
        levelcount.setText("Level "+(groupPosition+1));
        ImageView icon = v.findViewById(R.id.icon);
        // The amount, arrow icon and background are set only for groups with data; other groups
        // keep the layout's defaults.
        if(length>groupPosition) {
            String amount = null;
            try {
                amount = list.getJSONObject(groupPosition).getString("totalAmount");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The amount is formatted as in the child rows, so "250.0" shows "₹ 250".
            double number = Double.parseDouble(amount);
            DecimalFormat df = new DecimalFormat("#.##");
            String formattedNumber = df.format(number);
            LevelAmount.setText("₹ " + formattedNumber);
            // The two colours differ only in the alpha byte: half-opaque when the group is
            // expanded and fully transparent when it is collapsed.
            if(isExpanded){
                icon.setImageResource(R.drawable.ic_up);
                v.setBackgroundColor(Color.parseColor("#8012408A"));
            }else{
                icon.setImageResource(R.drawable.ic_down);
                v.setBackgroundColor(Color.parseColor("#0012408A"));
            }
        }

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = infalInflater.inflate(R.layout.level_child, null);

        RecyclerView levellistchild = v.findViewById(R.id.levellistchild);
        if(length>groupPosition) {
            JSONArray levelData = null;

            try {
                JSONObject firstDataObject = list.getJSONObject(groupPosition);
                levelData = firstDataObject.getJSONArray("levelData");
            } catch (JSONException e) {
                // A missing "levelData" is only logged, which leaves the child empty. A missing
                // "totalAmount" in the group view, by contrast, crashes.
                e.printStackTrace();
            }

            if (levelData != null && levelData.length() > 0) {
                // Set up the RecyclerView and Adapter
                levellistchild.setLayoutManager(new LinearLayoutManager(context));
                levellistchild.setAdapter(new LevelChildAdapter(context, levelData));
            }
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the child view does not report clicks to the expandable
        // list.
        return false;
    }
}
