/*
 * Callback through which the adapter reports which app row was clicked.
 */
package app.debugapp;

import com.selvetix.data.model.DebugApp;

public interface DebugAppSelectListener {

	void onAppSelected(DebugApp app);
}
