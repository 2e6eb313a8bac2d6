/*
 * Full-screen confirm dialog. Cancel dismisses it directly, while confirm is handed to the
 * CallBackDetailListener given at construction. The dialog does not dismiss itself on confirm, so
 * the listener decides what happens next.
 */
package com.welrerio.iteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.callback.CallBackDetailListener;

public class MapMemberDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView txt_comit,txt_quxiao;
    private CallBackDetailListener listener;

    public MapMemberDialog(Context context,CallBackDetailListener listener) {
        super(context, R.style.loadDate_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is sized to the screen dimensions held in MyApplicaton.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MyApplicaton.screenWidth, MyApplicaton.screenHeight);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mapmember, null);
        setContentView(view, params);
        txt_comit = (TextView) findViewById(R.id.txt_comit);
        txt_quxiao = (TextView) findViewById(R.id.txt_quxiao);
        setCanceledOnTouchOutside(false);
        // Cancel is handled inline, so it never reaches the listener.
        txt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_comit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only txt_comit routes here. A null listener would throw a NullPointerException at this
        // point.
        listener.onclick(view);
    }
}
