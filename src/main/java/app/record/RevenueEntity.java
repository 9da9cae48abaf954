/*
 * Wraps one RevenueItem with the row type that BaseMultiItemQuickAdapter reads through
 * getItemType. RevenueAdapter maps types 1, 2 and 3 to date, trade and withdraw layouts.
 */
package app.record;

import cn.com.dranelix.lemonpet.business.personal.pojo.RevenueItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RevenueEntity implements MultiItemEntity {

    /**
     * Defaults to 0, a type RevenueAdapter registers no layout for.
     */
    public int itemType;
    public RevenueItem revenueItem;

    public RevenueItem getRevenueItem() {
        return revenueItem;
    }

    public void setRevenueItem(RevenueItem revenueItem) {
        this.revenueItem = revenueItem;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
