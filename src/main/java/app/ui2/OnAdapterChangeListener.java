package app.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * A callback interface that takes the ViewPager whose adapter changed.
 */
public interface OnAdapterChangeListener {
    void onAdapterChanged(ViewPager viewPager);
}
