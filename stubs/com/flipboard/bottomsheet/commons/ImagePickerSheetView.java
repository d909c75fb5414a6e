// Stand-in for Flipboard's BottomSheet commons (com.flipboard:bottomsheet-commons), which no registry
// here serves: a sheet with a title over a grid of tiles, a camera tile and a picker tile first (when
// asked for) and then the device's most recent images (MediaStore, newest first, as file Uris,
// drawn by the caller's ImageProvider). A tap hands the tile to the OnTileSelectedListener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerSheetView extends LinearLayout {

    private static final int COLUMNS = 3;

    private ImagePickerSheetView(final Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;

        if (builder.titleRes != 0) {
            TextView title = new TextView(builder.context);
            title.setText(builder.titleRes);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) (16 * density);
            title.setPadding(padding, padding, padding, padding);
            addView(title);
        }

        final List<ImagePickerTile> tiles = new ArrayList<>();
        if (builder.showCamera) {
            tiles.add(new ImagePickerTile(ImagePickerTile.CAMERA, null));
        }
        if (builder.showPicker) {
            tiles.add(new ImagePickerTile(ImagePickerTile.PICKER, null));
        }
        for (Uri uri : recentImages(builder.context, builder.maxItems)) {
            tiles.add(new ImagePickerTile(ImagePickerTile.IMAGE, uri));
        }

        RecyclerView grid = new RecyclerView(builder.context);
        grid.setLayoutManager(new GridLayoutManager(builder.context, COLUMNS));
        grid.setAdapter(new TileAdapter(tiles, builder));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static List<Uri> recentImages(Context context, int maxItems) {
        List<Uri> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && images.size() < maxItems) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(Uri.fromFile(new File(path)));
                }
            }
        } catch (RuntimeException e) {
            // No media store or no permission to read it: only the camera and picker tiles show.
        }
        return images;
    }

    public static class ImagePickerTile {
        static final int CAMERA = 1;
        static final int PICKER = 2;
        static final int IMAGE = 3;

        private final int type;
        private final Uri imageUri;

        ImagePickerTile(int type, Uri imageUri) {
            this.type = type;
            this.imageUri = imageUri;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        /** The image's file Uri; null for the camera and picker tiles. */
        public Uri getImageUri() {
            return imageUri;
        }
    }

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    private static final class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ImagePickerTile> tiles;
        private final Builder builder;

        TileAdapter(List<ImagePickerTile> tiles, Builder builder) {
            this.tiles = tiles;
            this.builder = builder;
        }

        @Override
        public int getItemCount() {
            return tiles.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            int size = width / COLUMNS;
            ImageView tile = new ImageView(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            int margin = (int) parent.getResources().getDisplayMetrics().density;
            ((RecyclerView.LayoutParams) tile.getLayoutParams()).setMargins(margin, margin, margin, margin);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ImageView tile = (ImageView) holder.itemView;
            ImagePickerTile item = tiles.get(position);
            if (item.isImageTile()) {
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tile.setBackgroundColor(Color.LTGRAY);
                if (builder.imageProvider != null) {
                    builder.imageProvider.onProvideImage(tile, item.getImageUri(), tile.getLayoutParams().width);
                }
            } else {
                tile.setScaleType(ImageView.ScaleType.CENTER);
                tile.setBackgroundColor(Color.DKGRAY);
                tile.setImageResource(item.isCameraTile()
                        ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_gallery);
            }
            tile.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && builder.tileSelectedListener != null) {
                    builder.tileSelectedListener.onTileSelected(tiles.get(at));
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private int maxItems = 25;
        private boolean showCamera;
        private boolean showPicker;
        private ImageProvider imageProvider;
        private OnTileSelectedListener tileSelectedListener;
        private int titleRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setShowCameraOption(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setShowPickerOption(boolean showPicker) {
            this.showPicker = showPicker;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            this.tileSelectedListener = listener;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }
}
