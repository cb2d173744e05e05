/*
 * Calls the administrative services of the shared bean with the gestor session and checks the
 * result maps: list rows under "LISTA", single fields by key, and a lone error code through falla.
 * The col helper reduces a list result to one column, so order-sensitive checks compare plain
 * lists. One test reassigns a demand's office directly in the database before the office queries.
 * The last test reaches the same module methods by name through realizaAccion and realizaTarea,
 * passing InfoProceso requests.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.obj.InfoProceso;

import org.junit.Test;

/** Code tables, parameters, geography, offices, calendars, agreements, actions and tasks. */
public class AdmTest extends PruebaServicios
{
    /**
     * Agreement key shared by the agreement queries and the action and task tests; it is
     * immutable, so a callee that writes into it would throw.
     */
    private static final Map CNV = Collections.singletonMap("CAM_CNV_COD", "CNV-AGN-01");

    /**
     * Collects the value under clave from each row of "LISTA", in row order; a row without the key
     * adds null, and a result without "LISTA" throws NullPointerException in the loop.
     */
    private static List col(Map r, String clave)
    {
        List l = new ArrayList();
        for (Object f : (List) r.get("LISTA"))
            l.add(((Map) f).get(clave));
        return l;
    }

    @Test
    public void tablasYParametros() throws Exception
    {
        assertEquals(6, ((List) srv.consultaTV(sesion, "SIT_ADM").get("LISTA")).size());
        // The third argument narrows the table; exactly these two codes are expected, in this
        // order.
        assertEquals(Arrays.asList("080193", "081017"), col(srv.consultaTV(sesion, "MUNICIPIO", "08"), "CAM_TV_CODIGO"));
        falla("ERADM0101", srv.consultaTV(sesion, "NO_EXISTE"));
        assertEquals("09", srv.consultaParametroFuncional(sesion, "CA_PROPIA").get("CAM_TV_VALOR"));
        falla("ERADM0102", srv.consultaParametroFuncional(sesion, "NO_EXISTE"));
    }

    @Test
    public void geografiaYCoordinadores() throws Exception
    {
        Map r = srv.consultaAmbitoGeografico(sesion, "08901", 1);
        assertEquals("L'Hospitalet de Llobregat", r.get("CAM_GEO_MUN_NOM"));
        assertEquals("Barcelona", r.get("CAM_GEO_PRO_NOM"));
        assertEquals("Catalunya", r.get("CAM_GEO_CA_NOM"));
        // The same place code with 2 instead of 1 as the last argument is expected to fail.
        falla("ERADM0103", srv.consultaAmbitoGeografico(sesion, "08901", 2));
        assertEquals(Arrays.asList("1"), col(srv.consultaCoordinadoresSEPEe(sesion, "09", "1"), "CAM_COO_ID"));
        falla("ERADM0103", srv.consultaCoordinadoresSEPEe(sesion, "99", null));
    }

    @Test
    public void oficinasPorZonaYCarga() throws Exception
    {
        creaDemandante(500, "A");
        // Try-with-resources closes the connection; the update moves demand 500 to office 0802
        // before the office queries below run.
        try (Connection con = bd())
        {
            con.createStatement().executeUpdate("UPDATE DEM SET CAM_EG_ID = '0802' WHERE CAM_PFS_COD = 500");
        }
        Map eg = srv.consultaDatosEntidadGestora(sesion, "OTG-HOS1");
        assertEquals("0811", eg.get("CAM_EG_ID"));
        assertEquals(2, ((List) eg.get("ZONAS")).size());
        falla("ERADM0104", srv.consultaDatosEntidadGestora(sesion, "9999"));
        assertEquals(Arrays.asList("0811", "0802"), col(srv.obtenerEEGGCriterioProximidad(sesion, 2,
                Arrays.asList("08001", "08018"), Arrays.asList("081017"), Arrays.asList("OT")), "CAM_EG_ID"));
        // Only the boolean differs between these two calls: false expects ERADM0105, true expects
        // office 1701.
        falla("ERADM0105", srv.obtenerEGZonaTipo(sesion, "170792", "MU", false, "DEM"));
        assertEquals(Arrays.asList("1701"), col(srv.obtenerEGZonaTipo(sesion, "170792", "MU", true, "DEM"), "CAM_EG_ID"));
        assertEquals(Arrays.asList("0811"), col(srv.obtenerEGsZona(sesion, "99999", "081017", false), "CAM_EG_ID"));
    }

    @Test
    public void calendarioSaltaFinDeSemanaYFestivos() throws Exception
    {
        Map eg = Collections.singletonMap("CAM_EG_ID", "0801");
        // 24/12/2026 is a Thursday; the expected 29/12/2026 means Friday 25 and the weekend are
        // skipped, so Monday 28 counts as day one and Tuesday 29 as day two.
        assertEquals("29/12/2026", srv.consultaCalEG(sesion, eg, "24/12/2026", 2).get("CAM_CAL_FEC"));
        falla("ERADM0104", srv.consultaCalEG(sesion, Collections.singletonMap("CAM_EG_ID", "9999"), "24/12/2026", 2));
    }

    @Test
    public void especialidadesYConvenios() throws Exception
    {
        assertEquals(Arrays.asList("IFCT0109"), col(srv.consultaFitxerEspecialitats(sesion, "ESP_FORMATIVA", "01/02/2026", "M"), "CAM_ESP_COD"));
        falla("ERADM0101", srv.consultaFitxerEspecialitats(sesion, "NO_EXISTE", "01/01/2026", null));
        assertEquals(Arrays.asList("CT01", "CT02"), col(srv.consultarCtCnvAgn(sesion, CNV), "CAM_CT_COD"));
        // Expects the three service codes in alphabetical order.
        assertEquals(Arrays.asList("ACC01", "INT01", "ORI01"), col(srv.consultarServAccConv(sesion, CNV), "CAM_SER_COD"));
        falla("ERADM0106", srv.consultarServAccConv(sesion, Collections.singletonMap("CAM_CNV_COD", "NO")));
    }

    @Test
    public void accionesYTareasEjecutanElMetodoDelModulo() throws Exception
    {
        // Runs consultarCtCnvAgn by its name; the session interface is null because the server
        // works from the session number.
        Map r = srv.realizaAccion(sesion, new InfoProceso("ADM", "CONSULTAR", "consultarCtCnvAgn", CNV, null)).getResultado();
        assertEquals("AGN001", r.get("CAM_CNV_AGN_COD"));
        falla("ERADM0107", srv.realizaAccion(sesion, new InfoProceso("ADM", "CONSULTAR", "noExiste", CNV, null)).getResultado());
        Integer otra = srv.validar("consulta", "consulta");
        // A session opened by another user on the same action is expected to be refused with
        // ERADM0001.
        falla("ERADM0001", srv.realizaAccion(otra, new InfoProceso("ADM", "CONSULTAR", "consultarCtCnvAgn", CNV, null)).getResultado());
        r = srv.realizaTarea(sesion, new InfoProceso("ADM", "TAREA", "consultarServAccConv", CNV, null)).getResultado();
        assertEquals(3, ((List) r.get("LISTA")).size());
        // The second history entry has no start date.
        Map h = m("CAM_PFS_COD", "1000", "HISTORIALS", List.of(m("CAM_HSA_SIT_ADM", "A", "CAM_HSA_FEC_INI", "01/01/2026"), m("CAM_HSA_SIT_ADM", "A")));
        falla("ERADM0002", srv.realizaTarea(sesion, new InfoProceso("DEM", "TAREA", "altaHistorialsMultiples", h, null)).getResultado());
        // After the failed task, person 1000 is expected to have no history rows.
        assertEquals(List.of(), srv.consultaHistorialSitAdm(sesion, h));
    }
}
