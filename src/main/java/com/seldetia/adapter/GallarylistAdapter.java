/*
 * Serves one row per entry of the given album list, using the position as both index and id. It
 * binds the name, count and thumbnail into row views that are reused when the list recycles them.
 */
package com.seldetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetia.R;
import com.seldetia.model.GalleryPhotoAlbum;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A row per video album: its name, its count and a thumbnail that the image loader fetches from the
 * album's URI over the row's placeholder.
 */
public class GallarylistAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GalleryPhotoAlbum> albums;
    private ImageLoader imgLoader;

    public GallarylistAdapter(Context context, ArrayList<GalleryPhotoAlbum> albums, ImageLoader imgLoader) {
        this.context = context;
        this.albums = albums;
        this.imgLoader = imgLoader;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when none is recycled; passing false leaves the attaching
            // to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_album, parent, false);
        }
        GalleryPhotoAlbum album = albums.get(position);
        ((TextView) convertView.findViewById(R.id.album_name)).setText(album.getbucket());
        ((TextView) convertView.findViewById(R.id.album_count)).setText(String.valueOf(album.getTotalCount()));
        // Runs on every bind, recycled rows included, so the loader is asked for this album's
        // image on a view that may still show another album's.
        imgLoader.displayImage(album.getUri(), (ImageView) convertView.findViewById(R.id.album_thumb));
        return convertView;
    }
}
