/*
 * Checks that a normal launch builds the screen: both place fields and the map are visible, and
 * the drawer list uses the history adapter.
 */
package in.kashewdevelopers.airdistance;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.history.HistoryAdapter;

/** Starts the app on its host, as the launcher does, and finds its screen. */
@RunWith(RobolectricTestRunner.class)
public class AirDistanceLaunchTest {

    @Test
    public void startsWithPlaceFieldsMapAndHistoryList() {
        try (ActivityController<AirDistance> controller = Robolectric.buildActivity(AirDistance.class)) {
            // Takes the activity through create, start, resume and visible, as a launch would. The
            // try-with-resources block closes the controller once the checks are done.
            AirDistance airDistance = controller.create().start().resume().visible().get();

            assertTrue(airDistance.findViewById(R.id.source_place).isShown());
            assertTrue(airDistance.findViewById(R.id.destination_place).isShown());
            assertTrue(airDistance.getSupportFragmentManager().findFragmentById(R.id.map).getView().isShown());
            ListView history = airDistance.findViewById(R.id.list);
            assertTrue(history.getAdapter() instanceof HistoryAdapter);
        }
    }
}
