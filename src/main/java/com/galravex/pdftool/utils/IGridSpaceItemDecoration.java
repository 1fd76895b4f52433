/*
 * Adds spacing between RecyclerView items laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager, with optional spacing on the outer edges. For each item,
 * getItemOffsets reads the orientation, span count and column from the layout manager into fields.
 * It splits the spacing between adjacent columns so that two neighbours' shares add up to one full
 * gap. It then adds row spacing depending on whether the item is in the first row. Leading and
 * trailing items set with the chainable setters get no offsets.
 */
package com.galravex.pdftool.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class IGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mStartFromSize;
    /**
     * Defaults to 1, so the last adapter item gets no offsets unless setEndFromSize(0) is called.
     */
    private int mEndFromSize = 1;
    private int mSpacing;
    private boolean mIncludeEdge;
    /**
     * Items per row, rewritten on each call; only the two managers handled below set it and the
     * orientation.
     */
    private int mSpanCount;
    /**
     * First full-span staggered item within the first row, cached for the instance's lifetime and
     * never reset.
     */
    private int fullPosition = -1;
    /**
     * StaggeredGridLayoutManager and GridLayoutManager share RecyclerView's orientation values, so
     * these constants are compared for both.
     */
    private int mOrientation = StaggeredGridLayoutManager.VERTICAL;

    public IGridSpaceItemDecoration(int spacing) {
        this(spacing, true);
    }

    public IGridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int totalCount = state.getItemCount() - 1;
        int position = parent.getChildAdapterPosition(view) ;


        // totalCount is the last index. With 10 items and the defaults, index 9 exceeds 9 - 1 and
        // is skipped; a view with no adapter position (-1) is skipped too.
        if (position < mStartFromSize || position > totalCount - mEndFromSize ) {
            // do not apply Space
            return;
        }

        int column = 0;
        int row = -1;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            int spanSize = lookup.getSpanSize(position);
            this.mOrientation = layoutManager.getOrientation();
            // With 4 spans and an item spanning 2, a row holds 2 items, and span index 2 is column
            // 1.
            this.mSpanCount = layoutManager.getSpanCount() / spanSize;  //每行展示个数
            column = lookup.getSpanIndex(position, spanCount) / spanSize; //已知position计算左右位置
            // Rows are counted from after the skipped leading items.
            row = lookup.getSpanGroupIndex(position, spanCount) - mStartFromSize; //已知position计算第几行
        }

        boolean isFull = false;

        // row stays -1 here, so the first-row checks below use positions and fullPosition instead.
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            this.mOrientation = staggeredGridLayoutManager.getOrientation();
            column = lp.getSpanIndex();
            isFull = lp.isFullSpan();
            mSpanCount = staggeredGridLayoutManager.getSpanCount();
        }

        position -= mStartFromSize; //去除头部个数

        if (mIncludeEdge) {
            if (isFull) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                    // Spacing 30 over 3 columns gives left/right of 30/10, 20/20 and 10/30: both
                    // outer edges get 30 and each inner gap is 10 + 20 = 30. Integer division
                    // makes the gaps uneven when the spacing is not a multiple of the span count.
                    outRect.left = mSpacing - column * mSpacing / mSpanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * mSpacing / mSpanCount; // (column + 1) * ((1f / spanCount) * spacing)
                } else {
                    outRect.top = mSpacing - column * mSpacing / mSpanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.bottom = (column + 1) * mSpacing / mSpanCount; // (column + 1) * ((1f / spanCount) * spacing)
                }
            }

            if (row > -1) {
                // Only the first row gets the leading edge; every item gets the trailing gap set
                // below.
                if (row < 1 && position < mSpanCount ) {
                    if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = mSpacing;
                    } else {
                        outRect.left = mSpacing;
                    }
                }
            } else {
                // Items placed before the first full-span item in the first row get the leading
                // edge.
                if (fullPosition == -1 && position < mSpanCount && isFull) { //包裹全屏的条目
                    fullPosition = position;
                }
                if ((fullPosition == -1 || position < fullPosition) && position < mSpanCount) {
                    if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = mSpacing;
                    } else {
                        outRect.left = mSpacing;
                    }
                }
            }

            if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                outRect.bottom = mSpacing;
            } else {
                outRect.right = mSpacing;
            }
        } else {
            if (isFull) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                    // Without edges, spacing 30 over 3 columns gives 0/20, 10/10 and 20/0, leaving
                    // the outer edges bare and the inner gaps at 30.
                    outRect.left = column * mSpacing / mSpanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                } else {
                    outRect.top = column * mSpacing / mSpanCount; // column * ((1f / spanCount) * spacing)
                    outRect.bottom = mSpacing - (column + 1) * mSpacing / mSpanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                }
            }

            if (row > -1) {
                // Only rows after the first get a leading gap, so space appears between rows but
                // not at the top.
                if (row >= 1) {
                    if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = mSpacing;
                    } else {
                        outRect.left = mSpacing;
                    }
                }
            } else {
                if (fullPosition == -1 && position < mSpanCount && isFull) {
                    fullPosition = position;
                }
                if (position >= mSpanCount || (isFull && position != 0) || (fullPosition != -1 && position != 0)) {
                    if (mOrientation == StaggeredGridLayoutManager.VERTICAL) {
                        outRect.top = mSpacing;
                    } else {
                        outRect.left = mSpacing;
                    }
                }
            }
        }
    }

    /**
     * 设置头部有几个条目不需要展示间隙
     */
    public IGridSpaceItemDecoration setStartFrom(int from) {
        this.mStartFromSize = from;
        return this;
    }

    /**
     * 设置尾部有几个条目不需要展示间隙
     */
    public IGridSpaceItemDecoration setEndFromSize(int from) {
        this.mEndFromSize = from;
        return this;
    }


    /**
     * 设置头部和尾部不展示间隙的条目数
     */
    public IGridSpaceItemDecoration setNoShowSpace(int fromStart, int fromEnd) {
        this.mStartFromSize = fromStart;
        this.mEndFromSize = fromEnd;
        return this;
    }
}
