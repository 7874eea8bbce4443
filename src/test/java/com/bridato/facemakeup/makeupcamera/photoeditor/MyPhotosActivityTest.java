/*
 * Robolectric tests of My Photos that seed the media store with tiny PNGs and then check three
 * things. The grid must hold only the photos filed under the app's name, newest first; a tap must
 * send an ACTION_VIEW intent with a read grant on a content URI of the app's provider; and the
 * back button must finish the screen.
 */
package com.bridato.facemakeup.makeupcamera.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.bridato.facemakeup.makeupcamera.photoeditor.model.ImagePathModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosActivityTest {

    /** Puts a small photo into the media store under the folder (its bucket) and returns its file path. */
    private static String addPhoto(String folder, String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The relative path sets the photo's bucket, which the grid is expected to filter on.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reads back the DATA column, the absolute path that the grid's ImagePathModel is expected
        // to carry.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static GridView startGrid() {
        // setup() runs create, start and resume, so the activity has loaded its list by the time
        // the grid is returned.
        return Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get().findViewById(R.id.grid_view);
    }

    @Test
    public void gridShowsTheAppsBucketOnlyInReverseOrder() throws Exception {
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        String first = addPhoto(appName, "first.png");
        addPhoto("Other", "other.png");
        // Inserted as first, other, second; the grid should show second then first and leave out
        // other, so the count is 2.
        String second = addPhoto(appName, "second.png");

        GridView grid = startGrid();
        assertEquals(2, grid.getCount());
        assertEquals(second, ((ImagePathModel) grid.getItemAtPosition(0)).getAbsoluteImagePath());
        assertEquals(first, ((ImagePathModel) grid.getItemAtPosition(1)).getAbsoluteImagePath());
        // Builds cell 0 with no recycled view, which runs the adapter's decode on the real file.
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertNotNull(cell.getDrawable());
    }

    @Test
    public void tapOpensThatPhotoInAViewerThroughTheProvider() throws Exception {
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        String first = addPhoto(appName, "first.png");
        addPhoto(appName, "second.png");

        GridView grid = startGrid();
        // Taps position 1, which after the reversal holds first.png; the id 1 matches the
        // adapter's position-as-id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", view.getData().getAuthority());
        // The provider path is expected to end in the bucket folder and the file name, here the
        // app name followed by first.png.
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/" + appName + "/" + new File(first).getName()));
        // Without the read grant the viewer app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backClosesTheScreen() {
        Activity_MyPhotosactivity activity = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
