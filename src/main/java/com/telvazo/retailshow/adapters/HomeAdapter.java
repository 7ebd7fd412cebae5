/*
 * Adapts the home sections to adapter_home rows, each showing one drawable. The drawable is looked
 * up at runtime by the resource name in Home.getImagem(). A recycled row is reused as it is, and
 * only its image is replaced.
 */
package com.telvazo.retailshow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.models.Home;

import java.util.List;

/**
 * Binds the home's sections to image-only rows, each the drawable named by Home.getImagem().
 */
public class HomeAdapter extends BaseAdapter {

    private List<Home> itens;
    private Context context;

    public HomeAdapter(Context context, List<Home> itens) {
        super();
        this.context = context;
        this.itens = itens;
    }

    @Override
    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No holder is needed because the inflated root itself is cast to ImageView below, so
        // adapter_home must have an ImageView as its root.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home, parent, false);
        }

        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) then
        // leaves the row with no image.
        int imagem = context.getResources().getIdentifier(itens.get(position).getImagem(), "drawable", context.getPackageName());
        ((ImageView) convertView).setImageResource(imagem);

        return convertView;
    }

}
