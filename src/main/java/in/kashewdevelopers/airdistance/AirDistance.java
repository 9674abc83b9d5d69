/*
 * Runs the single screen. It wires the two place fields, the suggestion store, the saved-route
 * store and the map, then keeps the two chosen places in step with their markers. A place is set
 * in one of three ways: by a lookup of typed text, whose result comes back through the lookup
 * listener; by dragging a marker; or by opening a saved route from the drawer. Every change of
 * location goes through showMarker and showDistance. Once both places are known, showDistance
 * shows the distance, writes the route to the history database and refreshes the list.
 */
package in.kashewdevelopers.airdistance;

import android.content.ContentValues;
import android.location.Location;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import app.geocode.ReverseGeocodeTask;
import app.history.HistoryAdapter;
import app.history.db.HistoryDbHelper;
import app.history.db.HistoryStore;
import app.main.binding.ContentBinding;
import app.main.binding.DrawerBinding;
import app.main.binding.SidebarBinding;
import app.place.model.PlaceLocation;
import app.search.DestinationTextWatcher;
import app.search.HistoryDeleteListener;
import app.search.ManualDismissListener;
import app.search.PlaceLookupResultListener;
import app.search.PlaceNameUpdateListener;
import app.search.RouteLabelsListener;
import app.search.SourceTextWatcher;
import app.search2.HistoryFilterQueryProvider;
import app.search2.PlaceNameConverter;
import app.search2.PlaceSearchDbHelper;
import app.search2.PlaceSearchStore;

import java.util.UUID;

/**
 * The app's screen: a source and a destination field over the map, and the saved routes in the
 * side drawer. Once both places are set, their air distance is shown and the route is saved.
 */
public class AirDistance extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerDragListener {

    /**
     * Set in onCreate; every later access to the fields, the drawer and the history list goes
     * through it.
     */
    public DrawerBinding binding;
    // Ids of the newest lookups; results of older ones are stale
    public int sourceRequestId;
    public int destinationRequestId;
    public PlaceLookupResultListener placeToLatLngTaskListener;
    /**
     * Its helper, database and adapter are filled in by onCreate in that order, because the
     * database is opened from the helper.
     */
    public PlaceSearchStore suggestionManager;
    /**
     * Replaced by each new distance message.
     */
    public Snackbar snackbar;
    // The markers of the two places
    public Marker sourceMarker;
    public Marker destinationMarker;

    /**
     * The history helper, database, cursor and adapter are all set in onCreate before the list is
     * shown.
     */
    private HistoryStore historyStore;
    /**
     * Null while the place is unset; showDistance needs both places to be non-null.
     */
    private PlaceLocation sourceLocation;
    private PlaceLocation destinationLocation;
    /**
     * Kept so that setPlaceName can detach them while it writes text that must not start a lookup.
     */
    private SourceTextWatcher sourceTextWatcher;
    private DestinationTextWatcher destinationTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_air_distance);

        DrawerLayout drawer = findViewById(R.id.side_drawer);
        ConstraintLayout sidebar = findViewById(R.id.sidebar);
        // The drawer view fills two roles in the binding, and the sidebar's children are looked up
        // under the sidebar itself.
        binding = new DrawerBinding(
                drawer,
                new ContentBinding(
                        findViewById(R.id.source_place),
                        findViewById(R.id.source_progress_bar),
                        findViewById(R.id.source_close_icon),
                        findViewById(R.id.source_not_found),
                        findViewById(R.id.destination_place),
                        findViewById(R.id.destination_progress_bar),
                        findViewById(R.id.destination_close_icon),
                        findViewById(R.id.destination_not_found)
                ),
                drawer,
                new SidebarBinding(
                        sidebar,
                        sidebar.findViewById(R.id.subtitle),
                        sidebar.findViewById(R.id.icon),
                        sidebar.findViewById(R.id.header),
                        sidebar.findViewById(R.id.caption),
                        sidebar.findViewById(R.id.list),
                        sidebar.findViewById(R.id.title),
                        sidebar.findViewById(R.id.footer_layout)
                )
        );

        placeToLatLngTaskListener = new PlaceLookupResultListener(this);

        suggestionManager = new PlaceSearchStore(this);
        suggestionManager.dbHelper = new PlaceSearchDbHelper(this);
        suggestionManager.database = suggestionManager.dbHelper.getWritableDatabase();
        // Starts with no cursor. The filter query provider supplies one for each typed prefix, and
        // the converter decides the text put into the field when a suggestion is picked. Column
        // NAME fills text1 of each dropdown row.
        suggestionManager.adapter = new SimpleCursorAdapter(this, android.R.layout.simple_dropdown_item_1line, null,
                new String[]{"NAME"}, new int[]{android.R.id.text1}, 0);
        suggestionManager.adapter.setFilterQueryProvider(new HistoryFilterQueryProvider(suggestionManager));
        suggestionManager.adapter.setCursorToStringConverter(PlaceNameConverter.instance);

        historyStore = new HistoryStore(this);
        historyStore.dbHelper = new HistoryDbHelper(this);
        historyStore.db = historyStore.dbHelper.getWritableDatabase();
        // The history cursor is queried before the adapter is built; refreshHistory later hands
        // the adapter a fresh one.
        historyStore.cursor = historyStore.dbHelper.queryHistory(historyStore.db);
        historyStore.adapter = new HistoryAdapter(this, historyStore.cursor, 0);
        historyStore.adapter.setRowClickListener(new RouteLabelsListener(this));
        historyStore.adapter.setDeleteListener(new HistoryDeleteListener(this));
        binding.sidebar.list.setAdapter(historyStore.adapter);

        ContentBinding content = binding.contentBinding;
        sourceTextWatcher = new SourceTextWatcher(this);
        destinationTextWatcher = new DestinationTextWatcher(this);
        // Both fields share the one suggestions adapter.
        setUpPlaceField(content.sourcePlace, sourceTextWatcher, content.sourceCloseIcon);
        setUpPlaceField(content.destinationPlace, destinationTextWatcher, content.destinationCloseIcon);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The markers are created in onMapReady, which runs only once the map has loaded.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        // Each adapter drops its cursor before its helper closes the database underneath it. For
        // the SimpleCursorAdapter, changeCursor also closes the old cursor.
        historyStore.adapter.changeCursor(null);
        historyStore.dbHelper.close();
        suggestionManager.adapter.changeCursor(null);
        suggestionManager.dbHelper.close();
        super.onDestroy();
    }

    /**
     * The close icon sets empty text, which passes through the watcher just as typing does.
     */
    private void setUpPlaceField(AutoCompleteTextView field, TextWatcher watcher, View closeIcon) {
        field.setAdapter(suggestionManager.adapter);
        field.addTextChangedListener(watcher);
        closeIcon.setOnClickListener(view -> field.setText(""));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Both markers start hidden at 0,0 and are shown and moved only once their place is set.
        // They are draggable so that onMarkerDragEnd can name a place from the map.
        sourceMarker = map.addMarker(new MarkerOptions().position(new LatLng(0, 0))
                .title(getString(R.string.source)).visible(false).draggable(true));
        destinationMarker = map.addMarker(new MarkerOptions().position(new LatLng(0, 0))
                .title(getString(R.string.destination)).visible(false).draggable(true));
        map.setOnMarkerDragListener(this);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /** The dragged place takes the marker's coordinates as its location and name, then a name is looked up. */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng position = marker.getPosition();
        // For example, a drop at latitude -1.3, longitude 36.8 gives "-1.3,36.8", which serves as
        // the name until a reverse lookup finds one.
        String latLng = position.latitude + "," + position.longitude;
        PlaceLocation location = new PlaceLocation(latLng, position.latitude, position.longitude);
        // Any marker other than the source marker is taken as the destination.
        boolean isSource = marker.equals(sourceMarker);
        if (isSource) {
            // Naming without a lookup bumps the request id first, so a lookup still running for
            // the old text can no longer overwrite the dragged place.
            setSourceName(latLng, false);
            // Setting the location shows the distance and saves the route under the coordinate
            // name straight away.
            setSourceLocation(location);
        } else {
            setDestinationName(latLng, false);
            setDestinationLocation(location);
        }
        // The reverse lookup is tagged with the field's label, so its result can be routed back to
        // the dragged place.
        ReverseGeocodeTask task = new ReverseGeocodeTask(this, getString(isSource ? R.string.source : R.string.destination));
        task.listener = new PlaceNameUpdateListener(this);
        task.execute(position);
    }

    /** Sets or, with null, unsets the source, shows or hides its marker and shows the distance. */
    public void setSourceLocation(PlaceLocation location) {
        sourceLocation = location;
        showMarker(sourceMarker, location);
        showDistance();
    }

    /** Sets or, with null, unsets the destination, shows or hides its marker and shows the distance. */
    public void setDestinationLocation(PlaceLocation location) {
        destinationLocation = location;
        showMarker(destinationMarker, location);
        showDistance();
    }

    private static void showMarker(Marker marker, PlaceLocation location) {
        // A null location hides the marker and leaves its last position and title as they were.
        marker.setVisible(location != null);
        if (location != null) {
            marker.setPosition(new LatLng(location.latitude, location.longitude));
            marker.setTitle(location.placeName);
        }
    }

    /** Once both places are set: shows their distance on the Earth's surface and saves the route. */
    private void showDistance() {
        // With either place unset, nothing is shown or saved.
        if (sourceLocation == null || destinationLocation == null) {
            return;
        }
        // distanceBetween writes the metres into the first slot of the array. Dividing by 1000
        // gives kilometres: about 344000 m for Paris to London becomes about 344 in the string
        // resource's format.
        float[] metres = new float[1];
        Location.distanceBetween(sourceLocation.latitude, sourceLocation.longitude,
                destinationLocation.latitude, destinationLocation.longitude, metres);
        String distance = getString(R.string.distance, metres[0] / 1000);
        // A new indefinite snackbar is built for each distance and stays until its OK action is
        // used.
        snackbar = Snackbar.make(binding.mainDrawer, distance, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok, new ManualDismissListener(this));
        snackbar.show();

        // Coordinates are written as "latitude,longitude", the same form that placeAt later splits
        // when a saved route is opened.
        String srcLatLng = sourceLocation.latitude + "," + sourceLocation.longitude;
        String dstLatLng = destinationLocation.latitude + "," + destinationLocation.longitude;
        ContentValues values = new ContentValues();
        values.put("src_name", sourceLocation.placeName);
        values.put("src_lat_lng", srcLatLng);
        values.put("dst_name", destinationLocation.placeName);
        values.put("dst_lat_lng", dstLatLng);
        values.put("distance", distance);
        // The same for the same coordinates, so that a repeated route replaces its row
        values.put("hash", UUID.nameUUIDFromBytes((srcLatLng + ";" + dstLatLng).getBytes()).toString());
        // The list shows the new row only after refreshHistory queries again.
        historyStore.db.insert("history", null, values);
        refreshHistory();
    }

    /** Shows the name in the source field; without a lookup, it also names the source location and makes a pending lookup stale. */
    public void setSourceName(String name, boolean lookup) {
        // Only a set without a lookup makes earlier lookups stale. With a lookup, the text is set
        // while the watcher is attached, so the change is handled like typing.
        if (!lookup) {
            sourceRequestId++;
        }
        // The coordinates are kept and only the name changes, so a reverse lookup can rename a
        // dragged place without moving it. The distance is not shown again here.
        if (!lookup && sourceLocation != null) {
            sourceLocation = new PlaceLocation(name, sourceLocation.latitude, sourceLocation.longitude);
        }
        ContentBinding content = binding.contentBinding;
        setPlaceName(content.sourcePlace, sourceTextWatcher, name, lookup,
                content.sourceProgressBar, content.sourceCloseIcon, content.sourceNotFound);
    }

    /** Shows the name in the destination field; without a lookup, it also names the destination location and makes a pending lookup stale. */
    public void setDestinationName(String name, boolean lookup) {
        // Same rule as for the source: only a set without a lookup bumps the id.
        if (!lookup) {
            destinationRequestId++;
        }
        if (!lookup && destinationLocation != null) {
            destinationLocation = new PlaceLocation(name, destinationLocation.latitude, destinationLocation.longitude);
        }
        ContentBinding content = binding.contentBinding;
        setPlaceName(content.destinationPlace, destinationTextWatcher, name, lookup,
                content.destinationProgressBar, content.destinationCloseIcon, content.destinationNotFound);
    }

    private static void setPlaceName(AutoCompleteTextView field, TextWatcher watcher, String name, boolean lookup,
                                     View progressBar, View closeIcon, View notFound) {
        if (lookup) {
            field.setText(name);
            return;
        }
        // The watcher is detached around setText so this text starts no lookup. Passing false to
        // setText also skips suggestion filtering, so no dropdown opens.
        field.removeTextChangedListener(watcher);
        field.setText(name, false);
        field.addTextChangedListener(watcher);
        // With no lookup running, the field is shown as settled: no spinner, no not-found label,
        // and a close icon to clear it.
        progressBar.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        notFound.setVisibility(View.GONE);
    }

    /** Runs the history query again and hands the new cursor to the side drawer's list. */
    public void refreshHistory() {
        // A new cursor is queried each time and takes the old one's place in the adapter.
        historyStore.cursor = historyStore.dbHelper.queryHistory(historyStore.db);
        historyStore.adapter.changeCursor(historyStore.cursor);
    }

    /**
     * Static accessor for the private history store.
     */
    public static HistoryStore getHistoryStore(AirDistance airDistance) {
        return airDistance.historyStore;
    }

    /** Shows a saved route, coordinates written "latitude,longitude", with no lookup of its names. */
    public static void showRoute(AirDistance airDistance, String srcName, String srcLatLng, String destName, String destLatLng) {
        // Naming both fields without a lookup also makes any running lookup stale, so a result for
        // text typed just before cannot replace the opened route.
        airDistance.setSourceName(srcName, false);
        airDistance.setDestinationName(destName, false);
        // Both places are set before the distance is shown, so no route of one old place is saved
        airDistance.sourceLocation = airDistance.placeAt(srcName, R.string.source, srcLatLng);
        showMarker(airDistance.sourceMarker, airDistance.sourceLocation);
        // Setting the destination shows the distance and saves the route again. The same
        // coordinates give the same hash, so the saved row is replaced, not duplicated.
        airDistance.setDestinationLocation(airDistance.placeAt(destName, R.string.destination, destLatLng));
        // The drawer closes with an animation.
        airDistance.binding.mainDrawer.closeDrawer(GravityCompat.START);
    }

    /** A name that is only the field's placeholder means that no name was found: the place keeps its coordinates as name. */
    private PlaceLocation placeAt(String name, int placeholder, String latLng) {
        // For "10.5,-30.25" the split gives 10.5 and -30.25. A name equal to the Destination
        // placeholder turns back into "10.5,-30.25".
        String[] coordinates = latLng.split(",");
        return new PlaceLocation(name.equals(getString(placeholder)) ? latLng : name,
                Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
    }
}
