/*
 * Shows the image held in SplashActivity.byteArray, steps a stored ad counter, and pops a
 * rate-the-app dialog. The user can then share the shown image or leave. All of onCreate sits in
 * one try block, so an exception at any step (for example, a null byteArray) is only logged, and
 * the later steps, including the button listeners, are never set up. Sharing saves the displayed
 * bitmap to MediaStore through getImageUri and hands the resulting URI to a chooser.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridato.facemakeup.makeupcamera.photoeditor.utils.ShowAds;

import java.io.ByteArrayOutputStream;

public class SavedImageActivity extends AppCompatActivity {
    ImageView myImage;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image);
        try {
            SharedPreferences sharedPreferences = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE);
            // ADS_NUMBER is a 1-based counter kept in preferences named after the app. It defaults
            // to 1 when absent.
            final int adsNumber = sharedPreferences.getInt("ADS_NUMBER", 1);
            int numberOfAds = getResources().getInteger(R.integer.number_of_ads);
            // When zero ads are configured, both showing and the counter update are skipped.
            // Otherwise the counter cycles through 1..numberOfAds. With numberOfAds = 3 the stored
            // value goes 1→2, 2→3, then 3→1, because 3 > 3 is false.
            if (numberOfAds != 0) {
                // The ad is picked with the value read before the increment, so the value stored
                // below is the one used on the next visit.
                new ShowAds(adsNumber , this).getAds();
                SharedPreferences.Editor editor = this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                int i = adsNumber;
                if (numberOfAds > adsNumber) {
                    i = adsNumber + 1;
                    //Save the value in editor
                    editor.putInt("ADS_NUMBER", i);
                    editor.apply();
                } else {
                    editor.putInt("ADS_NUMBER", 1);
                    editor.apply();
                    i = 1;
                }
                Log.e("XXX","adsNumber " + i);
            }
            // byteArray is static state written by another screen. The whole array is decoded into
            // the bitmap shown below.
            Bitmap bmp = BitmapFactory.decodeByteArray(SplashActivity.byteArray, 0, SplashActivity.byteArray.length);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SavedImageActivity.this);
            ViewGroup viewgroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_saved, viewgroup, false);
            Button btn_ok = dialogView.findViewById(R.id.dialog_rate);
            Button btn_cancel = dialogView.findViewById(R.id.dialog_ratedis);
            alertDialogBuilder.setView(dialogView);
            final AlertDialog alertdialog = alertDialogBuilder.create();
            alertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog appears every time this screen opens, whatever the ad counter holds.
            alertdialog.show();
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK. If no app handles the store URL, the exception
                        // is ignored and the dialog still closes.
                        getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException anfe) {
                    }
                    alertdialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertdialog.dismiss();
                }
            });
            Log.e("XXX","66666");
            myImage = findViewById(R.id.img);
            Log.e("XXX","77777");
            myImage.setImageBitmap(bmp);
            Log.e("XXX","88888");

            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                }
            });
            Log.e("XXX","999999");
            findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The drawing cache holds the ImageView's current rendering. What gets shared
                    // is the image as displayed at the view's size, not the decoded bitmap.
                    myImage.buildDrawingCache();
                    Bitmap bm = myImage.getDrawingCache();

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    Uri uri = getImageUri(getApplicationContext(), bm);
                    // Without a media store entry there is nothing to share.
                    if (uri == null) return;
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share via"));

                }
            });
            Log.e("XXX","101010");
            // Home, like back, only finishes this activity.
            findViewById(R.id.homey_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                }
            });

        }catch (Exception e){
            Log.e("XXX",e.getLocalizedMessage());
        }
    }

    /**
     * Each call inserts a new image titled "Title" into the shared MediaStore and returns the URI
     * it reports, or null when the insert fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes  = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
}
