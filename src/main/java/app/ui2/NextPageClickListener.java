/*
 * A click handler that moves the pager, held in the tab strip's field c, one page forward. The
 * pager's own setCurrentItem handles positions past the last page.
 */
package app.ui2;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

public final class NextPageClickListener implements View.OnClickListener {
    public final PagerTabStrip tabStrip;

    public NextPageClickListener(PagerTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = this.tabStrip.c;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
