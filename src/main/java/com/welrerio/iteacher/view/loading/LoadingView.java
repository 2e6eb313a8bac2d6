/*
 * LoadingView stacks two centred columns over the page: one holds a spinner and a loading text,
 * the other an icon, a message and a retry button. The with* setters only store resource ids and
 * the retry listener in fields. build() creates the columns from those fields, and setState shows
 * one column and fills the state column from the stored ids. A tap on retry goes back to the
 * loading column before the listener runs.
 */
package com.welrerio.iteacher.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while its data loads, and shows the empty, no-network or error state with an icon,
 * a text and a retry button. Configure with the with* setters, then build(), then setState.
 */
public class LoadingView extends FrameLayout {
    /**
     * Resource ids, where 0 means "not set": build and showState skip a zero id, so the view keeps
     * whatever it showed before.
     */
    private int emptyIcon, emptyText, errorIcon, errorText, btnErrorText, noNetText, noNetIcon, btnNoNetText, loadingText;
    /**
     * Decides only whether the retry button shows in the empty state; the no-network and error
     * states always show it.
     */
    private boolean btnEmptyEnable = true;
    private OnRetryListener mOnRetryListener;
    private LinearLayout mLoadingLayout;
    private TextView mLoadingText;
    private LinearLayout mStateLayout;
    private ImageView mStateIcon;
    private TextView mStateText;
    private Button mRetryButton;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Touches must not reach the page underneath.
        setClickable(true);
    }

    public LoadingView withEmptyIcon(int resId) {
        emptyIcon = resId;
        return this;
    }

    public LoadingView withLoadEmptyText(int resId) {
        emptyText = resId;
        return this;
    }

    public LoadingView withBtnEmptyEnnable(boolean enable) {
        btnEmptyEnable = enable;
        return this;
    }

    public LoadingView withErrorIco(int resId) {
        errorIcon = resId;
        return this;
    }

    public LoadingView withLoadErrorText(int resId) {
        errorText = resId;
        return this;
    }

    public LoadingView withBtnErrorText(int resId) {
        btnErrorText = resId;
        return this;
    }

    public LoadingView withLoadNoNetworkText(int resId) {
        noNetText = resId;
        return this;
    }

    public LoadingView withNoNetIcon(int resId) {
        noNetIcon = resId;
        return this;
    }

    public LoadingView withBtnNoNetText(int resId) {
        btnNoNetText = resId;
        return this;
    }

    public LoadingView withLoadingText(int resId) {
        loadingText = resId;
        return this;
    }

    public LoadingView withOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
        return this;
    }

    /**
     * Creates the child views once; calling it again only refreshes the loading text.
     */
    public LoadingView build() {
        Context context = getContext();
        // The null check makes build idempotent, so a second call does not add a second pair of
        // columns; only the loading text is applied again.
        if (mLoadingLayout == null) {
            mLoadingLayout = centredColumn(context);
            mLoadingLayout.addView(new ProgressBar(context));
            mLoadingText = new TextView(context);
            mLoadingLayout.addView(mLoadingText);

            mStateLayout = centredColumn(context);
            mStateIcon = new ImageView(context);
            mStateLayout.addView(mStateIcon);
            mStateText = new TextView(context);
            mStateText.setPadding(0, 20, 0, 20);
            mStateLayout.addView(mStateText);
            mRetryButton = new Button(context);
            mRetryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing and the current state stays. Loading
                    // is shown before onRetry, so a listener that calls setState(STATE_ERROR) at
                    // once ends in the error state, not the loading one.
                    if (mOnRetryListener != null) {
                        setState(LoadingState.STATE_LOADING);
                        mOnRetryListener.onRetry();
                    }
                }
            });
            mStateLayout.addView(mRetryButton);
        }
        // With no loading text set, the spinner shows with an empty text view under it.
        if (loadingText != 0) {
            mLoadingText.setText(loadingText);
        }
        return this;
    }

    private LinearLayout centredColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Both columns share the centre of the frame and overlap, so setState hides one of them
        // each time it runs.
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    public void setState(LoadingState state) {
        // setState builds the views on demand, so build() may be skipped. A withLoadingText call
        // made after the views exist only takes effect on another build().
        if (mLoadingLayout == null) {
            build();
        }
        // STATE_LOADING shows the spinner column; every other state shows the icon, text and
        // button column.
        mLoadingLayout.setVisibility(state == LoadingState.STATE_LOADING ? VISIBLE : GONE);
        mStateLayout.setVisibility(state == LoadingState.STATE_LOADING ? GONE : VISIBLE);
        switch (state) {
            case STATE_EMPTY:
                showState(emptyIcon, emptyText, btnErrorText, btnEmptyEnable);
                break;
            case STATE_NO_NET:
                showState(noNetIcon, noNetText, btnNoNetText, true);
                break;
            case STATE_ERROR:
                showState(errorIcon, errorText, btnErrorText, true);
                break;
            // STATE_LOADING lands here, where only the visibility switch above applies.
            default:
                break;
        }
    }

    /**
     * A zero id leaves that part unchanged. For example, going from error to no-network with no
     * noNet icon set keeps the error icon on screen.
     */
    private void showState(int icon, int text, int buttonText, boolean showButton) {
        if (icon != 0) {
            mStateIcon.setImageResource(icon);
        }
        if (text != 0) {
            mStateText.setText(text);
        }
        if (buttonText != 0) {
            mRetryButton.setText(buttonText);
        }
        // The button's visibility is set on every call, even when its text id is zero.
        mRetryButton.setVisibility(showButton ? VISIBLE : GONE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
