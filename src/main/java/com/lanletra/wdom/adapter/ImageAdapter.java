/*
 * Shows up to three picked pictures in a RecyclerView and adds a trailing "add picture" tile while
 * fewer than three are present. getItemCount and onBindViewHolder share the limit rule. Below the
 * limit the count is size+1 and the last position is the add tile. At or above the limit, exactly
 * three picture items are shown. Taps are forwarded to the caller's listener, which must be set
 * before any tap.
 */
package com.lanletra.wdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.SystemNotice;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    private List<SystemNotice.PicInfo> mData;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * For example, 2 pictures give 3 items with the last one being the add tile, 3 pictures give 3
     * picture items, and 5 pictures show only the first 3.
     */
    private final int mCountLimit = 3;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemDelClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onTakePhotoClick();
    }

    public ImageAdapter(List<SystemNotice.PicInfo> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_picture, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // With null data the count is 1 and position 0 is the add tile, so mData is never read
        // while it is null.
        if (position == getItemCount() - 1 && (mData == null || mData.size() < mCountLimit)) {
            holder.ivDel.setVisibility(View.GONE);
            // Holders are recycled, so the long-click handler set while showing a picture must be
            // cleared for the add tile.
            holder.ivPicture.setOnLongClickListener(null);
            holder.ivPicture.setImageResource(R.mipmap.icon_add_picture_notice);
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onTakePhotoClick();
                }
            });
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            Glide.with(context).load(mData.get(position).picUrl).centerCrop().into(holder.ivPicture);
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured at bind time.
                    mOnItemClickListener.onItemDelClick(v, position);
                }
            });
            holder.ivPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(mData!=null&&mData.size()>=mCountLimit){
            return mCountLimit;
        }else{
            return mData != null ? mData.size() + 1 : 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPicture, ivDel;

        private MyViewHolder(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.ivPicture);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
        }

    }

}
