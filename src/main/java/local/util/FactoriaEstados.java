package local.util;

import java.sql.Connection;
import java.util.Map;

import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.util.UtilsServicios;

import org.apache.log4j.Logger;

/**
 * Availability states kept in the ESTADO table ('S' available, 'N' not), so that an operator can
 * switch a service off by data.
 */
public class FactoriaEstados
{
    private static final Logger myLog = Logger.getLogger(FactoriaEstados.class);

    public static boolean estadoDisponible(String estado, boolean valorSiNoExiste)
    {
        try (Connection con = UtilidadesDatos.getInstancia().getConnectionJTA(null))
        {
            Map fila = UtilsServicios.consultaUno(con, "SELECT CAM_EST_VAL FROM ESTADO WHERE CAM_EST_COD = ?", estado);
            return fila == null ? valorSiNoExiste : "S".equals(fila.get("CAM_EST_VAL"));
        }
        catch (Exception e)
        {
            myLog.error("::estadoDisponible::", e);
            return false;
        }
    }
}
