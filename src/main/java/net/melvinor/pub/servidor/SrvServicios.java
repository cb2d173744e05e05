package net.melvinor.pub.servidor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.contrato.util.UtilidadesDatos;
import net.melvinor.util.UtilsServicios;

import org.apache.log4j.Logger;

/**
 * Parent of the handlers: the process, the session and the container context of one call, and the
 * steps they share (connection, result and error maps, access check, person, demand and demand
 * sections).
 */
public class SrvServicios
{
    /** Error codes shared by the handlers; their texts are in the code table ERRORES. */
    public static final String ERR_SIN_ACCESO = "ERADM0001";
    public static final String ERR_DATO_OBLIGATORIO = "ERADM0002";
    public static final String ERR_PERSONA_NO_EXISTE = "ERPFS0001";
    public static final String ERR_DEMANDA_NO_EXISTE = "ERDEM0001";
    public static final String ERR_DEMANDA_CAMBIADA = "ERDEM0002";

    protected Logger myLog = Logger.getLogger(getClass());

    protected InterfaceInfoProceso iip;
    protected InterfaceSesionUsuario isu;
    protected SessionContext ctx;

    public SrvServicios(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
    {
        this.iip = iip;
        this.isu = isu;
        this.ctx = ctx;
    }

    public InterfaceInfoProceso realizaAccion() throws Exception
    {
        throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
    }

    /** A connection of the container's DataSource; the caller closes it. */
    protected Connection getConnection() throws Exception
    {
        return UtilidadesDatos.getInstancia().getConnectionJTA(isu);
    }

    /** A result with no errors. */
    protected Map resultado()
    {
        return resultado(new HashMap());
    }

    /** A copy of datos as a result with no errors. */
    protected Map resultado(Map datos)
    {
        Map r = new HashMap(datos);
        r.put("ERRORES", new HashMap());
        return r;
    }

    /** A result that holds only these error codes and their texts. */
    protected Map error(String... codigos)
    {
        return UtilsServicios.mapaErrores(isu, codigos);
    }

    /** True when the session may run that function of that module. */
    protected boolean tieneAcceso(String modulo, String funcion)
    {
        return isu.esFuncionConAcceso(modulo, funcion);
    }

    /** The person named by perCod when given, else by document type, number and letter; null if none. */
    protected Map buscaPersona(Connection con, String perCod, String tipDoc, String numDoc, String letDoc) throws Exception
    {
        if (perCod != null && !perCod.trim().isEmpty())
            return UtilsServicios.consultaUno(con, "SELECT * FROM PFS WHERE CAM_PFS_COD = ?", Integer.valueOf(perCod.trim()));
        if (numDoc == null)
            return null;
        if (letDoc == null || letDoc.isEmpty())
            return UtilsServicios.consultaUno(con, "SELECT * FROM PFS WHERE CAM_PFS_TIP_DOC = ? AND CAM_PFS_NUM_DOC = ?", tipDoc, numDoc);
        return UtilsServicios.consultaUno(con,
                "SELECT * FROM PFS WHERE CAM_PFS_TIP_DOC = ? AND CAM_PFS_NUM_DOC = ? AND CAM_PFS_LET_DOC = ?", tipDoc, numDoc, letDoc);
    }

    /** The person named by the CAM_PFS_COD or CAM_PFS_TIP_DOC/NUM_DOC/LET_DOC keys of datos. */
    protected Map buscaPersona(Connection con, Map datos) throws Exception
    {
        return buscaPersona(con, (String) datos.get("CAM_PFS_COD"), (String) datos.get("CAM_PFS_TIP_DOC"),
                (String) datos.get("CAM_PFS_NUM_DOC"), (String) datos.get("CAM_PFS_LET_DOC"));
    }

    /** The person's row joined with its demand's row; null when either does not exist. */
    protected Map buscaDemandante(Connection con, String perCod, String tipDoc, String numDoc, String letDoc) throws Exception
    {
        Map pfs = buscaPersona(con, perCod, tipDoc, numDoc, letDoc);
        Map dem = pfs == null ? null
                : UtilsServicios.consultaUno(con, "SELECT * FROM DEM WHERE CAM_PFS_COD = ?", Integer.valueOf((String) pfs.get("CAM_PFS_COD")));
        if (dem == null)
            return null;
        pfs.putAll(dem);
        return pfs;
    }

    /**
     * The demand's sections: name to one map (order 0) or to the list of maps (orders 1..n).
     */
    protected Map leeSecciones(Connection con, String perCod) throws Exception
    {
        Map secciones = new LinkedHashMap();
        Map<String, Map> entradas = new LinkedHashMap<String, Map>();
        for (Map f : UtilsServicios.consulta(con, "SELECT * FROM DEM_SEC WHERE CAM_PFS_COD = ? ORDER BY CAM_SEC_NOM, CAM_SEC_ORD",
                Integer.valueOf(perCod)))
        {
            String nom = (String) f.get("CAM_SEC_NOM");
            String ord = (String) f.get("CAM_SEC_ORD");
            Map entrada = entradas.get(nom + "/" + ord);
            if (entrada == null)
            {
                entrada = new LinkedHashMap();
                entradas.put(nom + "/" + ord, entrada);
                if ("0".equals(ord))
                    secciones.put(nom, entrada);
                else
                {
                    if (!secciones.containsKey(nom))
                        secciones.put(nom, new ArrayList());
                    ((List) secciones.get(nom)).add(entrada);
                }
            }
            entrada.put(f.get("CAM_SEC_CLA"), f.get("CAM_SEC_VAL"));
        }
        return secciones;
    }

    /** Replaces a section of the demand with one map or a list of maps (null or empty deletes it). */
    protected void guardaSeccion(Connection con, String perCod, String seccion, Object valor) throws Exception
    {
        Integer cod = Integer.valueOf(perCod);
        UtilsServicios.ejecuta(con, "DELETE FROM DEM_SEC WHERE CAM_PFS_COD = ? AND CAM_SEC_NOM = ?", cod, seccion);
        List<Map> entradas = new ArrayList<Map>();
        if (valor instanceof Map)
            entradas.add((Map) valor);
        else if (valor instanceof List)
            entradas.addAll((List) valor);
        for (int i = 0; i < entradas.size(); i++)
            for (Object e : entradas.get(i).entrySet())
            {
                Map.Entry en = (Map.Entry) e;
                UtilsServicios.ejecuta(con, "INSERT INTO DEM_SEC (CAM_PFS_COD, CAM_SEC_NOM, CAM_SEC_ORD, CAM_SEC_CLA, CAM_SEC_VAL) VALUES (?, ?, ?, ?, ?)",
                        cod, seccion, valor instanceof Map ? 0 : i + 1, en.getKey(), en.getValue() == null ? null : en.getValue().toString());
            }
    }

    // ===== issue 9: documents filled from templates (Darde and Dem) =====

    /** The person's and demand's data for a document, with descriptions, today's date and extra; else the error. */
    protected Map datosDocumento(Connection con, String perCod, String tipDoc, String numDoc, String letDoc, Map extra) throws Exception
    {
        Map d = buscaDemandante(con, perCod, tipDoc, numDoc, letDoc);
        if (d == null)
            return error(buscaPersona(con, perCod, tipDoc, numDoc, letDoc) == null ? ERR_PERSONA_NO_EXISTE : ERR_DEMANDA_NO_EXISTE);
        d.put("CAM_DEM_SIT_ADM_DES", isu.getElemento("SIT_ADM", (String) d.get("CAM_DEM_SIT_ADM"), "DESCRIPCION"));
        d.put("CAM_DEM_SIT_LAB_DES", isu.getElemento("SIT_LAB", (String) d.get("CAM_DEM_SIT_LAB"), "DESCRIPCION"));
        d.put("FECHA_EMISION", UtilsServicios.fecha(new java.util.Date()));
        if (extra != null)
            d.putAll(extra);
        return d;
    }

    /** The template (the file rutaPlantilla, else plantillas/nombre of the resources) filled with datos, as DOCUMENTO. */
    protected Map documento(String nombre, String rutaPlantilla, Map datos) throws Exception
    {
        if (UtilsServicios.hayErrores(datos))
            return datos;
        try (InputStream in = rutaPlantilla == null || rutaPlantilla.trim().isEmpty()
                ? SrvServicios.class.getResourceAsStream("/plantillas/" + nombre) : new FileInputStream(rutaPlantilla.trim());
             Scanner sc = new Scanner(in, "UTF-8"))
        {
            Map r = resultado();
            r.put("DOCUMENTO", rellena(sc.useDelimiter("\\A").next(), datos));
            r.put("CAM_PFS_COD", datos.get("CAM_PFS_COD"));
            r.put("CAM_PFS_COR_ELE", datos.get("CAM_PFS_COR_ELE"));
            return r;
        }
    }

    /** The text with each ${KEY} replaced by the value of datos (empty when it has none). */
    protected static String rellena(String texto, Map datos)
    {
        Matcher m = Pattern.compile("\\$\\{(\\w+)\\}").matcher(texto);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            Object v = datos == null ? null : datos.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v.toString()));
        }
        return m.appendTail(sb).toString();
    }
}
