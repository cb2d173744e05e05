package net.melvinor.pub.servidor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
    public static final String ERR_INDICE_NO_DISPONIBLE = "EREPR0102";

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

    /** Runs the action that iip names when the session has access to its module and process. */
    public InterfaceInfoProceso realizaAccion() throws Exception
    {
        iip.setResultado(tieneAcceso(iip.getModulo(), iip.getProceso()) ? ejecutaProceso() : error(ERR_SIN_ACCESO));
        return iip;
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

    /** The demandant named by the CAM_PFS_COD or CAM_PFS_TIP_DOC/NUM_DOC/LET_DOC keys of datos; null if none. */
    protected Map buscaDemandante(Connection con, Map datos) throws Exception
    {
        return buscaDemandante(con, (String) datos.get("CAM_PFS_COD"), (String) datos.get("CAM_PFS_TIP_DOC"),
                (String) datos.get("CAM_PFS_NUM_DOC"), (String) datos.get("CAM_PFS_LET_DOC"));
    }

    /** True when the value is missing or blank. */
    protected static boolean vacio(Object valor)
    {
        return valor == null || valor.toString().trim().isEmpty();
    }

    /** The error for a demandant that buscaDemandante did not find: the person or only its demand is missing. */
    protected Map errorDemandante(Connection con, String perCod, String tipDoc, String numDoc, String letDoc) throws Exception
    {
        return error(buscaPersona(con, perCod, tipDoc, numDoc, letDoc) == null ? ERR_PERSONA_NO_EXISTE : ERR_DEMANDA_NO_EXISTE);
    }

    /**
     * Sends the rows of tabla that match the criteria to the search index (setting sicas.elastic.url),
     * one document per row under its id; the result counts them in CAM_NUM_DOC_SINC.
     */
    protected Map sincronizaIndice(String tabla, String campoId, String indice, Map criterios) throws Exception
    {
        String url = System.getProperty("sicas.elastic.url", "http://127.0.0.1:9200");
        List<Map> filas;
        try (Connection con = getConnection())
        {
            filas = UtilsServicios.consultaPorCampos(con, tabla, criterios);
        }
        try
        {
            for (Map fila : filas)
                UtilsServicios.enviaDocumento(url + "/" + indice + "/_doc/" + fila.get(campoId), fila);
        }
        catch (java.io.IOException e)
        {
            myLog.error("::sincronizaIndice::", e);
            return error(ERR_INDICE_NO_DISPONIBLE);
        }
        Map r = resultado();
        r.put("CAM_NUM_DOC_SINC", String.valueOf(filas.size()));
        return r;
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

    // ===== offers, shared by the offer, candidate and demand handlers =====
    public static final String ERR_OFERTA_NO_EXISTE = "EROFE0101";

    /** The offer of that region, year and sequence; null if none. */
    protected Map buscaOferta(Connection con, String aut, String ano, String sec) throws Exception
    {
        if (ano == null || sec == null)
            return null;
        return UtilsServicios.consultaUno(con, "SELECT * FROM OFE WHERE CAM_OFE_COD_AUT = ? AND CAM_OFE_ANO = ? AND CAM_OFE_NUM_SEC = ?",
                aut, Integer.valueOf(ano), Integer.valueOf(sec));
    }

    /** The offer named by the CAM_OFE_IDE_OFE_BDA key of datos, else by its region, year and sequence keys. */
    protected Map buscaOferta(Connection con, Map datos) throws Exception
    {
        Object id = datos.get("CAM_OFE_IDE_OFE_BDA");
        if (id != null)
            return UtilsServicios.consultaUno(con, "SELECT * FROM OFE WHERE CAM_OFE_IDE_OFE_BDA = ?", Integer.valueOf(id.toString()));
        return buscaOferta(con, (String) datos.get("CAM_OFE_COD_AUT"), (String) datos.get("CAM_OFE_ANO"), (String) datos.get("CAM_OFE_NUM_SEC"));
    }

    /** OFERTAS: the offers sent to the person between the dates and of the type given (all when null). */
    protected Map ofertasPersona(Connection con, Map pfs, String desde, String hasta, String tipo) throws Exception
    {
        if (pfs == null)
            return error(ERR_PERSONA_NO_EXISTE);
        Map r = resultado();
        r.put("OFERTAS", UtilsServicios.consulta(con, "SELECT O.*, D.CAM_OFE_DEM_ID, D.CAM_OFE_DEM_FEC, D.CAM_CAN_ID FROM OFE_DEM D "
                + "JOIN OFE O ON O.CAM_OFE_IDE_OFE_BDA = D.CAM_OFE_IDE_OFE_BDA WHERE D.CAM_PFS_COD = ? AND D.CAM_OFE_DEM_FEC "
                + "BETWEEN COALESCE(?, D.CAM_OFE_DEM_FEC) AND COALESCE(?, D.CAM_OFE_DEM_FEC) AND O.CAM_OFE_TIP = COALESCE(?, O.CAM_OFE_TIP) "
                + "ORDER BY D.CAM_OFE_DEM_ID", Integer.valueOf((String) pfs.get("CAM_PFS_COD")), UtilsServicios.fecha(desde),
                UtilsServicios.fecha(hasta), tipo));
        return r;
    }

    // ===== generic actions and tasks =====

    public static final String ERR_PROCESO_NO_EXISTE = "ERADM0107";

    /**
     * The result of the action of iip: the method of that name taking one Map, of the handler that
     * the module names (ADM: SrvServiciosAdm), built with this process, session and context.
     */
    protected Map ejecutaProceso() throws Exception
    {
        String m = iip.getModulo();
        if (m == null || m.isEmpty() || iip.getAccion() == null)
            return error(ERR_PROCESO_NO_EXISTE);
        Object h;
        Method metodo;
        try
        {
            Class c = Class.forName(SrvServicios.class.getName() + m.charAt(0) + m.substring(1).toLowerCase());
            h = c.getConstructor(InterfaceInfoProceso.class, InterfaceSesionUsuario.class, SessionContext.class).newInstance(iip, isu, ctx);
            metodo = c.getMethod(iip.getAccion(), Map.class);
        }
        catch (ReflectiveOperationException e)
        {
            return error(ERR_PROCESO_NO_EXISTE);
        }
        try
        {
            return (Map) metodo.invoke(h, iip.getDatos());
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    // ===== administrative-situation history, read by the Dem and Pfs handlers =====

    /** The person's administrative-situation history rows, oldest first; only the protected ones when asked. */
    protected List<Map> historialSitAdm(Connection con, String perCod, boolean soloProtegidos) throws Exception
    {
        return UtilsServicios.consulta(con, "SELECT * FROM DEM_HSA WHERE CAM_PFS_COD = ? AND CAM_HSA_IND_PRO IN ('S', ?) ORDER BY CAM_HSA_FEC_INI, CAM_HSA_ID",
                Integer.valueOf(perCod), soloProtegidos ? "S" : "N");
    }

    // ===== documents filled from templates (Darde and Dem) =====

    /** The person's and demand's data for a document, with descriptions and today's date, and the keys of extra they lack; else the error. */
    protected Map datosDocumento(Connection con, String perCod, String tipDoc, String numDoc, String letDoc, Map extra) throws Exception
    {
        Map d = buscaDemandante(con, perCod, tipDoc, numDoc, letDoc);
        if (d == null)
            return errorDemandante(con, perCod, tipDoc, numDoc, letDoc);
        d.put("CAM_DEM_SIT_ADM_DES", isu.getElemento("SIT_ADM", (String) d.get("CAM_DEM_SIT_ADM"), "DESCRIPCION"));
        d.put("CAM_DEM_SIT_LAB_DES", isu.getElemento("SIT_LAB", (String) d.get("CAM_DEM_SIT_LAB"), "DESCRIPCION"));
        d.put("FECHA_EMISION", UtilsServicios.fecha(new java.util.Date()));
        if (extra != null)
            extra.forEach(d::putIfAbsent);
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
