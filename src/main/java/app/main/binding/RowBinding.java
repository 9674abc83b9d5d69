/*
 * Holds the views of one row: its root layout, a title, an optional icon and an arrow image, each
 * set once in the constructor.
 */
package app.main.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    /**
     * The only field that may be null, so code using it must check first.
     */
    @Nullable
    public final ImageView icon;
    public final ImageView arrow;

    public RowBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @Nullable ImageView icon,
            @NonNull ImageView arrow
    ) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.arrow = arrow;
    }
}
