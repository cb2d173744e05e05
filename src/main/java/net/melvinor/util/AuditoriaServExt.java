package net.melvinor.util;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * One audit row per call of an external service: its data, origin and addresses.
 */
public class AuditoriaServExt
{
    private static final AuditoriaServExt instancia = new AuditoriaServExt();

    public static AuditoriaServExt getInstancia()
    {
        return instancia;
    }

    public void auditoriaServExt(Connection con, Map dadesServ, String origen, String ipPublica, String ipPrivada)
            throws Exception
    {
        Map fila = new HashMap(dadesServ == null ? new HashMap() : dadesServ);
        fila.put("CAM_AUD_ORI", origen);
        fila.put("CAM_AUD_IP_PUB", ipPublica);
        fila.put("CAM_AUD_IP_PRI", ipPrivada);
        fila.put("CAM_AUD_DAT", String.valueOf(dadesServ));
        UtilsServicios.inserta(con, "AUD_SERV_EXT", fila);
    }
}
