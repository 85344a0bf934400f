/*
 * Shows a thumbnail for each Uri and opens a detail screen when one is tapped. The whole Uri list
 * and the tapped index go into the intent as "data" and "pos", so the detail screen receives the
 * full set along with the position that was tapped.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneto.ixvetec.activities.PhotoDetail;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import com.lorneto.ixvetec.R;

public class PhotoUriAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each element is cast to Uri. putParcelableArrayListExtra needs Parcelable elements, which
     * Uri is.
     */
    private ArrayList uris;

    public PhotoUriAdapter(Context context, ArrayList uris) {
        this.uris = uris;
        this.context = context;
    }

    public void bindItem(PhotoViewHolder viewHolder, final int position) {
        Glide.with(this.context).load(((Uri) this.uris.get(position)).getPath()).into(viewHolder.thumbnail);
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PhotoDetail.class);
                // The same list object the adapter shows is written into the intent.
                i.putParcelableArrayListExtra("data", uris);
                // position is captured when the row is bound, so a tap sends that bind-time index.
                i.putExtra("pos", position);
                startActivitySafely(context, i);
            }

            // Logs a fixed debug line, then starts the activity; a null intent is skipped.
            public static void startActivitySafely(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PhotoUriAdapter.PhotoViewHolder) viewHolder, i);
    }



    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.preview_image);
        }
    }
}
