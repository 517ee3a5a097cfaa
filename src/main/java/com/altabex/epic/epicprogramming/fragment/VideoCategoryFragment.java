/*
 * Shows two grids of video subcategories. Each grid is filled by its own POST to the same
 * endpoint, with cat_id 1 for the basic grid and 2 for the advanced one. Both requests run at once
 * and share one progress dialog, which stays open through the loading counter: each request raises
 * it at the start, and each response or error lowers it. On success, a loader parses the
 * sub_category array into SubCategory items and builds a fresh adapter. It then wires item taps to
 * replace the main container with a VideoListFragment, passing the value the adapter reports as
 * sub_id and pushing the change on the back stack.
 */
package com.altabex.epic.epicprogramming.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altabex.epic.epicprogramming.R;
import com.altabex.epic.epicprogramming.adapter.AdvanceCategoryAdapter;
import com.altabex.epic.epicprogramming.adapter.BasicCategoryAdapter;
import com.altabex.epic.epicprogramming.model.SubCategory;
import com.altabex.epic.epicprogramming.utils.AdConfig;
import com.altabex.epic.epicprogramming.utils.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategoryFragment extends androidx.fragment.app.Fragment {

    View rootView;

    RecyclerView basicRecycler, advanceRecycler;

    ProgressDialog progressDialog;
    int loading; // requests still running; the dialog closes with the last

    ArrayList<SubCategory> basicList = new ArrayList<>();
    ArrayList<SubCategory> advanceList = new ArrayList<>();

    BasicCategoryAdapter basicAdapter;
    AdvanceCategoryAdapter advanceAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);

        // The user cannot dismiss the dialog, so it closes only when loading drops back to zero.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        basicRecycler = rootView.findViewById(R.id.rec_basic);
        basicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Both loaders start before the view is returned, so the dialog appears while the screen
        // is still being built.
        loadBasicCategories(AdConfig.BASE_URL +"api/get_sub_category");

        advanceRecycler = rootView.findViewById(R.id.rec_advance);
        advanceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        loadAdvanceCategories(AdConfig.BASE_URL +"api/get_sub_category");

        return rootView;
    }

    private void loadAdvanceCategories(String url) {

        // Raising the counter before showing the dialog lets the second request reuse the dialog
        // already open; with both running, loading is 2, and the first answer only brings it down
        // to 1.
        loading++;
        progressDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }

                if(response != null) {
                    // The list is cleared before parsing, so a repeat response replaces the old
                    // items instead of appending to them.
                    advanceList.clear();
                    try {
                        JSONObject object = new JSONObject(response);
                        // A status other than true leaves the list empty, and an empty adapter is
                        // still set below.
                        if (object.getString("status").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = object.getJSONArray("sub_category");

                            // A missing or mistyped field in any item throws JSONException, which
                            // skips the rest of the array and the adapter setup for this grid.
                            for(int i = 0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SubCategory s = new SubCategory(
                                        jsonObject.getString("sub_name"),
                                        jsonObject.getInt("sub_id"),
                                        jsonObject.getInt("cat_id")
                                );

                                advanceList.add(s);
                            }
                        }

                        // Each response creates a new adapter, so the click listener has to be set
                        // again on each one.
                        advanceAdapter = new AdvanceCategoryAdapter(getContext(),advanceList);
                        advanceRecycler.setAdapter(advanceAdapter);

                        advanceAdapter.notifyDataSetChanged();

                        advanceAdapter.setOnItemClickListener(new AdvanceCategoryAdapter.AdvanceCategoryClickListener() {
                            @Override
                            public void onItemClick(String subId) {
                                VideoListFragment videoListFragment = new VideoListFragment();
                                Bundle b = new Bundle();
                                b.putString("sub_id",subId);
                                videoListFragment.setArguments(b);
                                // replace swaps this fragment out of main_container, and
                                // addToBackStack lets back return to the category grids.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container,videoListFragment)
                                        .addToBackStack("VideoListFrag").commit();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Volley delivers listeners on the main thread, so this counter is never updated
                // concurrently; only the later of the two answers closes the dialog.
                if (--loading == 0) progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }
                // Errors are only logged and toasted; nothing is retried.
                Log.e("171check", "onErrorResponse: " + error );
                Toast.makeText(getContext(),"Please Try Again",Toast.LENGTH_SHORT).show();
                if (--loading == 0) progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a form parameter of the POST; the basic loader sends 1 here instead.
                params.put("cat_id","2");
                return params;
            }
        };

        // The request is queued through App's shared queue under the tag json_obj_req.
        App.getInstance().addToRequestQueue(postRequest,"json_obj_req");


    }

    private void loadBasicCategories(String url) {
        loading++;
        progressDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }

                if(response != null) {
                    // Cleared before parsing as in the advanced loader; if parsing fails partway,
                    // the items already parsed stay in the list.
                    basicList.clear();
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = object.getJSONArray("sub_category");

                            for(int i = 0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SubCategory s = new SubCategory(
                                        jsonObject.getString("sub_name"),
                                        jsonObject.getInt("sub_id"),
                                        jsonObject.getInt("cat_id")
                                );

                                basicList.add(s);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Unlike the advanced loader, this one releases the dialog and sets the adapter
                // even after a JSONException or a false status, so the grid can show an empty or
                // partial list.
                if (--loading == 0) progressDialog.dismiss();
                basicAdapter = new BasicCategoryAdapter(getContext(),basicList);
                basicRecycler.setAdapter(basicAdapter);

                basicAdapter.notifyDataSetChanged();

                // The value the adapter reports is passed on as sub_id, the same key the advanced
                // grid uses.
                basicAdapter.setOnItemClickListener(new BasicCategoryAdapter.BasicCategoryClickListener() {
                    @Override
                    public void onItemClick(String name) {

                         VideoListFragment videoListFragment = new VideoListFragment();
                         Bundle b = new Bundle();
                         b.putString("sub_id",name);
                         videoListFragment.setArguments(b);
                         getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container,videoListFragment)
                                     .addToBackStack("VideoListFrag").commit();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getContext() == null) {
                    return; // the screen was left before the answer came
                }
                Log.e("171check", "onErrorResponse: " + error );
                Toast.makeText(getContext(),"Please Try Again",Toast.LENGTH_SHORT).show();
                if (--loading == 0) progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id","1");
                return params;
            }
        };

        App.getInstance().addToRequestQueue(postRequest,"json_obj_req");
    }
}
