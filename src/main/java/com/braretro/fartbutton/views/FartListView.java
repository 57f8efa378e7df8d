/*
 * Lets the user step left and right, wrapping around, through the saved names with an extra
 * "Random" entry at the front. The label drops ".mp3" from the name. fartName returns the full
 * selected name, or a random saved name when "Random" is selected.
 */
package com.braretro.fartbutton.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretro.fartbutton.R;
import com.braretro.fartbutton.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FartListView extends RelativeLayout {

    private Random mRandom;
    private TextView mTxtFartName;
    private final String RANDOM = "Random";

    private ArrayList<String> mFartList;
    private List<String> mTempFartList;
    private int index = 0;

    public FartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.custom_fart_list, this, true);
        mRandom = new Random();
        mTxtFartName = v.findViewById(R.id.txt_fart_name);
        // This list and the next are loaded separately so that adding "Random" here leaves
        // mTempFartList holding only real names for random picks.
        mFartList = Pref.getFartList(context);
        mTempFartList = Pref.getFartList(context);
        // Since index starts at 0, the view first shows "Random".
        mFartList.add(0, RANDOM);
        setFartName();
        v.findViewById(R.id.img_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the end, e.g. with 3 saved names the size is 4, so from 0 it goes to 3.
                index = (index == 0) ? mFartList.size() - 1 : index - 1;
                setFartName();
            }
        });
        v.findViewById(R.id.img_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the last index, e.g. 3 of size 4, it wraps back to 0.
                index = index == mFartList.size() - 1 ? 0 : index + 1;
                setFartName();
            }
        });
    }

    private void setFartName(){
        // The change is only for display; fartName still returns the name with ".mp3".
        mTxtFartName.setText(mFartList.get(index).replace(".mp3", ""));
    }

    public String fartName(){
        // When "Random" is selected it draws from mTempFartList, so that list needs at least one
        // saved name.
        return mFartList.get(index).equals(RANDOM) ? mTempFartList.get(mRandom.nextInt(mTempFartList.size())) : mFartList.get(index);
    }
}
