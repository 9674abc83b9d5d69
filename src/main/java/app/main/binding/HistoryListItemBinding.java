/*
 * Holds the views of one saved-route row: the source and destination names and coordinates, the
 * distance text and the delete icon. Rows are built through inflate, which inflates the row layout
 * and finds each child by id under it. The constructor only stores the references.
 */
package app.main.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.kashewdevelopers.airdistance.R;

/**
 * Views of one history row. The root is the item layout, so root and itemLayout are the same view.
 */
public final class HistoryListItemBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView sourceName;
    @NonNull
    public final TextView sourceLatLng;
    @NonNull
    public final TextView destinationName;
    @NonNull
    public final TextView destinationLatLng;
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView deleteIcon;

    public HistoryListItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout itemLayout,
            @NonNull TextView sourceName,
            @NonNull TextView sourceLatLng,
            @NonNull TextView destinationName,
            @NonNull TextView destinationLatLng,
            @NonNull TextView distance,
            @NonNull ImageView deleteIcon
    ) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.sourceName = sourceName;
        this.sourceLatLng = sourceLatLng;
        this.destinationName = destinationName;
        this.destinationLatLng = destinationLatLng;
        this.distance = distance;
        this.deleteIcon = deleteIcon;
    }

    @NonNull
    public static HistoryListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against the parent without attaching, so the root gets layout parameters that
        // suit that parent while the caller decides whether it is added. With attachToParent the
        // view is added right here, which needs a non-null parent.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is passed twice because the row layout's own root also plays the item-layout
        // role, and every other view is found by id under that root.
        return new HistoryListItemBinding(
                root,
                root,
                root.findViewById(R.id.source_name),
                root.findViewById(R.id.source_lat_lng),
                root.findViewById(R.id.destination_name),
                root.findViewById(R.id.destination_lat_lng),
                root.findViewById(R.id.distance),
                root.findViewById(R.id.delete_icon)
        );
    }
}
