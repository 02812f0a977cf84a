/*
 * Stand-in for the pager-bottom-tab-strip library (not served by any registry here): a small
 * working bottom tab bar. builder() collects tabs (icon, title, selected colour), build() lays
 * them out with the first one selected, and a tap selects a tab and tells the listeners.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class PagerBottomTabLayout extends LinearLayout {

    private final List<OnTabItemSelectListener> listeners = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<Integer> selectedColors = new ArrayList<>();
    private int defaultColor = 0xFF888888;
    private int selected = 0;

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {

        public Builder addTabItem(int icon, String title, int selectedColor) {
            final int index = titles.size();
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(getContext());
            image.setImageResource(icon);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(image, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setText(title);
            tab.addView(text);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titles.add(text);
            selectedColors.add(selectedColor);
            return this;
        }

        public Builder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public Controller build() {
            paint();
            return new Controller();
        }
    }

    public class Controller {

        public Controller addTabItemClickListener(OnTabItemSelectListener listener) {
            listeners.add(listener);
            return this;
        }
    }

    private void select(int index) {
        int old = selected;
        selected = index;
        paint();
        for (OnTabItemSelectListener listener : listeners) {
            if (index == old) {
                listener.onRepeatClick(index, titles.get(index).getText());
            } else {
                listener.onSelected(index, titles.get(old).getText());
            }
        }
    }

    private void paint() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == selected ? selectedColors.get(i) : defaultColor);
        }
    }
}
