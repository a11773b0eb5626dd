/*
 * Customises accessibility output for several widgets from one delegate, choosing the behaviour by
 * kind and reading widget state from target. Kind 0 reports the ViewPager class name and no
 * scrolling. Kind 1 places a MaterialButton within its toggle group's collection. Kind 2 sets a
 * hint on a calendar. Kinds 3 and 4 publish checkable or checked state. Kind 5 reacts to clicks on
 * a bottom sheet drag handle. Any kind with no case in a method falls through to the base class.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import collection.CollectionItem;
import nodeinfo.NodeInfo;
import res.Strings;
import viewcompat.DelegateBase;

public final class AccessibilityDelegateAdapter extends DelegateBase {

    /**
     * Picks which widget behaviour each override applies. target must be of the class that kind
     * expects, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AccessibilityDelegateAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void populateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 0:
                super.populateAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                int eventType = accessibilityEvent.getEventType();
                ViewPager viewPager = (ViewPager) target;
                viewPager.getClass();
                accessibilityEvent.setScrollable(false);
                // 4096 is AccessibilityEvent.TYPE_VIEW_SCROLLED. Both branches return, so the
                // event stays non-scrollable in either case.
                if (eventType == 4096) {
                    viewPager.getClass();
                    return;
                }
                return;
            case 3:
                super.populateAccessibilityEvent(view, accessibilityEvent);
                // Copies the button's field j into the event's checked flag. The node info for
                // kind 3 reads the same field, so the event and the node agree.
                accessibilityEvent.setChecked(((CheckableImageButton) target).j);
                return;
            default:
                super.populateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public void initializeNodeInfo(View view, NodeInfo nodeInfo) {
        // childIndex walks the group's children. buttonIndex stays -1 if view is not a
        // MaterialButton or is not found among the children.
        int childIndex = 0;
        int buttonIndex = -1;
        switch (kind) {
            case 0:
                // Starts from the wrapped delegate's node info, then overrides the class name and
                // the scrollable flag.
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) target;
                viewPager.getClass();
                nodeInfo.setScrollable(false);
                viewPager.getClass();
                return;
            case 1:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                materialButtonToggleGroup.getClass();
                if (view instanceof MaterialButton) {
                    // Counts the MaterialButton children before this view for which the group's
                    // c(index) holds. For example, children [passing button, non-button, view]
                    // give buttonIndex 1.
                    int visibleCount = 0;
                    while (true) {
                        if (childIndex >= materialButtonToggleGroup.getChildCount()) {
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            buttonIndex = visibleCount;
                            break;
                        } else {
                            if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.c(childIndex)) {
                                visibleCount++;
                            }
                            childIndex++;
                        }
                    }
                }
                // view must be a MaterialButton here because of the cast. The item info is built
                // from buttonIndex and the button's field u.
                nodeInfo.setCollectionItemInfo(CollectionItem.obtain(0, 1, buttonIndex, 1, false, ((MaterialButton) view).u));
                return;
            case 2:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                MaterialCalendar materialCalendar = (MaterialCalendar) target;
                // Visibility 0 is View.VISIBLE. While the calendar's view p0 is shown, the hint
                // uses the year-selection toggle string, and otherwise the day-selection one.
                nodeInfo.setHintText(materialCalendar.p0.getVisibility() == 0 ? materialCalendar.r(Strings.mtrl_picker_toggle_to_year_selection) : materialCalendar.r(Strings.mtrl_picker_toggle_to_day_selection));
                return;
            case 3:
                // Kinds 3 and 4 pass the raw platform node to the wrapped delegate, then set
                // checkable, and for kind 3 checked, from the target's fields.
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                accessibilityNodeInfo.setCheckable(checkableImageButton.k);
                accessibilityNodeInfo.setChecked(checkableImageButton.j);
                return;
            case 4:
                AccessibilityNodeInfo accessibilityNodeInfo2 = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
                accessibilityNodeInfo2.setCheckable(((NavigationMenuItemView) target).D);
                return;
            default:
                super.initializeNodeInfo(view, nodeInfo);
                return;
        }
    }

    @Override
    public void requestSendAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 5:
                super.requestSendAccessibilityEvent(view, accessibilityEvent);
                // Event type 1 is TYPE_VIEW_CLICKED. The handle's b() is called only for clicks,
                // and only after the event has gone to the base.
                if (accessibilityEvent.getEventType() == 1) {
                    ((BottomSheetDragHandleView) target).b();
                    return;
                }
                return;
            default:
                super.requestSendAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public boolean performAction(View view, int action, Bundle bundle) {
        switch (kind) {
            case 0:
                // The base handles the action first. If it declines, actions 4096 and 8192 (scroll
                // forward and backward) are left unhandled and false is returned.
                if (super.performAction(view, action, bundle)) {
                    return true;
                }
                ViewPager viewPager = (ViewPager) target;
                if (action == 4096) {
                    viewPager.getClass();
                } else if (action == 8192) {
                    viewPager.getClass();
                }
                return false;
            default:
                return super.performAction(view, action, bundle);
        }
    }
}
