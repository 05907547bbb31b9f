package com.cytalin.step.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cytalin.step.R;

/**
 * The main screen's tab bar: one icon-over-title item per title, up to the first empty title.
 * Tapping an item shows its page; paging selects its item.
 */
public class TabMenu extends LinearLayout {
    public String[] titles = new String[0];
    public int[] selectedIcons = new int[0];
    public int[] normalIcons = new int[0];
    public ViewPager viewPager;
    public int selected = -1;

    public TabMenu(Context context) {
        this(context, null);
    }

    public TabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabMenu setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public TabMenu setIcons(int[] selectedIcons, int[] normalIcons) {
        this.selectedIcons = selectedIcons;
        this.normalIcons = normalIcons;
        return this;
    }

    public void bindViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        for (int i = 0; i < titles.length && titles[i] != null && titles[i].length() > 0; i++) {
            final int index = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.tab_icon_size);
            item.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(12);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(v -> {
                selectTab(index);
                viewPager.setCurrentItem(index);
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void selectTab(int index) {
        if (index >= getChildCount()) return;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean on = i == index;
            ((ImageView) item.getChildAt(0)).setImageResource(on ? selectedIcons[i] : normalIcons[i]);
            ((TextView) item.getChildAt(1)).setTextColor(getResources().getColor(on ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
    }
}
