/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves. Analytics is not rebuilt:
 * onEvent only writes the event to the log, so that the app's calls run.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.d("TalkingDataSDK", eventId + " " + params);
    }
}
