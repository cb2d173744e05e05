/*
 * Exercises the demand services against the shared server: lookups by code or document,
 * abbreviated registration, changes of administrative situation with their history, multi-row
 * history edits, renewal dates and status indicators. Demandants 400, 401, 403 and 404 are seeded
 * once per class, and a test creates 402 through inscripcionDemABR itself. No test resets the
 * rows, and some tests change them (403 is suspended in one and renewed in another, 401 is
 * redirected), so state carries over between tests. Expected renewal dates are worked out from
 * today's clock with hoyMas.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Demand consultations, abbreviated registration, situation, renewal and status checks. */
public class DemandaTest extends PruebaServicios
{
    /**
     * JUnit runs the superclass arranca first, so the database exists before these inserts.
     */
    @BeforeClass
    public static void datos() throws Exception
    {
        creaDemandante(400, "A");
        creaDemandante(401, "S");
        creaDemandante(403, "A");
        creaDemandante(404, "A");
    }

    /**
     * Today plus the given number of months, in the dd/MM/yyyy format the services use;
     * Calendar.add clamps the day, so 31 January plus one month gives the last day of February.
     */
    private static String hoyMas(int meses)
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, meses);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    @Test
    public void consultasDeLaDemanda() throws Exception
    {
        // creaDemandante stores the document number as the person code, so type "01" with number
        // "400" finds person 400.
        assertEquals("400", ok(srv.consultaDemPorID(sesion, "01", "400", "T")).get("CAM_PFS_COD"));
        assertEquals("S", ok(srv.consultaDemPorID(sesion, "401", null, null, null)).get("CAM_DEM_SIT_ADM"));
        Map r = ok(srv.consultaDemPerModificacio(sesion, "400", null, null, null));
        // The indicator map is expected to hold only the level key, with the same value as at the
        // top level.
        assertEquals(Map.of("CAM_DEM_NIV", r.get("CAM_DEM_NIV")), r.get("INDICADORES"));
        // Codes are given as Integer and String; results are positional, and the unseeded 499
        // gives the error at index 2.
        List l = srv.consultaMasivaDemPorPerCod(sesion, List.of(400, "401", 499));
        assertEquals("401", ok((Map) l.get(1)).get("CAM_PFS_COD"));
        falla("ERDEM0001", (Map) l.get(2));
        l = srv.consultaMasivaDemPorID(sesion, List.of(m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "401")));
        assertEquals("401", ((Map) l.get(0)).get("CAM_PFS_COD"));
        Map abr = ok(srv.consultaDemABR(sesion, "400", null, null, null));
        assertEquals("Nom400", abr.get("CAM_PFS_NOM"));
        // The abbreviated view leaves out the field creaDemandante stored.
        assertFalse(abr.containsKey("CAM_CCAA_DEM_PIN"));
        assertEquals("400@example.com", ok(srv.consultaDatosDemandante(sesion, "400", null, null, null)).get("CAM_PFS_COR_ELE"));
        Map b = ok(srv.consultaDadesPersonalsBasiques(sesion, "401", null, null, null, null));
        assertEquals(List.of("Nom401", "S"), List.of(b.get("CAM_PFS_NOM"), b.get("CAM_DEM_SIT_ADM")));
        falla("ERPFS0001", srv.consultaDemPorID(sesion, "01", "nadie", null));
        Map pet = m("CAM_PFS_COD", "400");
        ok(fachada("DEM", "CONSULTAR").consultaDemPorIDUsr(sesion, pet));
        // A facade bound to DEM/MODIFICAR is expected to refuse the consulta user's session.
        falla("ERADM0001", fachada("DEM", "MODIFICAR").consultaDemPorIDUsr(srv.validar("consulta", "consulta"), pet));
    }

    @Test
    public void inscripcionYSituacionAdministrativa() throws Exception
    {
        Map p = m("CAM_PFS_COD", "402", "CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "402", "CAM_PFS_NOM", "Nova");
        Map r = ok(srv.inscripcionDemABR(sesion, p));
        // The next renewal is expected three months from today.
        assertEquals(List.of("402", "A", hoyMas(3)), List.of(r.get("CAM_PFS_COD"), r.get("CAM_DEM_SIT_ADM"), r.get("CAM_DEM_FEC_PRO_REN")));
        falla("ERDEM0101", srv.inscripcionDemABR(sesion, p));
        assertEquals("Alta", ok(srv.consultaSitAdm(sesion, "402", null, null, null)).get("CAM_DEM_SIT_ADM_DES"));
        assertEquals("D", ok(srv.consultaSitLab(sesion, "402", null, null, null)).get("CAM_DEM_SIT_LAB"));
        ok(srv.actualizacionSitAdmSuspensionIntermediacion(sesion, p));
        ok(srv.reactivacionSitAdmDem(sesion, p));
        // The reactivation succeeds once, then is refused because the demand is already active
        // again.
        falla("ERDEM0104", srv.reactivacionSitAdmDem(sesion, p));
        ok(srv.actualizacionSitAdmSuspension(sesion, m("CAM_PFS_COD", "403")));
        falla("ERDEM0103", srv.actualizacionSitAdmSuspension(sesion, m("CAM_PFS_COD", "403")));
        p.put("CAM_DEM_SIT_ADM", "B");
        ok(srv.cambioSituacionAdministrativa(sesion, p));
        List<Map> h = srv.consultaHistorialSitAdm(sesion, p);
        // Four rows: the registration, the intermediation suspension, the reactivation and the
        // change to B; the second row carries the intermediation flag.
        assertEquals(4, h.size());
        assertEquals("S", h.get(1).get("CAM_HSA_IND_INT"));
        // The first three rows have an end date and the fourth has none, so only the latest row
        // stays open.
        for (int i = 0; i < 4; i++) assertEquals(i < 3, h.get(i).containsKey("CAM_HSA_FEC_FIN"));
        assertEquals("3", ok(srv.consultaDemPerModificacio(sesion, "402", null, null, null)).get("CAM_DEM_NIV"));
        // The remote history call is expected to return the same rows as the local one.
        assertEquals(h, ok(srv.consultaHistorialsRemot(sesion, p)).get("HISTORIALS"));
    }

    @Test
    public void historialsMultiplesYProtegits() throws Exception
    {
        // Only the second entry is marked protected, which is why the protected query below
        // returns one row.
        Map p = m("CAM_PFS_COD", "404", "HISTORIALS", List.of(m("CAM_HSA_SIT_ADM", "A", "CAM_HSA_FEC_INI", "01/01/2026"),
                m("CAM_HSA_SIT_ADM", "S", "CAM_HSA_FEC_INI", "01/02/2026", "CAM_HSA_IND_PRO", "S")));
        List<Map> h = (List) ok(srv.altaHistorialsMultiples(sesion, p)).get("HISTORIALS");
        assertEquals(2, h.size());
        assertEquals(1, ((List) ok(srv.consultaHistorialsProtegits(sesion, p)).get("HISTORIALS")).size());
        // The replacement entry refers to the first inserted row by the id that the insert
        // returned.
        p.put("HISTORIALS", List.of(m("CAM_HSA_ID", h.get(0).get("CAM_HSA_ID"), "CAM_HSA_FEC_FIN", "01/02/2026")));
        assertEquals("01/02/2026", ((Map) ((List) ok(srv.modificacioHistorialsMultiples(sesion, p)).get("HISTORIALS")).get(0)).get("CAM_HSA_FEC_FIN"));
        assertEquals(1, ((List) ok(srv.baixaHistorialsMultiples(sesion, p)).get("HISTORIALS")).size());
        // Deleting the same row a second time expects ERDEM0107.
        falla("ERDEM0107", srv.baixaHistorialsMultiples(sesion, p));
        falla("ERPFS0001", srv.consultaHistorialsProtegits(sesion, m("CAM_PFS_COD", "498")));
    }

    @Test
    public void renovacion() throws Exception
    {
        // 15/10/2026 plus three months gives 15/01/2027.
        assertEquals("15/01/2027", ok(srv.calcularProximaRenovacion(sesion, m("CAM_DEM_FEC_ULT_REN", "15/10/2026"))).get("CAM_DEM_FEC_PRO_REN"));
        // For a 15/01/2027 renewal date, 06/01/2027 is inside the renewal window and 01/01/2027 is
        // not, so the cut-off falls between those two dates.
        assertEquals("S", ok(srv.esDemandaRenovable(sesion, "15/01/2027", "06/01/2027")).get("CAM_DEM_IND_REN"));
        assertEquals("N", ok(srv.esDemandaRenovable(sesion, "15/01/2027", "01/01/2027")).get("CAM_DEM_IND_REN"));
        Map r = ok(srv.renovacionDirectaDem(sesion, "403", null, null, null, null, "IN"));
        assertEquals(List.of(hoyMas(3), "IN"), List.of(r.get("CAM_DEM_FEC_PRO_REN"), r.get("CAM_DEM_MED_REN")));
        // The same call without the final "IN" argument expects ERDEM0102.
        falla("ERDEM0102", srv.renovacionDirectaDem(sesion, "403", null, null, null, null));
    }

    @Test
    public void autorizacionEstadosYDireccionamiento() throws Exception
    {
        ok(srv.actualizacionAutorizacionCV(sesion, "400", null, null, null, true));
        assertEquals("S", ok(srv.consultaAutorizacionCV(sesion, "400", null, null, null)).get("CAM_DEM_AUT_CV"));
        assertEquals("N", ok(srv.esDemandanteDENO(sesion, "401", null, null, null, "01/01/2020")).get("CAM_DEM_IND_DENO"));
        assertEquals("S", ok(srv.esDemandanteDENO(sesion, "400", null, null, null)).get("CAM_DEM_IND_DENO"));
        assertEquals("N", ok(srv.esDemandanteDENO(sesion, "400", null, null, null, "01/01/2020")).get("CAM_DEM_IND_DENO"));
        // With a 2020 reference date, before the seed's CURRENT_DATE rows, no situation is
        // returned.
        assertNull(ok(srv.consultaDadesPersonalsBasiques(sesion, "400", null, null, null, "01/01/2020")).get("CAM_DEM_SIT_ADM"));
        assertEquals("N", ok(srv.esDemandaSegellatIntensiu(sesion, "400", null, null, null)).get("CAM_DEM_IND_SEG_INT"));
        ok(srv.realizarDireccionamiento(sesion, m("CAM_PFS_COD", "401", "CAM_EG_ID", "1701")));
        assertEquals("1701", ok(srv.consultaDatosDemandante(sesion, "401", null, null, null)).get("CAM_EG_ID"));
        // Redirecting to unknown office 9999 expects ERDEM0106.
        falla("ERDEM0106", srv.realizarDireccionamiento(sesion, m("CAM_PFS_COD", "401", "CAM_EG_ID", "9999")));
    }
}
