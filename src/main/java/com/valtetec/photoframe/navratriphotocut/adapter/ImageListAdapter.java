/*
 * Adapter for a list of saved images, holding the caller's names and paths lists by reference as
 * parallel lists. Item i shows names[i] as text and loads paths[i] into the image with Glide. A
 * tap reports the holder's adapter position to the ImageItemListener. After the caller changes the
 * lists, refresh redraws every item.
 */
package com.valtetec.photoframe.navratriphotocut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetec.photoframe.navratriphotocut.R;
import com.valtetec.photoframe.navratriphotocut.listener.ImageItemListener;

import java.util.ArrayList;

/**
 * One item a saved image: the image and its file name. Null lists give no items.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Must have at least as many entries as paths, because getItemCount counts only paths.
     */
    private final ArrayList<String> names;
    private final ArrayList<String> paths;
    private final ImageItemListener listener;

    public ImageListAdapter(Context context, ArrayList<String> names, ArrayList<String> paths, ImageItemListener listener) {
        this.context = context;
        this.names = names;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        Glide.with(context).load(paths.get(position)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at binding, so it stays right if
                // items moved since binding. It can be RecyclerView.NO_POSITION while a layout is
                // pending.
                listener.onImageClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
