/*
 * Host for lifecycle callbacks: it registers and looks up callbacks by string key and type,
 * exposes its Activity, and starts activities for results.
 */
package app.playservices;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(String key, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallback(String key, Class<T> type);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
