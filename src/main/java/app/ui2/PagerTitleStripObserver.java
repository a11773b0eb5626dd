/*
 * Keeps a pager title strip in step with its pager. Scroll callbacks, adapter swaps and data-set
 * changes are each passed to the strip's own methods, while page selection is ignored.
 */
package app.ui2;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleStripObserver extends DataSetObserver implements OnPageChangeListener, OnAdapterChangeListener {

    public final PagerTitleStrip strip;

    public PagerTitleStripObserver(PagerTitleStrip pagerTitleStrip) {
        strip = pagerTitleStrip;
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        int nextPosition = position;
        // Past the halfway point the next page is passed on. For example, position 2 at offset 0.7
        // passes 3.
        if (offset > 0.5f) {
            nextPosition = nextPosition + 1;
        }
        strip.c(nextPosition, offset, false);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onAdapterChanged(ViewPager pager) {
        strip.a();
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip strip = this.strip;
        int currentItem = strip.c.getCurrentItem();
        strip.c.getAdapter();
        strip.b(currentItem);
        float offset = strip.l;
        // A stored offset that is negative or NaN becomes 0 before the strip is updated at the
        // current item.
        if (!(offset >= 0.0f)) {
            offset = 0.0f;
        }
        strip.c(strip.c.getCurrentItem(), offset, true);
    }
}
