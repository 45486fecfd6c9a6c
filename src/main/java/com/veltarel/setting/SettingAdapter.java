/*
 * RecyclerView adapter that shows settings menu items, each as an icon-font glyph plus a title,
 * and reports taps through an OnItemClickListener. Each bind reads the MenuItem's text size and
 * selected state. Selected rows get one color pair, a different background, the selected glyph and
 * a bold title. Other rows get the normal glyph and regular weight. setTextScale pushes a size
 * into every item and redraws the whole list. The item list is held by reference, not copied.
 */
package com.veltarel.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.veltarel.resource.IconFontTextView;
import org.veltarel.resource.button.round.RoundConstraintLayout;

import com.veltarel.setting.model.MenuItem;

/**
 * App设置项适配器
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingItemHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null: getItemCount, binding and setTextScale all dereference it without a check.
     */
    private List<MenuItem> items;
    /**
     * Optional. While it is null, taps on rows are ignored.
     */
    private OnItemClickListener itemClickListener;

    public SettingAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public SettingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Ignores viewType, so every row inflates the same layout. The parent supplies layout params,
     * but the view is not attached to it.
     */
    public SettingItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.b, parent, false);
        return new SettingItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingItemHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(@NonNull SettingItemHolder holder, int position) {
        // The position must be within the list, otherwise List.get throws
        // IndexOutOfBoundsException.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 改变文字大小
     */
    public void setTextScale(float textSize) {
        // Mutates the shared MenuItem objects, so the new size survives later rebinds and is
        // visible to anyone else holding the list.
        for (MenuItem item : items) {
            item.scaleText(textSize);
        }
        // A full refresh is used because every row's size may have changed.
        notifyDataSetChanged();
    }

    public class SettingItemHolder extends RecyclerView.ViewHolder {
        private IconFontTextView iconView;
        private TextView titleView;
        private RoundConstraintLayout container;

        public SettingItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.c);
            titleView = itemView.findViewById(R.id.tv_title);
            container = itemView.findViewById(R.id.e);
            // One listener is set per holder when it is created. It reads the adapter position at
            // click time, so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row
                        // is being removed, and that value is passed on unchanged.
                        itemClickListener.onItemClick(getAdapterPosition(), container);
                    }
                }
            });
        }

        public void bind(MenuItem item) {
            titleView.setText(item.getTitle());
            // A size of 0 leaves both views at their current size. Sizes are in pixels, so an item
            // scaled to 42 renders at 42px for both the glyph and the title.
            if (item.getTextSize() != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
                iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
            }
            // Both branches set every color, the background, the glyph and the title weight, so no
            // such styling from a previous bind carries over to a recycled holder.
            if (item.isSelected()) {
                iconView.setTextColor(context.getColor(R.color.c));
                titleView.setTextColor(context.getColor(R.color.c));
                container.setBackgroundColor(context.getColor(R.color.a));
                iconView.setText(item.getSelectedText());

                // Rebuilds the title as a span over its full length so the weight covers the whole
                // text. The else branch applies NORMAL the same way, so a recycled row loses a
                // bold span left by an earlier bind.
                SpannableStringBuilder style = new SpannableStringBuilder(titleView.getText());
                style.setSpan(new StyleSpan(Typeface.BOLD), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(style);
            } else {
                iconView.setTextColor(context.getColor(R.color.b));
                titleView.setTextColor(context.getColor(R.color.b));
                container.setBackgroundColor(context.getColor(R.color.blue));
                iconView.setText(item.getNormalText());

                SpannableStringBuilder style = new SpannableStringBuilder(titleView.getText());
                style.setSpan(new StyleSpan(Typeface.NORMAL), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(style);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row and that row's RoundConstraintLayout
         * container.
         */
        void onItemClick(int pos, RoundConstraintLayout container);
    }
}
