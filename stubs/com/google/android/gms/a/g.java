/*
 * Stand-in for the shrunk Play services analytics screen-view hit builder.
 */
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class g {

    /** build. */
    public Map a() {
        Map hit = new HashMap();
        hit.put("&t", "screenview");
        return hit;
    }
}
