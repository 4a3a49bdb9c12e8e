// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: only the members that the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
