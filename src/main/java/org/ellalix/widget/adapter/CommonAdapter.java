/*
 * RecyclerView adapter base that sends taps on holder content views to one item listener. It
 * stores the RecyclerView it is attached to and the last holder attached to the window; onClick
 * turns the tapped view into its layout position and passes that position and its entry in items.
 */
package org.ellalix.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonHolder>
        implements View.OnClickListener {
    protected List<T> items;
    private OnItemClickListener<T> listener;
    private CommonHolder holder;
    private RecyclerView recyclerView;

    /**
     * Returns early unless the tapped view's id matches the stored holder's content view id, so
     * rows sharing one layout id pass this check.
     */
    @Override public void onClick(View v) {
        View content = holder.getContentView();
        if (content == null || v.getId() != content.getId()) {return;}
        if (listener != null && holder != null) {
            int position = recyclerView.getChildLayoutPosition(v);
            listener.onItemClick(position, items.get(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {this.listener = listener;}

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {this.recyclerView = recyclerView;}

    /**
     * Each holder's content view passes its clicks to onClick.
     */
    @Override public void onViewAttachedToWindow(CommonHolder holder) {
        this.holder = holder;
        holder.getContentView().setOnClickListener(this);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
