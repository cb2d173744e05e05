package net.melvinor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;

import net.melvinor.pub.EJBServicios.EJBServicios;
import net.melvinor.pub.servidor.Servidor;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;

/**
 * Boots the server once per JVM on an in-memory database and logs the seed user in; the tests reach
 * the bean as a client does, through FactoriaServicios.
 */
public abstract class PruebaServicios
{
    protected static final String URL = "jdbc:hsqldb:mem:sicasprueba";

    protected static EJBServicios srv;
    protected static Integer sesion;

    @BeforeClass
    public static synchronized void arranca() throws Exception
    {
        if (srv != null)
            return;
        System.setProperty("sicas.jdbc.url", URL);
        System.setProperty("sicas.puerto", System.getProperty("sicas.puerto", "4299"));
        Servidor.arranca();
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        srv = FactoriaServicios.getInstancia().getFachadaServicios();
        sesion = srv.validar("gestor", "gestor");
    }

    /** A bean with module, process and key set, as a client program gets it. */
    protected static EJBServicios fachada(String modulo, String proceso) throws Exception
    {
        return FactoriaServicios.getInstancia().getFachadaServicios(modulo, proceso, null);
    }

    /** A direct connection to the test database, to set up or check rows. */
    protected static Connection bd() throws Exception
    {
        return DriverManager.getConnection(URL, "SA", "");
    }

    /**
     * Inserts a person with a demand in administrative situation sitAdm ('A', 'S' or 'B'), document
     * '01' + perCod, control letter 'T', mail perCod@example.com, office 0801; a test class uses the
     * codes of its own range and leaves the seed persons as they are.
     */
    protected static void creaDemandante(int perCod, String sitAdm) throws Exception
    {
        try (Connection con = bd())
        {
            con.createStatement().executeUpdate("INSERT INTO PFS (CAM_PFS_COD, CAM_PFS_TIP_DOC, CAM_PFS_NUM_DOC, CAM_PFS_LET_DOC, "
                    + "CAM_PFS_NOM, CAM_PFS_AP1, CAM_PFS_COR_ELE) VALUES (" + perCod + ", '01', '" + perCod + "', 'T', 'Nom" + perCod
                    + "', 'Cognom', '" + perCod + "@example.com')");
            con.createStatement().executeUpdate("INSERT INTO DEM (CAM_PFS_COD, CAM_EG_ID, CAM_DEM_SIT_ADM, CAM_DEM_SIT_LAB, "
                    + "CAM_DEM_FEC_ULT_REN, CAM_DEM_FEC_PRO_REN, CAM_CCAA_DEM_PIN) VALUES (" + perCod + ", '0801', '" + sitAdm
                    + "', 'D', CURRENT_DATE, CURRENT_DATE, '" + perCod + "')");
        }
    }

    /** A map of the keys and values given in turn. */
    protected static Map m(Object... kv)
    {
        Map r = new HashMap();
        for (int i = 0; i < kv.length; i += 2)
            r.put(kv[i], kv[i + 1]);
        return r;
    }

    /** Asserts that the result holds no error, and answers it. */
    protected static Map ok(Map r)
    {
        assertEquals(r.toString(), Collections.emptyList(), errores(r));
        return r;
    }

    /** Asserts that the result holds that error code alone. */
    protected static void falla(String codigo, Map r)
    {
        assertEquals(r.toString(), Collections.singletonList(codigo), errores(r));
    }

    /** The error codes of a result (empty when it has none). */
    protected static List errores(Map resultado)
    {
        Map e = (Map) resultado.get("ERRORES");
        return e == null || e.isEmpty() ? Collections.emptyList() : (List) e.get("ERRORES");
    }
}
