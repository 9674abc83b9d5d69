// Stand-in for Google Maps' map fragment, which draws through Google Play services on a device.
// It draws nothing: its view is blank, and it hands its GoogleMap stand-in to the app at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Runs the callback before returning, whereas the real fragment runs it later.
        callback.onMapReady(map);
    }
}
