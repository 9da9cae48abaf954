package com.dranelix.lemonpet.vote;

import androidx.annotation.Keep;

/**
 * Vote程序输出相关功能接口
 *
 */
@Keep
public interface IVoteService {

    /**
     * 获取投票的页面类名
     */
    String getVoteFragmentName();

    /**
     * 跳转投票页面,去投票
     */
    void gotoVoteFragment();


}
