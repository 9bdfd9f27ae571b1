/*
 * Shows picked images in a grid, followed by an add cell while fewer than selectMax images are
 * listed. getItemCount counts one extra slot in that case, and getItemViewType makes the slot at
 * index list.size() the add cell. Every other slot shows an image with a delete badge. Tapping the
 * add cell calls the add listener. Tapping delete removes the image from the list in place,
 * reports the new size and sends the matching RecyclerView notifications. setList keeps the
 * caller's list reference, so those removals change the caller's list too.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvenix.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final String TAG = GridImageAdapter.class.getSimpleName();
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = TYPE_ADD + 1;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Once the list holds this many images, getItemCount stops counting the add cell.
     */
    private int selectMax = 10;
    protected OnItemClickListener mItemClickListener;
    private GridImageAdapter.onAddPicClickListener mOnAddPicClickListener;
    private GridImageAdapter.onDeleteClickListener mOnDeleteClickListener;

    private Context context;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * No notify call is made here, so the grid redraws only on a later notify.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, onDeleteClickListener mOnDeleteClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves both view types; binding switches the add mark and delete badge on or
        // off.
        View view = mInflater.inflate(R.layout.module_recycler_item_upload_image, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.mAddMark.setVisibility(View.VISIBLE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.mImgDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mAddMark.setVisibility(View.GONE);
            viewHolder.mImgDelete.setVisibility(View.VISIBLE);
            viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position at tap time, after earlier removals;
                    // NO_POSITION means the holder is no longer bound, and the tap is ignored.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        if (mOnDeleteClickListener != null) {
                            mOnDeleteClickListener.onDeleteClick(list.size());
                        }
                        notifyItemRemoved(index);
                        // A full grid had no add cell; it comes back after the last image.
                        if (list.size() == selectMax - 1) {
                            // Example: selectMax 10 with 10 images shows 10 cells; deleting one
                            // leaves 9 images, and the add cell inserted at 9 brings the count
                            // back to 10.
                            notifyItemInserted(list.size());
                        }
                        // Rows after the removed one moved up and are rebound so their types and
                        // positions refresh. Example: with 5 images, deleting index 1 leaves 4 and
                        // rebinds 1 to 3. Nothing is rebound when the last image was removed.
                        if (index != list.size()) {
                            notifyItemRangeChanged(index, (list.size() - index));
                        }
                    }
                }
            });
            LocalMedia media = list.get(position);

            String path = "";
            // A compressed file wins whenever one exists, the crop path is used only when the
            // image was cropped but not compressed, and the original path is used otherwise.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color._999999)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            //显示
            try {
                // An exception while starting the load is printed and binding carries on.
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so
                        // later removals are reflected.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        }
        return TYPE_PICTURE;
    }



    /**
     * 创建一个ViewHolder用于缓存控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mImgDelete, mAddMark;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_upload_content);
            mImgDelete = view.findViewById(R.id.iv_delete);
            mAddMark = view.findViewById(R.id.iv_add_mark);
        }
    }

    private boolean isShowAddItem(int position) {
        // Matches only the slot just past the last image. When the list is full, getItemCount has
        // no such slot, so no position matches.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // Example: selectMax 10 with 3 images gives 4 cells, with the add cell at 3; 10 images
        // give 10 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 加号的点击事件
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 删除图片后触发数量变化
     */
    public interface onDeleteClickListener {
        /**
         * Receives the list size after a removal; it is called before the removal notifications
         * are sent.
         */
        void onDeleteClick(int size);
    }
}
