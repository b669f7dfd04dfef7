/*
 * Shows a swipeable how-to walkthrough inside DashboardActivity: a ViewPager fed by
 * HowToUseAdapter with the images and content arrays, plus back and next buttons that move one
 * page at a time. The host activity is captured in onAttach and used by every later callback, and
 * onActivityCreated relies on the view inflated in onCreateView. The page listener sets the
 * caption from titles, toggles button visibility and sets the host's "END" side text flag, while
 * count follows the selected page so the next button can hide itself.
 */
package com.live.poundituser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.adapter.HowToUseAdapter;
import com.rd.PageIndicatorView;

public class HowToUseFragment extends Fragment {
    /**
     * Tracks the selected page: onPageSelected overwrites it, and the back and next handlers shift
     * it by one before they move the pager.
     */
    int count = 0;
    /**
     * Page index at which next is hidden and the side flag turns on; it is compared with
     * getCurrentItem, so with the value 4 the checks fire on the fifth page (index 4).
     */
    private static int NUM_ITEMS = 4;
    Button back_btn, next_btn;
    TextView skipButton, txtHowToUse;
    ViewPager viewPager;
    private String mParam1;
    private String mParam2;
    View view, root;
    DashboardActivity dashboardActivity;
    private TextView tvContent;
    private ImageView go_to_previous_screen_btn;
    private PageIndicatorView pageIndicatorView;

    /**
     * Drawables handed to HowToUseAdapter together with content in onActivityCreated.
     */
    private int[] images = {
            R.drawable.how_to_use1,
            R.drawable.how_to_use2,
            R.drawable.how_to_use3,
            R.drawable.how_to_use4,
            R.drawable.how_to_use5,
            R.drawable.how_to_use6,
            R.drawable.how_to_use7
    };

    /**
     * Built during field initialisation, when the fragment object is created, so MyApplication's
     * label response must already be loaded; a null response would throw NullPointerException
     * here. The fifth entry joins the premium label and the sixth text on two lines with a
     * newline.
     */
    private String[] content = {
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText1(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText2(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText3(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText4(),
            MyApplication.getInstance().getGetLabelResponse().getPremium() + "\n"
                    + MyApplication.getInstance().getGetLabelResponse().getHowToUseText6(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText1()
    };


    /**
     * Same strings as content, read by position in onPageScrolled to set tvContent's text as the
     * user swipes.
     */
    private String[] titles = {
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText1(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText2(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText3(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText4(),
            MyApplication.getInstance().getGetLabelResponse().getPremium() + "\n"
                    + MyApplication.getInstance().getGetLabelResponse().getHowToUseText6(),
            MyApplication.getInstance().getGetLabelResponse().getHowToUseText1()
    };

    public HowToUseFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a fragment with no arguments set; param1 and param2 are not stored.
     */
    public static HowToUseFragment newInstance(String param1, String param2) {
        HowToUseFragment fragment = new HowToUseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself; the reference is kept
        // in view for the lookups in onActivityCreated.
        view = inflater.inflate(R.layout.activity_how_to_use, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // dashboardActivity is set only in onAttach when the host is a DashboardActivity, and
        // every use of it in this method assumes that.
        pageIndicatorView = new PageIndicatorView(dashboardActivity);
        tvContent = (TextView) view.findViewById(R.id.id_how_to_tv_content);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        back_btn = (Button) view.findViewById(R.id.back_btn);
        next_btn = (Button) view.findViewById(R.id.next_btn);
        skipButton = (TextView) view.findViewById(R.id.skipButton);
        txtHowToUse = (TextView) view.findViewById(R.id.txtHowToUse);
        // The skip control and heading from the shared layout are hidden in this fragment.
        skipButton.setVisibility(View.GONE);
        txtHowToUse.setVisibility(View.GONE);
        go_to_previous_screen_btn = (ImageView) view.findViewById(R.id.go_to_previous_screen_btn);
        pageIndicatorView.setViewPager(viewPager);
        pageIndicatorView.setCount(4);
        pageIndicatorView.setSelection(2);

        viewPager.setAdapter(new HowToUseAdapter(dashboardActivity, images, content));

        go_to_previous_screen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fresh DashboardActivity with isNotification false and then finishes the
                // current one.
                startActivity(new Intent(dashboardActivity, DashboardActivity.class)
                        .putExtra("isNotification", false));
                dashboardActivity.finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the position ViewPager reports for the page being scrolled, so the caption
                // follows the swipe before the page settles.
                tvContent.setText(titles[i]);
                // On the first page back is hidden because there is no earlier page.
                if (viewPager.getCurrentItem() == 0) {
                    back_btn.setVisibility(View.INVISIBLE);
                    dashboardActivity.setSideText("END", false);
                } else {
                    back_btn.setVisibility(View.VISIBLE);
                    dashboardActivity.setSideText("END", false);
                }
                if (viewPager.getCurrentItem() == NUM_ITEMS - 1) {
                    dashboardActivity.setSideText("END", true);
                }
                // This if/else runs after the block above, so its setSideText call sets the final
                // flag on every scroll event: true only when the current item equals NUM_ITEMS,
                // false otherwise.
                if (viewPager.getCurrentItem() == NUM_ITEMS) {
                    next_btn.setVisibility(View.INVISIBLE);
                    dashboardActivity.setSideText("END", true);
                } else {
                    next_btn.setVisibility(View.VISIBLE);
                    dashboardActivity.setSideText("END", false);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps count in step with swipes as well as button presses.
                count = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on page 2, count becomes 1 and getItem(-1) returns 1.
                count--;
                viewPager.setCurrentItem(getItem(-1), true);
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: from page 3, count becomes 4 and the pager moves to page 4; because
                // count now equals NUM_ITEMS, next is removed with GONE.
                count++;
                viewPager.setCurrentItem(getItem(+1), true);
                if (count == NUM_ITEMS) {
                    next_btn.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a DashboardActivity host is stored; with any other host dashboardActivity stays
        // null, and onActivityCreated and onResume would throw NullPointerException.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the host's title shows the how-to label again after the user
        // returns from another screen.
        dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getHowToUse());
    }

    // Returns the page to be shown
    private int getItem(int i) {
        // The else branch supplies the page both buttons move to: the current item plus i, for
        // example 3 + 1 = 4.
        if (viewPager.getCurrentItem() == NUM_ITEMS && viewPager.getCurrentItem() == 0) {
            return 0;
        } else {
            return viewPager.getCurrentItem() + i;
        }
    }
}
