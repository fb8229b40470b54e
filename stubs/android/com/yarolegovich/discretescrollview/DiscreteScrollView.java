// Stand-in for com.yarolegovich:discrete-scrollview (DiscreteScrollView), which no registry serves.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel: a RecyclerView that always settles with one item centred (the current
 * item). An item transformer restyles the items by their distance from the centre while
 * scrolling; listeners hear the start, progress and end of each scroll and every change of the
 * current item.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Scroll of the list from its current item towards a neighbour.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        /**
         * scrollPosition is the part of the way from the current item to the new one, from -1 to
         * 1; it is negative while moving towards a lower position.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      T currentHolder, T newCurrent);
    }

    /**
     * The current (centred) item changed; viewHolder is null when that item is not laid out.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;
    /** Position asked for by scrollToPosition, centred by the next layout. */
    private int pendingPosition = NO_POSITION;
    private boolean scrolling = false;

    public DiscreteScrollView(Context context) {
        super(context);
        init();
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The library's view lays out and snaps its items with a layout manager of its own, while
        // this stub uses a horizontal LinearLayoutManager with PagerSnapHelper, which a later
        // setLayoutManager call can replace.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) {
                        for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                            listener.onScrollStart(holder, currentItem);
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    updateCurrentItem();
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) {
                        for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
                            listener.onScrollEnd(holder, currentItem);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
                notifyScroll();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(ScrollStateChangeListener<T> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        onItemChangedListeners.add(listener);
    }

    /**
     * Adapter position of the centred item, or NO_POSITION before the first layout.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        currentItem = NO_POSITION;
        super.setAdapter(adapter);
    }

    /**
     * Jumps to position; the next layout centres it.
     */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // Side padding lets the first and the last item reach the centre too.
        int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setClipToPadding(false);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        if (getScrollState() == SCROLL_STATE_IDLE) {
            // Brings the item asked for by scrollToPosition, or else the one nearest to the centre,
            // exactly to the centre.
            ViewHolder pending = pendingPosition != NO_POSITION ? findViewHolderForAdapterPosition(pendingPosition) : null;
            pendingPosition = NO_POSITION;
            View center = pending != null ? pending.itemView : findCenterView();
            int offset = center != null ? childCenterX(center) - centerX() : 0;
            if (offset != 0) {
                scrollBy(offset, 0);
            }
            updateCurrentItem();
        }
        applyItemTransformer();
    }

    private int centerX() {
        return getWidth() / 2;
    }

    private View findCenterView() {
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenterX(child) - centerX());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private static int childCenterX(View child) {
        return (child.getLeft() + child.getRight()) / 2 + Math.round(child.getTranslationX());
    }

    private void updateCurrentItem() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = getChildViewHolder(center);
        for (OnItemChangedListener<ViewHolder> listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float position = (childCenterX(child) - centerX()) / (float) child.getWidth();
            itemTransformer.transformItem(child, position);
        }
    }

    private void notifyScroll() {
        if (scrollStateChangeListeners.isEmpty() || currentItem == NO_POSITION) {
            return;
        }
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentItem);
        if (currentHolder == null || currentHolder.itemView.getWidth() == 0) {
            return;
        }
        int offset = centerX() - childCenterX(currentHolder.itemView);
        if (offset == 0) {
            return;
        }
        // Moving the current item left of the centre brings the next position in.
        int newPosition = offset > 0 ? currentItem + 1 : currentItem - 1;
        ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
        if (newHolder == null) {
            return;
        }
        float scrollPosition = Math.max(-1f, Math.min(1f, offset / (float) currentHolder.itemView.getWidth()));
        for (ScrollStateChangeListener<ViewHolder> listener : scrollStateChangeListeners) {
            listener.onScroll(scrollPosition, currentItem, newPosition, currentHolder, newHolder);
        }
    }
}
