/*
 * Feeds a list of VoterID entries into rows of the platform's one-line list item, with each row's
 * text set from the entry's name rather than from toString.
 */
package com.prilatia.voter.id.voteridcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each VoterID's name, both of its lines, in one row of the list.
 */
public class VoterAdapter extends ArrayAdapter<VoterID> {

    public VoterAdapter(Context context, List<VoterID> voterIDList) {
        super(context, android.R.layout.simple_list_item_1, voterIDList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is one TextView; super reuses convertView when
        // one is given and inflates a new row otherwise.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getVoterName());
        return textView;
    }

}
