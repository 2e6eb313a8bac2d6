/*
 * Real-name verification prompt whose back image and confirm text both go to the
 * CallBackDetailListener. The listener tells them apart by view and decides whether to dismiss.
 * setTitle writes into the message view rather than a heading, and it works only after onCreate
 * has run.
 */
package com.welrerio.iteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.callback.CallBackDetailListener;

/**
 * 实名认证
 */

public class RealNameDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView neirong;
    private ImageView txtCanleDilogSearch;
    private TextView txtSupeiDilogSearch;

    private CallBackDetailListener listener;
    public RealNameDialog(Context context,CallBackDetailListener listener) {
        super(context, R.style.loadDate_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null or empty text keeps the layout's default message.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            neirong.setText(title);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_realname);
        neirong = (TextView) findViewById(R.id.txt_msg);
        txtCanleDilogSearch = (ImageView) findViewById(R.id.img_back);
        txtSupeiDilogSearch = (TextView) findViewById(R.id.txt_comit);
        // Touching outside is ignored, so closing depends on the listener or the back key.
        setCanceledOnTouchOutside(false);
        setListener();
    }

    private void setListener() {
        txtCanleDilogSearch.setOnClickListener(this);
        txtSupeiDilogSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog never dismisses itself here. The listener must do it, and a null listener
        // throws.
        listener.onclick(view);
    }
}
