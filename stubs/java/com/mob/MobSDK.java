// Stand-in for MobSDK (com.mob.MobSDK), the start-up of ShareSDK, which no registry serves. The
// share stand-in reaches no service, so there is nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
