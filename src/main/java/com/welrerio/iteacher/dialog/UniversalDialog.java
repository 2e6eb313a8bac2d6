/*
 * General confirm dialog with a title, a message, and left and right buttons whose texts can be
 * replaced after the dialog is shown. Both buttons report to the given CallBackDetailListener,
 * which tells them apart by view id and decides whether to dismiss. All setters touch views found
 * in onCreate, so calling them before show() throws a NullPointerException.
 */
package com.welrerio.iteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.callback.CallBackDetailListener;

/**
 * 通用确认弹出框
 */

public class UniversalDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView neirong,txt_titile;
    private TextView txtCanleDilogSearch;
    private TextView txtSupeiDilogSearch;
    private CallBackDetailListener listener;

    public UniversalDialog(Context context,CallBackDetailListener listener) {
        super(context, R.style.loadDate_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Despite its name, this sets the message body, while setBiaoti sets the heading. Null or
     * empty input keeps the layout text.
     */
    public void setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            neirong.setText(title);
        }

    }
    public void setBiaoti(String title){
        if(!TextUtils.isEmpty(title)){
            txt_titile.setText(title);
        }
    }
    public void setLeft(String no){
        if(!TextUtils.isEmpty(no)){
            txtCanleDilogSearch.setText(no);
        }
    }

    public void setRight(String yes){
        if(!TextUtils.isEmpty(yes)){
            txtSupeiDilogSearch.setText(yes);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the right button takes no space and only the left one
     * remains.
     */
    public void hideRight(){
        txtSupeiDilogSearch.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);
        neirong = (TextView) findViewById(R.id.neirong);
        txt_titile = (TextView) findViewById(R.id.txt_title);
        txtCanleDilogSearch = (TextView) findViewById(R.id.txt_canle_dilogSearch);
        txtSupeiDilogSearch = (TextView) findViewById(R.id.txt_supei_dilogSearch);
        // Touching outside cancels the dialog without going through the listener.
        setCanceledOnTouchOutside(true);
        setListener();
    }

    private void setListener() {
        txtCanleDilogSearch.setOnClickListener(this);
        txtSupeiDilogSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onclick(view);
    }
}
