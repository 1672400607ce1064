// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base, 2.9.x),
// which no registry serves: a RecyclerView.Adapter over a list with item, child and long click
// listeners and load-more. Only the members the app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each row by inflating one layout and calling convert, and asks for the next page from a
 * scroll listener once the list can't scroll further. Unlike the library, there are no header,
 * footer, empty or load-more views, so getItemCount is just the data size. The loading flag is
 * also cleared when an insert or full change alters the item count.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    /** A request is out; cleared by loadMoreComplete() or when the item count changes. */
    private boolean loading;
    /** No more pages: set by loadMoreEnd(), cleared by setOnLoadMoreListener(). */
    private boolean loadMoreEnd;
    private int countAtRequest;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMore(recyclerView);
            }
        }
    };

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pageArrived();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                pageArrived();
            }
        });
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // This always builds a plain BaseViewHolder, where the library creates the subclass named
        // by K. An adapter typed with a BaseViewHolder subclass would get a ClassCastException
        // where the holder is used as that subclass.
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, p);
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition();
                    return p != RecyclerView.NO_POSITION && onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, p);
                }
            });
        }
        convert(holder, getItem(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Asks the listener for the next page each time the list is scrolled (or laid out) to its end,
     * one request at a time, until loadMoreEnd().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loading = false;
        loadMoreEnd = false;
        if (loadMoreRecyclerView != recyclerView) {
            if (loadMoreRecyclerView != null) {
                loadMoreRecyclerView.removeOnScrollListener(scrollListener);
            }
            loadMoreRecyclerView = recyclerView;
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /** The page has been handled: the end of the list may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page request failed: the end of the list may ask again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * gone is ignored here; in the library it hides the load-more footer, which this stub doesn't
     * have.
     */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnd = true;
    }

    private void pageArrived() {
        if (loading && getItemCount() != countAtRequest) {
            loading = false;
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (loadMoreListener == null || loading || loadMoreEnd || recyclerView.getAdapter() != this
                || getItemCount() == 0) {
            return;
        }
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollHorizontally(1)) {
            return;
        }
        loading = true;
        countAtRequest = getItemCount();
        // posted: the listener changes the list, which must not happen inside a scroll or layout pass
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null && !loadMoreEnd) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }
}
