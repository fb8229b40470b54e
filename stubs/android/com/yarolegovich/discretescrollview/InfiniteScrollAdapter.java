// Stand-in for com.yarolegovich:discrete-scrollview (InfiniteScrollAdapter), which no registry
// serves.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps an adapter so that its items repeat endlessly in both directions: position p of the
 * wrapper shows item p modulo the wrapped item count. When the list is attached or first gets
 * items, it is scrolled to a middle position that shows item 0.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int ENDLESS_COUNT = Integer.MAX_VALUE;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;
    private int lastWrappedCount;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        setHasStableIds(false);
        lastWrappedCount = wrapped.getItemCount();
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrappedChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrappedChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                wrappedChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrappedChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrappedChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrappedChanged();
            }
        });
    }

    private void wrappedChanged() {
        boolean wasEmpty = lastWrappedCount == 0;
        lastWrappedCount = wrapped.getItemCount();
        notifyDataSetChanged();
        if (wasEmpty && lastWrappedCount > 0 && recyclerView != null) {
            recyclerView.scrollToPosition(getCenterPosition());
        }
    }

    /**
     * The wrapper position in the middle of the range that shows wrapped item 0.
     */
    public int getCenterPosition() {
        int count = wrapped.getItemCount();
        if (count == 0) {
            return 0;
        }
        int middle = ENDLESS_COUNT / 2;
        return middle - middle % count;
    }

    private int toWrapped(int position) {
        return position % wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Any non-empty list gets Integer.MAX_VALUE positions in this stub, so a single item also
        // repeats endlessly; the library repeats items only when the wrapped adapter holds more
        // than one, and otherwise reports the wrapped count as it is.
        return wrapped.getItemCount() == 0 ? 0 : ENDLESS_COUNT;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, toWrapped(position));
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position, @NonNull List<Object> payloads) {
        wrapped.onBindViewHolder(holder, toWrapped(position), payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(toWrapped(position));
    }

    @Override
    public void onViewRecycled(@NonNull T holder) {
        wrapped.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull T holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull T holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull T holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        wrapped.onAttachedToRecyclerView(recyclerView);
        if (wrapped.getItemCount() > 0) {
            recyclerView.scrollToPosition(getCenterPosition());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
