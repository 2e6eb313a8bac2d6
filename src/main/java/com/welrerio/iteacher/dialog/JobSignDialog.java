/*
 * Homework sign-off dialog that shows a message and a number passed in at construction, and closes
 * when its confirm text is tapped. The texts are kept in fields and only put into the views in
 * onCreate, once the layout exists.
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

/**
 * 作业签收弹出框
 */

public class JobSignDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView txt_comit,txt_msg,txt_num;
    private String msg,num;

    public JobSignDialog(Context context, String msg, String num) {
        super(context, R.style.loadDate_dialog);
        this.context = context;
        this.msg = msg;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is sized to the full screen, using the width and height stored in
        // MyApplicaton.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MyApplicaton.screenWidth, MyApplicaton.screenHeight);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jobsign, null);
        setContentView(view, params);
        txt_comit = (TextView) findViewById(R.id.txt_comit);
        txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_msg.setText(msg);
        txt_num.setText(num);
        // Touching outside does not close it, so the confirm text or the back key are the ways
        // out.
        setCanceledOnTouchOutside(false);
        txt_comit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The only view registered to this listener is the confirm text, so every click here
        // simply dismisses.
        dismiss();
    }
}
