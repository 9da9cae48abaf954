/*
 * Searches the pets held in PetCache for a keyword away from the main thread and publishes the
 * matches as ListItems through resultsLiveData, which the search fragment observes. A pet matches
 * when its name, its source or any of its tags contains the keyword, compared in lowercase with
 * the default locale. Clearing this ViewModel also clears the list returned by PetCache.getPets().
 */
package com.dranelix.lemonpet.gp.home.fragment.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pet.cache.PetCache
import app.home.list.item.ListItem
import app.home.list.item.PetItem
import java.util.Locale

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    val resultsLiveData = MutableLiveData<List<ListItem>>()
    override fun onCleared() {
        Logger.debug("onCleared")
        PetCache.getPets().clear()
    }

    fun matchKeyWord(keyword: String) {
        val start = System.currentTimeMillis()
        // Matching runs on Dispatchers.Default and postValue delivers the result to observers on
        // the main thread. The log after launch therefore measures only how long starting the
        // coroutine took, not the search itself.
        viewModelScope.launch(Dispatchers.Default) {
            val result = mutableListOf<ListItem>()
            for (playListBean in PetCache.getPets()) {
                // A null name or source counts as no match, because the safe call yields null and
                // null == true is false. For example, the keyword "Cat" matches a pet named "black
                // cat".
                if ((playListBean.name?.lowercase(Locale.getDefault())
                                ?.contains(keyword.lowercase(Locale.getDefault())) == true
                                || playListBean.source?.lowercase(Locale.getDefault())
                                ?.contains(keyword.lowercase(Locale.getDefault())) == true
                                || matchesTags(
                                playListBean.petTags, keyword
                        ))
                ) {
                    result.add(PetItem(401, 20, playListBean))
                }
            }
            resultsLiveData.postValue(result)
            Logger.debug("launch duration=${System.currentTimeMillis() - start}")
        }
        Logger.debug("duration=${System.currentTimeMillis() - start}")
    }

    /**
     * A null tag list returns false. Otherwise it returns true at the first tag that contains the
     * keyword, ignoring case.
     */
    private fun matchesTags(petTags: List<String>?, keyword: String): Boolean {
        if (petTags != null) {
            for (tag in petTags) {
                if (tag.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
                    return true
                }
            }
        }
        return false
    }

    fun searchKeyword(keyword: String) {
        matchKeyWord(keyword)
    }

}
