/*
 * Holds the eight views of the two place fields, so code can reach them without looking them up
 * again. It only stores the references given to its constructor and never reads or changes the
 * views. Each place has the same four roles: the text field, a progress bar, a close icon and a
 * not-found label.
 */
package app.main.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the main content: a place field for the source and one for the destination, each with
 * its progress bar, close icon and "not found" label.
 */
public final class ContentBinding {

    @NonNull
    public final AutoCompleteTextView sourcePlace;
    @NonNull
    public final ProgressBar sourceProgressBar;
    @NonNull
    public final ImageView sourceCloseIcon;
    @NonNull
    public final TextView sourceNotFound;
    @NonNull
    public final AutoCompleteTextView destinationPlace;
    @NonNull
    public final ProgressBar destinationProgressBar;
    @NonNull
    public final ImageView destinationCloseIcon;
    @NonNull
    public final TextView destinationNotFound;

    /**
     * Takes the source views before the destination views, in the same role order for each. Two
     * views of the same type can be swapped here without any error, and they would then be wired
     * to the wrong roles.
     */
    public ContentBinding(
            @NonNull AutoCompleteTextView sourcePlace,
            @NonNull ProgressBar sourceProgressBar,
            @NonNull ImageView sourceCloseIcon,
            @NonNull TextView sourceNotFound,
            @NonNull AutoCompleteTextView destinationPlace,
            @NonNull ProgressBar destinationProgressBar,
            @NonNull ImageView destinationCloseIcon,
            @NonNull TextView destinationNotFound
    ) {
        this.sourcePlace = sourcePlace;
        this.sourceProgressBar = sourceProgressBar;
        this.sourceCloseIcon = sourceCloseIcon;
        this.sourceNotFound = sourceNotFound;
        this.destinationPlace = destinationPlace;
        this.destinationProgressBar = destinationProgressBar;
        this.destinationCloseIcon = destinationCloseIcon;
        this.destinationNotFound = destinationNotFound;
    }
}
