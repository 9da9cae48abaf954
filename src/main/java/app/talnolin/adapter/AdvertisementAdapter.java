/*
 * Binds a fixed list of Advertisement objects to a RecyclerView, one
 * FreeTalnoLinAdvertisementsItemViewHolder per entry. Every row uses the same holder type, and
 * each bind passes the advertisement at that position to the holder.
 */
package app.talnolin.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.pet.api.bean.Advertisement;
import com.dranelix.lemonpet.petfree.home.vh.FreeTalnoLinAdvertisementsItemViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 适配器类，用于将广告列表与RecyclerView组件绑定，以便在RecyclerView中展示广告项。
 * 该类负责创建和绑定视图持有者。
 */
public final class AdvertisementAdapter extends RecyclerView.Adapter<FreeTalnoLinAdvertisementsItemViewHolder> {

    /**
     * 广告列表，包含所有需要展示给用户的广告实体对象。
     */
    public final List<Advertisement> advertisements;

    /**
     * 构造函数，用于初始化广告适配器实例。
     * @param mAdvertisements 广告列表，包含所有需要展示给用户的广告实体对象。
     */
    public AdvertisementAdapter(@NotNull List<Advertisement> mAdvertisements) {
        // The caller's list is stored by reference, not copied. Later changes to it show up in
        // getItemCount and onBindViewHolder, but only once the caller notifies the adapter.
        this.advertisements = mAdvertisements;
    }

    /**
     * 创建并返回视图持有者的实例。
     * @param parent 要添加新创建的视图的父级容器View。
     * @param viewType 视图类型标识整数值。
     * @return 新创建的视图持有者实例。
     */
    @NotNull
    @Override
    public FreeTalnoLinAdvertisementsItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same holder.
        return FreeTalnoLinAdvertisementsItemViewHolder.Creator.create(parent);
    }

    /**
     * 绑定数据到指定位置上的视图持有者实例。
     * @param holder 要绑定的视图持有者实例。
     * @param position 数据集中元素的位置索引值。
     */
    @Override
    public void onBindViewHolder(@NotNull FreeTalnoLinAdvertisementsItemViewHolder holder, int position) {
        // position must be between 0 and size minus one. Otherwise List.get throws.
        holder.bind(advertisements.get(position));
    }

    /**
     * 返回广告列表的大小。
     * @return int 广告列表中的广告项数量。
     */
    @Override
    public int getItemCount() {
        return advertisements.size();
    }
}
