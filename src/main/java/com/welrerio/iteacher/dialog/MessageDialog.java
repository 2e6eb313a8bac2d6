/*
 * Two-button message dialog whose confirm and cancel views both report to one
 * CallMsgDetailListener, which must tell them apart by the clicked view. setTitle and setNeirong
 * fill the title and body. The views exist only after onCreate, so these setters must be called
 * after the dialog is first shown.
 */
package com.welrerio.iteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.callback.CallMsgDetailListener;

public class MessageDialog extends Dialog{

    private Context context;
    private TextView txt_titile,neirong,txt_comit,txt_quxiao;
    private CallMsgDetailListener listener;

    public MessageDialog(Context context, CallMsgDetailListener listener) {
        super(context, R.style.loadDate_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * This overloads Dialog.setTitle for String arguments. Null or empty text leaves the layout's
     * own title.
     */
    public void setTitle(String titile){
        if(!TextUtils.isEmpty(titile)){
            txt_titile.setText(titile);
        }
    }
    public void setNeirong(String neirong1){
        if(!TextUtils.isEmpty(neirong1)){
            neirong.setText(neirong1);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message1);
        neirong = (TextView) findViewById(R.id.neirong);
        txt_titile = (TextView) findViewById(R.id.txt_title);
        txt_comit = (TextView) findViewById(R.id.txt_comit);
        txt_quxiao = (TextView) findViewById(R.id.txt_quxiao);
        // setCancelable(false) follows, so the back key cannot cancel this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        setListener();
    }

    private void setListener() {
        txt_comit.setOnClickListener(listener);
        txt_quxiao.setOnClickListener(listener);

    }
}
