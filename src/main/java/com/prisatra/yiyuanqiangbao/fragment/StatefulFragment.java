/*
 * Fragment base that writes one string to the saved state under a fixed key and reads it back when
 * the fragment is recreated. If the saved state lacks the key, the default value is kept.
 */
package com.prisatra.yiyuanqiangbao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class StatefulFragment extends Fragment {
    private static final String CONTENT_KEY = "Content";
    private String content = "SaveState";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check keeps the default when the key is missing, because getString on an
        // absent key returns null.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(CONTENT_KEY)) {
            content = savedInstanceState.getString(CONTENT_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONTENT_KEY, content);
    }
}
