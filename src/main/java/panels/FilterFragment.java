package panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterAdapter;
import app.filter.FilterPreset;
import base.BaseFragment;
import com.lorneto.ixvetec.R;

/**
 * Filter panel: the filter list over the current image; a picked preset is previewed on the whole
 * image and Apply keeps it.
 */
public class FilterFragment extends BaseFragment implements FilterAdapter.OnFilterClickListener {

    private RecyclerView filterList;
    private Bitmap filtered;

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        filterList = view.findViewById(R.id.filterList);
        return view;
    }

    public void show() {
        activity.mode = 2;
        filtered = null;
        Bitmap image = activity.getBitmap();
        // List thumbnails are rendered from a copy at most 200 px on its longer side.
        float scale = Math.min(1f, 200f / Math.max(image.getWidth(), image.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        FilterAdapter adapter = new FilterAdapter(getContext(), new FilterPreset().createGroups(), thumb, this);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(adapter);
        adapter.setLayoutManager(layoutManager);
    }

    /**
     * A null preset (the Original group) shows the image unfiltered.
     */
    @Override
    public void OnFilterClick(FilterPreset filterPreset, int childIndex, int groupIndex) {
        filtered = filterPreset == null ? null : render(filterPreset, activity.getBitmap());
        activity.imageView.setImageBitmap(filtered == null ? activity.getBitmap() : filtered);
    }

    /**
     * Saturation first, then the per-channel scale, as the filter list draws its thumbnails.
     */
    private static Bitmap render(FilterPreset filter, Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(filter.getSaturation());
        ColorMatrix rgbScale = new ColorMatrix();
        rgbScale.setScale(filter.getRedScale(), filter.getGreenScale(), filter.getBlueScale(), 1.0f);
        matrix.postConcat(rgbScale);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public void apply() {
        // A null bitmap (nothing picked) is ignored by setBitmap.
        activity.setBitmap(filtered, true);
        backToMain();
    }

    public void cancel() {
        backToMain();
    }
}
