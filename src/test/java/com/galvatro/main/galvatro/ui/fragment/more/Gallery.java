/*
 * Plays the gallery app as a ContentProvider under "gallery.host", registered the first time
 * picture is called. picture writes a 120 by 90 PNG into the app's external files folder and
 * returns a content Uri that embeds the file's absolute path after "/images". query answers any
 * Uri with one row whose DATA column is that path, so code that resolves the picked Uri through
 * the DATA column reaches the real file. getType always reports image/png, and inserts, deletes
 * and updates change nothing.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvatro.main.galvatro.GalvatroApp;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The gallery app, an outside host: a picked image comes back as a content Uri whose DATA column names its file,
 * as the media store answers.
 */
public class Gallery extends ContentProvider {
    private static final String AUTHORITY = "gallery.host";
    /**
     * A static counter that persists across tests, naming files IMG_1.png, IMG_2.png and so on, so
     * no picture overwrites another.
     */
    private static int pictures;

    /** A new picture (a PNG drawn in `color`) in the gallery, as the Uri a pick returns. */
    public static Uri picture(int color) throws IOException {
        // The provider is set up only when the resolver has none for the authority yet, so
        // repeated calls register it once.
        if (GalvatroApp.getInstance().getContentResolver().acquireContentProviderClient(AUTHORITY) == null) {
            Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
        }
        File file = new File(GalvatroApp.getInstance().getExternalFilesDir(null), "IMG_" + (++pictures) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // A color of 0 is drawn as green.
        bitmap.eraseColor(color == 0 ? Color.GREEN : color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.parse("content://" + AUTHORITY + "/images" + file.getAbsolutePath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // The projection and selection are ignored; stripping "/images" turns the example Uri back
        // into /d/files/IMG_1.png.
        cursor.addRow(new Object[]{uri.getPath().substring("/images".length())});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
