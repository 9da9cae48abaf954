/*
 * Drives the top header of a user's home page: the name and avatar, a horizontal list of tappable
 * hearts, and the area where the user's pets move. bindUserInfo fills in the name and avatar, and
 * for a non-empty pet list it loads the pets on an IO task. bindHeartList picks which hearts to
 * show from the first heart list item, and releasePetMotion removes the pet controllers. Tapped
 * hearts are remembered per record and user in CommonDBCache, and that flag both blocks repeat
 * taps and orders the shown list. A listener must be set through setOnHeartClickListener for a tap
 * to reach onHeartClick.
 */
package com.dranelix.lemonpet.petfree.userhome.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum
import cn.com.dranelix.db.CommonDBCache
import com.dranelix.lemonpet.petfree.R
import heart.adapter.TopHeartAdapter
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo
import com.dranelix.lemonpet.petfree.widget.TopHeartItem
import app.view.setGone
import app.view.setVisible
import app.base.thread.AppExecutors
import app.thread.task.BaseTask
import app.util2.BundleBuilder
import app.core.manager.Framework
import app.core.manager.Notification2
import kotlinx.android.synthetic.main.pet_user_home_top_layout.view.*
import app.auth.session.SessionManager
import app.common.ToastUtil
import app.image.FrescoHelper
import app.log.sink.StatisticsUtil
import app.jalveza.AppCounters
import app.jalveza.TimeFormatter

class UserHomeTopLayout : ConstraintLayout {
    private var heartInfos: List<HeartInfo>? = null
    /**
     * Time of the last tip toast, used to throttle it.
     */
    private var lastTipTime = 0L
    private val mStealHeartListAdapter by lazy {
        TopHeartAdapter()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflate(context, R.layout.pet_user_home_top_layout, this)
    }

    /**
     * Sets up the horizontal heart list and its tap handling; called from onFinishInflate.
     */
    private fun initHeartList() {
        mRvHearts.run {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            adapter = mStealHeartListAdapter
        }

        mStealHeartListAdapter.setOnItemClickListener { _, view, position ->
            val data = mStealHeartListAdapter.getItem(position)
            data?.let {

                // The key is recordId followed by the user id, so the tapped flag is kept per
                // record and per signed-in user. A flagged heart only shows the tip toast, at most
                // once while TimeFormatter.isRecent holds for the last toast time. It then returns
                // before the statistics event.
                if (CommonDBCache.getBoolean(it.recordId + SessionManager.userId, false)) {
                    if (!TimeFormatter.isRecent(lastTipTime)) {
                        lastTipTime = System.currentTimeMillis()

                        ToastUtil.showLongMessage(context.getString(R.string.unavailable_heart_click_tip))
                    }
                    return@setOnItemClickListener
                }

                if (it.isAvailable) {
                    // The flag is stored before onHeartClick replies, so any later tap on this
                    // record takes the branch above, whatever the reply is.
                    CommonDBCache.put(
                        it.recordId + SessionManager.userId, true
                    )
                    // The reply callback posts the reward count (0 when rewardInfo is null) as an
                    // app-wide notification. It then plays the reward animation on the item view
                    // found at this position and passes updateHeartState to it. If no TopHeartItem
                    // is found there, nothing is animated or updated.
                    mStealHeartListAdapter.clickListener?.onHeartClick(it.recordId) { rewardInfo ->
                        Framework.getInstance().environment.dispatchEvent(
                            Notification2.ofWithData(
                                "notification_steal_heart_successful",
                                BundleBuilder()
                                    .putInt(
                                        "notification_steal_heart_successful",
                                        rewardInfo?.heartCount ?: 0
                                    )
                                    .bundle
                            )
                        )

                        (mStealHeartListAdapter.getViewByPosition(
                            mRvHearts,
                            position,
                            R.id.mHeartItem
                        ) as? TopHeartItem)?.playRewardAnim(rewardInfo?.heartCount ?: 0) {
                            mStealHeartListAdapter.updateHeartState(position, rewardInfo, false)

                        }
                    }
                }
                // Logged for every tap on an unflagged heart, whether or not isAvailable is true.
                StatisticsUtil.onEvent("pet_user_home_steal_heart_click")

            }
        }
    }

    fun bindUserInfo(info: UserProfileInfo) {
        info.petInfoList?.apply {
            if (isNotEmpty()) {
                loadPetMotion(this)
            }
        }
        mTvUserName.text = info.userName
        FrescoHelper.loadDecryptedWithPlaceholder(
            mSdvAvatar,
            info.userAvatar,
            R.drawable.com_shape_transparent
        )

    }

    fun bindHeartList(heartList: List<HeartListItem>) {
        if (heartList.isNotEmpty()) {
            // Only the first item of the list is used; initLocalStampTime is called on it before
            // its hearts are read.
            val heartListItem = heartList[0]

            heartListItem.initLocalStampTime()
            val list = heartListItem.heartInfos
            heartInfos = list

            // availableList collects hearts whose tapped flag is set; unavailableList below
            // collects those without it.
            val availableList = list?.filter {
                CommonDBCache.getBoolean(it.recordId + SessionManager.userId, false)
            }

            val unavailableList =
                heartInfos?.filter {
                    CommonDBCache.getBoolean(
                        it.recordId + SessionManager.userId,
                        false
                    ).not()
                }
            if (heartInfos.isNullOrEmpty().not()) {
                val realShowList = mutableListOf<HeartInfo>()

                unavailableList?.apply {
                    // At most dayInterval hearts are shown, with untapped ones first. With
                    // dayInterval 5, seven untapped hearts give the first 5. Three untapped and
                    // four tapped give all 3 plus the first 2 tapped (5 - 3).
                    if (size > AppCounters.dayInterval - 1) {
                        realShowList.addAll(
                            subList(
                                0,
                                size.coerceAtMost(AppCounters.dayInterval)
                            )
                        )
                    } else {
                        if (isNotEmpty()) {
                            realShowList.addAll(this)
                        }
                        if (availableList.isNullOrEmpty().not()) {
                            realShowList.addAll(availableList!!.subList(
                                0,
                                (AppCounters.dayInterval - size).coerceAtMost(
                                    availableList.size
                                )
                            ))
                        }
                    }
                }

                // The adapter is replaced only when heartInfos is non-empty; an empty or null list
                // leaves the previous hearts shown.
                mStealHeartListAdapter.setNewData(realShowList)
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTopHomeContainer.initViews()
        mTvUserName.setOnClickListener {
            StatisticsUtil.onEvent("pet_user_home_avatar_click")
        }
        mSdvAvatar.setOnClickListener {
        }
        initHeartList()
    }

    fun setOnHeartClickListener(listener: TopHeartAdapter.OnHeartClickListener) {
        mStealHeartListAdapter.clickListener = (listener)
    }

    fun setReturnClickListener(listener: OnClickListener) {
        mIvReturn.setOnClickListener(listener)
    }

    fun setUserProfile(userProfile: UserProfileInfo) {
        mTopHomeContainer.mUserProfile = userProfile
        // A non-empty pet list hides mIvPetGoOut; a null or empty one shows it.
        if (userProfile.petInfoList.isNullOrEmpty().not()) {
            mIvPetGoOut.setGone()
        } else {
            mIvPetGoOut.setVisible()
        }
    }

    /**
     * 加载用户的宠物
     */
    private fun loadPetMotion(adoptedPets: List<AdoptedPetBean>) {

        //放工作线程
        AppExecutors.execute(object : BaseTask(NGRunnableEnum.IO) {
            override fun run() {
                // Runs on an IO task; loadAdoptedPets posts its own view updates to the main
                // thread.
                mPetMotionArea.loadAdoptedPets(
                    adoptedPets
                )
            }
        })
    }

    fun releasePetMotion() {
        // Removes every pet controller in the motion area and empties its list.
        mPetMotionArea?.releaseControllers()
    }

}
