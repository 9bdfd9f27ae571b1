/*
 * RecyclerView adapter for a list of theme entries, each showing an icon decoded from Base64 image
 * bytes and a name. Data arrives through refreshData, which swaps the list reference and redraws
 * every row. Clicks are forwarded by position to an optional listener set with
 * setItemClickListener.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.ThemeCircleMore;

import java.util.List;

public class ThemeCircleMoreAdapter extends RecyclerView.Adapter<ThemeCircleMoreAdapter.ThemeMoreHolder> {
    /**
     * Held by reference as passed to refreshData; it is null until then, which getItemCount
     * reports as zero rows.
     */
    private List<ThemeCircleMore> themeCircleMores;
    private Context mContext;
    private OnItemClickListener listener;

    public ThemeCircleMoreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ThemeCircleMoreAdapter.ThemeMoreHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // Inflating with a null root means the item view gets no layout params from the
        // RecyclerView parent.
        View v = View.inflate(parent.getContext(), R.layout.theme_circle_more_item, null);
        return new ThemeMoreHolder(v);
    }

    public void onBindViewHolder(ThemeCircleMoreAdapter.ThemeMoreHolder holder, int position) {
        ThemeCircleMore themeCircleMore = themeCircleMores.get(position);
        // The icon field holds Base64 text of encoded image bytes; decodeByteArray returns null
        // for bytes it cannot decode, which leaves the ImageView empty.
        byte[] bytes = Base64.decode(themeCircleMore.getTheme_icon(), Base64.DEFAULT);
        holder.themeIcon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        holder.themeName.setText(themeCircleMore.getTheme_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
            }
        });
    }

    public int getItemCount() {
        return themeCircleMores == null ? 0 : themeCircleMores.size();
    }

    class ThemeMoreHolder extends RecyclerView.ViewHolder {
        ImageView themeIcon;
        TextView themeName;

        public ThemeMoreHolder(View itemView) {
            super(itemView);
            themeIcon = (ImageView) itemView.findViewById(R.id.theme_icon_iv);
            themeName = (TextView) itemView.findViewById(R.id.theme_name_tv);
        }
    }

    public void refreshData(List<ThemeCircleMore> themeCircleMores) {
        this.themeCircleMores = themeCircleMores;
        // Rebinds every row rather than computing item-level changes.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
