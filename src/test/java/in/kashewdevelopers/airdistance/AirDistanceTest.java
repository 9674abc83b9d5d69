/*
 * Exercises the screen end to end under Robolectric. Each test types into fields, clicks views or
 * drags markers, then checks the field states, the markers, the distance snackbar and the history
 * list. Lookups run on the calling thread, and every interaction idles the main looper so that
 * posted results arrive before the asserts. Each test gets a fresh activity from start and ends it
 * in stop.
 */
package in.kashewdevelopers.airdistance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.main.binding.ContentBinding;
import app.main.binding.HistoryListItemBinding;
import app.place.model.PlaceLocation;

/** What the app does, each from the screen as a user does it, on places of stubs/geocoder/places.tsv. */
@RunWith(RobolectricTestRunner.class)
public class AirDistanceTest {

    /**
     * Set anew before every test.
     */
    private ActivityController<AirDistance> controller;
    private AirDistance airDistance;
    private ContentBinding content;
    private ListView history;

    @Before
    public void start() {
        // Lookups run at once instead of on a background thread; their results still come through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, resume and visible, so the fields,
        // list and markers are in place for every test.
        controller = Robolectric.buildActivity(AirDistance.class).setup();
        airDistance = controller.get();
        content = airDistance.binding.contentBinding;
        history = airDistance.binding.sidebar.list;
    }

    @After
    public void stop() {
        // Closing the controller ends the activity's life, so no activity carries over between
        // tests.
        controller.close();
    }

    private void type(TextView field, String text) {
        // setText fires the field's watcher, which starts a lookup; idling then delivers its
        // result.
        field.setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private void click(View view) {
        // Idling lets posted work, such as a dialog or a lookup result, run before the next step.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private HistoryListItemBinding historyRow(int position) {
        // With no recycled view, getView builds a fresh row. The cast expects the adapter to keep
        // each row's binding as the view's tag.
        return (HistoryListItemBinding) history.getAdapter().getView(position, null, history).getTag();
    }

    /** The saved route between these coordinates; routes saved within one second have no order. */
    private HistoryListItemBinding historyRow(String srcLatLng, String dstLatLng) {
        for (int position = 0; position < history.getCount(); position++) {
            HistoryListItemBinding row = historyRow(position);
            if (row.sourceLatLng.getText().toString().equals(srcLatLng)
                    && row.destinationLatLng.getText().toString().equals(dstLatLng)) {
                return row;
            }
        }
        // Names both coordinates, so a failure shows which route was missing.
        throw new AssertionError("no route from " + srcLatLng + " to " + dstLatLng);
    }

    // Look up a place by name

    @Test
    public void foundNameSetsLocationAndMarker() {
        // Lower case still finds the place, and the marker takes the found name and coordinates
        // rather than the typed text.
        type(content.sourcePlace, "paris");

        assertEquals(View.GONE, content.sourceProgressBar.getVisibility());
        assertEquals(View.VISIBLE, content.sourceCloseIcon.getVisibility());
        assertEquals(View.GONE, content.sourceNotFound.getVisibility());
        assertTrue(airDistance.sourceMarker.isVisible());
        assertEquals("Paris, France", airDistance.sourceMarker.getTitle());
        assertEquals(new LatLng(48.8566, 2.3522), airDistance.sourceMarker.getPosition());
    }

    @Test
    public void olderLookupResultLeavesTheNewerAndAClearedField() {
        String source = airDistance.getString(R.string.source);
        String destination = airDistance.getString(R.string.destination);
        PlaceLocation rome = new PlaceLocation("Rome, Italy", 41.9028, 12.4964);
        type(content.sourcePlace, "Paris");
        type(content.destinationPlace, "Cairo");

        // Ids one below the current ones are stale. The null result must not show not-found, and
        // Rome must replace neither Paris nor Cairo.
        airDistance.placeToLatLngTaskListener.onResult(null, source, airDistance.sourceRequestId - 1);
        airDistance.placeToLatLngTaskListener.onResult(rome, source, airDistance.sourceRequestId - 1);
        airDistance.placeToLatLngTaskListener.onResult(rome, destination, airDistance.destinationRequestId - 1);

        assertEquals(View.GONE, content.sourceNotFound.getVisibility());
        assertEquals("Paris, France", airDistance.sourceMarker.getTitle());
        assertEquals("Cairo, Egypt", airDistance.destinationMarker.getTitle());
        // The one row is the Paris to Cairo route.
        assertEquals(1, history.getCount());

        // The field is cleared while the lookup of its earlier text still runs
        int pendingSource = airDistance.sourceRequestId;
        int pendingDestination = airDistance.destinationRequestId;
        // One field is cleared by typing and the other by its close icon. Results that still carry
        // the ids taken before the clearing must not bring the markers back.
        type(content.sourcePlace, "");
        click(content.destinationCloseIcon);
        airDistance.placeToLatLngTaskListener.onResult(rome, source, pendingSource);
        airDistance.placeToLatLngTaskListener.onResult(rome, destination, pendingDestination);

        assertFalse(airDistance.sourceMarker.isVisible());
        assertFalse(airDistance.destinationMarker.isVisible());
    }

    @Test
    public void unknownNameShowsNotFound() {
        // London is found first, so the miss for Atlantis must also hide the marker that London
        // showed.
        type(content.destinationPlace, "London");
        type(content.destinationPlace, "Atlantis");

        assertEquals(View.GONE, content.destinationProgressBar.getVisibility());
        assertEquals(View.VISIBLE, content.destinationNotFound.getVisibility());
        assertFalse(airDistance.destinationMarker.isVisible());
    }

    // Clear a field

    @Test
    public void blankTextAndCloseIconUnsetTheLocation() {
        type(content.sourcePlace, "Paris");
        // Spaces alone count as an empty field.
        type(content.sourcePlace, "   ");

        assertFalse(airDistance.sourceMarker.isVisible());
        assertEquals(View.GONE, content.sourceCloseIcon.getVisibility());

        type(content.destinationPlace, "Cairo");
        click(content.destinationCloseIcon);

        assertEquals("", content.destinationPlace.getText().toString());
        assertFalse(airDistance.destinationMarker.isVisible());
        assertEquals(View.GONE, content.destinationCloseIcon.getVisibility());
    }

    // Suggestions

    @Test
    public void foundNameIsSuggestedOnceForItsFirstLetters() {
        // Tokyo is saved as a suggestion. Finding it again from "tokyo" replaces the same name, so
        // it is listed only once.
        type(content.sourcePlace, "Tokyo");
        type(content.sourcePlace, "");
        type(content.destinationPlace, "tokyo");

        CursorAdapter suggestions = (CursorAdapter) content.destinationPlace.getAdapter();
        // runQueryOnBackgroundThread calls the filter directly on this thread. "Ja" finds nothing
        // because only the start of a name is matched, even though the saved name contains Japan.
        try (Cursor found = suggestions.runQueryOnBackgroundThread("To");
             Cursor none = suggestions.runQueryOnBackgroundThread("Ja")) {
            assertEquals(1, found.getCount());
            found.moveToFirst();
            assertEquals("Tokyo, Japan", suggestions.convertToString(found).toString());
            assertEquals(0, none.getCount());
        }
    }

    // Air distance

    @Test
    public void twoFoundPlacesShowTheirDistanceAndSaveOneRoute() {
        type(content.sourcePlace, "Paris");
        type(content.destinationPlace, "London");

        // Paris to London is about 344 km
        TextView message = airDistance.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        String distance = message.getText().toString();
        // The format ends in " km"; removing it leaves the number, which is checked to within two
        // km either way.
        double km = Double.parseDouble(distance.replace(" km", ""));
        assertTrue(distance, km > 342 && km < 346);
        assertTrue(airDistance.snackbar.isShown());
        assertEquals(1, history.getCount());
        // The row shows the found names, the coordinates joined by a comma, and the same distance
        // text as the snackbar.
        HistoryListItemBinding row = historyRow(0);
        assertEquals("Paris, France", row.sourceName.getText().toString());
        assertEquals("48.8566,2.3522", row.sourceLatLng.getText().toString());
        assertEquals("London, United Kingdom", row.destinationName.getText().toString());
        assertEquals(distance, row.distance.getText().toString());

        // The same coordinates give the same route hash, so the row is replaced. Berlin is a new
        // route and adds one.
        type(content.destinationPlace, "london");
        assertEquals(1, history.getCount());
        type(content.destinationPlace, "Berlin");
        assertEquals(2, history.getCount());
    }

    // Dismiss the distance message

    @Test
    public void dismissActionHidesTheSnackbar() {
        type(content.sourcePlace, "Rome");
        type(content.destinationPlace, "Madrid");

        // Clicking the snackbar's action button runs its dismiss listener.
        click(airDistance.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action));

        assertFalse(airDistance.snackbar.isShown());
    }

    // The history drawer and opening a saved route

    @Test
    public void rowClickShowsTheRouteWithoutLookup() {
        type(content.sourcePlace, "Sydney");
        type(content.destinationPlace, "Mumbai");
        // Clearing both fields unsets the places but leaves the saved route in the list.
        click(content.sourceCloseIcon);
        click(content.destinationCloseIcon);
        // Opened without animation, so the row can be clicked at once.
        airDistance.binding.mainDrawer.openDrawer(GravityCompat.START, false);
        // The route is opened while the lookup of newly typed text still runs
        content.sourcePlace.setText("Paris");

        // The click's idle delivers the Paris result, which is stale by then and leaves Sydney in
        // place.
        click(historyRow(0).itemLayout);

        // The names are shown as saved, and the markers move to the saved coordinates.
        assertEquals("Sydney NSW, Australia", content.sourcePlace.getText().toString());
        assertEquals("Mumbai, Maharashtra, India", content.destinationPlace.getText().toString());
        assertEquals(new LatLng(-33.8688, 151.2093), airDistance.sourceMarker.getPosition());
        assertEquals(new LatLng(19.076, 72.8777), airDistance.destinationMarker.getPosition());
        // Robolectric draws no frames, so the drawer's closing is driven here
        for (int frame = 0; frame < 100 && airDistance.binding.mainDrawer.isDrawerOpen(GravityCompat.START); frame++) {
            // Up to 100 frames of 16 ms each, stopping as soon as the drawer is closed.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            airDistance.binding.mainDrawer.computeScroll();
        }
        assertFalse(airDistance.binding.mainDrawer.isDrawerOpen(GravityCompat.START));
        // Reopening saves the route again under the same hash, so the count stays at one.
        assertEquals(1, history.getCount());
    }

    // Delete a saved route

    @Test
    public void deleteAsksAndRemovesTheRowOnlyOnDelete() {
        type(content.sourcePlace, "Toronto");
        type(content.destinationPlace, "New York");

        // The delete icon opens a confirmation dialog. The negative button keeps the row, and the
        // positive one removes it.
        click(historyRow(0).deleteIcon);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, history.getCount());

        click(historyRow(0).deleteIcon);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, history.getCount());
    }

    // Name a place from the map

    @Test
    public void draggedMarkerIsNamedFromTheMap() {
        type(content.sourcePlace, "Nairobi");
        type(content.destinationPlace, "Cairo");
        // The one-slot array lets the lambda hand out the map for the drags below.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) airDistance.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);

        // Ending the drag names the source after its coordinates and starts a reverse lookup;
        // idling delivers the found name.
        map[0].dragMarker(airDistance.sourceMarker, new LatLng(-1.3, 36.8));
        shadowOf(getMainLooper()).idle();

        assertEquals("Nairobi, Kenya", airDistance.sourceMarker.getTitle());
        assertEquals("Nairobi, Kenya", content.sourcePlace.getText().toString());
        // The saved route from the dragged point to Cairo carries the found name.
        assertEquals("Nairobi, Kenya", historyRow("-1.3,36.8", "30.0444,31.2357").sourceName.getText().toString());

        // This point has no place name, so the coordinates remain as the title, the field text and
        // the saved name.
        map[0].dragMarker(airDistance.destinationMarker, new LatLng(10.5, -30.25));
        shadowOf(getMainLooper()).idle();

        assertEquals("10.5,-30.25", airDistance.destinationMarker.getTitle());
        assertEquals("10.5,-30.25", content.destinationPlace.getText().toString());
        assertEquals("10.5,-30.25", historyRow("-1.3,36.8", "10.5,-30.25").destinationName.getText().toString());

        // Opened from the history, a place with no name shows its field's placeholder and keeps its coordinates as name
        click(historyRow("-1.3,36.8", "10.5,-30.25").itemLayout);
        assertEquals("Destination", content.destinationPlace.getText().toString());
        assertEquals(View.GONE, content.destinationNotFound.getVisibility());
        // The route was saved again with the coordinates as its name, not the placeholder,
        // replacing the same row.
        assertEquals("10.5,-30.25", historyRow("-1.3,36.8", "10.5,-30.25").destinationName.getText().toString());
    }
}
