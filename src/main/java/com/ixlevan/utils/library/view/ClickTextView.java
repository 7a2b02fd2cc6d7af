/*
 * Fades the text view while it is pressed.
 */
package com.ixlevan.utils.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as a button: it dims while pressed.
 */
public class ClickTextView extends TextView {

    public ClickTextView(Context context) {
        this(context, null);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every drawable-state change and sets alpha to 0.6 when pressed and 1 otherwise,
        // so any alpha set elsewhere is overwritten.
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
