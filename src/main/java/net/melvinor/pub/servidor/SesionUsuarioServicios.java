/*
 * Holds one user's session. The user row, the managing-office row and the module/function rights
 * are fixed at construction, while code-table look-ups query table TV on each call. Every
 * getElemento and getElementos overload ends in the private tabla method, which builds the WHERE
 * clause and its parameter list in step. Single look-ups take the first row's value, and map
 * look-ups turn the rows into a code-to-value map in code order.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import local.seguridad.InterfaceSesionUsuario;

import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.util.UtilsServicios;

/**
 * The session of one login: the user's row, its managing office and its rights, read once at
 * login; the code table is read from the database on every look-up.
 */
public class SesionUsuarioServicios implements InterfaceSesionUsuario
{
    private final Map usuario;
    private final Map entidad;
    /**
     * Rights are kept as "module/function" strings, so an access check is a single set lookup:
     * CAM_DER_MOD ADM with CAM_DER_FUN ALTA becomes "ADM/ALTA".
     */
    private final Set<String> derechos = new HashSet<String>();
    private String modulo;
    private String proceso;
    private String clave;

    public SesionUsuarioServicios(Map usuario, Map entidad, List<Map> derechos)
    {
        this.usuario = usuario;
        // A user with no office row gets an empty map, so the office getters return null instead
        // of throwing.
        this.entidad = entidad == null ? new HashMap() : entidad;
        for (Map d : derechos)
            this.derechos.add(d.get("CAM_DER_MOD") + "/" + d.get("CAM_DER_FUN"));
    }

    public void putModulo(String modulo) { this.modulo = modulo; }
    public void putProceso(String proceso) { this.proceso = proceso; }
    public void putClave(String clave) { this.clave = clave; }
    public String getModulo() { return modulo; }
    public String getProceso() { return proceso; }

    public String getCodigoUAGEntidadGestora() { return (String) entidad.get("CAM_EG_COD_UAG"); }
    public String getCodigoEntidadGestora() { return (String) entidad.get("CAM_EG_COD"); }
    public String getIdEntidadGestora() { return (String) entidad.get("CAM_EG_ID"); }
    public String getIdEntidadGestoraGenerica() { return (String) entidad.get("CAM_EG_ID_GEN"); }
    public String getIdUsuario() { return (String) usuario.get("CAM_USU_ID"); }
    /**
     * Returns a new map each time, so callers who change it leave the session's user row
     * unchanged.
     */
    public Map getDatosUsuario() { return new HashMap(usuario); }
    public String getTipoDeCentroEntidadGestora() { return (String) entidad.get("CAM_EG_TIP_CEN"); }
    public String getTipoEntidadGestora() { return (String) entidad.get("CAM_EG_TIP"); }

    public boolean esFuncionConAcceso(String modulo, String funcion)
    {
        return derechos.contains(modulo + "/" + funcion);
    }

    public String getElemento(String def_cod, List claves, String codigo, String cam_id)
    {
        return getElemento(def_cod, UtilsServicios.uneClaves(claves), codigo, cam_id);
    }

    public String getElemento(String def_cod, String codigo, String cam_id)
    {
        // The cast selects the String-key overload with a null key, which matches only rows whose
        // CAM_TV_CLAVE IS NULL.
        return getElemento(def_cod, (String) null, codigo, cam_id);
    }

    public String getElemento(String def_cod, String clave, String codigo, String cam_id)
    {
        List<Map> filas = tabla(def_cod, clave, cam_id, " AND CAM_TV_CODIGO = ?", codigo);
        // When several rows match, the lowest code wins because tabla orders by CAM_TV_CODIGO. No
        // match gives null.
        return filas.isEmpty() ? null : (String) filas.get(0).get("CAM_TV_VALOR");
    }

    public Map getElementos(String def_cod, List claves, String cam_id)
    {
        return getElementos(def_cod, UtilsServicios.uneClaves(claves), cam_id);
    }

    public Map getElementos(String def_cod, String cam_id, int idi_cod, String ind_cad)
    {
        StringBuilder filtro = new StringBuilder();
        List<Object> valores = new ArrayList<Object>();
        // A language of -1 and the literal "NULL" for ind_cad switch those filters off. For
        // example, (def, cam, 1, "NULL") filters by language 1 only.
        if (idi_cod != -1) { filtro.append(" AND CAM_TV_IDI_COD = ?"); valores.add(idi_cod); }
        if (!"NULL".equals(ind_cad)) { filtro.append(" AND CAM_TV_IND_CAD = ?"); valores.add(ind_cad); }
        return aMapa(tabla(def_cod, null, cam_id, filtro.toString(), valores.toArray()));
    }

    public Map getElementos(String def_cod, String clave, String cam_id)
    {
        return aMapa(tabla(def_cod, clave, cam_id, ""));
    }

    private static Map aMapa(List<Map> filas)
    {
        // LinkedHashMap keeps the query's code order, and a repeated code keeps the later row's
        // value.
        Map m = new LinkedHashMap();
        for (Map f : filas)
            m.put(f.get("CAM_TV_CODIGO"), f.get("CAM_TV_VALOR"));
        return m;
    }

    /** Rows of table def_cod for field cam_id under the reference key clave (none when null). */
    private List<Map> tabla(String def_cod, String clave, String cam_id, String filtro, Object... valores)
    {
        List<Object> params = new ArrayList<Object>();
        params.add(def_cod);
        params.add(cam_id);
        // The key is added only when present, matching the single placeholder of the clave branch
        // below. Filter values follow it, so the placeholders in filtro must appear in the same
        // order as valores.
        if (clave != null) params.add(clave);
        for (Object v : valores) params.add(v);
        String sql = "SELECT CAM_TV_CODIGO, CAM_TV_VALOR FROM TV WHERE CAM_TV_DEF_COD = ? AND CAM_TV_CAM_ID = ? AND "
                + (clave == null ? "CAM_TV_CLAVE IS NULL" : "CAM_TV_CLAVE = ?") + filtro + " ORDER BY CAM_TV_CODIGO";
        try (Connection con = UtilidadesDatos.getInstancia().getConnectionJTA(this))
        {
            return UtilsServicios.consulta(con, sql, params.toArray());
        }
        catch (Exception e)
        {
            // Database and naming failures become an unchecked IllegalStateException, because the
            // look-up methods declare no checked exceptions.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
