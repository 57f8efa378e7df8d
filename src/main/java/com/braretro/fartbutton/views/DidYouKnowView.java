/*
 * Shows one randomly chosen string from the did_you_know_facts array resource inside its own
 * inflated layout. The constructor shows the first pick, and callers can call setRandomFacts later
 * to show another.
 */
package com.braretro.fartbutton.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretro.fartbutton.R;

import java.util.Random;

public class DidYouKnowView extends RelativeLayout {
    private Random mRandom;
    private TextView mTxtDYN;
    private String[] mArrayDYNFacts;

    public DidYouKnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.custom_did_you_know, this, true);
        mTxtDYN = v.findViewById(R.id.txt_did_you_know);
        mRandom = new Random();
        mArrayDYNFacts = context.getResources().getStringArray(R.array.did_you_know_facts);
        setRandomFacts();
    }

    /**
     * nextInt(length) picks an index from 0 to length-1, so the same fact can come up twice in a
     * row; the array needs at least one entry.
     */
    public void setRandomFacts(){
        mTxtDYN.setText(mArrayDYNFacts[mRandom.nextInt(mArrayDYNFacts.length)]);
    }
}
