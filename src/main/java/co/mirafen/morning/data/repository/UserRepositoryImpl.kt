/*
 * Implements UserRepository as a singleton over UserResource. Each method wraps one network call
 * in a cold flow that runs only when collected and emits once. fetchUser keeps the last loaded
 * user in memory, shared by every caller. The update methods send small map bodies and leave that
 * stored user unchanged.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.model.User
import co.mirafen.morning.model.UserAvatar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val userResource: UserResource
) : UserRepository {

    private var cachedUser: User? = null

    override suspend fun fetchUser(force: Boolean): Flow<User> = flow {
        // Without force, a cached user is emitted with no request. On a miss the user is loaded
        // and cached, but the Crashlytics user id is not set on this path.
        if (!force) {
            if (cachedUser != null) {
                emit(cachedUser!!)
            } else {
                cachedUser = userResource.getUser()
                emit(cachedUser!!)
            }
            return@flow
        }
        // A forced load always requests the user, tags Crashlytics reports with the username and
        // replaces the cache.
        val user = userResource.getUser()
        FirebaseCrashlytics.getInstance().setUserId(user.username)
        cachedUser = user
        emit(user)
    }

    override suspend fun updateUserAvatar(image: MultipartBody.Part): Flow<UserAvatar> = flow {
        emit(userResource.updateUserAvatar(image))
    }

    override suspend fun updateUserCountry(countryId: Int): Flow<Unit> = flow {
        emit(
            userResource.updateCountry(mapOf("countryId" to countryId))
        )
    }

    override suspend fun updateFirstLastName(firstName: String, lastName: String): Flow<Unit> =
        flow {
            emit(
                userResource.updateInfo(mapOf("firstName" to firstName, "lastName" to lastName))
            )
        }

    override suspend fun updateNotifications(isEnabled: Boolean): Flow<Unit> = flow {
        emit(
            userResource.updateParams(mapOf("receiveNotification" to isEnabled))
        )
    }
}
