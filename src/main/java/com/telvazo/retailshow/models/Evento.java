/*
 * Holds one event's data. Gson fills it by matching field names to the JSON keys, and there are no
 * setters. Because Palestrante is also Serializable, a whole event, speakers included, can be
 * passed in an intent extra.
 */
package com.telvazo.retailshow.models;

import java.io.Serializable;
import java.util.List;

/**
 * An event of the fair with its speakers; data is "dd/MM/yyyy" and horario "HH:mm".
 */
public class Evento implements Serializable {

    private String nome;
    private String categoria;
    private String subcategoria;
    private String data;
    private String horario;
    private String descricao;
    /**
     * The name is singular, but the field holds the full speaker list, filled from the JSON key of
     * the same name.
     */
    private List<Palestrante> palestrante;

    public String getNome() {
        return nome;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getSubcategoria() {
        return subcategoria;
    }

    public String getData() {
        return data;
    }

    public String getHorario() {
        return horario;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<Palestrante> getPalestrante() {
        return palestrante;
    }
}
