/*
 * Feeds a scrolling bullet-comment view from a paged remote source and relays user actions on
 * those comments. Each remote page is appended to an in-memory cache, and its items are then
 * pushed one at a time into bulletScreenChannel after random pauses. Once a page comes back empty,
 * the cache is replayed endlessly instead. A hot fetch posts one random item to
 * hotBulletScreenItem, and like, report and submit post their outcome to toastMessage. All work
 * runs on the IO dispatcher in viewModelScope, and cache access locks on the list itself.
 */
package com.dranelix.lemonpet.petfree.bulletscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.sink.StatisticsUtil
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.pet.api.service.IPetRepositoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlin.random.Random

class PetBulletScreenViewModel : ViewModel() {
    val bulletScreenChannel = Channel<BulletScreenItem>()
    val hotBulletScreenItem = MutableLiveData<BulletScreenItem>()
    val toastMessage = MutableLiveData<String>()
    private val repositoryService =
        Axis.getService(IPetRepositoryService::class.java)
    private val bulletScreenItems = mutableListOf<BulletScreenItem>()
    private val pageSize = 20
    @Volatile
    private var pageIndex = 0
    private val maxDelayMillis = 1000
    /**
     * Once true, further page fetches return at once. It is set when a page is null or empty,
     * which includes the case where the repository service is unavailable.
     */
    var stopped = false

    fun updateSenderLiked(bulletScreenItem: BulletScreenItem) {
        synchronized(bulletScreenItems) {
            // singleOrNull gives null when no cached item shares the id, or when more than one
            // does. The flag is copied onto the cached object only on an exact single match.
            bulletScreenItems.filter { it.id == bulletScreenItem.id }.singleOrNull()
                ?.apply {
                    senderLiked = bulletScreenItem.senderLiked
                }
        }
    }

    fun fetchBulletScreenContentFromRemote(groupID: String) =
        viewModelScope.launch(Dispatchers.IO) {
            if (stopped) {
                return@launch
            }
            val bulletScreenItemList =
                repositoryService?.fetchBulletScreenContentFromRemote(
                    groupID,
                    "",
                    pageIndex,
                    pageSize,
                    false
                )
            if (bulletScreenItemList.isNullOrEmpty()) {
                // No more remote pages: replay what has been cached so far
                stopped = true;
                loopCachedBulletScreenItems();
            } else {
                // Appending and advancing the page under one lock keeps the cache and pageIndex in
                // step for readers locking the same list.
                synchronized(bulletScreenItems) {
                    bulletScreenItems.addAll(bulletScreenItemList)
                    ++pageIndex
                }
                handleIncomeBulletScreenItems(bulletScreenItemList.toList())
            }
        }

    fun fetchHotBulletScreenContentFromRemote(groupID: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val bulletScreenItemList =
                repositoryService?.fetchBulletScreenContentFromRemote(
                    groupID,
                    "hot",
                    pageIndex,
                    pageSize,
                    false
                )
            if (bulletScreenItemList != null && bulletScreenItemList.isNotEmpty()) {
                // Only one item of the hot page is shown, so a page of 20 gives each item a
                // 1-in-20 chance.
                val randomBulletScreenItem = bulletScreenItemList.random(Random)
                hotBulletScreenItem.postValue(randomBulletScreenItem)
            }
        }

    fun handleIncomeBulletScreenItems(items: List<BulletScreenItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Pauses add up: pauses of 300, 900 and 50 ms offer the items at 300, 1200 and 1250 ms
            // after launch. The range 0..1000 includes both ends.
            items.forEach { bulletScreenItem ->
                val delayMillis = (0..maxDelayMillis).random(Random).toLong()
                delay(delayMillis)
                // Channel() with no capacity is a rendezvous channel, so trySend succeeds only when
                // a receiver is already waiting; otherwise this item is dropped, not queued.
                bulletScreenChannel.trySend(bulletScreenItem)
            }
        }
    }

    /**
     * Compares only ids, and only against the oldest cached item, which is the first element of
     * the first page.
     */
    fun isFirstItem(item: BulletScreenItem): Boolean =
        synchronized(bulletScreenItems) { bulletScreenItems.firstOrNull()?.id == item.id }

    fun loopCachedBulletScreenItems() {
        // Returns without launching when nothing is cached. Each call that passes this check
        // starts its own endless loop.
        if (synchronized(bulletScreenItems) { bulletScreenItems.isEmpty() }) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            var index = 0
            val delayMillis = (0..maxDelayMillis).random(Random).toLong()
            delay(delayMillis)
            // Cycle through the cached items forever, each after a fresh random delay
            while (true) {
                val item = synchronized(bulletScreenItems) {
                    // Wraps inside the lock, so with three cached items, index 3 goes back to 0.
                    if (index > bulletScreenItems.size - 1) {
                        index = 0
                    }
                    bulletScreenItems[index]
                }
                bulletScreenChannel.trySend(item)
                ++index
                // The loop ends only when viewModelScope is cancelled as the ViewModel is cleared,
                // with delay acting as the cancellation point.
                delay((0..maxDelayMillis).random(Random).toLong())
            }
        }
    }

    fun giveLikeForBulletScreenItem(bulletScreenItemID: String, isLike: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            val result = repositoryService?.requireRemoteServiceGiveALikeForBulletScreenItem(
                bulletScreenItemID,
                isLike
            )
            // msg is posted as is, so it can be null when the service or the result is missing.
            toastMessage.postValue(result?.msg)
        }

    fun reportBulletScreenItem(bulletScreenItemID: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                repositoryService?.requireRemoteServiceReportForBulletScreenItem(bulletScreenItemID)
            toastMessage.postValue(result?.msg)
        }

    fun submitBulletScreenItem(groupID: String, bulletScreenItemText: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val result = repositoryService?.requireRemoteServiceSubmitBulletScreenItem(
                groupID,
                bulletScreenItemText
            )
            // A null result, or any code other than 200, counts as a failure.
            toastMessage.postValue(if (result?.code == 200) "弹幕发送成功!" else "弹幕发送失败!")
            result?.data?.let {
                // The returned item goes straight to the channel so it shows without a fetch. It
                // is never added to the cache, so the replay loop skips it.
                bulletScreenChannel.trySend(it)
            }
            StatisticsUtil.onEvent(
                if (result?.code == 200) "pet_danmuku_submit_success" else "pet_danmuku_submit_failure"
            )
        }
}
