/*
 * Lists the current user's followers. When the view is created, it sets up the toolbar and a
 * Groupie adapter that wraps one Section, then loads followers from FollowersInteractor on the io
 * scheduler. Each result becomes a FollowerItem, and the Section is updated on the main thread. An
 * empty-state text shows when there are no followers, and tapping an item opens that user's
 * profile through the app-wide Cicerone Router.
 */
package com.galvatro.main.galvatro.ui.fragment.followers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.main.galvatro.GalvatroApp
import com.galvatro.main.galvatro.R
import com.galvatro.main.galvatro.core.base.BaseActivity
import com.galvatro.main.galvatro.ui.fragment.followers.recycler.FollowerItem
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.interactor.FollowersInteractor
import com.galvatro.main.galvatro.utils.ProfileUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.terrakok.cicerone.Router

class FollowersFragment : Fragment(R.layout.fragment_followers) {

    val followersInteractor = FollowersInteractor()

    /**
     * initViews adds this section to the adapter and loadData replaces its items, so loaded items
     * only show once initViews has attached it.
     */
    val section = Section()

    val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable if the view is created again, and it
        // stops a late result from calling requireView after the view is gone.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun initViews() {
        val activity = (requireActivity() as BaseActivity)
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setTitle(R.string.followers_title)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.followersRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = GroupAdapter<GroupieViewHolder>().apply { add(section) }
        recyclerView.adapter = adapter
    }

    fun loadData() {
        compositeDisposable.add(
                followersInteractor.getMyFollowers()
                        .map { it.results }
                        .flatMapIterable { it }
                        .map {
                            // A null username falls back to "No name". The click lambda captures
                            // this user's id for openProfile.
                            FollowerItem(it.id.toLong(),
                                    ProfileUtils.getUserNameFormatted(it.username
                                            ?: "No name",
                                            it.age),
                                    ProfileUtils.getVehicleWithNumber(it.vehicles),
                                    it.avatar?.sizeMin,
                                    it.status,
                                    { openProfile(it.id.toLong()) })
                        }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ users ->
                            section.update(users)
                            // A count of 0 shows the no-followers text, and any other count hides
                            // it.
                            manageStub(users.size)
                        }, { it.printStackTrace() })
        )
    }

    private fun manageStub(size: Int) {
        requireView().findViewById<TextView>(R.id.noFollowersTextView).visibility =
                if (size == 0)
                    View.VISIBLE
                else
                    View.GONE
    }

    internal fun openProfile(idUser: Long) {
        val bundle = Bundle()
        // FollowerItem holds the id as a Long, but the bundle carries it as an Int.
        bundle.putInt("user_id", idUser.toInt())
        router.navigateTo("UserLikeFragment", bundle)
    }

    val router: Router
        get() {
            val app = GalvatroApp.getInstance()
            return app!!.router
        }

    companion object {

        const val TAG = "FollowersFragment"

        @JvmStatic
        fun newInstance(data: Bundle? = null): Fragment {
            return FollowersFragment().apply { arguments = data }
        }
    }
}
