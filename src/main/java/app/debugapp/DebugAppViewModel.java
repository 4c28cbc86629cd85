/*
 * View model backing the app-selection dialog. It holds the list of apps to show and a flag that
 * turns true once an app is picked, each exposed both as writable MutableLiveData for producers
 * and as read-only LiveData for observers. It also turns the repository's user flow into LiveData.
 */
package app.debugapp;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ui.base.BaseViewModel;

import com.selvetix.data.db.entities.User;
import com.selvetix.data.model.DebugApp;

import java.util.List;

import app.repository.UserRepository;

/**
 * ViewModel for the {@link DebugAppDialogFragment}.
 *
 * @param userRepository Repository for user data.
 */
public final class DebugAppViewModel extends BaseViewModel {

    /**
     * Has no initial value, so observers of apps receive nothing until a list is posted.
     */
    private final MutableLiveData<List<DebugApp>> appsData = new MutableLiveData<>();
    private final LiveData<List<DebugApp>> apps = appsData;
    /**
     * Starts false; the dialog sets it to true once an app has been chosen.
     */
    private final MutableLiveData<Boolean> appSelectedData = new MutableLiveData<>(false);
    private final LiveData<Boolean> appSelected = appSelectedData;
    private final LiveData<User> currentUser;

    public DebugAppViewModel(final UserRepository userRepository) {
        // asLiveData collects the flow only while the LiveData has active observers.
        currentUser = FlowLiveDataConversions.asLiveData(userRepository.observeUser());
    }

    public final LiveData<List<DebugApp>> getApps() {
        return apps;
    }

    public final LiveData<Boolean> getAppSelected() {
        return appSelected;
    }

    public final MutableLiveData<List<DebugApp>> getAppsData() {
        return appsData;
    }

    public final MutableLiveData<Boolean> getAppSelectedData() {
        return appSelectedData;
    }
}
