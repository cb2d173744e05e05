package net.intermediacion.oferta;

/**
 * Entry point of the offers facade.
 */
public class FactoriaOferta
{
    private static final FachadaOferta fachada = new FachadaOferta();

    public static FachadaOferta getFachadaOferta()
    {
        return fachada;
    }
}
