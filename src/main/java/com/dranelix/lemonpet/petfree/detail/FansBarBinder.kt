/*
 * Binds one row of the top-fans bar with a rank badge, avatar, name and vote count. Each row reads
 * its user from the users list at the holder's position, not from the data argument.
 */
package com.dranelix.lemonpet.petfree.detail

import android.graphics.Color
import android.widget.TextView
import app.common.UrlUtil
import app.bean.list.BeanViewHolder
import app.bean.list.setImageUrl
import com.dranelix.lemonpet.pet.api.bean.TopUser
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.widget.cv.CircleIconView
import com.dranelix.lemonpet.petfree.widget.cv.RankingNumberView

class FansBarBinder(
    private val users: MutableList<TopUser>,
    private val fragment: FreePetDetailFragment
) : (BeanViewHolder<TopUser>, TopUser) -> Unit {
    override fun invoke(holder: BeanViewHolder<TopUser>, data: TopUser) {
        val topRanking: RankingNumberView = holder.itemView.findViewById(R.id.topRanking)
        // The rank is position plus one, so position 0 shows 1. TOP_USER_COLOR_SCHEME_MAP needs an
        // entry for every shown position, and each entry is a pair of color strings that
        // Color.parseColor must accept.
        topRanking.setRankingData(
            holder.position + 1,
            Color.parseColor(FreePetDetailFragment.TOP_USER_COLOR_SCHEME_MAP[holder.position].first),
            Color.parseColor(FreePetDetailFragment.TOP_USER_COLOR_SCHEME_MAP[holder.position].second)
        )
        val userAvatar = users[holder.position].userAvatar
        if (null != userAvatar) {
            // The avatar URL is built from the base64 helper with the app's domain, and the
            // default pet icon is the fallback.
            holder.itemView.findViewById<CircleIconView>(R.id.mUserIcon)
                .setImageUrl(
                    UrlUtil.getBase64Url(userAvatar, UrlUtil.getDomain()),
                    R.drawable.pet_common_pet_default_icon
                )
        }
        holder.itemView.findViewById<TextView>(R.id.userName).text =
            users[holder.position].userName
        val useCoin = users[holder.position].useCoin
        if (null != useCoin) {
            // The count is converted with toInt() and followed by a space and the localized votes
            // label.
            val votes =
                "${useCoin.toInt()} ${fragment.resources.getString(R.string.pet_detail_fans_votes)}"
            holder.itemView.findViewById<TextView>(R.id.mUserVotes).text = votes
        }
    }
}
