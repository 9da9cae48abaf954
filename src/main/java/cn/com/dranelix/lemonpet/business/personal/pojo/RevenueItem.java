/*
 * Serializable record of one account flow entry, with amount and balance held as strings and type,
 * status and creation time as ints; @Keep stops shrinking tools from renaming or removing it.
 */
package cn.com.dranelix.lemonpet.business.personal.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RevenueItem implements Serializable {

    /**
     * 流水id。
     */
    public String flow_id;

    /**
     * 流水类型。
     */
    public int type;
    /**
     * 流水金额。
     */
    public String amount;
    /**
     * 交易日期。
     */
    public String tradeDate;
    /**
     * 交易结果。
     */
    public int status;
    /**
     * 创建时间戳。
     */
    public int create_time;
    /**
     * 当前账户金额。
     */
    public String current_balance;
    /**
     * 流水描述。
     */
    public String description;


}
