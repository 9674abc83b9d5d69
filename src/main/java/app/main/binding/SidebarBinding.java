/*
 * Holds typed references to the sidebar's icon, item list and title, taken from the views passed
 * to the constructor and fixed after construction.
 */
package app.main.binding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SidebarBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ListView list;
    @NonNull
    public final TextView title;

    /**
     * Views are matched by position, so callers must pass them in the declared order; the stored
     * ones are the third, sixth and seventh arguments.
     */
    public SidebarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView subtitle,
            @NonNull ImageView icon,
            @NonNull Barrier header,
            @NonNull TextView caption,
            @NonNull ListView list,
            @NonNull TextView title,
            @NonNull ConstraintLayout footerLayout
    ) {
        this.icon = icon;
        this.list = list;
        this.title = title;
    }
}
