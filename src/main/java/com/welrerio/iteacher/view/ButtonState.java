package com.welrerio.iteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shows its state: pressed or disabled it is drawn at 60% opacity.
 */
public class ButtonState extends Button {

    public ButtonState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? 0.6f : 1f);
    }
}
