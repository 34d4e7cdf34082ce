/*
 * Hosts a SwipyRefreshLayout with buttons that drive it by hand. A pull from an enabled edge shows
 * the indicator, and a timer hides it after 2000 ms. The bottom button switches pulls to the
 * bottom edge and plays the same two-second indicator. The top button switches to the top edge,
 * and the both button hides any indicator and enables both edges. The refresh button shows the
 * indicator with no timer. The layout is kept in a field so that the listeners and timers can
 * still reach it after onCreateView returns.
 */
package com.zalmetra.olseramobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalmetra.olseramobile.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class SwipyFragment extends Fragment {
    public final static String TAG = SwipyFragment.class.getSimpleName();


    private SwipyRefreshLayout mSwipyRefreshLayout;
    private Button mButtonRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.swipy_layout, container, false);
        mSwipyRefreshLayout = (SwipyRefreshLayout) v.findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The Handler is created on the main thread here, so its delayed task already runs
                // on that thread, and runOnUiThread then runs its task at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment that has left its screen in the meantime has nothing to hide.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }, 2000);
            }
        });
        mButtonRefresh = (Button) v.findViewById(R.id.button_refresh);
        mButtonRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No timer starts here. The indicator stays until another handler sets refreshing
                // to false, such as the both button or a timer from a pull or the bottom button.
                mSwipyRefreshLayout.setRefreshing(true);
            }
        });

        Button buttonBottom = (Button) v.findViewById(R.id.button_bottom);
        buttonBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edge switches to the bottom before the indicator is shown, and the
                // two-second hide below matches the pull handler.
                mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
                mSwipyRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }, 2000);
            }
        });

        Button buttonTop = (Button) v.findViewById(R.id.button_top);
        buttonTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the edge changes; an indicator that is already showing is left as it is.
                mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
            }
        });

        Button buttonBoth = (Button) v.findViewById(R.id.button_both);
        buttonBoth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears any indicator that is showing, and lets a pull start from either edge.
                mSwipyRefreshLayout.setRefreshing(false);
                mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
            }
        });

        return v;
    }
}
