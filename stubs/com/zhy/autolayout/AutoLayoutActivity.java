// Stand-in for the AutoLayout library: an AppCompatActivity whose layouts inflate RelativeLayout and LinearLayout as their Auto* forms.
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("RelativeLayout".equals(name)) {
            return new AutoRelativeLayout(context, attrs);
        }
        if ("LinearLayout".equals(name)) {
            return new AutoLinearLayout(context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }
}
