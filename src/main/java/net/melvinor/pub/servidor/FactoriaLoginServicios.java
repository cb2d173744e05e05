package net.melvinor.pub.servidor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import local.seguridad.InterfaceSesionUsuario;

import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.util.UtilsServicios;

/**
 * Login against the user table (password kept as its SHA-256 hex digest); every login gets a new
 * session id, and the session stays in memory until its logout.
 */
public class FactoriaLoginServicios
{
    private static final FactoriaLoginServicios instancia = new FactoriaLoginServicios();

    private final Map<Integer, InterfaceSesionUsuario> sesiones = new ConcurrentHashMap<Integer, InterfaceSesionUsuario>();
    private final AtomicInteger ultimaSesion = new AtomicInteger();

    public static FactoriaLoginServicios getInstance()
    {
        return instancia;
    }

    public Integer loginServicios(String usuario, String password) throws RemoteException
    {
        try (Connection con = UtilidadesDatos.getInstancia().getConnectionJTA(null))
        {
            Map fila = UtilsServicios.consultaUno(con, "SELECT * FROM USU WHERE CAM_USU_ID = ?", usuario);
            if (fila == null || password == null || !UtilsServicios.sha256(password).equals(fila.remove("CAM_USU_CLA")))
                throw new RemoteException("USUARIO_NO_VALIDO");
            InterfaceSesionUsuario isu = new SesionUsuarioServicios(fila,
                    UtilsServicios.consultaUno(con, "SELECT * FROM EG WHERE CAM_EG_ID = ?", fila.get("CAM_EG_ID")),
                    UtilsServicios.consulta(con, "SELECT * FROM USU_DER WHERE CAM_USU_ID = ?", usuario));
            Integer id = ultimaSesion.incrementAndGet();
            sesiones.put(id, isu);
            return id;
        }
        catch (RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public void logoutServicios(String idSesion)
    {
        sesiones.remove(Integer.valueOf(idSesion));
    }

    /** The session of that id, or null when it was never issued or has logged out. */
    public InterfaceSesionUsuario getSesionUsuarioServicios(Integer idSesion)
    {
        return idSesion == null ? null : sesiones.get(idSesion);
    }
}
