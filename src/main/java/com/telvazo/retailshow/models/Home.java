package com.telvazo.retailshow.models;

/**
 * A section row of the home; imagem is the name of its drawable.
 */
public class Home {

    /**
     * Must equal a drawable's resource name, or HomeAdapter resolves id 0.
     */
    private String imagem;

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }
}
