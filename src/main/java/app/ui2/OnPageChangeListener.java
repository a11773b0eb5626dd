package app.ui2;

/**
 * Callbacks for the page scroll position with its offset, and for page selection.
 */
public interface OnPageChangeListener {
    void onPageScrolled(int i, float f);

    void onPageSelected(int i);
}
