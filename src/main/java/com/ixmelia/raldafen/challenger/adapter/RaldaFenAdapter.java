/*
 * Cards are inflated from item_watch, and the adapter reads and extends the very list its creator
 * passed, so the two share one list of faces.
 */
package com.ixmelia.raldafen.challenger.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.shared.json.Watch;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch faces of the catalogue, each on a card with its name; a tap opens the face in the
 * Play Store. Compact cards suit the settings page's horizontal carousel; otherwise each face
 * takes a full-width row.
 */
public class RaldaFenAdapter extends RecyclerView.Adapter<RaldaFenAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; addAll appends to it, so the caller sees the added
     * faces too.
     */
    private final ArrayList<Watch> watches;
    private final boolean compact;

    public RaldaFenAdapter(ArrayList<Watch> watches, boolean compact) {
        this.watches = watches;
        this.compact = compact;
    }

    /**
     * Appends rather than replaces, then redraws every card, since notifyDataSetChanged does not
     * say which rows changed.
     */
    public void addAll(List<Watch> newWatches) {
        watches.addAll(newWatches);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch, parent, false);
        // Inflating with the parent but without attaching gives the view layout params, so only
        // the width is overridden here; compact cards keep the width set in item_watch.
        if (!compact) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Watch watch = watches.get(position);
        holder.name.setText(watch.getName());
        // Set again on each bind so that a recycled card opens the face it now shows;
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + watch.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getItemCount() {
        return watches.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder instead of on every bind.
            name = itemView.findViewById(R.id.watch_name);
        }
    }
}
