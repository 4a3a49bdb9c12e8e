/*
 * Interpolates a LatLng linearly for Android property animations, moving latitude and longitude by
 * the same fraction t of their spans.
 */
package app.map2;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {

    @Override
    public LatLng evaluate(float t, LatLng startValue, LatLng endValue) {
        // For example, t = 0.5 from (10, 20) to (20, 40) gives (15, 30).
        double deltaLat = endValue.latitude - startValue.latitude;
        double deltaLng = endValue.longitude - startValue.longitude;
        return new LatLng(
                startValue.latitude + deltaLat * t,
                startValue.longitude + deltaLng * t);
    }
}
