/*
 * Arranges nineteen child views, taken by index, into cells, panels and text boxes, with one
 * geometry for a portrait screen and another for the rest. Android measures and then lays out the
 * view, and onMeasure and onLayout each pick measureWide/layoutWide for portrait (or, in the
 * editor, a view narrower than tall) and measureTall/layoutTall otherwise. Both geometries put
 * four cells in a left column (children 0–3) and four in a right column (4–7), derive panel
 * rectangles between the columns and place text boxes (13–16) over cell corners. In landscape five
 * panels (8–12) fill the middle; in portrait those are hidden and two bands (17, 18) go above and
 * below the cells. The Rect fields carry values between the measure and layout passes, and the
 * static fields are shared by every instance.
 */
package com.seldelin.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.activity.tasks.ScreenUtils;

import app.core.ScaleDimens;

public class HomeLayout extends ViewGroup {

    /**
     * Gap in pixels between cells and along the edges, shared by all instances; it stays
     * Integer.MIN_VALUE until updateCellSize first runs, which every measure and layout method
     * calls before reading it.
     */
    public static int panelPadding = Integer.MIN_VALUE;
    /**
     * Cell height in pixels from the last layoutTall, layoutWide or measureWide call, shared by
     * all instances; measureTall computes its own local copy and leaves this field unchanged.
     */
    public static int cellHeight;
    /**
     * Written by onLayout: true after the portrait geometry was laid out, false after the
     * landscape one; being static, the last instance laid out decides its value.
     */
    public static boolean mWideLayoutActive;

    /**
     * Top edge t from the last layout call; the measure methods add it to each cell top, so it is
     * 0 until the first layout, and measured cell heights come out as cellHeight minus this value,
     * the same as layout gives those cells.
     */
    public int paddingTop;

    /**
     * Panel rectangles in the view's coordinates, rebuilt on every pass: mainBounds spans rows 0–1
     * and sideTopBounds and sideMidBounds rows 2 and 3 beside the left column, while
     * bottomRightBounds spans rows 0–1 and bottomLeftBounds rows 2–3 beside the right column.
     * layoutWide and measureWide later reuse bottomRightBounds as scratch space for the bands.
     */
    public final Rect mainBounds = new Rect();
    public final Rect sideTopBounds = new Rect();
    public final Rect sideMidBounds = new Rect();
    public final Rect bottomRightBounds = new Rect();
    public final Rect bottomLeftBounds = new Rect();

    // Text Bounds (A, B, C, D)
    public final Rect textBoundsA = new Rect();
    /**
     * The four text rects are written only by layoutTall and layoutWide; both measure methods read
     * them as the previous layout left them, so on the first measure they are all empty and the
     * text views get zero-size specs.
     */
    public final Rect textBoundsB = new Rect();
    public final Rect textBoundsC = new Rect();
    public final Rect textBoundsD = new Rect();

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Forces the child to exactly width by height pixels, leaving it no choice of its own size.
     */
    public static void measureExact(View child, int width, int height) {
        child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Sets the shared panelPadding. The size argument, the smaller side of the view, is used only
     * in edit mode; otherwise the value comes from a dimension resource and does not depend on the
     * view size.
     */
    public final void updateCellSize(float size) {
        // Example in edit mode: a smaller side of 1010 pixels gives (int) (1010 / 101) = 10.
        if (isInEditMode()) {
            // Resources are not available in edit mode, so the padding is derived from the size
            panelPadding = (int) (size / 101.0F);
        } else {
            // getDimensionPixelSize returns whole pixels, so the padding is an integer before the
            // divisions that follow.
            panelPadding = getContext().getResources().getDimensionPixelSize(ScaleDimens.panel_padding_ten_tenth);
        }
    }

    // Lay out the children for a landscape screen
    public final void layoutTall(int l, int t, int r, int b) {
        // Kept so the next measure pass offsets its cell tops by the same amount.
        paddingTop = t;
        int itsTop;
        int itsLeft;
        int itsRight;
        int itsBottom;
        // Child x positions start from 0 rather than l, while every top adds t.
        float width = r - l;
        float height = b - t;

        updateCellSize(Math.min(width, height));

        // Four square cells per column share the height with 4.5 paddings: one above each cell
        // plus half a padding below the last. Example: height 1000 and padding 20 give (1000 - 90)
        // / 4 = 227 after truncation.
        cellHeight = (int) ((height - panelPadding * 4.5F) / 4.0F);
        // Grows by one padding per row, so row i starts i + 1 paddings and i cells down.
        int runningHeight = 0;

        int halfPadding = panelPadding / 2;

        for (int index = 0; index < 4; index++) {
            View child = getChildAt(index);

            itsLeft = panelPadding;
            runningHeight += itsLeft;
            // Example with t = 0, padding 20 and cellHeight 227: row 0 spans 20..247 and row 3
            // spans 761..988, leaving 12 pixels below the last cell. The bottom does not add t, so
            // each cell ends up cellHeight minus t tall.
            itsTop = index * cellHeight + (runningHeight + t);
            // The cells are square: cellHeight wide, starting one padding from the left edge.
            itsRight = cellHeight + itsLeft;
            itsBottom = runningHeight + cellHeight + index * cellHeight;

            child.layout(itsLeft, itsTop, itsRight, itsBottom);

            // Each left cell also feeds the rectangles beside or over it: rows 0 and 1 together
            // frame the main panel, rows 2 and 3 one side panel each.
            switch (index) {
                case 0: {
                    mainBounds.top = itsTop;
                    // The main panel starts one padding right of the left column; its right edge
                    // is set once the right column is known.
                    mainBounds.left = panelPadding + itsRight;
                    // The text area takes the lower right part of the cell
                    float offsetLeft = (itsRight - itsLeft) / 400.0F * 265.0F;
                    // offsetLeft is 265/400 of the cell side, so the box keeps the other 135/400
                    // of width and height at the cell's top-right corner, moved half a padding up
                    // and right. Example: side 227, padding 20 gives offset 150.39 and a box x
                    // 180..257, y 10..86.
                    textBoundsB.left = (int) (itsLeft + offsetLeft) + halfPadding;
                    textBoundsB.top = itsTop - halfPadding;
                    textBoundsB.right = itsRight + halfPadding;
                    textBoundsB.bottom = (int) (itsBottom - offsetLeft) - halfPadding;
                    break;
                }
                case 1: {
                    // Row 1's bottom closes the main panel, which thus covers two rows and the gap
                    // between them.
                    mainBounds.bottom = itsBottom;
                    float offsetLeft = (itsRight - itsLeft) / 400.0F * 265.0F;
                    // The same corner box as textBoundsB, placed on cell 1.
                    int textLeft = (int) (itsLeft + offsetLeft) + halfPadding;
                    int textRight = itsRight + halfPadding;
                    textBoundsA.left = textLeft;
                    textBoundsA.top = itsTop - halfPadding;
                    textBoundsA.right = textRight;
                    textBoundsA.bottom = (int) (itsBottom - offsetLeft) - halfPadding;

                    // textBoundsD copies the width of the row 1 box but starts at the cell's left
                    // edge; its top and bottom come from row 3, so it sits at the top-left corner
                    // of cell 3, level with textBoundsC.
                    textBoundsD.left = itsLeft;
                    textBoundsD.right = textRight - textLeft + itsLeft;
                    break;
                }
                case 2: {
                    // Each side panel is one row tall, aligned with cell 2 or cell 3.
                    sideTopBounds.left = itsRight + panelPadding;
                    sideTopBounds.top = itsTop;
                    sideTopBounds.bottom = itsBottom;
                    break;
                }
                case 3: {
                    sideMidBounds.left = panelPadding + itsRight;
                    sideMidBounds.top = itsTop;
                    sideMidBounds.bottom = itsBottom;
                    float offsetLeft = (itsRight - itsLeft) / 400.0F * 265.0F;
                    // textBoundsC is the same corner box on cell 3, and its vertical extent is
                    // shared with textBoundsD.
                    int textBottom = (int) (itsBottom - offsetLeft) - halfPadding;
                    int textTop = itsTop - halfPadding;
                    textBoundsC.left = (int) (itsLeft + offsetLeft) + halfPadding;
                    textBoundsC.top = textTop;
                    textBoundsC.right = itsRight + halfPadding;
                    textBoundsC.bottom = textBottom;

                    textBoundsD.top = textTop;
                    textBoundsD.bottom = textBottom;
                    break;
                }
            }
        }

        // The right column restarts the row offset so its rows line up with the left column.
        runningHeight = 0;

        for (int index = 4; index < 8; index++) {
            View child = getChildAt(index);

            runningHeight += panelPadding;
            // itsRight holds the column's left edge and itsLeft its right edge, as the layout call
            // below shows: the column is one cell wide and ends one padding before the right side.
            // Example: width 1600, cellHeight 227, padding 20 gives x 1353..1580.
            itsRight = Math.round(width) - cellHeight - panelPadding;
            int row = index - 4;
            itsTop = cellHeight * row + (runningHeight + t);
            itsLeft = Math.round(width) - panelPadding;
            itsBottom = row * cellHeight + (runningHeight + cellHeight);

            child.layout(itsRight, itsTop, itsLeft, itsBottom);

            // Rows 0–1 of this column frame bottomRightBounds and rows 2–3 bottomLeftBounds; both
            // end one padding left of the column, and their left edges come from wideCellWidth.
            switch (index) {
                case 4:
                    bottomRightBounds.top = itsTop;
                    bottomRightBounds.right = itsRight - panelPadding;
                    break;
                case 5:
                    bottomRightBounds.bottom = itsBottom;
                    break;
                case 6:
                    bottomLeftBounds.top = itsTop;
                    bottomLeftBounds.right = itsRight - panelPadding;
                    break;
                case 7:
                    bottomLeftBounds.bottom = itsBottom;
                    break;
            }
        }

        // The space between mainBounds.left and bottomRightBounds.right, less one padding between
        // the two halves, split into two equal panel widths. Example: (1333 - 267 - 20) / 2 = 523,
        // so main spans 267..790 and bottomRight 810..1333.
        int wideCellWidth =
                (bottomRightBounds.right - mainBounds.left - panelPadding) / 2;

        // Left-hand panels grow rightward from their left edges and right-hand ones leftward from
        // their right edges, so one padding separates the halves, plus a pixel when the halving
        // truncates.
        mainBounds.right = mainBounds.left + wideCellWidth;
        sideTopBounds.right = sideTopBounds.left + wideCellWidth;
        sideMidBounds.right = sideMidBounds.left + wideCellWidth;
        bottomRightBounds.left = bottomRightBounds.right - wideCellWidth;
        bottomLeftBounds.left = bottomLeftBounds.right - wideCellWidth;

        //
        // Expanded
        //
        for (int index = 8; index < 13; index++) {
            // layoutWide hides the five panels (children 8–12), so this geometry shows them again;
            // the check skips setVisibility when nothing would change.
            View child = getChildAt(index);
            if (child.getVisibility() != View.VISIBLE) {
                child.setVisibility(View.VISIBLE);
            }
        }

        // main
        getChildAt(8).layout(
                mainBounds.left, mainBounds.top, mainBounds.right, mainBounds.bottom
        );
        // sides
        getChildAt(9).layout(
                sideTopBounds.left, sideTopBounds.top, sideTopBounds.right, sideTopBounds.bottom
        );
        getChildAt(10).layout(
                sideMidBounds.left, sideMidBounds.top, sideMidBounds.right, sideMidBounds.bottom
        );
        // bottoms
        getChildAt(11).layout(
                bottomRightBounds.left,
                bottomRightBounds.top,
                bottomRightBounds.right,
                bottomRightBounds.bottom
        );
        getChildAt(12).layout(
                bottomLeftBounds.left,
                bottomLeftBounds.top,
                bottomLeftBounds.right,
                bottomLeftBounds.bottom
        );

        // Text
        getChildAt(13).layout(
                textBoundsA.left, textBoundsA.top, textBoundsA.right, textBoundsA.bottom
        );
        // Children 13 to 16 take text rects A to D in order, so child 13 sits on cell 1 and child
        // 14 on cell 0.
        getChildAt(14).layout(
                textBoundsB.left, textBoundsB.top, textBoundsB.right, textBoundsB.bottom
        );
        getChildAt(15).layout(
                textBoundsC.left, textBoundsC.top, textBoundsC.right, textBoundsC.bottom
        );
        // Child 16 uses textBoundsD, whose sides come from two rows, 1 and 3.
        getChildAt(16).layout(
                textBoundsD.left, textBoundsD.top, textBoundsD.right, textBoundsD.bottom
        );

        // The two bands of the portrait geometry are hidden here and not laid out.
        getChildAt(17).setVisibility(View.INVISIBLE);
        getChildAt(18).setVisibility(View.INVISIBLE);
    }

    // Lay out the children for a portrait screen
    public final void layoutWide(int l, int t, int r, int b) {
        // Kept for the next measure pass, as in layoutTall.
        paddingTop = t;
        int itsTop;
        int itsLeft;
        int itsRight;
        int itsBottom;
        float width = r - l;
        float height = b - t;

        updateCellSize(Math.min(width, height));

        float padding = panelPadding;
        // Two columns share the width with three paddings: left edge, middle gap and right edge.
        // Example: width 1000, padding 20 gives (1000 - 60) / 2 = 470.
        int cellWidth = (int) ((width - padding * 3.0F) / 2.0F);
        // Five row heights and seven paddings fill the height: four cell rows plus about half a
        // row above and below for the bands. Example: height 1600 gives (1600 - 140) / 5 = 292,
        // half of which is 146.
        float cellHeightF = (height - 7.0F * padding) / 5.0F;
        cellHeight = (int) cellHeightF;
        float halfCellHeight = cellHeightF / 2.0F;
        // Half a row is left free above the cells
        int runningHeight = (int) (padding + halfCellHeight);

        int halfPadding = panelPadding / 2;

        for (int index = 0; index < 4; index++) {
            View child = getChildAt(index);

            itsLeft = panelPadding;
            runningHeight += itsLeft;
            // Example with t = 0, padding 20 and cellHeight 292: runningHeight reaches 186 on row
            // 0, which spans 186..478, and row 3 spans 1122..1414.
            itsTop = index * cellHeight + (runningHeight + t);
            // Cells here are cellWidth wide and cellHeight tall, so they are not square.
            itsRight = cellWidth + itsLeft;
            itsBottom = runningHeight + cellHeight + index * cellHeight;

            child.layout(itsLeft, itsTop, itsRight, itsBottom);

            switch (index) {
                case 0: {
                    mainBounds.top = itsTop;
                    // As in layoutTall, rows 0–1 frame mainBounds and rows 2 and 3 the side
                    // panels, but those panels are hidden further down.
                    mainBounds.left = panelPadding + itsRight;
                    // Square text area at the right part of the cell
                    int textTop = itsTop - halfPadding;
                    // The box starts 300/400 of the cell width in, plus half a padding, and is
                    // made square from its width rather than the cell height. Example: width 470,
                    // left 20: (int) (352.5 + 20) + 10 = 382, right 500, so a 118-pixel square
                    // from y 176 to 294.
                    int textLeft = (int) ((itsRight - itsLeft) / 400.0F * 300.0F + itsLeft) + halfPadding;
                    int textRight = itsRight + halfPadding;
                    textBoundsB.left = textLeft;
                    textBoundsB.top = textTop;
                    textBoundsB.right = textRight;
                    textBoundsB.bottom = textRight - textLeft + textTop;
                    break;
                }
                case 1: {
                    mainBounds.bottom = itsBottom;
                    // The same square box, on cell 1.
                    int textLeft = (int) ((itsRight - itsLeft) / 400.0F * 300.0F + itsLeft) + halfPadding;
                    int textTop = itsTop - halfPadding;
                    int textRight = itsRight + halfPadding;
                    textBoundsA.left = textLeft;
                    textBoundsA.top = textTop;
                    textBoundsA.right = textRight;
                    int textSize = textRight - textLeft;
                    textBoundsA.bottom = textTop + textSize;

                    // textBoundsD is as wide as the row 1 box and starts at the cell's left edge,
                    // with top and bottom taken from row 3, which puts it at the top-left corner
                    // of cell 3.
                    textBoundsD.left = itsLeft;
                    textBoundsD.right = itsLeft + textSize;
                    break;
                }
                case 2: {
                    sideTopBounds.left = itsRight + panelPadding;
                    sideTopBounds.top = itsTop;
                    sideTopBounds.bottom = itsBottom;
                    break;
                }
                case 3: {
                    sideMidBounds.left = panelPadding + itsRight;
                    sideMidBounds.top = itsTop;
                    sideMidBounds.bottom = itsBottom;
                    int textTop = itsTop - halfPadding;
                    int textLeft = (int) ((itsRight - itsLeft) / 400.0F * 300.0F + itsLeft) + halfPadding;
                    int textRight = itsRight + halfPadding;
                    textBoundsC.left = textLeft;
                    textBoundsC.top = textTop;
                    textBoundsC.right = textRight;
                    // The chained assignment stores the square's bottom in textBoundsC and reuses
                    // it for textBoundsD.
                    int textBottom = textBoundsC.bottom = textRight - textLeft + textTop;

                    textBoundsD.top = textTop;
                    textBoundsD.bottom = textBottom;
                    break;
                }
            }
        }

        // The right column restarts at the same offset as the left one, so rows line up across
        // both columns.
        runningHeight = (int) (halfCellHeight + panelPadding);
        for (int index = 4; index < 8; index++) {
            View child = getChildAt(index);

            runningHeight += panelPadding;
            // The same swapped edge names as in layoutTall: the column spans width - cellWidth -
            // padding to width - padding. Example: 510..980 for width 1000.
            itsRight = Math.round(width) - cellWidth - panelPadding;
            int row = index - 4;
            itsTop = cellHeight * row + (runningHeight + t);
            itsLeft = Math.round(width) - panelPadding;
            itsBottom = row * cellHeight + (runningHeight + cellHeight);

            child.layout(itsRight, itsTop, itsLeft, itsBottom);

            switch (index) {
                case 4:
                    bottomRightBounds.top = itsTop;
                    bottomRightBounds.right = itsRight - panelPadding;
                    break;
                case 5:
                    bottomRightBounds.bottom = itsBottom;
                    break;
                case 6:
                    bottomLeftBounds.top = itsTop;
                    bottomLeftBounds.right = itsRight - panelPadding;
                    break;
                case 7:
                    bottomLeftBounds.bottom = itsBottom;
                    break;
            }
        }

        // Computed as in layoutTall, but the two columns already fill the width here, so the
        // horizontal extents only reach panels hidden next; the tops and bottoms of mainBounds and
        // sideMidBounds still place the bands.
        int wideCellWidth =
                (bottomRightBounds.right - mainBounds.left - panelPadding) / 2;

        mainBounds.right = mainBounds.left + wideCellWidth;
        sideTopBounds.right = sideTopBounds.left + wideCellWidth;
        sideMidBounds.right = sideMidBounds.left + wideCellWidth;
        bottomRightBounds.left = bottomRightBounds.right - wideCellWidth;
        bottomLeftBounds.left = bottomLeftBounds.right - wideCellWidth;

        // The expanded panels are hidden in this layout
        for (int index = 8; index < 13; index++) {
            // Panels 8–12 are hidden but not laid out, so they keep the bounds of the last
            // landscape layout.
            View child = getChildAt(index);
            if (child.getVisibility() != View.INVISIBLE) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        // Text
        getChildAt(13).layout(
                textBoundsA.left, textBoundsA.top, textBoundsA.right, textBoundsA.bottom
        );
        getChildAt(14).layout(
                textBoundsB.left, textBoundsB.top, textBoundsB.right, textBoundsB.bottom
        );
        getChildAt(15).layout(
                textBoundsC.left, textBoundsC.top, textBoundsC.right, textBoundsC.bottom
        );
        getChildAt(16).layout(
                textBoundsD.left, textBoundsD.top, textBoundsD.right, textBoundsD.bottom
        );

        // Band above the cells
        View topChild = getChildAt(17);
        // From here bottomRightBounds serves as scratch space, so its panel values are gone after
        // this method.
        topChild.setVisibility(View.VISIBLE);
        bottomRightBounds.left = panelPadding;
        // The top band spans the width inside the paddings, from half a padding below t to one
        // padding above the first cell. Example: t 0, padding 20, first cell top 186 gives y
        // 10..166.
        bottomRightBounds.top = panelPadding / 2 + t;
        bottomRightBounds.right = Math.round(width) - panelPadding;
        bottomRightBounds.bottom = mainBounds.top - panelPadding;
        topChild.layout(
                bottomRightBounds.left,
                bottomRightBounds.top,
                bottomRightBounds.right,
                bottomRightBounds.bottom
        );

        // Band below the cells
        View bottomChild = getChildAt(18);
        bottomChild.setVisibility(View.VISIBLE);
        // The bottom band keeps its left edge from the top band's step, so these two steps must
        // stay in this order; it runs from one padding below cell 3 to a third of a padding above
        // the view's bottom. Example: 1414 and 1600 give y 1434..1594.
        bottomRightBounds.bottom = Math.round(height) - (int) (panelPadding / 3.0F);
        bottomRightBounds.top = sideMidBounds.bottom + panelPadding;
        bottomRightBounds.right = Math.round(width) - panelPadding;
        bottomChild.layout(
                bottomRightBounds.left,
                bottomRightBounds.top,
                bottomRightBounds.right,
                bottomRightBounds.bottom
        );
    }

    // Measure the children for a landscape screen
    public final void measureTall(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec sizes are taken whatever the spec mode.
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);

        updateCellSize(Math.min(width, height));

        // A local cellHeight with the formula of layoutTall; it shadows the static field, which
        // this method leaves unchanged.
        int cellHeight = (int) ((height - panelPadding * 4.5F) / 4.0F);
        int runningHeight = 0;

        for (int index = 0; index < 4; index++) {
            View child = getChildAt(index);
            int itsLeft = panelPadding;
            runningHeight += itsLeft;
            // Tops use paddingTop from the last layout where layoutTall uses t, so both passes
            // agree while the view's top stays put.
            int itsTop = paddingTop + runningHeight + index * cellHeight;
            int itsRight = cellHeight + itsLeft;
            int itsBottom = runningHeight + cellHeight + index * cellHeight;

            // Each cell is measured at exactly cellHeight wide and cellHeight - paddingTop tall,
            // matching the layout formulas.
            int measuredHeight = itsBottom - itsTop;
            int measuredWidth = itsRight - itsLeft;
            measureExact(child, measuredWidth, measuredHeight);

            // Only panel edges are recorded here; the text rects are not computed during measure.
            switch (index) {
                case 0:
                    mainBounds.top = itsTop;
                    mainBounds.left = itsRight + panelPadding;
                    break;
                case 1:
                    mainBounds.bottom = itsBottom;
                    break;
                case 2:
                    sideTopBounds.left = itsRight + panelPadding;
                    sideTopBounds.top = itsTop;
                    sideTopBounds.bottom = itsBottom;
                    break;
                case 3:
                    sideMidBounds.left = itsRight + panelPadding;
                    sideMidBounds.top = itsTop;
                    sideMidBounds.bottom = itsBottom;
                    break;
            }
        }

        // The right column restarts the row offset, as in layoutTall.
        runningHeight = 0;

        for (int index = 4; index < 8; index++) {
            View child = getChildAt(index);
            runningHeight += panelPadding;
            // As in layoutTall, itsRight is the column's left edge and itsLeft its right edge,
            // which is why the width is itsLeft - itsRight.
            int itsRight = Math.round(width) - cellHeight - panelPadding;
            int row = index - 4;
            int itsTop = paddingTop + runningHeight + row * cellHeight;
            int itsLeft = Math.round(width) - panelPadding;
            int itsBottom = runningHeight + cellHeight + row * cellHeight;
            int measuredHeight = itsBottom - itsTop;
            int measuredWidth = itsLeft - itsRight;
            measureExact(child, measuredWidth, measuredHeight);

            switch (index) {
                case 4:
                    bottomRightBounds.top = itsTop;
                    bottomRightBounds.right = itsRight - panelPadding;
                    break;
                case 5:
                    bottomRightBounds.bottom = itsBottom;
                    break;
                case 6:
                    bottomLeftBounds.top = itsTop;
                    bottomLeftBounds.right = itsRight - panelPadding;
                    break;
                case 7:
                    bottomLeftBounds.bottom = itsBottom;
                    break;
            }
        }

        // The same split as layoutTall, so the panels measured below get the sizes layoutTall
        // gives them when the top has not moved.
        int wideCellWidth =
                (bottomRightBounds.right - mainBounds.left - panelPadding) / 2;

        mainBounds.right = mainBounds.left + wideCellWidth;
        sideTopBounds.right = sideTopBounds.left + wideCellWidth;
        sideMidBounds.right = sideMidBounds.left + wideCellWidth;
        bottomRightBounds.left = bottomRightBounds.right - wideCellWidth;
        bottomLeftBounds.left = bottomLeftBounds.right - wideCellWidth;

        // Panels 8–12 are measured exactly to their rects; children 17 and 18 are not measured in
        // this geometry.
        getChildAt(8).measure(
                MeasureSpec.makeMeasureSpec(
                        mainBounds.right - mainBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        mainBounds.bottom - mainBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(9).measure(
                MeasureSpec.makeMeasureSpec(
                        sideTopBounds.right - sideTopBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        sideTopBounds.bottom - sideTopBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(10).measure(
                MeasureSpec.makeMeasureSpec(
                        sideMidBounds.right - sideMidBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        sideMidBounds.bottom - sideMidBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(11).measure(
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.right - bottomRightBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.bottom - bottomRightBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(12).measure(
                MeasureSpec.makeMeasureSpec(
                        bottomLeftBounds.right - bottomLeftBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        bottomLeftBounds.bottom - bottomLeftBounds.top,
                        MeasureSpec.EXACTLY
                )
        );

        // Children 13–15 must be FitCenteredTextView or the cast throws ClassCastException; this
        // geometry passes 2 to setOrientation, the portrait one passes 1.
        FitCenteredTextView viewA = (FitCenteredTextView) getChildAt(13);
        viewA.setOrientation(2);
        // The text rects measured here are those left by the previous layout pass, not values
        // computed above.
        viewA.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsA.right - textBoundsA.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsA.bottom - textBoundsA.top,
                        MeasureSpec.EXACTLY
                )
        );
        FitCenteredTextView viewB = (FitCenteredTextView) getChildAt(14);
        viewB.setOrientation(2);
        viewB.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsB.right - textBoundsB.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsB.bottom - textBoundsB.top,
                        MeasureSpec.EXACTLY
                )
        );
        FitCenteredTextView viewC = (FitCenteredTextView) getChildAt(15);
        viewC.setOrientation(2);
        viewC.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsC.right - textBoundsC.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsC.bottom - textBoundsC.top,
                        MeasureSpec.EXACTLY
                )
        );
        // Child 16 is measured as a plain View, so it needs no particular type.
        getChildAt(16).measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsD.right - textBoundsD.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsD.bottom - textBoundsD.top,
                        MeasureSpec.EXACTLY
                )
        );
    }

    // Measure the children for a portrait screen
    public final void measureWide(int widthMeasureSpec, int heightMeasureSpec) {

        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);

        updateCellSize(Math.min(width, height));

        float padding = panelPadding;
        // The cell formulas of layoutWide; unlike measureTall this writes the static cellHeight.
        float cellHeightF = (height - 7.0F * padding) / 5.0F;
        cellHeight = (int) cellHeightF;
        int cellWidth = (int) ((width - padding * 3.0F) / 2.0F);
        float halfCellHeight = cellHeightF / 2.0F;
        // Half a row plus one padding is skipped above the first cell, matching layoutWide.
        int runningHeight = (int) (padding + halfCellHeight);

        for (int index = 0; index < 4; index++) {
            View child = getChildAt(index);
            int itsLeft = panelPadding;
            runningHeight += itsLeft;
            int itsRight = cellWidth + itsLeft;
            // Tops add paddingTop from the last layout, so measured heights equal those layoutWide
            // produces for an unchanged top.
            int itsTop = paddingTop + runningHeight + index * cellHeight;
            int itsBottom = runningHeight + cellHeight + index * cellHeight;
            int measuredHeight = itsBottom - itsTop;
            int measuredWidth = itsRight - itsLeft;
            measureExact(child, measuredWidth, measuredHeight);

            switch (index) {
                case 0:
                    mainBounds.top = itsTop;
                    mainBounds.left = itsRight + panelPadding;
                    break;
                case 1:
                    mainBounds.bottom = itsBottom;
                    break;
                case 2:
                    sideTopBounds.left = itsRight + panelPadding;
                    sideTopBounds.top = itsTop;
                    sideTopBounds.bottom = itsBottom;
                    break;
                case 3:
                    sideMidBounds.left = itsRight + panelPadding;
                    sideMidBounds.top = itsTop;
                    sideMidBounds.bottom = itsBottom;
                    break;
            }
        }

        runningHeight = (int) (halfCellHeight + panelPadding);
        for (int index = 4; index < 8; index++) {
            View child = getChildAt(index);
            runningHeight += panelPadding;
            // The same swapped edge names as in layoutWide, giving a width of cellWidth.
            int itsRight = Math.round(width) - cellWidth - panelPadding;
            int itsLeft = Math.round(width) - panelPadding;
            int row = index - 4;
            int itsTop = paddingTop + runningHeight + row * cellHeight;
            int itsBottom = runningHeight + cellHeight + row * cellHeight;

            int measuredHeight = itsBottom - itsTop;
            int measuredWidth = itsLeft - itsRight;
            measureExact(child, measuredWidth, measuredHeight);

            switch (index) {
                case 4:
                    bottomRightBounds.top = itsTop;
                    bottomRightBounds.right = itsRight - panelPadding;
                    break;
                case 5:
                    bottomRightBounds.bottom = itsBottom;
                    break;
                case 6:
                    bottomLeftBounds.top = itsTop;
                    bottomLeftBounds.right = itsRight - panelPadding;
                    break;
                case 7:
                    bottomLeftBounds.bottom = itsBottom;
                    break;
            }
        }

        // The same panel split as the other methods; the results size the panel children measured
        // next.
        int wideCellWidth =
                (bottomRightBounds.right - mainBounds.left - panelPadding) / 2;

        mainBounds.right = mainBounds.left + wideCellWidth;
        sideTopBounds.right = sideTopBounds.left + wideCellWidth;
        sideMidBounds.right = sideMidBounds.left + wideCellWidth;
        bottomRightBounds.left = bottomRightBounds.right - wideCellWidth;
        bottomLeftBounds.left = bottomLeftBounds.right - wideCellWidth;

        //
        // Expanded
        //
        getChildAt(8).measure(
                MeasureSpec.makeMeasureSpec(
                        mainBounds.right - mainBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        mainBounds.bottom - mainBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(9).measure(
                MeasureSpec.makeMeasureSpec(
                        sideTopBounds.right - sideTopBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        sideTopBounds.bottom - sideTopBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
        // Of the panels, only children 8, 9 and 12 are measured in this geometry.
        getChildAt(12).measure(
                MeasureSpec.makeMeasureSpec(
                        bottomLeftBounds.right - bottomLeftBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        bottomLeftBounds.bottom - bottomLeftBounds.top,
                        MeasureSpec.EXACTLY
                )
        );

        // setOrientation gets 1 here against 2 in measureTall, and the text rects again come from
        // the previous layout.
        FitCenteredTextView viewA = (FitCenteredTextView) getChildAt(13);
        viewA.setOrientation(1);
        viewA.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsA.right - textBoundsA.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsA.bottom - textBoundsA.top,
                        MeasureSpec.EXACTLY
                )
        );
        FitCenteredTextView viewB = (FitCenteredTextView) getChildAt(14);
        viewB.setOrientation(1);
        viewB.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsB.right - textBoundsB.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsB.bottom - textBoundsB.top,
                        MeasureSpec.EXACTLY
                )
        );
        FitCenteredTextView viewC = (FitCenteredTextView) getChildAt(15);
        viewC.setOrientation(1);
        viewC.measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsC.right - textBoundsC.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsC.bottom - textBoundsC.top,
                        MeasureSpec.EXACTLY
                )
        );
        getChildAt(16).measure(
                MeasureSpec.makeMeasureSpec(
                        textBoundsD.right - textBoundsD.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        textBoundsD.bottom - textBoundsD.top,
                        MeasureSpec.EXACTLY
                )
        );

        // bottomRightBounds becomes scratch space for the top band, measured from paddingTop to
        // one padding above the first cell, across the width inside the paddings.
        View topChild = getChildAt(17);
        bottomRightBounds.left = panelPadding;
        bottomRightBounds.top = paddingTop;
        bottomRightBounds.right = Math.round(width) - panelPadding;
        bottomRightBounds.bottom = mainBounds.top - panelPadding;
        topChild.measure(
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.right - bottomRightBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.bottom - bottomRightBounds.top,
                        MeasureSpec.EXACTLY
                )
        );

        View bottomChild = getChildAt(18);
        // The bottom band relies on the left edge set in the top band step above, so the order
        // matters; it runs from one padding below cell 3 to a third of a padding above the bottom.
        bottomRightBounds.bottom = Math.round(height) - (int) (panelPadding / 3.0F);
        bottomRightBounds.top = sideMidBounds.bottom + panelPadding;
        bottomRightBounds.right = Math.round(width) - panelPadding;
        bottomChild.measure(
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.right - bottomRightBounds.left,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        bottomRightBounds.bottom - bottomRightBounds.top,
                        MeasureSpec.EXACTLY
                )
        );
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params fill the parent, since -1 is MATCH_PARENT both ways;
        // the placement code never reads params and positions children by index.
        return new ViewGroup.MarginLayoutParams(-1, -1);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Wraps the given params as MarginLayoutParams, keeping their width and height.
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Outside the editor the screen orientation decides: ScreenUtils.isPortrait returning true
        // selects the portrait geometry.
        if (!isInEditMode()) {
            if (ScreenUtils.isPortrait()) {
                // Set before laying out, so code reading the shared flag sees the geometry now in
                // use.
                mWideLayoutActive = true;
                layoutWide(l, t, r, b);
            } else {
                mWideLayoutActive = false;
                layoutTall(l, t, r, b);
            }
        } else if ((float) (r - l) < b - t) {
            // In edit mode the orientation is taken from the shape of the view
            mWideLayoutActive = true;
            // Example: a 400 by 700 editor preview is narrower than tall and gets the portrait
            // geometry; a square one gets the landscape geometry, since the comparison is strict.
            layoutWide(l, t, r, b);
        } else {
            mWideLayoutActive = false;
            layoutTall(l, t, r, b);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own measured size from the specs; the methods below
        // only measure children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isInEditMode()) {
            if (ScreenUtils.isPortrait()) {
                // The same test as onLayout picks the measure method, so measure and layout use
                // one geometry as long as the orientation does not change between them.
                measureWide(widthMeasureSpec, heightMeasureSpec);
            } else {
                measureTall(widthMeasureSpec, heightMeasureSpec);
            }
        } else if ((float) MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            // In edit mode the orientation is taken from the shape of the view
            measureWide(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureTall(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds margin params from XML attributes, so layout attributes in layout files are
        // accepted even though the placement code does not read them.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }
}
