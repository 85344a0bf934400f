package com.lorneto.ixvetec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.garnerix.BitmapLoader;
import com.lorneto.ixvetec.R;
import constants.IntentExtraKeys;

/**
 * A grid of the sticker pictures in assets/stickers; a tap hands the chosen one's path back
 * (IntentExtraKeys.EXTRA_STICKER_PATH) and closes the screen.
 */
public class StickersActivity extends AppCompatActivity {

    private static final String FOLDER = "stickers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        String[] names;
        try {
            // AssetManager.list can throw IOException; on failure an empty array is used, so the
            // grid shows nothing instead of crashing.
            names = getAssets().list(FOLDER);
        } catch (IOException e) {
            names = new String[0];
        }
        RecyclerView grid = findViewById(R.id.stickerGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new StickerAdapter(names));
    }

    private void onStickerClick(String path) {
        setResult(RESULT_OK, new Intent().putExtra(IntentExtraKeys.EXTRA_STICKER_PATH, path));
        finish();
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] names;

        StickerAdapter(String[] names) {
            this.names = names;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setId(R.id.stickerImage);
            // The parent's width is 0 before its first layout, so cells made then fall back to 240
            // pixels high. After layout each cell is a third of the width, e.g. 1080 / 3 = 360,
            // matching the three grid columns.
            int size = parent.getWidth() / 3;
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            image.setPadding(16, 16, 16, 16);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = "assets://" + FOLDER + "/" + names[position];
            BitmapLoader.load(StickersActivity.this, (ImageView) holder.itemView, path);
            holder.itemView.setOnClickListener(v -> onStickerClick(path));
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }
}
