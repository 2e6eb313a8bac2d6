/*
 * Shows a three-page swipe intro built in code, each page a launcher icon above one caption from
 * PAGES. The enter button shows only while the last page is selected. Tapping it opens
 * MainActivityNew and closes this screen.
 */
package com.welrerio.iteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;

/**
 * 引导页: shown once, on the first launch (SplashActivity sets isOne). The last page's button
 * opens the main screen.
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

    /**
     * Its length sets both the page count and which page is the last.
     */
    private static final String[] PAGES = {"找工作 · 招老师", "学课程 · 听专题", "社区 · 问答 · 交流"};

    private TextView btnEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        btnEnter = (TextView) findViewById(R.id.btn_enter);
        btnEnter.setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(WelcomeActivity.this);
                page.setOrientation(LinearLayout.VERTICAL);
                page.setGravity(Gravity.CENTER);
                ImageView logo = new ImageView(WelcomeActivity.this);
                logo.setImageResource(R.mipmap.ic_launcher);
                page.addView(logo);
                TextView text = new TextView(WelcomeActivity.this);
                text.setText(PAGES[position]);
                text.setTextSize(20);
                text.setTextColor(getResources().getColor(R.color.c_zhuti));
                text.setPadding(0, 40, 0, 0);
                page.addView(text);
                // The adapter must add the page to the container itself; ViewPager only keeps the
                // returned key.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This runs only on page changes, so the button's state on the first page comes
                // from the layout.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivityNew.class));
        // Finishing removes this screen from the back stack, so pressing Back on the main screen
        // does not return here.
        finish();
    }
}
