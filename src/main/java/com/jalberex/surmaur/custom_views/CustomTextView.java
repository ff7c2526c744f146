/*
 * Builds on AppCompatTextView and adds nothing; its constructor only passes the context and layout
 * attributes on.
 */
package com.jalberex.surmaur.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view for list cells.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
