/*
 * Holds typed references to the main and side DrawerLayouts together with the bindings for the
 * content and the sidebar. All four are set once in the constructor and are declared non-null.
 */
package app.main.binding;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerBinding {

    @NonNull
    public final DrawerLayout mainDrawer;
    @NonNull
    public final ContentBinding contentBinding;
    @NonNull
    public final DrawerLayout sideDrawer;
    @NonNull
    public final SidebarBinding sidebar;

    public DrawerBinding(
            @NonNull DrawerLayout mainDrawer,
            @NonNull ContentBinding content,
            @NonNull DrawerLayout sideDrawer,
            @NonNull SidebarBinding sidebar
    ) {
        this.mainDrawer = mainDrawer;
        // The parameter is named content, but the field is contentBinding.
        this.contentBinding = content;
        this.sideDrawer = sideDrawer;
        this.sidebar = sidebar;
    }
}
