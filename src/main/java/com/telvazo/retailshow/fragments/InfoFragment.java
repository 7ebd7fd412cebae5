/*
 * Shows a fixed home menu of six image rows and opens a web page for some of them. onCreateView
 * inflates the layout into view, and onActivityCreated then finds the ListView and calls
 * donwloadData. donwloadData builds the rows locally, without any request, and passes them to
 * parseResponse, which shows them through a HomeAdapter. Tapping rows 1 to 4 starts SiteActivity
 * with nome and url extras.
 */
package com.telvazo.retailshow.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.activities.SiteActivity;
import com.telvazo.retailshow.adapters.HomeAdapter;
import com.telvazo.retailshow.models.Home;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends Fragment {

	View view;
	ListView list;
	List<Home> itens;
	/**
	 * Title and page pairs, used as the nome and url extras for rows 1 to 4 in clickItem.
	 */
	public final String OMINI = "Ominiera - Loja do Futuro";
	public final String OMINI_URL = "http://www.feira-info.example/omniera.html";
	public final String MEGA = "Mega F\u00f3rum";
	public final String MEGA_URL = "http://www.feira-info.example/mega.html";
	public final String SALAS = "Salas Mercado e Consumo";
	public final String SALAS_URL = "http://www.feira-info.example/salas.html";
	public final String EXPO = "EXPO";
	public final String EXPO_URL = "http://www.feira-info.example/expo.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_info, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list must be found here, after onCreateView has stored view and before donwloadData
		// sets its adapter.
		list = (ListView) view.findViewById(R.id.listView);

		donwloadData();
	}

	public void donwloadData(){
		List<Home> itens = new ArrayList<Home>();

		// Row order defines the positions clickItem switches on: home is 0, omini 1, forum 2,
		// salas 3, expo 4 and patrocinadores 5, so inserting a row shifts every later page.
		Home item = new Home();
		item.setImagem("home");
		itens.add(item);

		item = new Home();
		item.setImagem("omini");
		itens.add(item);

		item = new Home();
		item.setImagem("forum");
		itens.add(item);

		item = new Home();
		item.setImagem("salas");
		itens.add(item);

		item = new Home();
		item.setImagem("expo");
		itens.add(item);

		item = new Home();
		item.setImagem("patrocinadores");
		itens.add(item);

		parseResponse(itens);
	}

	public void parseResponse(List<Home> lista) {
		itens = lista;
		// A new adapter and click listener replace any previous ones on every call.
		HomeAdapter adapter = new HomeAdapter(getActivity(), lista);
		list.setAdapter(adapter);
		list.setOnItemClickListener(clickItem());
	}

	public AdapterView.OnItemClickListener clickItem() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int posicao, long id) {
				Intent site = new Intent(getActivity(), SiteActivity.class);
				// acionar stays false for positions 0 and 5, home and patrocinadores, so tapping
				// those rows starts no activity.
				boolean acionar = false;
				switch (posicao) {
					case 1:
						acionar = true;
						site.putExtra("nome", OMINI);
						site.putExtra("url", OMINI_URL);
						break;
					case 2:
						acionar = true;
						site.putExtra("nome", MEGA);
						site.putExtra("url", MEGA_URL);
						break;
					case 3:
						acionar = true;
						site.putExtra("nome", SALAS);
						site.putExtra("url", SALAS_URL);
						break;
					case 4:
						acionar = true;
						site.putExtra("nome", EXPO);
						site.putExtra("url", EXPO_URL);
						break;
					default:
						break;
				}

				if (acionar){
					startActivity(site);
				}
			}
		};
	}

}
