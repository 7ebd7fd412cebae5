/*
 * Shows the fair floor plan image. onActivityCreated finds the ImageView and then calls
 * donwloadData, which asks AppProvider for the plan list. A successful reply goes to
 * parseResponse, where Glide loads the first entry's image into the view.
 */
package com.telvazo.retailshow.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvazo.retailshow.R;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Planta;

import java.util.List;

public class PlantaFragment extends Fragment {

	View view;
	ImageView mImagePlanta;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_planta, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run before donwloadData, since the reply writes into mImagePlanta.
		mImagePlanta = (ImageView) view.findViewById(R.id.imagePlanta);

		donwloadData();
	}

	public void donwloadData(){
		AppProvider provider = new AppProvider(getActivity());
		provider.plantaRequest(new ResponseHandler.OnResponse<List<Planta>>() {
			@Override
			public void onResponseSuccess(List<Planta> response) {
				parseResponse(response);
			}

			@Override
			public void onFailure(String message, int responseCode) {

			}
		});
	}

	public void parseResponse(List<Planta> lista) {
		// Only the first entry is shown. An empty list leaves the view as the layout set it, and a
		// failed image load shows the bundled map_planta drawable instead.
		if (lista.size() > 0) {
			Glide.with(getActivity())
					.load(lista.get(0).getImagem())
					.error(R.drawable.map_planta)
					.into(mImagePlanta);
		}
	}

}
