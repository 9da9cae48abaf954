/*
 * Shows one category's pets as a list that grows page by page. onViewCreated resets the view
 * model's paging and asks for the first page. It then observes pets and installs the adapter and a
 * load-more listener that requests each next page. The view model posts one page per fetch, and
 * each non-null page is appended to what the adapter already holds.
 */
package com.dranelix.lemonpet.petfree.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.setClickListener
import app.bean.list.setOnLoadMoreListener
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.petfree.R
import app.pet.free.ui.more.adapter.PetListAdapter

class FreePetMoreFragment: BaseFragmentWrapper() {
    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.free_pet_more)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(PetAllPetViewModel::class.java)
        // Without a "categoryID" argument, a fixed default category ID is used.
        val categoryID = fragmentData.getString("categoryID") ?: "MDwv9HJ8T2O27YYxP6Wvgg"

        // Reset so every new view starts from the first page, even when the view model outlived an
        // earlier view that had loaded the last page; the earlier view's last page is not shown again.
        viewModel.currentPage = 0
        viewModel.hasMore = true
        viewModel.pets.value = null
        viewModel.fetchMorePets(categoryID)

        viewModel.pets.observe(viewLifecycleOwner, Observer { pets ->
            if (pets != null) {
                // The adapter is set further down, after this observer is registered. The cast
                // still finds it because the view model delivers pages with postValue, which runs
                // this observer on the main thread only after onViewCreated has returned.
                val petAdapter = (requireView().findViewById<RecyclerView>(R.id.mDataContent).adapter) as PetListAdapter
                petAdapter.pets.addAll(pets)
                petAdapter.notifyDataSetChanged()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.mDataContent).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.mDataContent).adapter = PetListAdapter()

        // The view model ignores this call while a fetch is running. Once no pages remain, it may
        // show a toast instead.
        requireView().findViewById<RecyclerView>(R.id.mDataContent).setOnLoadMoreListener{
            viewModel.fetchMorePets(categoryID)
        }

        // Without a "category" argument, the title falls back to a default string resource.
        requireView().findViewById<TextView>(R.id.mTitle).text = fragmentData.getString("category") ?: resources.getString(R.string.pet_all_pet_default_title)
        requireView().findViewById<ImageView>(R.id.mBtnPopup).setClickListener({
            finishHostIfIdle()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
