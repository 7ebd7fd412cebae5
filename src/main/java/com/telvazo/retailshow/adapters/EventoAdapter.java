/*
 * Adapts a list of Evento to adapter_evento rows. The first time a row is inflated, its two
 * TextViews are looked up once and kept in an EventoHolder stored in the view's tag. A recycled
 * row reuses that holder and only has its text reset.
 */
package com.telvazo.retailshow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.models.Evento;

import java.util.List;

/**
 * Binds events to rows showing the name and the date and time.
 */
public class EventoAdapter extends BaseAdapter {

    private List<Evento> eventos;
    private Context context;

    public EventoAdapter(Context context, List<Evento> eventos) {
        super();
        this.context = context;
        this.eventos = eventos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView are only called for positions below
        // this count, so they can assume a non-null list.
        return eventos != null ? eventos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return eventos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Evento evento = eventos.get(position);

        EventoHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_evento, parent, false);
            holder = new EventoHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtSubtitle = (TextView) convertView.findViewById(R.id.txtSubtitle);

            // The tag holds the holder, so that the else branch can get it back when the ListView
            // hands this row in again.
            convertView.setTag(holder);

        } else {
            holder = (EventoHolder) convertView.getTag();
        }

        holder.txtTitle.setText(evento.getNome());
        // Joins the two strings with a single space, giving the date followed by the time; a null
        // part shows as the text "null".
        holder.txtSubtitle.setText(evento.getData() + " " + evento.getHorario());

        return convertView;
    }

    static class EventoHolder {
        TextView txtTitle;
        TextView txtSubtitle;
    }

}
