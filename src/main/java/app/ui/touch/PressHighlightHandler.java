package app.ui.touch;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.seldelin.shared.activity.BaseActivity;

import java.lang.ref.WeakReference;


import app.activity.tasks.ScreenUtils;

import app.util.ActivityUtils;

/**
 * Class to handle a touch event for simulating the view being focused when pressed.
 */
public final class PressHighlightHandler extends GestureDetector.SimpleOnGestureListener
{
    /**
     * Simple detector.
     */
    public final GestureDetector gestureDetector;

    /**
     * Whether the user is currently pressing the view.
     */
    public boolean pressed = false;

    /**
     * The view we use the handler for.
     */
    public final WeakReference<View> viewRef;

    /**
     * Constructor.
     */
    public PressHighlightHandler(@NonNull ViewGroup viewGroup)
    {
        super();

        // Long press is disabled here, so onLongPress is not expected to fire through this
        // detector.
        gestureDetector = new GestureDetector(viewGroup.getContext(), this);
        gestureDetector.setIsLongpressEnabled(false);
        // A weak reference is held so the handler does not keep the view alive. Every method
        // checks it for null before use.
        viewRef = new WeakReference<>(viewGroup);
    }

    /**
     * Runs the focus task on the hosting activity when the view has focus on a small screen.
     */
    public void activateIfFocused()
    {
        final View view = viewRef.get();
        if (view == null)
        {
            return;
        }

        if (view.hasFocus())
        {
            // The focus task is posted only on small screens and only when the view's context
            // resolves to a BaseActivity.
            if (ScreenUtils.isSmallScreen())
            {
                final Activity hostActivity = ActivityUtils.getActivity(view.getContext());
                final BaseActivity activity;
                if (hostActivity instanceof BaseActivity)
                {
                    activity = (BaseActivity) hostActivity;
                }
                else
                {
                    activity = null;
                }

                if (activity != null)
                {
                    activity.runOnUiThread(() -> ActivityUtils.ensureFocus(activity));
                }
            }
        }
    }

    /**
     * Handles the event.
     *
     * @return True if the event is successfully handled.
     */
    public boolean handleTouch(@NonNull MotionEvent event)
    {
        final View view = viewRef.get();
        if (view == null)
        {
            return false;
        }

        // The inside state must be updated before the pressed state, since updatePressedState
        // reads the pressed flag.
        updateInsideState(event);
        updatePressedState(event);
        // Touching a focusable view that is not focused gives it focus, so the focus highlight
        // follows touch.
        if (!view.hasFocus())
        {
            if (view.isFocusable())
            {
                view.requestFocus();
            }
        }

        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Updates the inside state of a touch event.
     */
    public void updateInsideState(@NonNull MotionEvent event)
    {
        final View view = viewRef.get();
        if (view == null)
        {
            return;
        }

        //Check whether the touch event lies inside of the view.
        final int[] location = new int[2];

        view.getLocationOnScreen(location);
        final int viewX1 = location[0];
        final int viewX2 = viewX1 + view.getWidth();
        final int viewY1 = location[1];
        final int viewY2 = viewY1 + view.getHeight();

        final int x = Math.round(event.getRawX());
        final int y = Math.round(event.getRawY());

        // The right and bottom edges are exclusive.
        if (viewX1 <= x && x < viewX2 && viewY1 <= y && y < viewY2)
        {
            //Inside.
            if (!pressed)
            {
                pressed = true;
            }
        }
        else
        {
            //Outside.
            if (pressed)
            {
                pressed = false;
            }
        }
    }

    /**
     * Updates the view's pressed state based upon a touch event.
     */
    public void updatePressedState(@NonNull MotionEvent event)
    {
        final View view = viewRef.get();
        if (view == null)
        {
            return;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            {
                if (pressed && !view.isPressed())
                {
                    //Activate.
                    view.setPressed(true);
                }

                if (!pressed && view.isPressed())
                {
                    //Deactivate.
                    view.setPressed(false);
                }

                break;
            }

            // On ACTION_UP or ACTION_CANCEL the pressed state is always cleared, whether the touch
            // ended inside or outside the view.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if (view.isPressed())
                {
                    //Deactivate.
                    view.setPressed(false);
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Returning true from onDown is required for the detector to keep delivering the rest of
        // the gesture, including the tap.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        activateIfFocused();

        final View view = viewRef.get();
        if (view != null)
        {
            view.performLongClick();
        }
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
        updateInsideState(e);
        updatePressedState(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // The focus task runs before the click is performed.
        activateIfFocused();

        final View view = viewRef.get();
        if (view != null)
        {
            view.performClick();
            return true;
        }
        else
        {
            return false;
        }
    }
}
