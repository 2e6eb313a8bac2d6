/*
 * Screen that shows an online chat page in a WebView under a fixed title. Views are bound after
 * the layout is set, the page load starts at once, and a long toast tells the user it is loading.
 * The left button closes the screen.
 */
package com.welrerio.iteacher;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.base.BaseActivity;

public class OnlineChatWebActivity extends BaseActivity {



    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webview)
    WebView myWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_chat_web);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);

        txtTitle.setText("在线沟通");
        myWebView.loadUrl("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=YOUR_QQ_UIN");

        Toast.makeText(this, "页面努力加载中...", Toast.LENGTH_LONG).show();


    }



    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        // Finishing returns the user to the previous screen.
        finish();
    }
}
