/*
 * Marks a sent communication as failed by setting its AGE_COM state to SrvServiciosAge.FALLIDA,
 * matched by numeric id and subsystem code. The two public methods differ only in the subsystem
 * they pass to the shared private update, and each uses the session given in the call to obtain
 * its connection.
 */
package net.intermediacion.agenda;

import java.sql.Connection;

import local.seguridad.InterfaceSesionUsuario;

import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.pub.servidor.SrvServiciosAge;
import net.melvinor.util.UtilsServicios;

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
        marcaFallida(idComunicacion, "00", isu);
    }

    public void notificaFalloEnvioComunicacionAOferente(String idComunicacion, InterfaceSesionUsuario isu) throws Exception
    {
        marcaFallida(idComunicacion, "01", isu);
    }

    private void marcaFallida(String idComunicacion, String subsistema, InterfaceSesionUsuario isu) throws Exception
    {
        try (Connection con = UtilidadesDatos.getInstancia().getConnectionJTA(isu))
        {
            // Zero updated rows means no communication has that id under that subsystem, and this
            // is reported as an error. The id is trimmed before parsing, so " 42 " becomes 42,
            // while a non-numeric id throws NumberFormatException before the update runs.
            if (UtilsServicios.ejecuta(con, "UPDATE AGE_COM SET CAM_AGE_COM_EST = ? WHERE CAM_AGE_COM_ID = ? AND CAM_AGE_COM_SUB = ?",
                    SrvServiciosAge.FALLIDA, Integer.valueOf(idComunicacion.trim()), subsistema) == 0)
                throw new IllegalArgumentException("Comunicacion inexistente: " + idComunicacion + ":" + subsistema);
        }
    }
}
