/*
 * Builds a centred dialog card in code: a title that starts hidden, a message, a divider and an
 * empty row for buttons. builder() must run first, because it creates every view and the dialog
 * that the setters fill. The setButton methods only create the button views. show() attaches them
 * to the row in a fixed order, so the buttons must be set before show().
 */
package com.welrerio.iteacher.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;

/**
 * iOS-style prompt: optional title, message, and one or two buttons. A button runs its listener
 * and closes the dialog.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private LinearLayout buttonLayout;
    /**
     * Null until setNegativeButton runs. show() leaves out whichever button was never set.
     */
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // 15dp of padding inside the title and message. The title has no bottom padding, so the
        // message's top padding separates the two.
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setPadding(padding, padding, padding, 0);
        // The title starts GONE, and only setTitle shows it, so a dialog without a title leaves no
        // empty space.
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setTextColor(0xFF333333);
        txtMsg.setPadding(padding, padding, padding, padding);
        root.addView(txtMsg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, dp(45));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The card is 80% of the screen width; on a 1080px-wide screen that is 864px.
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (MyApplicaton.screenWidth * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background, so the rounded corners of the card are what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Unlike setTitle, this changes no visibility, because the message view is always shown.
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Calling this again replaces the stored view, so only the last positive button set before
        // show() is added.
        btnPos = button(text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg = button(text, listener);
        return this;
    }

    /**
     * The negative button goes left of the positive one, with a line between them.
     */
    public void show() {
        if (btnNeg != null) {
            // The negative button is grey and added first, so it sits on the left.
            btnNeg.setTextColor(0xFF999999);
            buttonLayout.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The 1px divider between the buttons appears only when both buttons exist.
        if (btnNeg != null && btnPos != null) {
            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            // addView(view, width, height): the divider is 1px wide and as tall as the 45dp row.
            buttonLayout.addView(line, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (btnPos != null) {
            // Both buttons use weight 1 with zero width, so two buttons split the row evenly and a
            // single button fills it.
            buttonLayout.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        dialog.show();
    }

    /**
     * Wraps the caller's listener so that every button closes the dialog. A null listener simply
     * closes it.
     */
    private TextView button(String text, final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF037BFF);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog is dismissed after the listener runs, so the listener sees it still
                // showing.
                dialog.dismiss();
            }
        });
        return button;
    }

    private int dp(int dp) {
        // The same dp-to-px rounding as ActionSheetDialog: at density 2, dp(15) is 30.5, which
        // becomes 30.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
