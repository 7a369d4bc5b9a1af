/*
 * Shows the watch-face catalogue as a vertical list. onCreateView builds the list with an empty
 * adapter, so the page appears at once. onViewCreated then asks the server for the faces and adds
 * them when the answer arrives. The adapter field links the two steps, so onCreateView must run
 * first.
 */
package com.ixmelia.raldafen.challenger.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.adapter.RaldaFenAdapter;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;
import com.ixmelia.raldafen.shared.json.Watch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "more faces" page of MainActivity: the watch-face catalogue as a list.
 */
public class MarketingFragment extends Fragment {
    private RaldaFenAdapter raldaFenAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_marketing, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView_faces);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and grows only through addAll in the response callback.
        raldaFenAdapter = new RaldaFenAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(raldaFenAdapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast needs the root view of fragment_marketing to be a NestedScrollView, or this
        // throws ClassCastException. Registering it ties MaterialViewPager's header to this page's
        // scrolling.
        MaterialViewPagerHelper.registerScrollView(getContext(), (NestedScrollView) view);
        RetrofitHttpUtil.getService().getWatchfaces().enqueue(new Callback<List<Watch>>() {
            @Override
            public void onResponse(Call<List<Watch>> call, Response<List<Watch>> response) {
                // A non-2xx code or an empty body adds nothing, so the list keeps whatever it had:
                // empty on first load.
                if (response.isSuccessful() && response.body() != null) {
                    raldaFenAdapter.addAll(response.body());
                }
            }

            // A failed call leaves the list as it is.
            @Override
            public void onFailure(Call<List<Watch>> call, Throwable t) {
            }
        });
    }
}
