/*
 * Declares user profile operations, each returning a Flow of the loaded user, the uploaded avatar
 * or Unit. The force flag of fetchUser picks between a stored copy and a fresh load.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.model.User
import co.mirafen.morning.model.UserAvatar
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

interface UserRepository {
    suspend fun fetchUser(force: Boolean): Flow<User>
    suspend fun updateUserAvatar(image: MultipartBody.Part): Flow<UserAvatar>
    suspend fun updateUserCountry(countryId: Int): Flow<Unit>
    suspend fun updateFirstLastName(firstName: String, lastName: String): Flow<Unit>
    suspend fun updateNotifications(isEnabled: Boolean): Flow<Unit>
}
