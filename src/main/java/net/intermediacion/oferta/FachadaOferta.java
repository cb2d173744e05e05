package net.intermediacion.oferta;

import local.seguridad.InterfaceSesionUsuario;

/**
 * Offers facade: deletes an offer and its candidates.
 */
public class FachadaOferta
{
    public void borrarOfertaManual(InterfaceSesionUsuario isu, String idOferta) throws Exception
    {
        throw new UnsupportedOperationException("Job offers and candidates");
    }
}
