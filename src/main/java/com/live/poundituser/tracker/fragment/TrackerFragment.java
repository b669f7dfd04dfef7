/*
 * Sets up the dashboard's tracker tab: it inflates fragment_tracker through data binding, lets the
 * host DashboardActivity rotate freely and sets the title to "Tracker". onAttach must store the
 * host before onCreateView runs, since onCreateView calls it directly. getData builds a fixed list
 * of nine named Data entries; the first two have status 1 and the rest status 0.
 */
package com.live.poundituser.tracker.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.databinding.FragmentTrackerBinding;
import com.live.poundituser.model.signupModel.Data;

import java.util.ArrayList;
import java.util.List;

public class TrackerFragment extends Fragment{

    List<Data> stringList = new ArrayList<>();
    FragmentTrackerBinding fragmentTrackerBinding;
    /**
     * Set in onAttach only when the host is a DashboardActivity; otherwise it stays null and
     * onCreateView fails when it calls it.
     */
    DashboardActivity dashboardActivity;
    Data data;
    List<Integer> zero_index = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentTrackerBinding =(FragmentTrackerBinding) DataBindingUtil.inflate(inflater,R.layout.fragment_tracker, container,false);
        // SCREEN_ORIENTATION_UNSPECIFIED lets the system choose the orientation, replacing
        // whatever orientation request the host held before.
        dashboardActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        dashboardActivity.setTitle("Tracker");
        return fragmentTrackerBinding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }

    }


    /**
     * Appends to the stringList field and returns that same list, so each call adds another nine
     * entries after any from earlier calls.
     */
    private List<Data> getData() {
        // data is reassigned to a new object before each title is set, so the entries never share
        // an instance.
        data = new Data();
        data.setTitle("Consulting");
        data.setStatus(1);
        stringList.add(data);
        data = new Data();
        data.setTitle("Buisness plan");
        data.setStatus(1);

        stringList.add(data);
        data = new Data();

        data.setTitle("Branding");
        data.setStatus(0);

        stringList.add(data);
        data = new Data();

        data.setTitle("Rent");
        data.setStatus(0);

        stringList.add(data);
        data = new Data();


        data.setTitle("Recruiting");
        data.setStatus(0);
        stringList.add(data);
        data = new Data();


        data.setTitle("IT");
        data.setStatus(0);
        stringList.add(data);
        data = new Data();
        data.setTitle("Marketing");
        data.setStatus(0);
        stringList.add(data);
        data = new Data();


        data.setTitle("Accounting");
        data.setStatus(0);
        stringList.add(data);
        data = new Data();

        data.setTitle("Legal");
        data.setStatus(0);
        stringList.add(data);
        return stringList;
    }

}
