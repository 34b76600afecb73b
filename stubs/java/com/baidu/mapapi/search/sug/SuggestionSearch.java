// Stand-in for the Baidu map SDK's SuggestionSearch, the place-suggestion service, which can't be
// reached here: the places come from the system property map.suggestions, entries
// "key|district|latitude|longitude" separated by ';' (none when unset). Those whose key contains the
// keyword are posted to the listener on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String entry : System.getProperty("map.suggestions", "").split(";")) {
            String[] parts = entry.split("\\|");
            if (parts.length == 4 && parts[0].contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = parts[0];
                info.district = parts[1];
                info.pt = new LatLng(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
                found.add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
