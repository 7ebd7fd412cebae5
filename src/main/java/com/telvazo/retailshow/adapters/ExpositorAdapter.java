/*
 * Binds a list of exhibitors to ListView rows. getView inflates the row layout only for new views
 * and caches the children in an ExpositorHolder stored as the view's tag. It then fills in the
 * name, street and stand, loads the logo through Glide and sets three marker icons from the
 * exhibitor's state. A null list counts as empty.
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
import com.telvazo.retailshow.models.Expositor;

import java.util.List;

public class ExpositorAdapter extends BaseAdapter {

    private List<Expositor> expositores;
    private Context context;

    public ExpositorAdapter(Context context, List<Expositor> expositores) {
        super();
        this.context = context;
        this.expositores = expositores;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be created before any data arrives.
        return expositores != null ? expositores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return expositores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is filtered or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Expositor expositor = expositores.get(position);

        ExpositorHolder holder = null;

        // A recycled view already carries its holder in its tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_expositor, parent, false);
            holder = new ExpositorHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.imageNotas = (ImageView) convertView.findViewById(R.id.imgNotas);
            holder.imageVisita = (ImageView) convertView.findViewById(R.id.imgVisita);
            holder.imageFavorito = (ImageView) convertView.findViewById(R.id.imgFavoritos);
            holder.txtSubtitle = (TextView) convertView.findViewById(R.id.txtSubtitle);

            convertView.setTag(holder);

        } else {
            holder = (ExpositorHolder) convertView.getTag();
        }

        // Every visibility is set on every call because a recycled row still shows the markers of
        // the exhibitor it held before; GONE also frees the icon's space.
        holder.imageNotas.setVisibility(expositor.isNotas(context) ? View.VISIBLE : View.GONE);
        holder.imageVisita.setVisibility(expositor.isVisitado() ? View.VISIBLE : View.GONE);
        holder.imageFavorito.setVisibility(expositor.isFavorito() ? View.VISIBLE : View.GONE);

        holder.txtTitle.setText(expositor.getNome());

        // The stand suffix is appended only when present, as in the detail screen.
        String stand = "";
        if (expositor.getStand() != null) {
            stand = " - " + expositor.getStand();
        }

        // For street "Rua A" and stand "12" the subtitle reads "Rua A - 12"; with no stand it is
        // just "Rua A".
        holder.txtSubtitle.setText(expositor.getRua() + stand);
        // The placeholder drawable is shown when the logo fails to load.
        Glide.with(context)
                .load(expositor.getLogo())
                .error(R.drawable.latam_placeholder)
                .into(holder.img);

        return convertView;
    }

    static class ExpositorHolder {
        TextView txtTitle;
        TextView txtSubtitle;
        ImageView img;
        ImageView imageNotas;
        ImageView imageVisita;
        ImageView imageFavorito;
    }

}
