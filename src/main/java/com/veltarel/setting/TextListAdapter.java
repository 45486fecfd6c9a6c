/*
 * RecyclerView adapter that shows each string of a list in its own text row. UpdateDialog uses it
 * to list its items.
 */
package com.veltarel.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 文本列表，用于版本更新弹窗
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference and read on every bind. It must be non-null, because getItemCount calls
     * size without a check.
     */
    private List<String> items;

    public TextListAdapter(Context context, List<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public TextViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout regardless of viewType. The parent supplies layout
        // params, but the view is not attached to it.
        View view = inflater.inflate(R.layout.c, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(@NonNull TextViewHolder holder, int position) {
        // The position must be within the list, otherwise List.get throws
        // IndexOutOfBoundsException.
        holder.bindText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused on each rebind, so scrolling needs
            // no further findViewById calls.
            textView = itemView.findViewById(R.id.h);
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }

}
