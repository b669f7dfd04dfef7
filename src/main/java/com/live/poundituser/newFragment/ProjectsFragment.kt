/*
 * Hosts a tabbed projects screen. Once the view is inflated, it builds a ProjectTabAdapter on the
 * child fragment manager and binds it to the view pager and tab strip.
 */
package com.live.poundituser.newFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.live.poundituser.R
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newAdapter.ProjectTabAdapter

import kotlinx.android.synthetic.main.fragment_projects.view.*

class ProjectsFragment : Fragment() {

    // Assigned in onCreateView, which runs before onViewCreated calls tabSetUp to read it.
    lateinit var mView : View
    lateinit var homeScreenActivity: HomeScreenActivity
    companion object{
        /**
         * Kept in the companion object, so every instance shares one value, starting at -1.
         */
        var landToThisProjectId=-1
    }
lateinit var projectTabAdapter: ProjectTabAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView=inflater.inflate(R.layout.fragment_projects,container,false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabSetUp()
    }

    private fun tabSetUp() {
        // childFragmentManager makes the tab pages children of this fragment and ties them to its
        // lifecycle.
        projectTabAdapter= ProjectTabAdapter(childFragmentManager)
        mView.projectViewPager.layoutDirection
        mView.projectViewPager.adapter=projectTabAdapter
        // Builds the tabs from the adapter's pages and keeps tab selection and swiping in step.
        mView.projectTab.setupWithViewPager(mView.projectViewPager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left unset when the host is any other activity.
        if (context is HomeScreenActivity){
            homeScreenActivity=context
        }
    }
}
