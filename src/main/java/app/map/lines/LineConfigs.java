/*
 * Builds a fixed table of line settings, keyed by line ID, when the class loads, and serves it
 * through one shared instance. The constructor fills three entries, IDs 1, 3 and 4. Callers read
 * the map directly, turn an ID into a list position with getItemIndexFromId, or take the largest
 * ID with getMaxConfId.
 */
package app.map.lines;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.daldator.shuttletracker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LineConfigs {

    private static LineConfigs INSTANCE = new LineConfigs();

    private HashMap<Integer, LineConfig> lineMapConfHashMap = new HashMap<>();

    private LineConfigs() {
        LineConfig lineConfig;

        // The CameraPosition arguments are target, zoom, tilt and bearing. In every entry the
        // camera zoom equals minZoom (15.7 here), so the first view starts at the lowest allowed
        // zoom.
        lineConfig = new LineConfig(
		        1,
		        R.string.VNX_restaurant,
		        R.string.service_hours_vnx,
		        false,
		        R.drawable.rt_vnx_plan,
		        new LatLng(45.709064, 4.894226),
		        907.83276F,
                41.7F,
		        new CameraPosition(new LatLng(45.710074,4.895325), 15.7F, 0F, 41F),
		        15.7f,
		        17.2F,
                new LatLngBounds.Builder()
				.include(new LatLng(45.708, 4.885083))
				.include(new LatLng(45.710128, 4.903369))
				.include(new LatLng(45.715531, 4.894625))
				.include(new LatLng(45.702597, 4.893828))
				.build()
        );
        // The key is taken from the entry itself, so a repeated ID would replace the earlier
        // entry.
        lineMapConfHashMap.put(lineConfig.getLineId(), lineConfig);

        lineConfig = new LineConfig(
		        3,
		        R.string.blue_line,
		        R.string.service_hours_blue,
		        true,
		        R.drawable.rt_blue_line_plan,
		        new LatLng(45.705505, 4.900676),
		        2140.8489F,
                41.4313F,
		        new CameraPosition(new LatLng(45.702599,4.907531), 15.2F, 0F, 41F),
		        15.2f,
		        17.2F,
                new LatLngBounds.Builder()
				.include(new LatLng(45.715606, 4.895097))
				.include(new LatLng(45.702831, 4.915697))
				.include(new LatLng(45.708178, 4.885653))
				.include(new LatLng(45.695406, 4.906253))
				.build()
        );
        lineMapConfHashMap.put(lineConfig.getLineId(), lineConfig);

        lineConfig = new LineConfig(
		        4,
		        R.string.red_line,
		        R.string.service_hours_red,
		        true,
		        R.drawable.rt_red_line_plan,
		        new LatLng(45.705495, 4.900733),
		        2151.411F,
                41.7F,
		        new CameraPosition(new LatLng(45.702599,4.907531), 15.2F, 0F, 41F),
		        15.2f,
		        17.2F,
                new LatLngBounds.Builder()
				.include(new LatLng(45.715642, 4.895069))
				.include(new LatLng(45.708161, 4.885611))
				.include(new LatLng(45.702828, 4.915853))
				.include(new LatLng(45.695350, 4.906403))
				.build()
        );
        lineMapConfHashMap.put(lineConfig.getLineId(), lineConfig);

    }

    public static LineConfigs getINSTANCE() {
        return INSTANCE;
    }

    public int getItemIndexFromId(int lineId) {

        // The list is rebuilt from the key set on each call, so positions follow the HashMap's
        // iteration order. An unknown ID such as 2 returns 0, the same index as the first key.
        ArrayList<Integer> integerArrayList = new ArrayList<>(lineMapConfHashMap.keySet());

        if (integerArrayList.contains(lineId)) {
            return integerArrayList.indexOf(lineId);
        } else {
            return 0;
        }

    }

    public HashMap<Integer, LineConfig> getLineMapConfHashMap() {
        // Returns the live map rather than a copy, so a caller's additions or removals change what
        // the other methods see.
        return lineMapConfHashMap;
    }

    public int getMaxConfId() {

        // With IDs 1, 3 and 4 this returns 4. An empty key set would make Collections.max throw
        // NoSuchElementException.
        return Collections.max(lineMapConfHashMap.keySet());

    }

}
