package com.lorneto.ixvetec.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.FrameCategoryAdapter;
import models.FrameCategory;

import com.lorneto.ixvetec.R;

/**
 * Frame category grid. With "isFamily" it lists the family frames by number of photos; otherwise
 * the template categories, whose first entry opens the family list (FrameCategoryAdapter).
 */
public class FramCatagoryActivity extends AppCompatActivity {

    // Placeholder data standing in for the category lists. Top-level ids index the
    // template sheet's categories (HomeActivity.FRAME_TYPE), family ids are photo counts.
    private static final String[] CATEGORIES = {"All", "Celebration", "New Year", "Winter", "Birthday",
            "Couple", "Family", "Fashion", "Flower", "Friendship", "Love"};
    private static final int[] FAMILY_COUNTS = {2, 3, 4, 5};
    private static final String FRAME_THUMB = "file:///android_asset/category/frame.png";
    private static final String FAMILY_THUMB = "file:///android_asset/category/family.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fram_catagory);
        boolean isFamily = getIntent().getBooleanExtra("isFamily", false);
        ArrayList<FrameCategory> items = new ArrayList<>();
        if (isFamily) {
            for (int count : FAMILY_COUNTS) {
                items.add(new FrameCategory(count, count + " photos", FAMILY_THUMB));
            }
        } else {
            items.add(new FrameCategory(0, "Family frames", FAMILY_THUMB));
            for (int i = 0; i < CATEGORIES.length; i++) {
                items.add(new FrameCategory(i, CATEGORIES[i], FRAME_THUMB));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new FrameCategoryAdapter(this, items, isFamily ? 2 : 1));
    }
}
