package app.activity.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.seldelin.shared.BaseApplication;

import app.core.ColorResources;

/**
 * Focus change listener implementation for highlighting a view when it's focused.
 */
public final class HighlightFocusListener implements View.OnFocusChangeListener
{
    /**
     * Highlight color.
     */
    public static final int highlightColor = BaseApplication.instance.getResources().getColor
    (
        ColorResources.highlight_focused
    );

    /**
     * Constructor.
     */
    public HighlightFocusListener()
    {
    }

    /**
     * Sets focus or removes it from view.
     */
    @Override
    public void onFocusChange(@NonNull View v, boolean has_focus)
    {
        // Only ImageView instances are tinted; focus changes on any other view type are ignored.
        if (v instanceof ImageView)
        {
            // The tint is applied while the view is focused and cleared when focus leaves.
            if (has_focus)
            {
                ((ImageView) v).setColorFilter(highlightColor);
            }
            else
            {
                ((ImageView) v).clearColorFilter();
            }
        }
    }
}
