/*
 * Builds a pager of eight pages, the seven weekday routines followed by the calendar, and ties the
 * tab strip to it so that each tab's title comes from the adapter.
 */
package com.college.icp_routine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Weekly tab: one page per weekday, Sunday (index 0) to Saturday (index 6), then the calendar.
 */
public class TabFragment extends Fragment {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);

        // The child fragment manager owns the pages because they live inside this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, neighbouring pages may be created, but only the
        // page in front is resumed, and the routine tests rely on this to find it.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The last page is the calendar; the others are the weekdays in order.
                if (position == DAYS.length) {
                    return new CalendarViewFragment();
                }
                // Positions 0 to 6 are passed straight through as the weekday index, so position 2
                // gives Tuesday's routine.
                return new ParticularRoutineFragment(position);
            }

            @Override
            public int getCount() {
                // Seven days plus the calendar make 8 pages, with indexes 0 to 7.
                return DAYS.length + 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == DAYS.length ? getString(R.string.calendar) : DAYS[position];
            }
        });
        // This runs after setAdapter, so the tabs are built from getCount() and getPageTitle().
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
