package net.intermediacion.agenda;

import local.seguridad.InterfaceSesionUsuario;

/**
 * Communications: marks a sent communication as failed, for a demandant (subsystem 00) or an
 * offerer (subsystem 01).
 */
public class FachadaGestorCom
{
    private final InterfaceSesionUsuario isu;

    public FachadaGestorCom(InterfaceSesionUsuario isu)
    {
        this.isu = isu;
    }

    public void notificaFalloEnvioComunicacionADemandante(String idComunicacion, InterfaceSesionUsuario isu) throws Exception
    {
        throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
    }

    public void notificaFalloEnvioComunicacionAOferente(String idComunicacion, InterfaceSesionUsuario isu) throws Exception
    {
        throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
    }
}
