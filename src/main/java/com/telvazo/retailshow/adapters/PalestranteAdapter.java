/*
 * Adapts a list of Palestrante to adapter_palestrante rows. A PalestranteHolder is kept in each
 * row's tag, so the views are looked up only when a row is first inflated. The text is set
 * directly, while the picture is loaded from the speaker's image address by Glide in the
 * background.
 */
package com.telvazo.retailshow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvazo.retailshow.R;
import com.telvazo.retailshow.models.Palestrante;

import java.util.List;

/**
 * Binds speakers to rows showing the name, cargo and picture.
 */
public class PalestranteAdapter extends BaseAdapter {

    private List<Palestrante> palestrantes;
    private Context context;

    public PalestranteAdapter(Context context, List<Palestrante> palestrantes) {
        super();
        this.context = context;
        this.palestrantes = palestrantes;
    }

    @Override
    public int getCount() {
        // A search can run before the list arrives, so a null list counts as empty.
        return palestrantes != null ? palestrantes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Callers must pass a position below getCount; with a null list this would throw.
        return palestrantes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay the same when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Palestrante palestrante = palestrantes.get(position);

        PalestranteHolder holder = null;

        if (convertView == null) {

            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_palestrante, parent, false);
            holder = new PalestranteHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtSubtitle = (TextView) convertView.findViewById(R.id.txtSubtitle);
            holder.img = (ImageView) convertView.findViewById(R.id.img);

            // The holder goes in the tag so that the else branch can skip the findViewById calls
            // when this row is recycled.
            convertView.setTag(holder);

        } else {
            holder = (PalestranteHolder) convertView.getTag();
        }

        holder.txtTitle.setText(palestrante.getNome());
        holder.txtSubtitle.setText(palestrante.getCargo());

        // Loading into the recycled ImageView replaces any earlier Glide request on that view, so
        // a row reused while scrolling does not end up with an older speaker's picture. If the
        // load fails, planta_placeholder is shown.
        Glide.with(context)
                .load(palestrante.getImagem())
                .error(R.drawable.planta_placeholder)
                .into(holder.img);

        return convertView;
    }

    /**
     * Holds the row's child views once they have been looked up, so they can be reused when the
     * row is recycled.
     */
    static class PalestranteHolder {
        TextView txtTitle;
        TextView txtSubtitle;
        ImageView img;
    }

}
