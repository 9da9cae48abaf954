/*
 * RecyclerView adapter that shows one MorePetHolder row for each entry in its pets list.
 */
package app.pet.free.ui.more.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.pet.free.ui.more.holder.MorePetHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers fill this list directly; the adapter has no notify call of its own, so changes
     * appear only after the caller notifies it.
     */
    public final List<Pet> pets = new ArrayList<>();

    @Override
    public int getItemCount() {
        return pets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder of any other type is left unbound.
        if (holder instanceof MorePetHolder) ((MorePetHolder) holder).bindPet(pets.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every row uses the same layout.
        return MorePetHolder.Companion.create(parent);
    }
}
