package com.dranelix.lemonpet.petfree.more

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.Pet
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PetAllPetViewModel(application: Application) : AndroidViewModel(application) {
    val app = getApplication<Application>()
    /**
     * Nullable: when no service is registered, fetches post nothing.
     */
    private val repository: IPetRepositoryService? = Axis.getService(IPetRepositoryService::class.java)

    val pets: MutableLiveData<List<Pet>> = MutableLiveData()

    var currentPage = 0
    private val pageSize = 20
    private var totalPages = 0
    var hasMore = true  // Flag to track if there are more pages to load
    private var isLoading = false  // Flag to prevent multiple requests at once

    fun fetchMorePets(category: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (isLoading || !hasMore) {
                // The finished toast shows only once the page count has reached the total, or when
                // there is a single page.
                if(!hasMore && (currentPage == totalPages
                    || totalPages == 1)){
                    viewModelScope.launch(Dispatchers.Main) {
                        Toast.makeText(app, "已经加载完毕！", Toast.LENGTH_SHORT).show()
                    }
                }
                return@launch
            }

            isLoading = true  // Set loading flag to true
            repository?.let { repository ->
                val response = repository.fetchMorePetsFromRemote(category, currentPage, pageSize)
                response?.let { petResponse ->
                    pets.postValue(petResponse.data)

                    // Check if we've reached the last page
                    petResponse.page?.let {
                        totalPages = it.total ?: 0
                        // Example: currPage 3 and total 3 give hasMore false, so later calls stop
                        // at the guard.
                        hasMore = it.currPage != it.total  // More pages remain until the current page equals the total
                    }

                    // Counts successful fetches, so the next request asks for the following page,
                    // starting from 0.
                    currentPage++
                }
            }
            isLoading = false  // Reset loading flag after every fetch, failed or not
        }
    }
}
