package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.repository.UserRepository
import com.selvetix.data.db.entities.User
import ui.base.BaseViewModel

/** State of the profile screen: the signed-in user as stored. */
class BlockedScreenState(userRepository: UserRepository) : BaseViewModel() {
    val user: LiveData<User> = userRepository.observeUser().asLiveData()
}
