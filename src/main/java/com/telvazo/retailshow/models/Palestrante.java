package com.telvazo.retailshow.models;

import java.io.Serializable;

/**
 * A speaker as the fair API returns it; travels between screens in the "palestrante" extra.
 */
public class Palestrante implements Serializable {

    /**
     * Must stay Serializable, because the Serializable Evento holds a list of these.
     */
    private String id;
    private String nome;
    private String cargo;
    private String imagem;

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getCargo() {
        return cargo;
    }

    public String getImagem() {
        return imagem;
    }
}
