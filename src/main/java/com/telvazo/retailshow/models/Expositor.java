package com.telvazo.retailshow.models;

import android.content.Context;

import java.io.Serializable;

/**
 * An exhibitor as the fair API returns it for this device; its note is kept on the device only,
 * in the NOTAS preferences under the exhibitor's id.
 */
public class Expositor implements Serializable {

    /**
     * Name of the preferences file that holds notes; NotasActivity writes to the same file.
     */
    public static final String NOTAS = "notas";

    private String id;
    private String nome;
    private String rua;
    private String stand;
    private String desc;
    private String site;
    private String email;
    private String telefone;
    private String logo;
    /**
     * Gson fills these from JSON keys of the same name, and an absent key leaves them false.
     */
    private boolean favorito;
    private boolean visitado;

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getRua() {
        return rua;
    }

    public String getStand() {
        return stand;
    }

    public String getDesc() {
        return desc;
    }

    public String getSite() {
        return site;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefone() {
        return telefone;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isFavorito() {
        return favorito;
    }

    public void setFavorito(boolean favorito) {
        this.favorito = favorito;
    }

    public boolean isVisitado() {
        return visitado;
    }

    public void setVisitado(boolean visitado) {
        this.visitado = visitado;
    }

    public String getNotas(Context context) {
        // Falls back to "" when no note is saved under this id, so isNotas can call length().
        return context.getSharedPreferences(NOTAS, Context.MODE_PRIVATE).getString(id, "");
    }

    /**
     * True while a non-empty note is saved for this exhibitor.
     */
    public boolean isNotas(Context context) {
        return getNotas(context).length() > 0;
    }
}
