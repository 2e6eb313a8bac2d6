/*
 * Builds a bottom sheet in code, with no layout file. builder() must run before any other method,
 * because it creates `dialog` and `sheetLayout`, which every setter, addSheetItem and show()
 * dereference. addSheetItem appends rows to the rounded sheet above the cancel card and numbers
 * them in the order they are added. Every row and the cancel card dismiss the dialog when tapped.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;

/**
 * iOS-style sheet at the bottom of the screen: the added items in one block and a cancel button
 * under it. Build with builder(), add the items, then show().
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;
    /**
     * The number of rows added so far. It decides whether a separator is needed and gives each row
     * its 1-based number.
     */
    private int itemCount = 0;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The same margin pads the left, right and bottom of the sheet and separates the item
        // block from the cancel card.
        int margin = dp(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        // roundWhite() returns a new drawable on each call, so the item block and the cancel card
        // each get their own background.
        sheetLayout.setBackground(roundWhite());
        root.addView(sheetLayout);

        // Cancel is added to root after sheetLayout, so rows appended to sheetLayout later still
        // appear above it.
        TextView cancel = itemView("取消", SheetItemColor.Blue);
        cancel.setBackground(roundWhite());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background, so only the two rounded white cards and the margins
        // between them show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is set to the full screen width, which together with bottom gravity pins the
        // sheet to the bottom edge.
        lp.width = MyApplicaton.screenWidth;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener gets the item's place in the sheet, counted from 1. The sheet closes on a click.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // A separator goes in only before the second and later rows. With three items the sheet
        // holds row 1, line, row 2, line, row 3.
        if (itemCount > 0) {
            View line = new View(context);
            line.setBackgroundColor(0xFFDDDDDD);
            sheetLayout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        // The number is captured per row. The first row reports 1 and the third reports 3,
        // whatever separators lie between them.
        final int which = ++itemCount;
        // A null colour falls back to Blue.
        TextView item = itemView(strItem, color == null ? SheetItemColor.Blue : color);
        sheetLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView itemView(String text, SheetItemColor color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The enum value holds a hex string such as "#333333", which parseColor turns into a
        // colour int.
        item.setTextColor(Color.parseColor(color.getName()));
        return item;
    }

    private GradientDrawable roundWhite() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private int dp(int dp) {
        // Converts dp to px, rounding to the nearest pixel. At density 1.5, dp(45) is 67.5 + 0.5 =
        // 68.0, which becomes 68.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Each constant's `name` field is a hex colour string, not the constant's name.
         */
        Blue("#037BFF"), Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
