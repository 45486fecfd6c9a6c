/*
 * ViewHolder that keeps the view it was built with as its content view, which CommonAdapter
 * registers for clicks.
 */
package org.ellalix.widget.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder
 */
public class CommonHolder extends RecyclerView.ViewHolder {
    private View contentView;

    public View getContentView() {return contentView;}

    protected CommonHolder(View contentView) {super(contentView); this.contentView = contentView;}
}
