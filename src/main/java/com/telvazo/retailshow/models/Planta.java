package com.telvazo.retailshow.models;

/**
 * A floor plan of the fair; imagem is the address of its picture.
 */
public class Planta {

    /**
     * There is no setter, so only reflection, such as Gson's, fills this.
     */
    private String imagem;

    public String getImagem() {
        return imagem;
    }
}
