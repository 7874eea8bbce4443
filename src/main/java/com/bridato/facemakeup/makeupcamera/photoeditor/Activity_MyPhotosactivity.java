/*
 * Lists the device's images whose folder (bucket) name equals the app name and shows them in a
 * grid. Tapping a cell opens that file in an external viewer. onCreate must run initObject before
 * generateItemsList, because the query adds its results to the list field. The adapter is built on
 * that same list, so a grid position indexes the entry that the click handler reads back.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.bridato.facemakeup.makeupcamera.photoeditor.model.ImagePathModel;
import com.bridato.facemakeup.makeupcamera.photoeditor.utils.CustomBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class Activity_MyPhotosactivity extends Activity {

    private Context context = this;

    private GridView gridview;
    private ArrayList<ImagePathModel> imagePathModelArrayList;
    private CustomBaseAdapter customBaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphotosactivtiy);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        initObject();

        generateItemsList();
    }
    /**
     * Initialize the grid view and open a tapped photo in an external viewer.
     */
    private void initView() {
        gridview = findViewById(R.id.grid_view);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                try {

                                                    // The adapter wraps the list that
                                                    // getAllShownImagesPath returned, so get(position)
                                                    // gives the tapped file's path.
                                                    final File photo = new File(imagePathModelArrayList.get(position).getAbsoluteImagePath());
                                                    Intent intent = new Intent();
                                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                                    // Another app needs a content URI, not a file path,
                                                    // to read the file. getUriForFile throws when no
                                                    // provider with authority applicationId +
                                                    // ".provider" covers the path, and the catch below
                                                    // only logs that.
                                                    intent.setDataAndType(FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), BuildConfig.APPLICATION_ID + ".provider", photo), "image/*");
                                                    // Without this grant the receiving viewer cannot
                                                    // read the content URI.
                                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    startActivity(intent);
                                                }catch (Exception e){
                                                    Log.e("XXX",e.getLocalizedMessage());
                                                }
                                            }
                                        }

        );
    }

    /**
     * Initialize the list of image paths.
     */
    private void initObject() {
        // Must run before generateItemsList, which fills this list and gives it to the adapter.
        imagePathModelArrayList = new ArrayList<>();
    }

    private void generateItemsList() {
        customBaseAdapter = new CustomBaseAdapter(context, getAllShownImagesPath());
        gridview.setAdapter(customBaseAdapter);
    }

    /**
     * Returns the field list itself, not a copy. A second call would append to the existing
     * entries.
     */
    private ArrayList<ImagePathModel> getAllShownImagesPath() {

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null ,null);

        // getColumnIndexOrThrow throws for a column missing from the projection. All three columns
        // read here are requested above.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        // keep only images stored in the folder named after the app
        while (cursor.moveToNext()) {
            Log.e("XXX111",cursor.getString(column_index_folder_name) + "");

        // The null check comes first, so a row with no bucket name is skipped instead of throwing
        // on equals.
        if (cursor.getString(column_index_folder_name) != null)
            if (cursor.getString(column_index_folder_name).equals(this.getString(R.string.app_name))) {
            String absolutePathOfImage = cursor.getString(column_index_data);



                imagePathModelArrayList.add(new ImagePathModel(absolutePathOfImage));
                Log.e("XXX1",cursor.getString(column_index_folder_name) + "");

        }

        }
        cursor.close();
        // The query passes no sort order, so rows come in the provider's default order and
        // reversing inverts it: rows A, B, C show as C, B, A.
        Collections.reverse(imagePathModelArrayList);

        return imagePathModelArrayList;
    }
}
