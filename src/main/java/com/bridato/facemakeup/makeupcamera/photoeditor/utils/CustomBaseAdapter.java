/*
 * Feeds a GridView from the caller's list of path holders. Each getView call reuses or creates a
 * square, center-cropped ImageView and fills it by decoding the file on the calling thread, in two
 * passes that keep the bitmap near the cell size.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bridato.facemakeup.makeupcamera.photoeditor.model.ImagePathModel;

import java.util.ArrayList;

/**
 * The My Photos grid: one image view a photo, decoded from its path at about the cell's size.
 */
public class CustomBaseAdapter extends BaseAdapter {
    /**
     * Cell side in pixels, used both as the layout size and as the sample-size divisor.
     */
    private static final int CELL_SIZE = 240;

    private Context context;
    private ArrayList<ImagePathModel> imagePathModelArrayList;

    public CustomBaseAdapter(Context context, ArrayList<ImagePathModel> imagePathModelArrayList) {
        this.context = context;
        this.imagePathModelArrayList = imagePathModelArrayList;
    }

    @Override
    public int getCount() {
        return imagePathModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePathModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view gets the size and scale type; a recycled one already has them and just
        // receives a new bitmap.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(CELL_SIZE, CELL_SIZE));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBitmap(decodeCell(imagePathModelArrayList.get(position).getAbsoluteImagePath()));
        return imageView;
    }

    /**
     * Reads the image's size first, so that a large photo is decoded at a fraction of it.
     */
    private Bitmap decodeCell(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The shorter side is divided by the cell: a 4000x3000 photo gives 3000/240 = 12, which
        // the decoder rounds down to 8. A short side under 480, or an unreadable file whose sizes
        // read -1, gives 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / CELL_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
