// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: only the members that the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
