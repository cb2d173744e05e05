/*
 * Deletes an offer by its numeric id together with the rows that reference it, all through one
 * connection.
 */
package net.intermediacion.oferta;

import java.sql.Connection;

import local.seguridad.InterfaceSesionUsuario;

import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.util.UtilsServicios;

/**
 * Offers facade: deletes an offer and its candidates.
 */
public class FachadaOferta
{
    public void borrarOfertaManual(InterfaceSesionUsuario isu, String idOferta) throws Exception
    {
        Integer id = Integer.valueOf(idOferta);
        try (Connection con = UtilidadesDatos.getInstancia().getConnectionJTA(isu))
        {
            // The OFE_DEM and CAN rows are removed before the OFE row itself.
            for (String tabla : new String[] {"OFE_DEM", "CAN", "OFE"})
                UtilsServicios.ejecuta(con, "DELETE FROM " + tabla + " WHERE CAM_OFE_IDE_OFE_BDA = ?", id);
        }
    }
}
